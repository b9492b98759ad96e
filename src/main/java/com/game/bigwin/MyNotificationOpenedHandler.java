/*
 * Handles a tap on a push notification: it reads optional customkey and openURL values from the
 * notification's data, brings AppActivity to the front with openURL as an extra, and appends the
 * push id and full data as one line to a file through PortalFileUtils.
 */
package com.game.bigwin;

import android.content.Intent;
import android.util.Log;

import com.onesignal.r1;
import com.onesignal.s2;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements s2.i0 {
  @Override
  public void notificationOpened(r1 result) {
    Log.i("MyNotificationOpened", "notificationOpened");
    
    JSONObject data = result.b().b();
    
    String customKey;
    String openURL = null;
    if (data != null) {
      Log.i("MyNotificationOpened", "data : " + data.toString());
      // optString with a null fallback keeps absent keys as null, so openURL is passed to the
      // activity as null when missing.
      customKey = data.optString("customkey", null);
      openURL = data.optString("openURL", null);
      
      if (customKey != null) {
        Log.i("notificationOpened", "customkey set with value: " + customKey);
      }
      
      if (openURL != null) {
        Log.i("notificationOpened", "openURL to webview with URL value: " + openURL);
      }
    }
    
    Intent i = new Intent(AppApplication.getContext(), AppActivity.class);
    // NEW_TASK is needed because the start uses the application context rather than an activity,
    // and REORDER_TO_FRONT brings an existing AppActivity forward instead of stacking another.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    i.putExtra("openURL", openURL);
    AppApplication.getContext().startActivity(i);
    Log.i("MyNotificationOpened", "notificationOpened completed");

    String pushid = result.b().g();
    try{
      Log.i("MyNotificationOpened", "notificationOpened start write to file for push id : " + pushid);
      if (data != null) {
        // Each record is one line of push id, a bar, then the data JSON; nothing is written when
        // data is null.
        String content = String.format("%s|%s\n", pushid, data.toString());
        PortalFileUtils.writeToFile(PortalFileUtils.PORTAL_PUSH_OPENED_STORAGE_FILENAME, content, AppApplication.getContext());
      }
    }catch(Exception e){
      Log.e("MyNotificationOpened", "notificationOpened exception : " + e.toString());
    }
    Log.i("MyNotificationOpened", "notificationOpened write file done");
  }
}
