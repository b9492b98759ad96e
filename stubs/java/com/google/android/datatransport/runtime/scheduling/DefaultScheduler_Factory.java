package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import java.util.concurrent.Executor;

/** Stand-in for the transport runtime's DefaultScheduler_Factory. */
public final class DefaultScheduler_Factory {
  public static h.a.a<DefaultScheduler> create(h.a.a<Executor> executor, h.a.a<MetadataBackendRegistry> backendRegistry, h.a.a<WorkScheduler> workScheduler, h.a.a<EventStore> eventStore, h.a.a<EventStore> guard) {
    return () -> new DefaultScheduler(executor.get(), backendRegistry.get(), workScheduler.get(), eventStore.get(), guard.get());
  }
}
