package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the transport runtime's ExecutionModule_ExecutorFactory: the execution module's executor. */
public final class ExecutionModule_ExecutorFactory {
  public static h.a.a<Executor> create() {
    return () -> Executors.newSingleThreadExecutor();
  }
}
