/*
 * Runs once per process before any activity: keeps the application context for static helpers such
 * as DBHelper and PlatformHelper, loads the native "game" library, then starts push handling and
 * the transport runtime.
 */
package com.game.bigwin;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.onesignal.s2;

public class AppApplication extends Application {
  private static Context sContext = null;

  public static Context getContext() {
    return sContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first; getContext() returns null before this.
    sContext = getApplicationContext();

    //The game engine
    System.loadLibrary("game");
    Log.i("AppApplication", "onCreate -> game engine loaded");

    //Push service with its handlers
    s2.init(this, new MyNotificationExtender(), new MyNotificationReceivedHandler(), new MyNotificationOpenedHandler());

    //Transport runtime
    TransportRuntime.initialize(this);
  }
}
