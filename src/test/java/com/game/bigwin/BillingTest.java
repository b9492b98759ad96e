/*
 * Drives GPSBillingHelper against the static d_2.paid flag and d_2.owned list and checks the
 * engine's calls and DBHelper's rows: an unpaid purchase fails, a paid one is queued, consumed,
 * stored and verified, owned purchases found by an inventory query are handled the same way, and
 * stored rows can be listed, re-sent, deleted and cleared.
 */
package com.game.bigwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import j.a.c.a.d_2;
import j.a.c.a.g_2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class BillingTest extends AppTestBase {
  @After
  public void resetStore() {
    // Both are static, so a paid flag or leftover purchase would otherwise carry into the next
    // test.
    d_2.paid = false;
    d_2.owned.clear();
  }

  /**
   * Counts inventory queries by their success line: setup makes one, each syncPurchases one more.
   */
  private static long inventoryQueries() {
    return log("GPSBillingHelper").stream().filter(line -> line.endsWith("Query inventory was successful.")).count();
  }

  @Test
  public void setupQueriesTheInventoryAndSyncQueriesAgain() {
    assertEquals(1, inventoryQueries());
    d_2.owned.add(new g_2("GPA.1", "com.game.bigwin", "gems_10", "tok-1", 1000L, ""));
    // A purchase added after setup's query is unknown to the helper, so consumeAllPurchases finds
    // nothing until syncPurchases queries again.
    assertFalse(GPSBillingHelper.consumeAllPurchases());

    GPSBillingHelper.syncPurchases();
    // The sync answers on the main looper, which must be drained first.
    idle();

    assertEquals(2, inventoryQueries());
    assertTrue(GPSBillingHelper.consumeAllPurchases());
  }

  @Test
  public void purchaseFailsUnpaidAndIsQueuedConsumedStoredAndVerifiedWhenPaid() {
    assertTrue(GPSBillingHelper.purchase("coins_100", "payload-1"));
    // While the first purchase screen is still open, another purchase is refused.
    assertFalse(GPSBillingHelper.purchase("coins_100", "payload-2"));
    ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(d_2.ACTION_PURCHASE, screen.intent.getAction());
    shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent());
    // Unpaid, even a RESULT_OK answer only reports failure and stores nothing.
    assertEquals("[nativeNotifyPurchaseFailed()]", engine().toString());
    assertTrue(DBHelper.getVerifiedPurchases().isEmpty());

    d_2.paid = true;
    assertTrue(GPSBillingHelper.purchase("coins_100", "payload-3"));
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

    List<ContentValues> rows = DBHelper.getVerifiedPurchases();
    assertEquals(1, rows.size());
    ContentValues row = rows.get(0);
    assertEquals("coins_100", row.getAsString("product_id"));
    // The engine gets the stored columns in this order, so the expected queued and verify calls
    // are rebuilt from the stored row.
    String call = "(" + row.getAsString("order_id") + ", com.game.bigwin, coins_100, " + row.getAsString("token") + ", "
        + row.getAsString("purchase_time") + ", " + row.getAsString("guid") + ")";
    assertEquals("nativeNotifyPurchaseQueued" + call, engine().get(1));
    assertEquals("nativeNotifyPurchaseVerify" + call, engine().get(2));
    // The purchase was consumed, so nothing is owned and the same product can be bought again.
    assertTrue(d_2.owned.isEmpty());
    assertTrue(GPSBillingHelper.purchase("coins_100", "payload-4"));
  }

  @Test
  public void ownedPurchasesAreConsumedStoredAndVerified() {
    d_2.owned.add(new g_2("GPA.2", "com.game.bigwin", "gems_10", "tok-2", 2000L, ""));
    d_2.owned.add(new g_2("GPA.3", "com.game.bigwin", "gems_50", "tok-3", 3000L, ""));
    GPSBillingHelper.syncPurchases();
    idle();

    assertTrue(GPSBillingHelper.consumePurchase("gems_10"));
    idle();
    // Only gems_10 is verified; its purchase time 2000 is sent again as the last field.
    assertEquals("[nativeNotifyPurchaseVerify(GPA.2, com.game.bigwin, gems_10, tok-2, 2000, 2000)]", engine().toString());

    assertTrue(GPSBillingHelper.consumeAllPurchases());
    assertEquals("nativeNotifyPurchaseVerify(GPA.3, com.game.bigwin, gems_50, tok-3, 3000, 3000)", engine().get(1));
    assertEquals(2, DBHelper.getVerifiedPurchases().size());
    assertTrue(d_2.owned.isEmpty());
  }

  @Test
  public void verifiedPurchasesAreListedNotifiedDeletedAndCleared() {
    DBHelper.storeVerifiedPurchase("GPA.4", "com.game.bigwin", "gems_10", "tok-4", "4000", "4000");
    DBHelper.storeVerifiedPurchase("GPA.5", "com.game.bigwin", "gems_50", "tok-5", "5000", "5000");
    // Each stored row becomes its orderId, productId and token, in rowid order.
    assertEquals("{\"purchases\":[{\"orderId\": \"GPA.4\",\"productId\": \"gems_10\",\"token\": \"tok-4\"},"
        + "{\"orderId\": \"GPA.5\",\"productId\": \"gems_50\",\"token\": \"tok-5\"}]}", GPSBillingHelper.getVerifiedPurchases());

    // Re-sending verifies every stored row in order and keeps the rows; with none left it returns
    // false.
    assertTrue(GPSBillingHelper.consumeAllVerifiedPurchases());
    assertEquals("[nativeNotifyPurchaseVerify(GPA.4, com.game.bigwin, gems_10, tok-4, 4000, 4000), "
        + "nativeNotifyPurchaseVerify(GPA.5, com.game.bigwin, gems_50, tok-5, 5000, 5000)]", engine().toString());

    GPSBillingHelper.deleteVerifiedPurchase("GPA.4");
    assertEquals("{\"purchases\":[{\"orderId\": \"GPA.5\",\"productId\": \"gems_50\",\"token\": \"tok-5\"}]}",
        GPSBillingHelper.getVerifiedPurchases());

    GPSBillingHelper.clearVerifiedPurchases();
    assertEquals("{\"purchases\":[]}", GPSBillingHelper.getVerifiedPurchases());
    assertFalse(GPSBillingHelper.consumeAllVerifiedPurchases());
  }
}
