package com.google.android.datatransport.runtime.time;

import android.os.SystemClock;

/** Stand-in for the transport runtime's TimeModule_UptimeClockFactory: the uptime clock. */
public final class TimeModule_UptimeClockFactory {
  public static h.a.a<Clock> create() {
    return () -> SystemClock::elapsedRealtime;
  }
}
