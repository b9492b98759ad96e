package com.google.android.datatransport.runtime.backends;

import android.content.Context;

/** Stand-in for the transport runtime's MetadataBackendRegistry: keeps what it is given. */
public class MetadataBackendRegistry {
  public final Context context;
  public final CreationContextFactory creationContextFactory;

  public MetadataBackendRegistry(Context context, CreationContextFactory creationContextFactory) {
    this.context = context;
    this.creationContextFactory = creationContextFactory;
  }
}
