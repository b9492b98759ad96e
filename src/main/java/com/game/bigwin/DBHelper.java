/*
 * Static methods keep verified purchases in one SQLite table of text columns keyed by order id.
 * Each call opens a new helper on AppApplication's context and closes it with try-with-resources,
 * so AppApplication.onCreate must have run first.
 */
package com.game.bigwin;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

//SQLite store of verified purchases
public class DBHelper extends SQLiteOpenHelper {
  private static final String TABLE = "verified_purchases";

  private DBHelper(Context context) {
    super(context, "bigwin.db", null, 1);
  }

  private static DBHelper open() {
    return new DBHelper(AppApplication.getContext());
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (order_id TEXT PRIMARY KEY, package_name TEXT, product_id TEXT,"
        + " token TEXT, purchase_time TEXT, guid TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public static void storeVerifiedPurchase(String orderId, String packageName, String productId,
      String token, String purchaseTime, String guid) {
    ContentValues values = new ContentValues();
    values.put("order_id", orderId);
    values.put("package_name", packageName);
    values.put("product_id", productId);
    values.put("token", token);
    values.put("purchase_time", purchaseTime);
    values.put("guid", guid);
    try (DBHelper helper = open()) {
      // CONFLICT_REPLACE overwrites the row of an order id stored again instead of failing, so
      // there is at most one row per order.
      helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
  }

  public static void deleteVerifiedPurchase(String orderId) {
    try (DBHelper helper = open()) {
      helper.getWritableDatabase().delete(TABLE, "order_id = ?", new String[] { orderId });
    }
  }

  public static void clearVerifiedPurchases() {
    try (DBHelper helper = open()) {
      // A null where-clause deletes every row but keeps the table.
      helper.getWritableDatabase().delete(TABLE, null, null);
    }
  }

  public static List<ContentValues> getVerifiedPurchases() {
    List<ContentValues> list = new ArrayList<ContentValues>();
    try (DBHelper helper = open();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid")) {
      while (cursor.moveToNext()) {
        ContentValues values = new ContentValues();
        // Copies all six columns of the current row into a fresh ContentValues; the text columns
        // come back as strings.
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        list.add(values);
      }
    }
    return list;
  }
}
