package com.onesignal;

/** Stand-in for the push service's mutable notification: an extender rewrites the shown title (b) and text (a). */
public class h1 extends i1 {
  public interface Extender {
    Builder a(Builder builder);
  }

  public static class Builder {
    CharSequence title;
    CharSequence text;

    public Builder b(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder a(CharSequence text) {
      this.text = text;
      return this;
    }
  }

  private Extender extender;

  h1(i1 notification) {
    super(notification.g(), notification.k(), notification.d(), notification.b(), notification.e());
  }

  public void b(Extender extender) {
    this.extender = extender;
  }

  @Override
  Builder extend(Builder builder) {
    return extender == null ? builder : extender.a(builder);
  }
}
