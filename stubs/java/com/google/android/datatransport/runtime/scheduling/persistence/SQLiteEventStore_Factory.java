package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's SQLiteEventStore_Factory. */
public final class SQLiteEventStore_Factory {
  public static h.a.a<SQLiteEventStore> create(h.a.a<Clock> wallClock, h.a.a<Clock> monotonicClock, h.a.a<EventStoreConfig> config, h.a.a<SchemaManager> schemaManager, h.a.a<String> packageName) {
    return () -> new SQLiteEventStore(wallClock.get(), monotonicClock.get(), config.get(), schemaManager.get(), packageName.get());
  }
}
