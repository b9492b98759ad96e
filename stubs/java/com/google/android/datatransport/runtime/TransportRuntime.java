package com.google.android.datatransport.runtime;

import android.content.Context;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's TransportRuntime: keeps what it is given; initialize(Context) builds the runtime's component once. */
public class TransportRuntime {
  public final Clock eventClock;
  public final Clock uptimeClock;
  public final DefaultScheduler scheduler;
  public final Uploader uploader;
  public final WorkInitializer initializer;

  /**
   * Only stores its parts; the runtime's constructor also has the WorkInitializer schedule uploads
   * for stored events.
   */
  public TransportRuntime(Clock eventClock, Clock uptimeClock, DefaultScheduler scheduler, Uploader uploader, WorkInitializer initializer) {
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.scheduler = scheduler;
    this.uploader = uploader;
    this.initializer = initializer;
  }

  static k component = null;

  public static synchronized void initialize(Context context) {
    if (component == null)
      component = e_2.t().a(context.getApplicationContext()).build();
  }
}
