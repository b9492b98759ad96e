package com.google.android.datatransport.runtime.backends;

import android.content.Context;
import com.google.android.datatransport.runtime.time.Clock;

/** Stand-in for the transport runtime's CreationContextFactory_Factory. */
public final class CreationContextFactory_Factory {
  public static h.a.a<CreationContextFactory> create(h.a.a<Context> context, h.a.a<Clock> wallClock, h.a.a<Clock> monotonicClock) {
    return () -> new CreationContextFactory(context.get(), wallClock.get(), monotonicClock.get());
  }
}
