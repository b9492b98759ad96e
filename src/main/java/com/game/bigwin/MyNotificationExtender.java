/*
 * Handles an incoming push before it is shown. When AppActivity reports the app is not in
 * full-features mode the event is completed with null and nothing is displayed; otherwise a title
 * or body that parses as JSON is replaced with one localized string. The lookup tries the user's
 * chosen language, then the device locale language, then English, and yields an empty string when
 * none is present.
 */
package com.game.bigwin;

import android.content.Context;
import android.util.Log;

import com.onesignal.h1;
import com.onesignal.i1;
import com.onesignal.s1;
import com.onesignal.s2;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationExtender implements s2.l0 {
  @Override
  public void remoteNotificationReceived(Context context,
                                         s1 notificationReceivedEvent)
  {
    Log.i("MyNotificationExtender", "remoteNotificationReceived");
    i1 notification = notificationReceivedEvent.a();
    JSONObject data = notification.b();
    Log.i("MyNotificationExtender", "remoteNotificationReceived data: " + data);
    
    if (!AppActivity.getIsFullFeatures()) {
      Log.i("MyNotificationExtender", "not in full features mode, prevent showing notification");
      // Completing the event with null is how display is suppressed here.
      notificationReceivedEvent.a(null);
      return;
    }
    
    //get raw data
    final String _title = notification.k();
    final String _body = notification.d();
    
    h1 extender = notification.n();
    extender.b(builder -> {
      try {
        //process title
        if (isValidJSON(_title)) {
          builder.b(getLocalizedString(new JSONObject(_title)));
        }
        //process body
        if (isValidJSON(_body)) {
          builder.a(getLocalizedString(new JSONObject(_body)));
        }
      } catch (JSONException e) {
        Log.e("MyNotificationExtender", "try set extender error: " + e.getMessage());
      }
      return builder;
    });
    
    notificationReceivedEvent.a(extender);
  }

  private final String DEFAULT_KEY_LANGUAGE = "en";

  //Get localized message
  private String getLocalizedString(JSONObject data) {
    Log.i("MyNotificationExtender", "getLocalizedString -> data: " + data.toString());
    
    String localized = "";
    if (data == null) return localized;
    
    //local lang
    String localLang = Locale.getDefault().getLanguage();
    
    //user's lang
    String userLang = AppActivity.getCurrentLanguage();
    
    //fall back to locale if user lang is null
    if (userLang == null || userLang == "") userLang = localLang;
    
    Log.i("MyNotificationExtender", "getLocalizedString -> localLang: " + localLang + ", userLang: " + userLang);
    
    //process from userLang
    try {
      // Example: with user and device language "fr" and data {"en":"Hi"}, the first two lookups
      // throw and "Hi" is returned.
      localized = data.getString(userLang);
      Log.i("MyNotificationExtender", "getLocalizedString -> USER LANG");
    } catch (JSONException e1) {
      e1.printStackTrace();
      
      //process from local lang
      try {
        localized = data.getString(localLang);
        Log.i("MyNotificationExtender", "getLocalizedString -> DEVICE LANG");
      } catch (JSONException e2) {
        e2.printStackTrace();
        
        //process with default lang
        try {
          localized = data.getString(DEFAULT_KEY_LANGUAGE);
          Log.i("MyNotificationExtender", "getLocalizedString -> DEFAULT LANG");
        } catch (JSONException e3) {
          e3.printStackTrace();
        }
      }
    }
    
    Log.i("MyNotificationExtender", "getLocalizedString localized: " + localized);
    return localized;
  }
  
  /**
   * Accepts any text that parses as a JSON object or array; null and all other text return false.
   */
  public boolean isValidJSON(String json) {
    if (json == null) return false;
    try {
      new JSONObject(json);
    } catch (JSONException ex) {
      try {
        new JSONArray(json);
      } catch (JSONException ex1) {
        return false;
      }
    }
    return true;
  }
}
