package com.google.android.datatransport.runtime.backends;

import android.content.Context;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's CreationContextFactory: keeps what it is given. */
public class CreationContextFactory {
  public final Context context;
  public final Clock wallClock;
  public final Clock monotonicClock;

  public CreationContextFactory(Context context, Clock wallClock, Clock monotonicClock) {
    this.context = context;
    this.wallClock = wallClock;
    this.monotonicClock = monotonicClock;
  }
}
