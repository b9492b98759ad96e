package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the transport runtime's EventStoreModule_SchemaVersionFactory: the schema version. */
public final class EventStoreModule_SchemaVersionFactory {
  public static h.a.a<Integer> create() {
    return () -> SchemaManager.SCHEMA_VERSION;
  }
}
