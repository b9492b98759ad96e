package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the transport runtime's EventStoreConfig: the store's size limit. */
public class EventStoreConfig {
  public final long maxStorageSizeInBytes;

  public EventStoreConfig(long maxStorageSizeInBytes) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
  }
}
