/*
 * Checks what GGAnalyzer writes under the "FirebaseAnalytics" log tag: events and purchases while
 * initialized, and only a "Not initialized" line after shutdown.
 */
package com.game.bigwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;

public class AnalyticsTest extends AppTestBase {
  @Test
  public void eventsAndPurchasesReachAnalytics() {
    Bundle params = new Bundle();
    params.putString("level", "7");
    params.putInt("coins", 250);
    GGAnalyzer.trackingEvent("level_up", params);
    GGAnalyzer.trackingPurchase("0.99", "USD", params);

    // The purchase event adds currency and value to the caller's two parameters, yet the next
    // assertion shows the caller's Bundle still holds only those two.
    assertEquals("[logEvent: level_up {coins=250, level=7}, logEvent: purchase {coins=250, currency=USD, level=7, value=0.99}]",
        log("FirebaseAnalytics").toString());
    assertEquals(2, params.size());
  }

  @Test
  public void eventsAreDroppedWhileNotInitialized() {
    GGAnalyzer.shutdown();
    GGAnalyzer.trackingEvent("level_up", new Bundle());
    assertTrue(log("GGAnalyzer").contains("trackingEvent -> eventName: level_up -> Not initialized"));

    GGAnalyzer.initialize(activity.getApplication());
    GGAnalyzer.trackingEvent("level_up", new Bundle());
    assertEquals("[logEvent: level_up {}]", log("FirebaseAnalytics").toString());
  }
}
