/*
 * Shows the preferences from R.xml.prefs and makes the prfSendMail entry show an ad through the
 * AdHelper that Prefs assigns.
 */
package com.quarivik.dandelionfield;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

public class PrefsFragment extends PreferenceFragment {

	public AdHelper adHelper; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
		

		Preference prfSendMail = findPreference("prfSendMail");
		prfSendMail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				adHelper.showAd(getActivity());
				
				// Returning true marks the click as handled.
				return true;
			}
		});
		
	}
	
	
}
