package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's SchedulingConfigModule_ConfigFactory: the scheduler config. */
public final class SchedulingConfigModule_ConfigFactory {
  public static h.a.a<SchedulerConfig> create(h.a.a<Clock> clock) {
    return () -> new SchedulerConfig(clock.get());
  }
}
