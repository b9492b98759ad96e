package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;

/** Stand-in for the transport runtime's SchemaManager_Factory. */
public final class SchemaManager_Factory {
  public static h.a.a<SchemaManager> create(h.a.a<Context> context, h.a.a<String> dbName, h.a.a<Integer> schemaVersion) {
    return () -> new SchemaManager(context.get(), dbName.get(), schemaVersion.get());
  }
}
