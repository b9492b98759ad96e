/*
 * Only AppTestBase's start and stop run; the test body is empty.
 */
package com.game.bigwin;

import org.junit.Test;

/** The README's start command: the app's start and stop under Robolectric, kept out of the test run. */
public class Start extends AppTestBase {
  @Test
  public void start() {
  }
}
