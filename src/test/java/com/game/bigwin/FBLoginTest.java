/*
 * Checks FBLogin through LoginManager's sign-in screen: success keeps the account and reports it
 * to the engine, cancel and error are reported, logout is reported once and clears the user, and a
 * profile picture is saved to the files folder before the engine hears of it. https is served
 * in-process by a URL handler, so no network is used.
 */
package com.game.bigwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.hn.framework.PlatformHelper;

import org.junit.Before;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import javax.imageio.ImageIO;

public class FBLoginTest extends AppTestBase {
  private static boolean sPictureServerInstalled = false;

  /**
   * Starts a sign-in, answers its screen with the given result and account, then drains the looper
   * so the profile answer reaches FBLogin.
   */
  private void signIn(int resultCode, Intent account) {
    FBLogin.login(new String[] {"public_profile", "email"});
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, account);
    idle();
  }

  private static Intent account(String id, String name, String email) {
    return new Intent().putExtra(LoginManager.EXTRA_ID, id).putExtra(LoginManager.EXTRA_NAME, name)
        .putExtra(LoginManager.EXTRA_EMAIL, email);
  }

  @Test
  public void loginKeepsTheAccountAndTellsTheEngine() {
    signIn(Activity.RESULT_OK, account("1001", "Ann Lee", "ann@example.com"));

    String token = FBLogin.getUserToken();
    assertTrue(engine().contains("nativeLoginSuccess(1001, " + token + ", Ann Lee, ann@example.com)"));
    assertFalse(token.isEmpty());
    assertEquals("1001", FBLogin.getUserId());
    assertEquals("Ann Lee", FBLogin.getUserName());
    assertEquals("ann@example.com", FBLogin.getUserEmail());
    assertTrue(FBLogin.isLoggedIn());

    // an account without email gives ""
    signIn(Activity.RESULT_OK, account("1002", "Bo", null));
    assertTrue(engine().contains("nativeLoginSuccess(1002, " + FBLogin.getUserToken() + ", Bo, )"));
    assertEquals("", FBLogin.getUserEmail());
    // Clears the static current token so the next test starts signed out.
    FBLogin.logout();
  }

  @Test
  public void cancelAndErrorReachTheEngine() {
    signIn(Activity.RESULT_CANCELED, null);
    // The error extra wins over the result code, so this cancelled answer is reported as an error.
    signIn(Activity.RESULT_CANCELED, new Intent().putExtra(LoginManager.EXTRA_ERROR, "network down"));
    assertEquals("[nativeLoginCancel(), nativeLoginError(network down)]", engine().toString());
    assertFalse(FBLogin.isLoggedIn());

    // the profile request fails when the token is logged out before it answers
    FBLogin.login(new String[] {"public_profile"});
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account("1004", "Di", null));
    // Logging out before the looper runs makes the queued profile request find its token no longer
    // current.
    FBLogin.logout();
    idle();
    assertEquals("nativeLoginError(No user profile)", engine().get(engine().size() - 1));
  }

  @Test
  public void logoutTellsTheEngineOnce() {
    signIn(Activity.RESULT_OK, account("1003", "Cy", "cy@example.com"));
    String token = FBLogin.getUserToken();

    FBLogin.logout();
    // The second logout has nobody signed in and reports nothing, as the count below checks.
    FBLogin.logout();

    assertEquals(1, engine().stream().filter(call -> call.startsWith("nativeLogout")).count());
    assertTrue(engine().contains("nativeLogout(1003, " + token + ")"));
    assertFalse(FBLogin.isLoggedIn());
    assertEquals("", FBLogin.getUserName());
    assertEquals("", FBLogin.getUserEmail());
  }

  @Test
  public void avatarIsSavedThenTheEngineIsTold() throws Exception {
    String path = FBLogin.getAvatarFilePath("2001");
    assertEquals(PlatformHelper.getPathStorage() + "/fb_2001.png", path);

    FBLogin.saveFacebookProfilePicture("2001");
    String expected = "nativeAvatarDownloaded(" + FBLogin.getAvatarUrl("2001") + ", " + path + ")";
    // The picture is saved asynchronously, so the test polls up to 100 times 50 ms, 5 seconds in
    // all, draining the looper each time.
    for (int i = 0; i < 100 && !engine().contains(expected); i++) {
      Thread.sleep(50);
      idle();
    }
    assertTrue(engine().contains(expected));
    assertTrue(new File(path).length() > 0);

    // a failed download tells the engine nothing
    FBLogin.saveFacebookProfilePicture("404");
    // Only /2001/picture is served, so user 404 gets a FileNotFoundException and just the error
    // line is logged.
    for (int i = 0; i < 100 && !log("FBLogin").contains("saveFacebookProfilePicture -> ERROR"); i++)
      Thread.sleep(50);
    idle();
    assertTrue(log("FBLogin").contains("saveFacebookProfilePicture -> ERROR"));
    assertEquals(1, engine().size());
  }

  /** The picture server is outside: https answers here, with a small PNG for user 2001 only. */
  @Before
  public void servePicture() throws Exception {
    // URL.setURLStreamHandlerFactory throws an Error if called twice in one JVM, so the flag keeps
    // it from running before every test.
    if (sPictureServerInstalled)
      return;
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A blank 4 by 4 RGB image written as PNG gives the small non-empty file the length check
    // needs.
    ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
    // Returning null for other protocols keeps their default handlers.
    URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
      @Override
      protected URLConnection openConnection(URL url) {
        return new URLConnection(url) {
          @Override
          public void connect() {
          }

          @Override
          public InputStream getInputStream() throws FileNotFoundException {
            if (!url.getPath().equals("/2001/picture"))
              throw new FileNotFoundException(url.toString());
            return new ByteArrayInputStream(png.toByteArray());
          }
        };
      }
    });
    sPictureServerInstalled = true;
  }
}
