/*
 * Declares the component's contract: accessors for the event store and transport runtime, and a
 * builder that binds a Context. The listed modules supply the bindings that the implementation
 * wires together. Closing the component closes its event store.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistryModule;
import com.google.android.datatransport.runtime.dagger.BindsInstance;
import com.google.android.datatransport.runtime.dagger.Component;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule;
import com.google.android.datatransport.runtime.time.TimeModule;

import java.io.Closeable;
import java.io.IOException;

@Component(
    modules = {
        BackendRegistryModule.class,
        EventStoreModule.class,
        f_2.class,
        SchedulingModule.class,
        SchedulingConfigModule.class,
        TimeModule.class
    })
abstract class k implements Closeable {
    abstract EventStore r();
    abstract TransportRuntime s();

    @Component.Builder
    interface a
    {
        /**
         * Binds the given Context into the graph so that module providers can take it as a
         * dependency.
         */
        @BindsInstance
        a a(Context context);
        k build();
    }

    @Override
    public void close() throws IOException {
        // Delegates to r(), which returns the shared store, so closing the component closes the
        // store used by the runtime as well.
        r().close();
    }
}
