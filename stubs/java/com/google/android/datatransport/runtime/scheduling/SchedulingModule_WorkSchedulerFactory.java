package com.google.android.datatransport.runtime.scheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's SchedulingModule_WorkSchedulerFactory: the work scheduler. */
public final class SchedulingModule_WorkSchedulerFactory {
  public static h.a.a<WorkScheduler> create(h.a.a<Context> context, h.a.a<EventStore> eventStore, h.a.a<SchedulerConfig> config, h.a.a<Clock> clock) {
    // The runtime's returns a JobInfoScheduler or AlarmManagerScheduler by API level.
    return () -> new WorkScheduler(context.get(), eventStore.get(), config.get(), clock.get());
  }
}
