package com.google.android.datatransport.runtime.scheduling;

/** Stand-in for the transport runtime's SchedulingConfigModule: a module named only by its class; its factories build what it provides. */
public final class SchedulingConfigModule {
}
