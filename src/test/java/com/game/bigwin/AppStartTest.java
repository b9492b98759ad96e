/*
 * Checks the start and stop of the whole app: AppApplication is the running application,
 * AppActivity's onCreate sets up analytics and billing and queries the inventory, an activity
 * result reaches FBLogin, and onDestroy shuts billing down.
 */
package com.game.bigwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {
  @Test
  public void startSetsUpTheHelpersAndForwardsResults() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
    assertNotNull(AppApplication.getContext());
    assertTrue(log("GGAnalyzer").contains("initialize -> DONE"));
    assertTrue(log("GPSBillingHelper").contains("initialize -> Setup finished."));
    assertTrue(log("GPSBillingHelper").contains("onQueryInventoryFinished -> Query inventory was successful."));

    // A sign-in result reaches FBLogin through the activity
    FBLogin.login(new String[] {"public_profile"});
    Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(LoginManager.ACTION_SIGN_IN, signIn.getAction());
    // A cancelled sign-in with no data passes through the activity's onActivityResult to FBLogin,
    // whose first engine call is nativeLoginCancel.
    shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
    assertEquals("nativeLoginCancel()", engine().get(0));

    // onDestroy shuts the helpers down
    controller.pause().stop().destroy();
    assertTrue(log("GPSBillingHelper").contains("shutdown"));
    // Once billing is shut down, purchase returns false.
    assertFalse(GPSBillingHelper.purchase("coins", "p"));
  }
}
