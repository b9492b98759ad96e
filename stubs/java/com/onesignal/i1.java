package com.onesignal;

import org.json.JSONObject;

/** Stand-in for the push service's notification: id, title, body, additional data and its Android notification id. */
public class i1 {
  private final String id;
  private final String title;
  private final String body;
  private final JSONObject data;
  private final int androidId;

  i1(String id, String title, String body, JSONObject data, int androidId) {
    this.id = id;
    this.title = title;
    this.body = body;
    this.data = data;
    this.androidId = androidId;
  }

  public JSONObject b() {
    return data;
  }

  public String d() {
    return body;
  }

  public int e() {
    return androidId;
  }

  public String g() {
    return id;
  }

  public String k() {
    return title;
  }

  h1.Builder extend(h1.Builder builder) {
    return builder;
  }

  public h1 n() {
    return new h1(this);
  }
}
