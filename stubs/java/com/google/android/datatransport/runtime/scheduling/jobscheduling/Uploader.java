/*
 * Only stores its nine arguments and has no upload method, unlike the runtime's Uploader, which
 * sends stored events to their backend.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import java.util.concurrent.Executor;

/** Stand-in for the transport runtime's Uploader: keeps what it is given. */
public class Uploader {
  public final Context context;
  public final MetadataBackendRegistry backendRegistry;
  public final EventStore eventStore;
  public final WorkScheduler workScheduler;
  public final Executor executor;
  public final EventStore guard;
  public final Clock clock;
  public final Clock uptimeClock;
  public final EventStore clientHealthMetricsStore;

  public Uploader(Context context, MetadataBackendRegistry backendRegistry, EventStore eventStore, WorkScheduler workScheduler, Executor executor, EventStore guard, Clock clock, Clock uptimeClock, EventStore clientHealthMetricsStore) {
    this.context = context;
    this.backendRegistry = backendRegistry;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
    this.executor = executor;
    this.guard = guard;
    this.clock = clock;
    this.uptimeClock = uptimeClock;
    this.clientHealthMetricsStore = clientHealthMetricsStore;
  }
}
