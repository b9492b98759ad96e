package com.onesignal;

/** Stand-in for the push service's opened result: a() the action taken, b() the notification. */
public class r1 {
  public static class Action {
    public String a() {
      return "Opened";
    }
  }

  private final i1 notification;

  r1(i1 notification) {
    this.notification = notification;
  }

  public Action a() {
    return new Action();
  }

  public i1 b() {
    return notification;
  }
}
