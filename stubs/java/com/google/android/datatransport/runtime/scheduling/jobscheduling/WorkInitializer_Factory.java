package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import java.util.concurrent.Executor;

/** Stand-in for the transport runtime's WorkInitializer_Factory. */
public final class WorkInitializer_Factory {
  public static h.a.a<WorkInitializer> create(h.a.a<Executor> executor, h.a.a<EventStore> eventStore, h.a.a<WorkScheduler> workScheduler, h.a.a<EventStore> guard) {
    return () -> new WorkInitializer(executor.get(), eventStore.get(), workScheduler.get(), guard.get());
  }
}
