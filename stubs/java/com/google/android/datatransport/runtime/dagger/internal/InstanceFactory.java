package com.google.android.datatransport.runtime.dagger.internal;

/** Stand-in for the transport runtime's dagger InstanceFactory: a provider of one given instance. */
public final class InstanceFactory {
  public static <T> h.a.a<T> create(T instance) {
    Preconditions.checkNotNull(instance);
    return () -> instance;
  }
}
