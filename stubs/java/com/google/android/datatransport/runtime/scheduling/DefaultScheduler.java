/*
 * Only stores its arguments; the runtime's DefaultScheduler also schedules events, which this stub
 * cannot do.
 */
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import java.util.concurrent.Executor;

/** Stand-in for the transport runtime's DefaultScheduler: keeps what it is given. */
public class DefaultScheduler {
  public final Executor executor;
  public final MetadataBackendRegistry backendRegistry;
  public final WorkScheduler workScheduler;
  public final EventStore eventStore;
  public final EventStore guard;

  public DefaultScheduler(Executor executor, MetadataBackendRegistry backendRegistry, WorkScheduler workScheduler, EventStore eventStore, EventStore guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }
}
