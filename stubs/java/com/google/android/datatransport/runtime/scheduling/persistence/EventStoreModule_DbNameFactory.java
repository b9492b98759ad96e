package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the transport runtime's EventStoreModule_DbNameFactory: the database name. */
public final class EventStoreModule_DbNameFactory {
  public static h.a.a<String> create() {
    return () -> "com.google.android.datatransport.events";
  }
}
