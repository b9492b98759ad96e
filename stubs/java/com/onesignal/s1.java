package com.onesignal;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for the push service's received-notification event: a(null) drops the notification,
 * a(notification) shows that one. Until a handler completes it so, the notification is held back,
 * at most for the service's timeout, after which the notification is shown as it came.
 */
public class s1 {
  static final long TIMEOUT_MS = 25000;

  private final i1 notification;
  private final Consumer<i1> onComplete;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable timeout;
  private boolean completed = false;

  s1(i1 notification, Consumer<i1> onComplete) {
    this.notification = notification;
    this.onComplete = onComplete;
    this.timeout = () -> a(notification);
    handler.postDelayed(timeout, TIMEOUT_MS);
  }

  public i1 a() {
    return notification;
  }

  public void a(i1 notification) {
    if (completed)
      return;
    completed = true;
    handler.removeCallbacks(timeout);
    onComplete.accept(notification);
  }
}
