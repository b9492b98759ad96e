package com.onesignal;

/** Stand-in for the push service's received-notification event: a(null) drops the notification, a(h1) shows that one. */
public class s1 {
  private final i1 notification;
  h1 display;

  s1(i1 notification) {
    this.notification = notification;
    this.display = notification.n();
  }

  public i1 a() {
    return notification;
  }

  public void a(h1 notification) {
    display = notification;
  }
}
