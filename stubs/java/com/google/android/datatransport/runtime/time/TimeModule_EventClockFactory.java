package com.google.android.datatransport.runtime.time;

/** Stand-in for the transport runtime's TimeModule_EventClockFactory: the wall-time clock. */
public final class TimeModule_EventClockFactory {
  public static h.a.a<Clock> create() {
    return () -> System::currentTimeMillis;
  }
}
