package com.facebook;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's AccessToken: the token that the sign-in stand-in makes for the
 * signed-in account (kept with it), valid for 60 days.
 */
public final class AccessToken {
  private static AccessToken sCurrent = null;

  /**
   * A random UUID made on the device, where the SDK's tokens are issued by Facebook's servers.
   */
  private final String token = UUID.randomUUID().toString();
  private final long expires = System.currentTimeMillis() + 60L * 24 * 3600 * 1000;
  final JSONObject account;

  public AccessToken(JSONObject account) {
    this.account = account;
  }

  public static AccessToken getCurrentAccessToken() {
    return sCurrent;
  }

  public static void setCurrentAccessToken(AccessToken accessToken) {
    sCurrent = accessToken;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return account.optString("id");
  }

  public boolean isExpired() {
    return System.currentTimeMillis() >= expires;
  }
}
