package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager. Sign-in is a screen (ACTION_SIGN_IN) started for a
 * result; the screen answers with the account's EXTRA_ID, EXTRA_NAME and EXTRA_EMAIL and RESULT_OK,
 * with RESULT_CANCELED, or with EXTRA_ERROR.
 */
public class LoginManager {
  public static final int REQUEST_CODE = 0xface;
  public static final String ACTION_SIGN_IN = "com.facebook.login.SIGN_IN";
  public static final String EXTRA_PERMISSIONS = "permissions";
  public static final String EXTRA_ID = "id";
  public static final String EXTRA_NAME = "name";
  public static final String EXTRA_EMAIL = "email";
  public static final String EXTRA_ERROR = "error";

  private static final LoginManager sInstance = new LoginManager();

  public static LoginManager getInstance() {
    return sInstance;
  }

  public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
    callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
      String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
      if (error != null) {
        callback.onError(new FacebookException(error));
      } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_ID)) {
        try {
          JSONObject account = new JSONObject().put(EXTRA_ID, data.getStringExtra(EXTRA_ID))
              .put(EXTRA_NAME, data.getStringExtra(EXTRA_NAME)).putOpt(EXTRA_EMAIL, data.getStringExtra(EXTRA_EMAIL));
          AccessToken accessToken = new AccessToken(account);
          AccessToken.setCurrentAccessToken(accessToken);
          callback.onSuccess(new LoginResult(accessToken));
        } catch (JSONException e) {
          callback.onError(new FacebookException(e.getMessage()));
        }
      } else {
        callback.onCancel();
      }
    });
  }

  public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    Intent intent = new Intent(ACTION_SIGN_IN).putExtra(EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
    // Starts a screen with this stub's own action, where the SDK starts its own login flow.
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  public void logOut() {
    // Only the current token is cleared; the SDK's logOut also clears the current Profile.
    AccessToken.setCurrentAccessToken(null);
  }
}
