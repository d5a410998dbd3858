// Stand-in for the AdColony SDK: no ad service is reached; configured zones have an ad ready.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {

	static final List<String> zones = new ArrayList<String>();

	/** The activity that ads show over: set by configure and resume, cleared by pause. */
	public static Activity currentActivity;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		currentActivity = activity;
		for (String zoneId : zoneIds) {
			if (!zones.contains(zoneId)) zones.add(zoneId);
		}
	}

	public static void resume(Activity activity) {
		currentActivity = activity;
	}

	public static void pause() {
		currentActivity = null;
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		for (String zoneId : new ArrayList<String>(zones)) {
			listener.onAdColonyAdAvailabilityChange(true, zoneId);
		}
	}
}
