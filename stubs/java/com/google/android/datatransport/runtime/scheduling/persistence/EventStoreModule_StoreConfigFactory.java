package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the transport runtime's EventStoreModule_StoreConfigFactory: the store config. */
public final class EventStoreModule_StoreConfigFactory {
  public static h.a.a<EventStoreConfig> create() {
    return () -> new EventStoreConfig(10 * 1024 * 1024);
  }
}
