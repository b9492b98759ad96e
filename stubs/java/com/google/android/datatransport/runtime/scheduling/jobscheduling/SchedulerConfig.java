package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's SchedulerConfig: keeps what it is given. */
public class SchedulerConfig {
  public final Clock clock;

  public SchedulerConfig(Clock clock) {
    this.clock = clock;
  }
}
