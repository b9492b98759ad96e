package com.google.android.datatransport.runtime.dagger.internal;

/** Stand-in for the transport runtime's dagger Preconditions. */
public final class Preconditions {
  public static <T> T checkNotNull(T reference) {
    if (reference == null)
      throw new NullPointerException();
    return reference;
  }

  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    if (requirement == null)
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
  }
}
