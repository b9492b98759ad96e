package com.game.bigwin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.hn.framework.PlatformHelper;
import com.onesignal.s1;
import com.onesignal.s2;

import org.json.JSONObject;

/**
 * MyNotificationReceivedHandler is a class for implementing the customized behavior while
 * a foreground push notification is received.
 */
public class MyNotificationReceivedHandler implements s2.j0 {

    /**
     * The receive callback is initiated just before the foreground notification is displayed.
     * It stores the utm_source and utm_campaign values of the notification data, passes the data
     * in JSON string format to PlatformHelper.onReceivePushNotification() and appends it to the
     * received push file.
     * @param oSNotificationRecievedEvent  includes current notification
     */
    @Override
    public void notificationWillShowInForeground(s1 oSNotificationRecievedEvent) {
        Log.i("MyNotificationReceived", "notificationWillShowInForeground");

        // The payload may be null. The else branch below covers that case.
        JSONObject data = oSNotificationRecievedEvent.a().b();
        String pushId = oSNotificationRecievedEvent.a().g();
        try {
            String logData;
            if (data != null) {
                logData = data.toString();
                Log.i("MyNotificationReceived", "notificationWillShowInForeground data : " + logData);
                // With a "" default, a missing key gives an empty string. The isEmpty checks then
                // keep an absent key from overwriting a value stored earlier.
                String utm_source = data.optString("utm_source", "");
                String utm_campaign =  data.optString("utm_campaign", "");
                Log.i("MyNotificationReceived", "notificationWillShowInForeground utm_source : " + utm_source + " utm_campaign : " + utm_campaign);
                if (utm_source != null && !utm_source.isEmpty()) {
                    SharedPreferences sharedPreferences = AppApplication.getContext().getSharedPreferences("app.bigwincasino.android2022", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("utm_source", utm_source);
                    // commit() writes to disk on this thread before returning.
                    editor.commit();
                }
                if (utm_campaign != null && !utm_campaign.isEmpty()) {
                    SharedPreferences sharedPreferences = AppApplication.getContext().getSharedPreferences("app.bigwincasino.android2022", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("utm_campaign", utm_campaign);
                    editor.commit();
                }

                // The platform callback runs before the file write. If it throws, the catch below
                // skips the write, so this line is never recorded.
                PlatformHelper.onReceivePushNotification(pushId, logData);
                Log.i("MyNotificationReceived", "notificationWillShowInForeground start write to file for push id : " + pushId);
                // One record per line, e.g. "abc|{"k":"v"}\n". JSONObject.toString() escapes
                // newlines inside values, so a record never spans two lines.
                String msg = String.format("%s|%s\n", pushId, logData);
                PortalFileUtils.writeToFile(PortalFileUtils.PORTAL_PUSH_RECEIVED_STORAGE_FILENAME, msg, AppApplication.getContext());
            } else {
                Log.i("MyNotificationReceived", "notificationWillShowInForeground data null or empty");
                // A null payload is reported as "{}" and nothing is written to the file.
                PlatformHelper.onReceivePushNotification(pushId, new JSONObject().toString());
            }
        }
        catch (Exception e) {
            Log.i("MyNotificationReceived", "notificationWillShowInForeground exception : " + e.toString());
        }
        // This is logged even when the catch above ran.
        Log.i("MyNotificationReceived", "notificationWillShowInForeground write file done");
        // Completing the event shows the notification now, not after the push service's timeout.
        oSNotificationRecievedEvent.a(oSNotificationRecievedEvent.a());
    }

}
