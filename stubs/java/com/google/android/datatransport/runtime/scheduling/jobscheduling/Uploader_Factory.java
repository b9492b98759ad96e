package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import java.util.concurrent.Executor;

/** Stand-in for the transport runtime's Uploader_Factory. */
public final class Uploader_Factory {
  public static h.a.a<Uploader> create(h.a.a<Context> context, h.a.a<MetadataBackendRegistry> backendRegistry, h.a.a<EventStore> eventStore, h.a.a<WorkScheduler> workScheduler, h.a.a<Executor> executor, h.a.a<EventStore> guard, h.a.a<Clock> clock, h.a.a<Clock> uptimeClock, h.a.a<EventStore> clientHealthMetricsStore) {
    return () -> new Uploader(context.get(), backendRegistry.get(), eventStore.get(), workScheduler.get(), executor.get(), guard.get(), clock.get(), uptimeClock.get(), clientHealthMetricsStore.get());
  }
}
