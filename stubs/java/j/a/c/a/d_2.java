package j.a.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the in-app billing helper; billing services are not rebuilt. The store answers
 * unpaid unless a test's own call sets {@link #paid}; {@link #owned} holds the store's owned,
 * unconsumed purchases. The purchase screen (ACTION_PURCHASE) is started for a result, and the
 * flow ends in a(requestCode, resultCode, data).
 */
public class d_2 {
  public interface c_2 {
    void a(j.a.c.a.g_2 purchase, j.a.c.a.e_2 result);
  }

  public interface e_2 {
    void a(j.a.c.a.e_2 result, j.a.c.a.g_2 purchase);
  }

  public interface f_2 {
    void a(j.a.c.a.e_2 result);
  }

  public interface g_2 {
    void a(j.a.c.a.e_2 result, j.a.c.a.f_2 inventory);
  }

  public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
  private static final String TAG = "IabHelper";

  public static volatile boolean paid = false;
  public static final List<j.a.c.a.g_2> owned = new CopyOnWriteArrayList<j.a.c.a.g_2>();

  private final Context context;
  private boolean debug = false;
  private int requestCode;
  private String sku;
  private String payload;
  private e_2 purchaseListener;

  /**
   * The key is ignored; the real helper uses it to verify purchase signatures.
   */
  public d_2(Context context, String key) {
    this.context = context;
  }

  public void a(boolean enable) {
    debug = enable;
  }

  private void log(String message) {
    if (debug)
      Log.d(TAG, message);
  }

  public void a(final f_2 listener) {
    log("Starting in-app billing setup.");
    // No billing service is bound, so setup always succeeds.
    new Handler(Looper.getMainLooper()).post(() -> listener.a(new j.a.c.a.e_2(0, "Setup successful.")));
  }

  public void a(g_2 listener) {
    log("Querying inventory.");
    // Answers from the static owned list without asking the store.
    listener.a(new j.a.c.a.e_2(0, "Inventory refresh successful."), new j.a.c.a.f_2(owned));
  }

  public void a(Activity activity, String sku, int requestCode, e_2 listener, String payload) {
    log("Launching purchase flow for " + sku);
    this.requestCode = requestCode;
    this.sku = sku;
    this.payload = payload;
    purchaseListener = listener;
    activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
  }

  public boolean a(int requestCode, int resultCode, Intent data) {
    if (purchaseListener == null || requestCode != this.requestCode)
      return false;
    e_2 listener = purchaseListener;
    purchaseListener = null;
    // resultCode and data are ignored; only the static paid flag decides.
    if (!paid) {
      log("Purchase not paid.");
      listener.a(new j.a.c.a.e_2(1, "Purchase not paid."), null);
      return true;
    }
    j.a.c.a.g_2 purchase = new j.a.c.a.g_2("GPA." + UUID.randomUUID(), context.getPackageName(), sku,
        UUID.randomUUID().toString(), System.currentTimeMillis(), payload);
    owned.add(purchase);
    listener.a(new j.a.c.a.e_2(0, "Success"), purchase);
    return true;
  }

  public void a(j.a.c.a.g_2 purchase, c_2 listener) {
    log("Consuming " + purchase);
    if (owned.remove(purchase)) {
      listener.a(purchase, new j.a.c.a.e_2(0, "Successful consume of sku " + purchase.f()));
    } else {
      listener.a(purchase, new j.a.c.a.e_2(8, "Item not owned: " + purchase.f()));
    }
  }

  public void a() {
    log("Disposing.");
    // Only clears the listener; no service is unbound.
    purchaseListener = null;
  }
}
