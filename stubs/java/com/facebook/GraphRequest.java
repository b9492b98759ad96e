package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest: the "me" request answers, on the main thread, the
 * requested "fields" of the account that the token was made for, or no object when the token has
 * since been logged out or has expired.
 */
public class GraphRequest {
  public interface GraphJSONObjectCallback {
    void onCompleted(JSONObject object, GraphResponse response);
  }

  private final AccessToken accessToken;
  private final GraphJSONObjectCallback callback;
  private Bundle parameters = new Bundle();

  private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    this.accessToken = accessToken;
    this.callback = callback;
  }

  public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
    return new GraphRequest(accessToken, callback);
  }

  public void setParameters(Bundle parameters) {
    this.parameters = parameters;
  }

  public void executeAsync() {
    // Answered on the device from the account kept with the token, where the SDK sends the request
    // to the Graph API over the network.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (accessToken != AccessToken.getCurrentAccessToken() || accessToken.isExpired()) {
        callback.onCompleted(null, new GraphResponse());
        return;
      }
      try {
        String[] fields = parameters.getString("fields", "id,name").split(",");
        callback.onCompleted(new JSONObject(accessToken.account, fields), new GraphResponse());
      } catch (JSONException e) {
        throw new FacebookException(e.getMessage());
      }
    });
  }
}
