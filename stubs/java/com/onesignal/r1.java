package com.onesignal;

/** Stand-in for the push service's opened result: b() the notification. */
public class r1 {
  private final i1 notification;

  r1(i1 notification) {
    this.notification = notification;
  }

  public i1 b() {
    return notification;
  }
}
