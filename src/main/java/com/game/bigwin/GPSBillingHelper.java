/*
 * Drives in-app purchases through the object held in mIABHelper and reports each stage to native
 * code. initialize builds it, starts setup and, on success, queries inventory into mInventory;
 * purchase launches a flow whose listener tells native code the purchase is queued and starts
 * consumption; the consume listener stores the purchase with DBHelper, removes it from local state
 * and asks native code to verify it. mBuyable gates purchase so one flow runs at a time, and the
 * host activity must forward results through onActivityResult. Stored purchases are later read
 * back as JSON, replayed to native code, or deleted by order id.
 */
package com.game.bigwin;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;

import j.a.c.a.d_2;
import j.a.c.a.e_2;
import j.a.c.a.f_2;
import j.a.c.a.g_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GPSBillingHelper {
  //Tag for log
  private static final String TAG = "GPSBillingHelper";
  
  //Activity for purchase
  private static Activity       mActivity = null;
  //Inventory instance
  private static f_2 mInventory = null;
  //Mapping of purchase tokens to purchases
  private static Map<String, g_2> mPurchases = new ConcurrentHashMap<String, g_2>();
  //The helper object for In App Billing
  private static d_2 mIABHelper = null;
  
  //Billing helper ability state
  private static boolean mBuyable = false;
  
  //(arbitrary) request code for the purchase flow
  private static final int REQUEST_CODE = 999;
  
  /**
   * Initialize GPS Billing Helper
   * 
   * @param activity: the context instance
   * @param key: the billing key
   */
  public static void initialize(Activity activity, String key) {
    Log.i(TAG, "initialize -> " + String.format("key: %s", key));
    
    //Save activity
    mActivity = activity;
    
    mIABHelper = new d_2(mActivity, key);
    
    mIABHelper.a(true);
    
    // Start setup; the listener is called once setup completes.
    Log.i(TAG, "initialize -> Starting setup.");
    mIABHelper.a(new d_2.f_2() {
      @Override
      public void a(e_2 result) {
        Log.i(TAG, "initialize -> Setup finished.");
        
        // mBuyable is set true right after setup is started; when result.c() is false this
        // listener clears it, and it stays false until a purchase or consume listener sets it.
        if (!result.c()) {
          // There was a problem.
          Log.i(TAG, "initialize -> Problem setting up in-app billing: " + result.a());
          
          //Disabled all IAB Helper's functions
          mBuyable = false;
          return;
        }
        else {
          //Handle sync purchases
          mIABHelper.a(mGotInventoryListener);
        }
      }
    });
    
    //We enable the ability
    mBuyable = true;
  }
  
  /**
   * Native methods
   */
  
  private static native void nativeNotifyPurchaseFailed();
  
  private static native void nativeNotifyPurchaseQueued(String orderId, String packageName,
      String productId, String token, String purchaseTime, String guid);
  
  private static native void nativeNotifyPurchaseVerify(String orderId, String packageName,
      String productId, String token, String purchaseTime, String guid);
  
  /**
   * Special message response from IAB
   */
  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Pass on the activity result to the helper for handling
    if (mIABHelper != null) {
      // Results arriving before initialize or after shutdown are ignored.
      mIABHelper.a(requestCode, resultCode, data);
    }
  }
  
  /**
   * Launches the purchase flow for a product.
   * 
   * @param productId
   * @param payload
   */
  public static boolean purchase(final String productId, final String payload) {
    Log.i(TAG, "purchase -> " + String.format("productId: %s, payload: %s", productId, payload));
    
    // Refuses while another purchase flow is pending or after setup has failed.
    if (!mBuyable) {
      Log.i(TAG, "purchase -> Device is busy.");
      return false;
    }
    
    try {
      Log.i(TAG, "purchase -> " + String.format("Launching purchase flow for item. productId: %s, payload: %s", productId, payload));
      
      //Do purchase
      mIABHelper.a(mActivity, productId, REQUEST_CODE, mPurchaseFinishedListener, payload);
      
      //Disable ability to do purchase
      mBuyable = false;
    } catch (Exception e) {
      // If the launch throws, mBuyable stays true, so the method returns false and another
      // purchase may be tried at once.
      Log.i(TAG, "purchase -> Error: " + e.getMessage());
    }
    
    //Return the billing helper ability
    return !mBuyable;
  }
  
  /**
   * Destroy GPS Billing
   */
  public static void shutdown() {
    Log.i(TAG, "shutdown");
    
    //Destroy all objects
    if (mIABHelper != null) mIABHelper.a();
    // mBuyable, mInventory and mPurchases keep their values.
    mActivity     = null;
    mIABHelper    = null;
  }
  
  public static void syncPurchases() {
    // Needs initialize to have set mActivity; the query runs on the UI thread and its listener
    // replaces mInventory.
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          Log.i(TAG, "syncPurchases -> Setup successful. Querying inventory.");
          mIABHelper.a(mGotInventoryListener);
        } catch (Exception e) {
          Log.i(TAG, "syncPurchases -> Error: " + e.getMessage());
        }
      }
    });
  }
  
  //Listener that's called when we finish querying the items and subscriptions we own
  private static d_2.g_2 mGotInventoryListener = new d_2.g_2() {
    @Override
    public void a(e_2 result, f_2 inventory) {
      Log.i(TAG, "onQueryInventoryFinished -> Query inventory finished.");
      
      // Is it a failure?
      if (result.b()) {
        Log.i(TAG, "onQueryInventoryFinished -> Failed to query inventory: " + result);
        return;
      }
      
      Log.i(TAG, "onQueryInventoryFinished -> Query inventory was successful.");
      
      //Update mInventory instance
      mInventory = inventory;
    }
  };
  
  //Verifies the developer payload of a purchase
  private static boolean verifyDeveloperPayload(g_2 p) {
    Log.i(TAG, "verifyDeveloperPayload -> " + String.format("productId: %s", p.f()));
    
    //The payload is not checked; every purchase is accepted
    return true;
  }
  
  // Listener that's called when we finish a purchase flow
  private static d_2.e_2 mPurchaseFinishedListener = new d_2.e_2() {
    @Override
    public void a(e_2 result, g_2 purchase) {
      Log.i(TAG, "onPurchaseFinished -> Purchase finished: " + result + ", purchase: " + purchase);
      
      // Was the purchase successful?
      if (result.b()) {
        // When result.b() is true the flow ends as failed: native code is told and a new purchase
        // is allowed.
        Log.i(TAG, "onPurchaseFinished -> Error purchasing: " + result.a());
        
        //Update billing helper ability
        mBuyable = true;
        //Triger C++ function
        nativeNotifyPurchaseFailed();
        return;
      }
      
      // Verify signature
      if (purchase == null || !verifyDeveloperPayload(purchase)) {
        // A null purchase also ends the flow as failed and re-enables purchasing.
        Log.i(TAG, "onPurchaseFinished -> Error purchasing: Authenticity verification failed.");
        
        //Update billing helper ability
        mBuyable = true;
        //Triger C++ function
        nativeNotifyPurchaseFailed();
        return;
      }
      
      // mBuyable stays false until the consume listener finishes, so no new purchase starts
      // between queueing and consumption.
      Log.i(TAG, "onPurchaseFinished -> Purchase successful - Token: " + purchase.g());
      
      //Update billing helper ability
      mBuyable = false;
      
      //Add to purchases maping
      mPurchases.put(purchase.g(), purchase);
      
      //Get purchase's info
      String orderId = purchase.c();
      // These six values are read in the same order in the consume listener, matching the native
      // calls and the DBHelper store.
      String packageName = purchase.d();
      String productId = purchase.f();
      String token = purchase.g();
      // purchaseTime is the text form of purchase.e() and guid reuses that string, so a value of
      // 12345 gives "12345" for both arguments.
      String purchaseTime = ""+purchase.e();
      String guid = purchaseTime;
      
      //Triger C++ function
      nativeNotifyPurchaseQueued(
          orderId,
          packageName,
          productId,
          token,
          purchaseTime,
          guid);
      
      //Consume the purchase
      mIABHelper.a(purchase, mConsumeFinishedListener);
    }
  };
  
  private static d_2.c_2 mConsumeFinishedListener = new d_2.c_2() {
    @Override
    public void a(g_2 purchase, e_2 result) {
      Log.i(TAG, "onConsumeFinished -> Consumption finished. Purchase: " + purchase + ", result: " + result);
      
      // On success the row is stored before native code is asked to verify it, so it already
      // exists when deleteVerifiedPurchase is later called with its order id.
      if (result.c()) {
        // successfully consumed
        Log.i(TAG, "onConsumeFinished -> Consumption successful. Provisioning.");
        
        Log.i(TAG, "onConsumeFinished -> IAB Token: " + purchase.g());
        
        //Get purchase's info
        String orderId = purchase.c();
        String packageName = purchase.d();
        String productId = purchase.f();
        String token = purchase.g();
        String purchaseTime = ""+purchase.e();
        String guid = purchaseTime;
        
        //Store to database, we will verify it in future
        DBHelper.storeVerifiedPurchase(
            orderId,
            packageName,
            productId,
            token,
            purchaseTime,
            guid);
        //Finish purchase
        finishPurchase(productId);
        
        //Triger C++ function
        nativeNotifyPurchaseVerify(
            orderId,
            packageName,
            productId,
            token,
            purchaseTime,
            guid);
      } else {
        Log.i(TAG, "onConsumeFinished -> Error while consuming: " + result.a());
        
        //Triger C++ function
        nativeNotifyPurchaseFailed();
      }
      
      // Both branches end by allowing a new purchase.
      Log.i(TAG, "onConsumeFinished -> End consumption flow.");
      
      //Update billing helper ability
      mBuyable = true;
    }
  };
  
  //Deletes a processed purchase from the queued updater
  public static void deleteVerifiedPurchase(String orderId) {
      Log.i(TAG, "deleteVerifiedPurchase" + String.format("orderId: %s", orderId));
      
      DBHelper.deleteVerifiedPurchase(orderId);
  }
  
  public static void clearVerifiedPurchases() {
    Log.i(TAG, "clearVerifiedPurchases");
    
    DBHelper.clearVerifiedPurchases();
  }
  
  /**
   * Builds the JSON text by hand from the stored rows, with only order id, product id and token
   * per entry; two rows give {"purchases":[{...},{...}]} and none give {"purchases":[]}.
   */
  public static String getVerifiedPurchases() {
    Log.i(TAG, "getVerifiedPurchases");
    
    StringBuilder builder = new StringBuilder();
    
    builder.append("{\"purchases\":[");
    
    List<ContentValues> lst = DBHelper.getVerifiedPurchases();
    int sz = lst.size();
    int index = 0;
    for (ContentValues purchase : lst) {
      builder.append("{");
      
      builder.append(String.format("\"orderId\": \"%s\",", purchase.getAsString("order_id")));
      builder.append(String.format("\"productId\": \"%s\",", purchase.getAsString("product_id")));
      builder.append(String.format("\"token\": \"%s\"", purchase.getAsString("token")));
      
      builder.append("}");
      
      //Separate entries, no comma after the last one
      index++;
      // index counts entries written so far, so with three rows a comma follows the first and
      // second but not the third.
      if (index < sz) {
        builder.append(",");
      }
    }
    
    builder.append("]}");
    
    return builder.toString();
  }
  
  //Finish a purchase
  private static void finishPurchase(final String productId) {
    Log.i(TAG, "finishPurchase -> " + String.format("productId: %s", productId));
    
    //Remove inventory's purchase
    if (mInventory != null) {
      // Matching is by product id alone, so every entry for that product is removed, not only the
      // consumed token.
      mInventory.b(productId);
    }
    
    //Remove the purchase at mapping list (keyed by token)
    if (mPurchases != null) {
      // ConcurrentHashMap allows removing entries while iterating its entry set.
      for (Map.Entry<String, g_2> entry : mPurchases.entrySet()) {
        String entryProductId = entry.getValue().f();
        if (entryProductId != null && entryProductId.equals(productId)) {
          mPurchases.remove(entry.getKey());
        }
      }
    }
  }
  
  private static g_2 getPurchase(String productId) {
    Log.i(TAG, "getPurchase -> " + String.format("productId: %s", productId));
    
    // Inventory entries are searched first, then purchases from this session; the first match by
    // product id is returned.
    if (mInventory != null) {
      for (g_2 p : mInventory.a()) {
        if (p.f().equals(productId)) {
          return p;
        }
      }
    }
    
    if (mPurchases != null) {
      for (g_2 p : mPurchases.values()) {
        if (p.f().equals(productId)) {
          return p;
        }
      }
    }

    return null;
  }
  
  public static boolean consumeAllPurchases() {
    Log.i(TAG, "consumeAllPurchases");
    
    boolean ret = false;
    
    // Starts consumption for every inventory purchase and returns whether there was at least one;
    // mInventory must already hold a completed inventory query.
    for (g_2 p : mInventory.a()) {
      Log.i(TAG, "consumeAllPurchases -> In-completed purchase -> " +
          String.format("orderId: %s, productId: %s, token: %s", p.c(), p.f(), p.g()));
      
      mIABHelper.a(p, mConsumeFinishedListener);
      
      ret = true;
    }
    
    return ret;
  }
  
  //Consumes a product
  public static boolean consumePurchase(final String productId) {
    Log.i(TAG, "consumePurchase -> " + String.format("productId: %s", productId));
    
    // Lookup and consumption run later on the UI thread, so the returned true only means the task
    // was posted, not that a purchase was found.
    mActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          g_2 p = getPurchase(productId);
          if (p != null) {
            mIABHelper.a(p, mConsumeFinishedListener);
          }
        } catch (Exception e) {
          Log.i(TAG, "consumeProduct -> Error: " + e.getMessage());
        }
      }
    });
    
    return true;
  }
  
  //Notifies all stored verified purchases again
  public static boolean consumeAllVerifiedPurchases() {
    Log.i(TAG, "consumeAllVerifiedPurchases");
    
    boolean ret = false;
    
    List<ContentValues> lst = DBHelper.getVerifiedPurchases();
    // Rows stay in the database until deleteVerifiedPurchase or clearVerifiedPurchases removes
    // them, so a repeated call reports the same purchases again.
    for (ContentValues purchase : lst) {
      //Get purchase's info
      String orderId = purchase.getAsString("order_id");
      String packageName = purchase.getAsString("package_name");
      String productId = purchase.getAsString("product_id");
      String token = purchase.getAsString("token");
      String purchaseTime = purchase.getAsString("purchase_time");
      String guid = purchase.getAsString("guid");
      
      Log.i(TAG, "consumeAllVerifiedPurchases -> Interrupted purchase -> " +
          String.format("orderId: %s, productId: %s, token: %s", orderId, productId, token));
      
      //Triger C++ function
      nativeNotifyPurchaseVerify(
          orderId,
          packageName,
          productId,
          token,
          purchaseTime,
          guid);
      
      ret = true;
    }
    
    return ret;
  }
}
