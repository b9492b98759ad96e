/*
 * Every app test runs on Robolectric with a fresh AppActivity built through setup, which first
 * creates AppApplication, and with the main looper drained; afterwards the activity is destroyed
 * unless the test already did it. Output is read back from ShadowLog by tag.
 */
package com.game.bigwin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does (AppApplication, then AppActivity) and reads the engine stand-in's calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected ActivityController<AppActivity> controller;
  protected AppActivity activity;

  @Before
  public void startApp() {
    controller = Robolectric.buildActivity(AppActivity.class).setup();
    activity = controller.get();
    // Runs the tasks posted to the main looper during onCreate, so their log lines exist when the
    // test starts.
    idle();
  }

  @After
  public void stopApp() {
    // Skipped when a test destroyed the activity itself, as AppStartTest does.
    if (!activity.isDestroyed())
      controller.pause().stop().destroy();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The calls that reached the engine stand-in, in order. */
  protected static List<String> engine() {
    List<String> calls = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameEngine"))
      calls.add(item.msg);
    return calls;
  }

  protected static List<String> log(String tag) {
    List<String> lines = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
      lines.add(item.msg);
    return lines;
  }
}
