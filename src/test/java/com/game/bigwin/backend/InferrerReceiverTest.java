/*
 * Sends INSTALL_REFERRER broadcasts to the app's own package and checks the preferences filled:
 * none without a referrer, otherwise the raw referrer and its utm values.
 */
package com.game.bigwin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InferrerReceiverTest {
  @Test
  public void installReferrerStoresTheUtmValues() {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("app.bigwincasino.android2022", Context.MODE_PRIVATE);
    Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
    app.sendBroadcast(broadcast);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(prefs.getAll().isEmpty());

    // Decoded, %3D is "=" and %26 is "&", giving utm_source=foo&utm_campaign=bar&x=y; only the two
    // utm keys are kept, with the raw text under INFERRER_URL.
    app.sendBroadcast(broadcast.putExtra("referrer", "utm_source%3Dfoo%26utm_campaign%3Dbar%26x%3Dy"));
    shadowOf(Looper.getMainLooper()).idle();
    // A TreeMap sorts the keys so the string does not depend on map order.
    assertEquals("{INFERRER_URL=utm_source%3Dfoo%26utm_campaign%3Dbar%26x%3Dy, utm_campaign=bar, utm_source=foo}",
        new java.util.TreeMap<>(prefs.getAll()).toString());
  }
}
