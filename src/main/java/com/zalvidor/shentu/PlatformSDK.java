package com.zalvidor.shentu;

import com.zalvidor.shentu.sdk.ThirdSdkDelegate;
import com.zalvidor.shentu.util.Tools;

/**
 * Where the third-party SDK's results reach the game.
 */
public class PlatformSDK {
  /** A successful login keeps the user id and app id that ThirdSdkDelegate.pay() reads. */
  public static void onCommonLogin(boolean success, String userName, String appId, String userId,
      String token, String platform, String extra) {
    if (success) {
      ThirdSdkDelegate.openId = userId;
      ThirdSdkDelegate.appId = appId;
    }
    Tools.log("onCommonLogin success=" + success + " user=" + userName + " appId=" + appId
        + " userId=" + userId + " token=" + token + " platform=" + platform + " extra=" + extra);
  }
}
