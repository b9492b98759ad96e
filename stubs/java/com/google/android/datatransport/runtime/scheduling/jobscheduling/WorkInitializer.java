/*
 * Only stores its arguments; the runtime's WorkInitializer also schedules work for stored events.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import java.util.concurrent.Executor;

/** Stand-in for the transport runtime's WorkInitializer: keeps what it is given. */
public class WorkInitializer {
  public final Executor executor;
  public final EventStore eventStore;
  public final WorkScheduler workScheduler;
  public final EventStore guard;

  public WorkInitializer(Executor executor, EventStore eventStore, WorkScheduler workScheduler, EventStore guard) {
    this.executor = executor;
    this.eventStore = eventStore;
    this.workScheduler = workScheduler;
    this.guard = guard;
  }
}
