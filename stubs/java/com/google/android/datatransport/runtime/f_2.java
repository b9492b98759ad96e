package com.google.android.datatransport.runtime;

/** Stand-in for the transport runtime's execution module: named only by its class; ExecutionModule_ExecutorFactory builds its executor. */
final class f_2 {
}
