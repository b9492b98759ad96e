package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's TransportRuntime_Factory. */
public final class TransportRuntime_Factory {
  public static h.a.a<TransportRuntime> create(h.a.a<Clock> eventClock, h.a.a<Clock> uptimeClock, h.a.a<DefaultScheduler> scheduler, h.a.a<Uploader> uploader, h.a.a<WorkInitializer> initializer) {
    return () -> new TransportRuntime(eventClock.get(), uptimeClock.get(), scheduler.get(), uploader.get(), initializer.get());
  }
}
