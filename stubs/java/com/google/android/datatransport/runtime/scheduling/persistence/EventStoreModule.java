package com.google.android.datatransport.runtime.scheduling.persistence;

/** Stand-in for the transport runtime's EventStoreModule: a module named only by its class; its factories build what it provides. */
public final class EventStoreModule {
}
