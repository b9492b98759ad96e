/*
 * Bridges Facebook login to native code through static state shared by all methods. initialize
 * stores the activity and registers one callback with LoginManager, login starts the
 * read-permission flow, and the host activity must pass results through onActivityResult so that
 * callback fires. On success the callback fetches id, name and email with a Graph request, caches
 * name and email, starts a background avatar download and reports to native code, while cancel and
 * error paths use their own native methods. logout and shutdown clear the cached name and email,
 * and the avatar thread calls native code on the UI thread once the PNG is written.
 */
package com.game.bigwin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.hn.framework.PlatformHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class FBLogin
{
  static final String TAG = "FBLogin";
  
  /**
   * Set only by initialize; login and the avatar thread both use it, so initialize must have run
   * with a non-null activity before either.
   */
  static Activity gActivity = null;
  /**
   * Non-null means initialize has completed; shutdown sets it back to null, so a later initialize
   * creates and registers a new manager.
   */
  static CallbackManager gCallbackManager = null;
  
  /**
   * Written only by the Graph request callback and reset to the empty string by logout and
   * shutdown; null until the first successful profile fetch.
   */
  static String currentUserName;
  static String currentUserEmail;
  
  public static String getAvatarUrl(String fbId)
  {
    // Appends the id and a large picture type to the Graph base; saveFacebookProfilePicture
    // downloads from this address.
    return "https://graph.facebook.com/" + fbId + "/picture?type=large";
  }
  
  public static String getAvatarFilePath(String fbId)
  {
    // The same id always maps to the same file under the storage path, so a later download
    // overwrites the earlier avatar.
    return PlatformHelper.getPathStorage() + "/fb_" + fbId + ".png";
  }
  
  //Get user's email ID
  public static String getUserEmail()
  {
    return currentUserEmail;
  }
  
  //Get Facebook AccessToken's user ID
  public static String getUserId()
  {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    // Returns an empty string rather than null when no token is held, so native callers always get
    // a usable string.
    return accessToken != null ? accessToken.getUserId() : "";
  }
  
  //Get user's name
  public static String getUserName()
  {
    return currentUserName;
  }
  
  //Get Facebook AccessToken's token
  public static String getUserToken()
  {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    return accessToken != null ? accessToken.getToken() : "";
  }
  
  /**
   * Initialize Facebook login
   * 
   * @param activity: game's direct activity
   * 
   * @return true if succeed
   */
  public static boolean initialize(Activity activity) {
    // A repeated call returns true without replacing the stored activity or registering a second
    // callback.
    if (gCallbackManager != null)
        return true;
    
    if (activity == null)
      return false;
    
    //Save activity
    gActivity = activity;
    
    //Create callback manager
    gCallbackManager = CallbackManager.Factory.create();
    //Register for callback to indicate the result of the Login
    LoginManager.getInstance().registerCallback(gCallbackManager, mFacebookCallback);
    
    return true;
  }
  
  //Check if the user has signed in
  public static boolean isLoggedIn()
  {
    AccessToken accessToken = AccessToken.getCurrentAccessToken();
    // A token that exists but has expired counts as logged out.
    return accessToken != null && !accessToken.isExpired();
  }
  
  //Ask the user to log in with the requested permissions
  public static void login(String[] permissions)
  {
    Log.i(TAG, "login: " + Arrays.toString(permissions));
    
    try {
      // Relies on gActivity, so initialize must have succeeded first; any exception is reported to
      // native code as a login error instead of being thrown.
      LoginManager.getInstance().logInWithReadPermissions(gActivity, Arrays.asList(permissions));
    } catch (Exception e) {
      e.printStackTrace();
      nativeLoginError(e.getMessage());
    }
  }
  
  //Log the user out of the app
  public static void logout()
  {
    // Nothing is reported to native code when no valid token is held.
    if (!isLoggedIn())
      return;
    
    //Get user's info
    String userId = getUserId();
    String userToken = getUserToken();
    
    //Reset user's info
    currentUserName = "";
    currentUserEmail = "";
    
    //Do logout
    LoginManager.getInstance().logOut();
    
    //Call to C++ event
    nativeLogout(userId, userToken);
  }
  
  /**
   * Native methods
   */
  
  //Call when the avatar is downloaded
  private static native void nativeAvatarDownloaded(String url, String filePath);
  
  //Call when login is cancelled
  private static native void nativeLoginCancel();
  
  //Call when login fails
  private static native void nativeLoginError(String error);
  
  //Call when login success
  private static native void nativeLoginSuccess(String id, String token, String name, String email);
  
  //Call when logout is completed
  private static native void nativeLogout(String id, String token);
  
  /**
   * Forwards activity results to the Facebook callback manager.
   */
  public static void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Results arriving before initialize or after shutdown are dropped.
    if (gCallbackManager != null) {
      gCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  //Save Facebook user's profile picture
  public static void saveFacebookProfilePicture(final String fbId)
  {
    // Download and file writing run off the calling thread; any failure is only logged and native
    // code is never told.
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          //Create avatar file path
          final String filePath = getAvatarFilePath(fbId);
          //Create avatar url
          final URL url = new URL(getAvatarUrl(fbId));
          
          //Download avatar
          Bitmap bmp;
          try (InputStream avatarStream = url.openConnection().getInputStream()) {
            bmp = BitmapFactory.decodeStream(avatarStream);
          }
          // decodeStream returns null for data that is not an image; throwing here sends that case
          // to the catch below.
          if (bmp == null) throw new IOException("Can not decode avatar: " + url);
          FileOutputStream fos = new FileOutputStream(new File(filePath));
          bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
          
          //Trigger UI event
          final Runnable mainTask = new Runnable() {
            @Override
            public void run() {
              //Trigger C++ event
              Log.i(TAG, "Download avatar for user: " + fbId);
              nativeAvatarDownloaded(url.toString(), filePath);
            }
          };
          // nativeAvatarDownloaded runs on the UI thread and receives both the source URL and the
          // local file path.
          gActivity.runOnUiThread(mainTask);
          
          //Release bitmap
          bmp.recycle();
          
          //Flush and close fos
          fos.flush();
          fos.close();
        } catch (Exception e) {
          Log.i(TAG, "saveFacebookProfilePicture -> ERROR");
          e.printStackTrace();
        }
      }
    });
    thread.start();
  }
  
  //Reset user info and drop the callback manager
  public static void shutdown()
  {
    //Reset Facebook info
    currentUserName = "";
    currentUserEmail = "";
    
    // Only the manager reference is dropped; the callback stays registered with LoginManager and
    // gActivity is kept.
    gCallbackManager = null;
  }
  
  //Callback object for asynchronous Facebook login events
  private static FacebookCallback<LoginResult> mFacebookCallback = new FacebookCallback<LoginResult>() {
    @Override
    public void onSuccess(LoginResult loginResult)
    {
      Log.i(TAG, "onSuccess: " + loginResult);
      
      final AccessToken accessToken = loginResult.getAccessToken();
      if (accessToken == null) {
        Log.i(TAG, "onSuccess -> ERROR: No access token");
        nativeLoginError("No access token");
        return;
      }
      
      // The profile is fetched asynchronously, so nativeLoginSuccess fires only from onCompleted,
      // never directly from onSuccess.
      GraphRequest request = GraphRequest.newMeRequest(accessToken,
      new GraphRequest.GraphJSONObjectCallback() {
        @Override
        public void onCompleted(JSONObject object, GraphResponse response) {
          if (object == null) {
            Log.i(TAG, "onCompleted -> ERROR: No user profile");
            nativeLoginError("No user profile");
            return;
          }
          try {
            String email = "";
            // Email is optional and defaults to empty, whereas a missing id or name throws
            // JSONException and is reported as a login error.
            if (object.has("email")) {
              email = object.getString("email");
            }
            final String id = object.getString("id");
            final String name = object.getString("name");
            final String token = accessToken.getToken();
            
            currentUserName = name;
            currentUserEmail = email;
            
            // The avatar download starts before success is signalled, but runs on its own thread
            // so it does not delay the native call.
            saveFacebookProfilePicture(id);
            
            nativeLoginSuccess(id, token, name, email);
          } catch (JSONException e) {
            e.printStackTrace();
            nativeLoginError(e.getMessage());
          }
        }
      });
      
      Bundle parameters = new Bundle();
      // Requests exactly the three fields that onCompleted reads.
      parameters.putString("fields", "email,id,name");
      request.setParameters(parameters);
      request.executeAsync();
    }

    @Override
    public void onCancel()
    {
      Log.i(TAG, "onCancel");
      
      nativeLoginCancel();
    }

    @Override
    public void onError(FacebookException e)
    {
      Log.i(TAG, "onError: " + e.toString());
      e.printStackTrace();
      
      nativeLoginError(e.getMessage());
    }
  };
}
