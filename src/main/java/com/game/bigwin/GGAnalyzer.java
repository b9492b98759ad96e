/*
 * Wraps one shared FirebaseAnalytics instance: initialize creates it once from the application,
 * shutdown drops it, and both tracking methods send nothing to Firebase while it is null.
 */
package com.game.bigwin;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GGAnalyzer {
  //Tag for log
  static final String TAG = "GGAnalyzer";
  static FirebaseAnalytics sFirebaseAnalytics = null;
  
  /**
   * Initialize Analyzer Helper
   * 
   * @param application: the context instance
   * @return true if succeed
   */
  public static boolean initialize(Application application) {
    String logging = "";
    // A second call keeps the existing instance, only logs, and still returns true.
    if (sFirebaseAnalytics != null) {
      logging = "initialize -> Already done";
    } else {
      if (application == null) {
        Log.i(TAG, "initialize -> Invalid application instance");
        return false;
      }
      
      try {
        // Obtain the FirebaseAnalytics instance.
        sFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
        logging = "initialize -> DONE";
      } catch (Exception e) {
        Log.i(TAG, "initialize -> Error");
        e.printStackTrace();
        
        //Set instance to null
        sFirebaseAnalytics = null;
        return false;
      }
    }
    
    Log.i(TAG, logging);
    return true;
  }
  
  public static void shutdown() {
    //Destroy instance
    sFirebaseAnalytics = null;
  }
  
  //Track an event
  public static void trackingEvent(String eventName, Bundle param) {
    Log.i(TAG, "trackingEvent -> eventName: " + eventName);
    
    // Events sent before initialize or after shutdown are dropped after this log line.
    if (sFirebaseAnalytics == null) {
      Log.i(TAG, "trackingEvent -> eventName: " + eventName + " -> Not initialized");
      return;
    }
    
    sFirebaseAnalytics.logEvent(eventName, param);
  }
  
  //Purchase event
  public static void trackingPurchase(String price, String currency, Bundle param) {
    Log.i(TAG, "trackingPurchase -> value: " + price + ", currency: " + currency);
    
    // Clones the caller's bundle so adding value and currency leaves it unchanged; a null param
    // throws here.
    Bundle newParam = (Bundle) param.clone();
    newParam.putString(FirebaseAnalytics.Param.VALUE, price);
    newParam.putString(FirebaseAnalytics.Param.CURRENCY, currency);
    trackingEvent(FirebaseAnalytics.Event.PURCHASE, newParam);
  }
}
