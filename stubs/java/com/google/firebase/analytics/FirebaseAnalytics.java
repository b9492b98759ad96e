package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

/**
 * Stand-in for Firebase Analytics, which no reachable registry serves: logEvent logs the event's
 * name and parameters under the tag "FirebaseAnalytics", so a run shows what would be sent.
 */
public final class FirebaseAnalytics {
  public static final class Event {
    public static final String PURCHASE = "purchase";
  }

  public static final class Param {
    public static final String CURRENCY = "currency";
    public static final String VALUE = "value";
  }

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    // A new object per call; Firebase's getInstance returns one shared instance.
    return new FirebaseAnalytics();
  }

  public void logEvent(String name, Bundle params) {
    TreeMap<String, Object> values = new TreeMap<String, Object>();
    if (params != null) {
      for (String key : params.keySet()) {
        values.put(key, params.get(key));
      }
    }
    Log.i("FirebaseAnalytics", "logEvent: " + name + " " + values);
  }
}
