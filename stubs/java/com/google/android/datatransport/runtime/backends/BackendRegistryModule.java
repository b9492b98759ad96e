package com.google.android.datatransport.runtime.backends;

/** Stand-in for the transport runtime's BackendRegistryModule: a module named only by its class; its factories build what it provides. */
public final class BackendRegistryModule {
}
