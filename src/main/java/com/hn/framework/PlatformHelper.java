/*
 * Static calls between Java and the native code that AppApplication loads: one gives the app's
 * files folder path, the other passes a received push on by its id and data.
 */
package com.hn.framework;

import com.game.bigwin.AppApplication;

public class PlatformHelper {
  //The app's files folder
  public static String getPathStorage() {
    return AppApplication.getContext().getFilesDir().getAbsolutePath();
  }

  //Hand a received push to the game engine
  public static void onReceivePushNotification(String pushId, String data) {
    nativeOnReceivePushNotification(pushId, data);
  }

  private static native void nativeOnReceivePushNotification(String pushId, String data);
}
