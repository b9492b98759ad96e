/*
 * Hosts the app's only screen: onCreate starts the Facebook login, billing and analytics helpers,
 * onActivityResult hands results to login and billing, and onDestroy shuts all three down. Any
 * intent with an "openURL" extra, at start or on reaching the running activity again, swaps the
 * content for a web view.
 */
package com.game.bigwin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class AppActivity extends Activity {
  private static final String TAG = "AppActivity";

  //The billing key ships empty
  private static final String BILLING_KEY = "";

  /**
   * Static and kept only in memory, so a new process starts again with false and an empty
   * language; PushTest shows notifications only while this flag is true.
   */
  private static boolean sIsFullFeatures = false;
  private static String sCurrentLanguage = "";

  public static boolean getIsFullFeatures() {
    return sIsFullFeatures;
  }

  public static void setIsFullFeatures(boolean isFullFeatures) {
    sIsFullFeatures = isFullFeatures;
  }

  public static String getCurrentLanguage() {
    return sCurrentLanguage;
  }

  public static void setCurrentLanguage(String language) {
    sCurrentLanguage = language;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.i(TAG, "onCreate");

    FBLogin.initialize(this);
    GPSBillingHelper.initialize(this, BILLING_KEY);
    GGAnalyzer.initialize(getApplication());

    openURL(getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Without setIntent, getIntent would still return the intent that first created the activity.
    setIntent(intent);
    openURL(intent);
  }

  //Open the "openURL" extra of a push in a web view
  private void openURL(Intent intent) {
    String url = intent.getStringExtra("openURL");
    if (url == null)
      return;

    Log.i(TAG, "openURL: " + url);
    WebView webView = new WebView(this);
    // Replaces the whole content view, so whatever was shown before is gone.
    setContentView(webView);
    webView.loadUrl(url);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FBLogin.onActivityResult(requestCode, resultCode, data);
    GPSBillingHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    FBLogin.shutdown();
    GPSBillingHelper.shutdown();
    GGAnalyzer.shutdown();
    super.onDestroy();
  }
}
