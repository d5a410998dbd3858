// Stand-in for the AdColony SDK: showing an ad logs one line under the tag "AdColony".
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd extends AdColonyAd {

	final String zoneId;
	AdColonyAdListener listener;

	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.zones.contains(zoneId);
	}

	public void show() {
		listener.onAdColonyAdStarted(this);
		Log.i("AdColony", "video ad shown in zone " + zoneId);
		listener.onAdColonyAdAttemptFinished(this);
	}
}
