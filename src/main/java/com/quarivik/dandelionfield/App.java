/*
 * Keeps app-wide settings in static fields and fills them from the default shared preferences. The
 * preferences handle is created lazily and shared by checkIsOptIn, writeOptIn and
 * getCommonOptions. getCommonOptions reloads the display options at most once per throttle window.
 * WriteRunCount bumps a persisted run counter once per process, and isSecondRun reads that counter
 * without changing it.
 */
package com.quarivik.dandelionfield;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application {
	/**
	 * Minimum time in milliseconds between two preference reloads in getCommonOptions.
	 */
	static final long MIN_BEFORE_LOAD_INTERWAL = 5000;
	

	public static boolean prfDoubleTap = true;
	
	public static boolean onStartRuunedinThisApp = false;
	
	public static boolean wasWriteCount = false;
	
	public static SharedPreferences sharedPref = null;

	public static long lastPrefsLoad=0;

	public static int prfBkg=0;
	public static boolean prfWatch=true; 
	public static boolean prfRippletouch=true;
	public static int prfCount=0;
	
	public static boolean checkIsOptIn(Context context, String adv_name)
	{
		
		if (sharedPref==null){
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		}

		// A name that has never been written reads as false, so callers see opt-in only after
		// writeOptIn stores it.
		return sharedPref.getBoolean(adv_name, false);
	}
	public static void writeOptIn(Context context, String adv_name)
	{
		
		if (sharedPref==null){
			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		}
		
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(adv_name, true);
		// commit writes synchronously, so the flag is stored before this method returns.
		editor.commit();
	}



	public static void getCommonOptions(Context context) {
        // lastPrefsLoad starts at 0, so the first call always loads; a second call 3000 ms after a
        // load returns with the static fields unchanged.
        if ((System.currentTimeMillis() - lastPrefsLoad) >= MIN_BEFORE_LOAD_INTERWAL) {
            if (sharedPref==null){
    			sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    		}
            lastPrefsLoad = System.currentTimeMillis();
            
            // This value is stored as a string, so it is parsed, and a non-numeric value falls
            // back to 0.
            prfBkg= getListPrefToInt("prfBkg", 0);
		    prfDoubleTap = sharedPref.getBoolean("prfDoubleTap", true);
		    prfRippletouch = sharedPref.getBoolean("prfRippletouch",true);
		    // These defaults apply only when a key is absent. Before the first load the fields
		    // keep their initializers, so prfCount is 0 and prfWatch is true until then.
		    prfCount = sharedPref.getInt("prfCount", 50);
		    prfWatch = sharedPref.getBoolean("prfWatch", false);
        }
    }
    /**
     * Reads a preference stored as a string and returns it as an int, or defValue if it cannot be
     * parsed. sharedPref must already be set, as getCommonOptions ensures.
     */
    private static int getListPrefToInt(String key, int defValue) {
        try {
            return Integer.parseInt(sharedPref.getString(key, Integer.toString(defValue)));
        } catch (NumberFormatException ex) {
            return defValue;           
        }
        
    }
	

    /**
     * The static flag lets the body run once per process, and the result of the call inside is
     * discarded.
     */
    public static void OnStart(Context ctx) {
        if (!onStartRuunedinThisApp){
            
            
            
            try{
                ctx.getApplicationContext();                
            } catch (Exception ex){
                
            }           
            onStartRuunedinThisApp = true;
        }
    }
    
    public static boolean isSecondRun(Context ctx) {
        
        SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(ctx);
        int runCount = pr.getInt("prfRunCount", 0);     
        
        // Reads without incrementing, so this reports true only after WriteRunCount has stored at
        // least one run.
        return runCount > 0;
    }
    
    /**
     * Returns true only on the first call in this process, and only if an earlier run was
     * recorded. For example, a stored count of 2 becomes 3 and returns true; later calls write
     * nothing and return false.
     */
    public static boolean WriteRunCount(Context ctx) {
        boolean result = false;
        
        if (!wasWriteCount){
            SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(ctx);
            int runCount = pr.getInt("prfRunCount", 0);     

            SharedPreferences.Editor editor = pr.edit();
            editor.putInt("prfRunCount", runCount + 1);
            editor.commit();            
            
            wasWriteCount = true;
            result = runCount > 0;
        } else {
            result = false;
        }
        
        return result;
    }
	
}
