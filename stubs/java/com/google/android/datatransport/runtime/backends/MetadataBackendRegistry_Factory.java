package com.google.android.datatransport.runtime.backends;

import android.content.Context;

/** Stand-in for the transport runtime's MetadataBackendRegistry_Factory. */
public final class MetadataBackendRegistry_Factory {
  public static h.a.a<MetadataBackendRegistry> create(h.a.a<Context> context, h.a.a<CreationContextFactory> creationContextFactory) {
    return () -> new MetadataBackendRegistry(context.get(), creationContextFactory.get());
  }
}
