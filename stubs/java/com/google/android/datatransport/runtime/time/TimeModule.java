package com.google.android.datatransport.runtime.time;

/** Stand-in for the transport runtime's TimeModule: a module named only by its class; its factories build what it provides. */
public final class TimeModule {
}
