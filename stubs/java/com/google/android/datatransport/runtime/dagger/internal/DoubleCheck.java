package com.google.android.datatransport.runtime.dagger.internal;

/** Stand-in for the transport runtime's dagger DoubleCheck: a provider that builds its delegate's instance once and then gives that one. */
public final class DoubleCheck<T> implements h.a.a<T> {
  private h.a.a<T> provider;
  private T instance;

  private DoubleCheck(h.a.a<T> provider) {
    this.provider = provider;
  }

  public static <T> h.a.a<T> provider(h.a.a<T> delegate) {
    Preconditions.checkNotNull(delegate);
    return delegate instanceof DoubleCheck ? delegate : new DoubleCheck<T>(delegate);
  }

  /**
   * Locks every call; dagger's DoubleCheck locks only before the first instance.
   */
  @Override
  public synchronized T get() {
    if (provider != null) {
      instance = provider.get();
      provider = null;
    }
    return instance;
  }
}
