/*
 * Wraps one video ad from the ad SDK for an Activity. init stores the activity and the
 * show-on-start flag, then on the UI thread configures the SDK, builds the single video ad for the
 * zone and registers this object for availability changes. showAd shows that ad if it exists and
 * is ready, and onResume/onPause forward the lifecycle to the SDK on the UI thread.
 */
package com.quarivik.dandelionfield;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class AdHelper implements AdColonyAdListener, AdColonyAdAvailabilityListener {

	final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";


	AdColonyVideoAd ad = null;
	Activity activity = null;
	boolean showOnStart = false;

	public AdHelper(){

	}
	public void onResume(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdColony.resume(activity);
			}
		});
	}

	public void onPause(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdColony.pause();
			}
		});
	}

	public void init(Activity activity, boolean showOnStart){

		this.activity = activity;
		this.showOnStart = showOnStart;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					AdColony.configure(activity, "version:1.0,store:google", APP_ID, ZONE_ID );   
					// The ad is created inside this UI-thread task, so until the task has run,
					// showAd finds it null and does nothing.
					ad = new AdColonyVideoAd(ZONE_ID).withListener(AdHelper.this);
					AdColony.addAdAvailabilityListener( AdHelper.this );
				} catch (Exception E){
				}
			}
		});
	}

	public void showAd(Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 // ad stays null when configuration failed or has not run yet
				 if (ad != null && ad.isReady()) ad.show();

			}
		});
	} 


	/**
	 * Shows no ad; it only finishes the given activity.
	 */
	public void showOnExit(Activity activity) {
		activity.finish();
	}

	// // ADC AD LISTENER // //
	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) { }

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) { }

	//COLONY AVAILABILITY LISTENER
	@Override
	public void onAdColonyAdAvailabilityChange( boolean available, String zone_id){
		// The available and zone_id arguments are ignored; readiness is read from the ad itself,
		// so with the flag set, every change notification shows the ad if it is ready.
		if (showOnStart)
			if (ad.isReady()) ad.show();
	}



}
