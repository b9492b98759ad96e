/*
 * Checks the transport runtime's wiring: AppApplication's TransportRuntime.initialize has set the
 * static component, the store and runtime taken from a newly built component come back as the same
 * instances every time and are the ones every part holds, closing the component closes the store's
 * database, and building without a context must fail.
 */
package com.google.android.datatransport.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportComponentTest {
  @Test
  public void oneStoreAndRuntimeAreSharedAndClosed() throws Exception {
    assertNotNull(TransportRuntime.component);
    k component = e_2.t().a(RuntimeEnvironment.getApplication()).build();
    SQLiteEventStore store = (SQLiteEventStore) component.r();
    TransportRuntime runtime = component.s();
    assertSame(store, component.r());
    assertSame(runtime, component.s());
    // The scheduler, its work scheduler, the uploader's health-metrics store and the initializer's
    // guard all hold the one store, and scheduler and uploader share an executor.
    assertSame(store, runtime.scheduler.eventStore);
    assertSame(store, runtime.scheduler.workScheduler.eventStore);
    assertSame(store, runtime.uploader.clientHealthMetricsStore);
    assertSame(store, runtime.initializer.guard);
    assertSame(runtime.scheduler.executor, runtime.uploader.executor);

    SQLiteDatabase db = store.schemaManager.getWritableDatabase();
    component.close();
    assertFalse(db.isOpen());
  }

  @Test
  public void builderNeedsAContext() {
    assertThrows(NullPointerException.class, () -> e_2.t().a((Application) null));
    assertThrows(IllegalStateException.class, () -> e_2.t().build());
  }
}
