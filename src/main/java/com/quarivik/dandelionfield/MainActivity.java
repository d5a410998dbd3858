/*
 * Launcher screen with three buttons: one asks the system to install LiveWallpaperService as the
 * wallpaper, one shows an ad, and one hands exiting to AdHelper. Resume and pause are forwarded to
 * the shared AdHelper so it follows this activity's lifecycle.
 */
package com.quarivik.dandelionfield;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {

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

    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		
		adHelper.init(this, false);

		
		Button btnSetup = findViewById(R.id.buttonSet);
		btnSetup.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					// First tries the system picker preset to this app's wallpaper service. If
					// starting it throws, for example because no activity handles that action, the
					// generic live wallpaper chooser opens with a toast that names this app.
					ComponentName componentName = new ComponentName(MainActivity.this, LiveWallpaperService.class);
					Intent changeIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					changeIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", componentName);
					MainActivity.this.startActivity(changeIntent);
					finish();
				} catch (Exception e) {
					// fall back to the generic live wallpaper chooser
					try {
						Intent intent = new Intent();
						intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						MainActivity.this.startActivity(intent);
						// The text tells the user which entry to pick from the list.
						Toast.makeText(getApplicationContext(), getString(R.string.choose) + " "+ getString(R.string.app_name) + " "+getString(R.string.fromlist), Toast.LENGTH_LONG).show();
						finish();
					} catch (Exception e2) {
						// Both intents failed, so the activity stays open and shows an error
						// toast.
						Toast.makeText(getApplicationContext(), getString(R.string.setup_err), Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		
		Button btnRate = findViewById(R.id.buttonRate);
		btnRate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				adHelper.showAd(MainActivity.this);
			}
		});

		Button btnExit = findViewById(R.id.buttonExit);
		btnExit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Nothing here calls finish; closing is left to AdHelper.showOnExit.
				adHelper.showOnExit(MainActivity.this);
			}
		});

	}
}
