/*
 * Builds the event-transport object graph from a Context and exposes its event store and runtime.
 * a() creates each provider from ones made earlier, so the assignment order matters: moving a line
 * above its inputs would pass null providers. Providers wrapped by DoubleCheck.provider build
 * their object once and return it on every later get. The others build a new object per get.
 * Callers obtain an instance through t(), set the Context on the builder, then call build.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

final class e_2 extends k {
  /**
   * Executor shared through DoubleCheck by the scheduler, uploader and work initializer, so all
   * three use one executor.
   */
  private h.a.a<Executor> e;

  private h.a.a<Context> f;

  private h.a.a g;

  private h.a.a h;

  private h.a.a i;

  private h.a.a<String> j;

  /**
   * Memoized store. It is handed, cast to a raw provider, to several parameters of the scheduler,
   * uploader, work scheduler and initializer, so each of them receives this same SQLiteEventStore.
   */
  private h.a.a<SQLiteEventStore> k;

  private h.a.a<SchedulerConfig> l;

  private h.a.a<WorkScheduler> m;

  private h.a.a<DefaultScheduler> n;

  private h.a.a<Uploader> o;

  private h.a.a<WorkInitializer> p;

  private h.a.a<TransportRuntime> q;

  private e_2(Context contextParam) {

    a(contextParam);
  }

  private void a(final Context contextParam) {
    this.e =
        DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
    // Wraps the given Context as a provider that always returns that same object.
    this.f = InstanceFactory.create(contextParam);
    this.g = CreationContextFactory_Factory.create(f, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
    this.h = DoubleCheck.provider(MetadataBackendRegistry_Factory.create(f, g));
    this.i = SchemaManager_Factory.create(f, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
    this.j = DoubleCheck.provider( EventStoreModule_PackageNameFactory.create(f));
    this.k = DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), i, j));
    // Not memoized: every get builds a new SchedulerConfig from the event clock.
    this.l = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
    this.m = SchedulingModule_WorkSchedulerFactory.create(f, (h.a.a) k, l, TimeModule_UptimeClockFactory.create());
    // n, o and p are not memoized themselves, but each reaches the shared executor, registry and
    // store. They are consumed when the memoized runtime in q is built.
    this.n = DefaultScheduler_Factory.create(e, h, m, (h.a.a) k, (h.a.a) k);
    this.o = Uploader_Factory.create(f, h, (h.a.a) k, m, e, (h.a.a) k, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), (h.a.a) k);
    this.p = WorkInitializer_Factory.create(e, (h.a.a) k, m, (h.a.a) k);
    this.q = DoubleCheck.provider(TransportRuntime_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), n, o, p));
  }

  /**
   * Entry point for creating the component; the builder must receive a Context before build.
   */
  public static k.a t() {
    return new b();
  }

  @Override
  EventStore r() {
    // Returns the memoized store, so repeated calls, including close in the base class, see the
    // one instance the runtime uses.
    return k.get();
  }

  @Override
  TransportRuntime s() {
    return q.get();
  }

  private static final class b implements k.a {
    private Context a;

    @Override
    public b a(Context context) {
      // A null Context is rejected here rather than later during graph construction.
      this.a = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public k build() {
      // Fails if a(Context) was never called, so build cannot create a graph without a Context.
      Preconditions.checkBuilderRequirement(a, Context.class);
      return new e_2(a);
    }
  }
}
