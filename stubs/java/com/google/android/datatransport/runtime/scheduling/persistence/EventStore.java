package com.google.android.datatransport.runtime.scheduling.persistence;

import java.io.Closeable;

/** Stand-in for the transport runtime's EventStore: a store that close() closes. */
public interface EventStore extends Closeable {
}
