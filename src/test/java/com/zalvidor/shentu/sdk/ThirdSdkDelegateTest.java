/*
 * Checks ThirdSdkDelegate against the SDK manager, whose fields record what it was handed. setUp
 * signs in user1 through login, so every test starts logged in with PlatformSDK's ids set. Results
 * are read from the manager's fields and from the log lines Tools wrote under its tag.
 */
package com.zalvidor.shentu.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.sdk.aiqu.WancmsSDKManager;
import com.zalvidor.shentu.util.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThirdSdkDelegateTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  /**
   * WancmsSDKManager.getInstance hands back its single static instance, so fields set here are the
   * ones the delegate's calls see.
   */
  private final WancmsSDKManager sdk = WancmsSDKManager.getInstance(activity);

  @Before
  public void setUp() {
    sdk.account = "user1";
    ThirdSdkDelegate.login(activity, "a1", "");
  }

  private static boolean logged(int type, String regex) {
    // matches() must cover the whole message, so patterns begin with .* when only the end is
    // known.
    return ShadowLog.getLogsForTag(Tools.TAG).stream().anyMatch(l -> l.type == type && l.msg.matches(regex));
  }

  @Test
  public void loginReachesPlatformSdkWithToken() {
    // The token is expected as five ^-joined parts; the ^ signs are escaped in the regex, and the
    // third part is any run of digits, which the login time in seconds fills.
    assertTrue(logged(Log.DEBUG, "onCommonLogin success=true user=user1 appId=11148 userId=user1 "
        + "token=11148\\^10172\\^\\d+\\^a1\\^luomi platform=luomi extra="));
  }

  @Test
  public void payAfterLoginHandsOrderAndIsUnpaid() {
    ThirdSdkDelegate.pay(activity, "{roleId:'r1',money:600,serverId:'s1',productDesc:'d',productName:'n'}");
    // money arrives as the text "600", and the extra argument joins the user id, server id, app
    // id, agent and platform with ^.
    assertArrayEquals(new String[] {"r1", "600", "s1", "d", "n", "user1^s1^11148^a1^luomi"}, sdk.lastOrder);
    // The SDK manager answers every payment unpaid with code -1, and the delegate logs that error.
    assertTrue(logged(Log.DEBUG, ".*pay error = unpaid code = -1"));
  }

  @Test
  public void setRoleInfoHandsRoleAndLogsNullParam() {
    ThirdSdkDelegate.setRoleInfo(activity, "{roleId:'r1',roleName:'Hero',roleLevel:30,serverId:'s1',serverName:'S1'}");
    // roleLevel 30 arrives as the text "30", and the extra argument arrives as null.
    assertArrayEquals(new String[] {"r1", "Hero", "30", "s1", "S1", null}, sdk.lastRole);
    ThirdSdkDelegate.setRoleInfo(activity, null);
    // A null parameter is expected to leave an error log line under the tag.
    assertTrue(logged(Log.ERROR, ".*"));
  }

  @Test
  public void logoutSignsOut() {
    // True from setUp's login, so the change to false proves logout signed out.
    assertTrue(sdk.signedIn);
    ThirdSdkDelegate.logout(activity);
    assertFalse(sdk.signedIn);
  }
}
