package com.onesignal;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push service's entry point; the push service is not rebuilt. init registers the
 * app's three handlers; deliver runs a received push through them as the service would: the remote
 * handler first, then, once it completes and with an activity of the app started, the foreground
 * handler; a notification that is not dropped is posted through NotificationManager when the last
 * handler completes (or times out), and opening it (its content intent) runs the opened handler.
 */
public class s2 {
  public interface l0 {
    void remoteNotificationReceived(Context context, s1 notificationReceivedEvent);
  }

  public interface j0 {
    void notificationWillShowInForeground(s1 notificationReceivedEvent);
  }

  public interface i0 {
    void notificationOpened(r1 result);
  }

  private static final String ACTION_OPEN = "com.onesignal.NOTIFICATION_OPENED";
  private static final String CHANNEL = "push";

  private static Context sContext;
  private static l0 sRemoteHandler;
  private static j0 sForegroundHandler;
  private static i0 sOpenedHandler;
  private static int sStartedActivities = 0;
  private static int sLastAndroidId = 0;
  /**
   * Held only in memory, so a notification shown before the process restarted opens with no
   * handler call; the push service keeps its notifications in a database.
   */
  private static final Map<Integer, i1> sShown = new HashMap<Integer, i1>();

  public static void init(Application application, l0 remoteHandler, j0 foregroundHandler, i0 openedHandler) {
    sContext = application;
    sRemoteHandler = remoteHandler;
    sForegroundHandler = foregroundHandler;
    sOpenedHandler = openedHandler;
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      public void onActivityCreated(Activity activity, Bundle state) {}
      public void onActivityStarted(Activity activity) { sStartedActivities++; }
      public void onActivityResumed(Activity activity) {}
      public void onActivityPaused(Activity activity) {}
      public void onActivityStopped(Activity activity) { sStartedActivities--; }
      public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
      public void onActivityDestroyed(Activity activity) {}
    });
    // Opening only runs the opened handler; the push service by default also starts the app's
    // launch activity.
    application.registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        i1 notification = sShown.remove(intent.getIntExtra("androidId", 0));
        if (notification != null)
          sOpenedHandler.notificationOpened(new r1(notification));
      }
    }, new IntentFilter(ACTION_OPEN), Context.RECEIVER_NOT_EXPORTED);
    application.getSystemService(NotificationManager.class)
        .createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
  }

  /** A push as the service receives it: its id, title, body and additional data (or null). */
  public static void deliver(String id, String title, String body, JSONObject data) {
    int androidId = ++sLastAndroidId;
    sRemoteHandler.remoteNotificationReceived(sContext, new s1(new i1(id, title, body, data, androidId), notification -> {
      if (notification == null)
        return;
      if (sStartedActivities == 0)
        show(notification);
      else
        sForegroundHandler.notificationWillShowInForeground(new s1(notification, shown -> {
          if (shown != null)
            show(shown);
        }));
    }));
  }

  private static void show(i1 notification) {
    int androidId = notification.e();
    h1.Builder builder = notification.extend(new h1.Builder().b(notification.k()).a(notification.d()));
    Intent open = new Intent(ACTION_OPEN).setPackage(sContext.getPackageName()).putExtra("androidId", androidId);
    sShown.put(androidId, notification);
    // Always the system default app icon, where the push service uses the app's notification icon
    // or its own default.
    sContext.getSystemService(NotificationManager.class).notify(androidId, new Notification.Builder(sContext, CHANNEL)
        .setSmallIcon(android.R.drawable.sym_def_app_icon)
        .setContentTitle(builder.title)
        .setContentText(builder.text)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getBroadcast(sContext, androidId, open, PendingIntent.FLAG_IMMUTABLE))
        .build());
  }
}
