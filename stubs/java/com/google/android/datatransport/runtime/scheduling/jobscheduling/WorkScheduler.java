/*
 * Only stores its arguments; the runtime's WorkScheduler is an interface scheduling uploads.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's WorkScheduler: keeps what it is given. */
public class WorkScheduler {
  public final Context context;
  public final EventStore eventStore;
  public final SchedulerConfig config;
  public final Clock clock;

  public WorkScheduler(Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
    this.context = context;
    this.eventStore = eventStore;
    this.config = config;
    this.clock = clock;
  }
}
