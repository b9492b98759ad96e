package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;

/** Stand-in for the transport runtime's EventStoreModule_PackageNameFactory: the package name from the Context. */
public final class EventStoreModule_PackageNameFactory {
  public static h.a.a<String> create(h.a.a<Context> context) {
    return () -> context.get().getPackageName();
  }
}
