/*
 * Stores no events, unlike the runtime's SQLiteEventStore, which persists them in SQLite.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's SQLiteEventStore: the EventStore over a SchemaManager, which close() closes. */
public class SQLiteEventStore implements EventStore {
  public final Clock wallClock;
  public final Clock monotonicClock;
  public final EventStoreConfig config;
  public final SchemaManager schemaManager;
  public final String packageName;

  public SQLiteEventStore(Clock wallClock, Clock monotonicClock, EventStoreConfig config, SchemaManager schemaManager, String packageName) {
    this.wallClock = wallClock;
    this.monotonicClock = monotonicClock;
    this.config = config;
    this.schemaManager = schemaManager;
    this.packageName = packageName;
  }

  @Override
  public void close() {
    schemaManager.close();
  }
}
