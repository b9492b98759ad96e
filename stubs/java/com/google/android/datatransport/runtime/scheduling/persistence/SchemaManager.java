package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for the transport runtime's SchemaManager: an SQLiteOpenHelper on the given name and version; its callers use no table. */
public class SchemaManager extends SQLiteOpenHelper {
  static final int SCHEMA_VERSION = 1;

  public SchemaManager(Context context, String dbName, int schemaVersion) {
    super(context, dbName, null, schemaVersion);
  }

  /**
   * Empty, unlike the runtime's, which creates tables and migrates on upgrade.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
