/*
 * For each s2.deliver call with an id, title, body and data, checks what the app shows, stores and
 * tells the engine: full features decide whether a notification appears, titles and bodies are
 * localized from JSON, pushes with data are recorded as "id|data" lines and passed to the engine,
 * and an opened push starts AppActivity with its openURL.
 */
package com.game.bigwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.onesignal.s2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

public class PushTest extends AppTestBase {
  private Context context;

  @Before
  public void fullFeatures() {
    // Full features are on for most cases; reset restores the default flag and language
    // afterwards.
    context = AppApplication.getContext();
    AppActivity.setIsFullFeatures(true);
  }

  @After
  public void reset() {
    AppActivity.setIsFullFeatures(false);
    AppActivity.setCurrentLanguage("");
  }

  private List<Notification> shown() {
    return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
  }

  private String shownTitleAndText() {
    Notification last = shown().get(shown().size() - 1);
    return last.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + last.extras.getCharSequence(Notification.EXTRA_TEXT);
  }

  @Test
  public void backgroundPushIsShownLocalizedOnlyInFullFeatures() {
    String title = "{\"en\":\"Hi\",\"vi\":\"Chao\"}";
    AppActivity.setIsFullFeatures(false);
    s2.deliver("n1", title, "{\"en\":\"Bonus\"}", null);
    assertTrue(shown().isEmpty());

    AppActivity.setIsFullFeatures(true);
    AppActivity.setCurrentLanguage("vi");
    s2.deliver("n2", title, "{\"en\":\"Bonus\"}", null);
    // The chosen language picks "vi" from the title; the body has no "vi" and falls back to "en".
    assertEquals("Chao / Bonus", shownTitleAndText());

    Locale device = Locale.getDefault();
    AppActivity.setCurrentLanguage("");
    // With no chosen language the device locale decides; it is put back at the end of the next
    // case.
    Locale.setDefault(new Locale("vi"));
    s2.deliver("n3", title, "{\"en\":\"Bonus\"}", null);
    assertEquals("Chao / Bonus", shownTitleAndText());

    AppActivity.setCurrentLanguage("fr");
    Locale.setDefault(new Locale("de"));
    // Neither "fr" nor "de" exists, so the title falls back to "en", and a body that is not JSON
    // is shown as it is.
    s2.deliver("n4", title, "Plain body", null);
    Locale.setDefault(device);
    assertEquals("Hi / Plain body", shownTitleAndText());

    // a push without a title keeps its localized body
    s2.deliver("n5", null, "{\"en\":\"Bonus\"}", null);
    // The missing title reads back as null and prints as "null".
    assertEquals("null / Bonus", shownTitleAndText());
  }

  @Test
  public void foregroundPushKeepsUtmTellsTheEngineAndIsRecorded() throws Exception {
    JSONObject data = new JSONObject("{\"utm_source\":\"a\",\"utm_campaign\":\"b\",\"k\":\"v\"}");
    s2.deliver("p1", "Hi", "Body", data);
    assertEquals(1, shown().size());

    // UTM values in the data are copied into the same preferences file the install referrer
    // receiver fills.
    SharedPreferences prefs = context.getSharedPreferences("app.bigwincasino.android2022", Context.MODE_PRIVATE);
    assertEquals("a", prefs.getString("utm_source", null));
    assertEquals("b", prefs.getString("utm_campaign", null));
    assertEquals("[nativeOnReceivePushNotification(p1, " + data + ")]", engine().toString());
    // Each push with data appends one "id|data" line to the received file.
    assertEquals("p1|" + data + "\n", PortalFileUtils.readFromFile(PortalFileUtils.PORTAL_PUSH_RECEIVED_STORAGE_FILENAME, context));

    s2.deliver("p2", "Hi", "Body", null);
    // A push without data still reaches the engine, with "{}", but adds no line.
    assertEquals("nativeOnReceivePushNotification(p2, {})", engine().get(1));
    assertEquals("p1|" + data + "\n", PortalFileUtils.readFromFile(PortalFileUtils.PORTAL_PUSH_RECEIVED_STORAGE_FILENAME, context));
  }

  @Test
  public void openedPushOpensItsUrlAndIsRecorded() throws Exception {
    JSONObject data = new JSONObject().put("openURL", "https://example.com/promo");
    s2.deliver("o1", "Hi", "Body", data);
    // Sending the content intent acts as the user's tap.
    shown().get(0).contentIntent.send();
    idle();

    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("https://example.com/promo", started.getStringExtra("openURL"));
    // Handing the started intent to the running activity goes through onNewIntent to openURL,
    // which puts a web view as the only content child.
    controller.newIntent(started);
    WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("https://example.com/promo", shadowOf(webView).getLastLoadedUrl());
    assertEquals("o1|" + data + "\n", PortalFileUtils.readFromFile(PortalFileUtils.PORTAL_PUSH_OPENED_STORAGE_FILENAME, context));
  }

  @Test
  public void recordsAreReadBackAndCleared() {
    s2.deliver("r1", "Hi", "Body", new JSONObject());
    s2.deliver("r2", "Hi", "Body", new JSONObject());
    String file = PortalFileUtils.PORTAL_PUSH_RECEIVED_STORAGE_FILENAME;
    // An empty JSONObject prints as {}, so two pushes give two lines in order.
    assertEquals("r1|{}\nr2|{}\n", PortalFileUtils.readFromFile(file, context));

    PortalFileUtils.clearDataOnFile(file, context);
    assertEquals("", PortalFileUtils.readFromFile(file, context));
  }
}
