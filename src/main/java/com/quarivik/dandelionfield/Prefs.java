/*
 * Settings screen, also opened by a double tap on the wallpaper. It hosts a PrefsFragment that
 * fills the content view and shares this activity's AdHelper, whose lifecycle it forwards on
 * resume and pause.
 */
package com.quarivik.dandelionfield;

import android.app.Activity;
import android.os.Bundle;

public class Prefs  extends Activity {

	AdHelper adHelper = new AdHelper(); 
	
    @Override
    protected void onResume() {
        adHelper.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
    	
        adHelper.onPause(this);
        super.onPause();
    }
	PrefsFragment prefsFragment;
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) { 
	  super.onCreate(savedInstanceState);

	  adHelper.init(this, true);
	  

	  prefsFragment = new PrefsFragment(); 
	  // Assigned before the commit so the fragment's click listener has a helper to call.
	  prefsFragment.adHelper = adHelper;
	  
	  getFragmentManager().beginTransaction().replace(android.R.id.content, prefsFragment).commit();
	  
	 }
	 
}
