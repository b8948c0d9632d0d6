// A plain stand-in for the payment and sign-in SDK, which no registry serves: it signs in the account
// that a caller has put on it, answers every payment unpaid and keeps what it was last handed.
package com.sdk.aiqu;

import android.app.Activity;
import android.content.Context;

import com.sdk.aiqu.domain.LoginErrorMsg;
import com.sdk.aiqu.domain.LogincallBack;
import com.sdk.aiqu.domain.OnLoginListener;
import com.sdk.aiqu.domain.OnPaymentListener;
import com.sdk.aiqu.domain.PaymentErrorMsg;

public class WancmsSDKManager {
  private static WancmsSDKManager instance = null;

  /** The account that showLogin signs in; none gives a login error. */
  public String account = null;
  public boolean signedIn = false;
  public String[] lastOrder = null;
  public String[] lastRole = null;

  public static WancmsSDKManager getInstance(Context context) {
    if (instance == null) {
      instance = new WancmsSDKManager();
    }

    return instance;
  }

  public void showLogin(Activity activity, OnLoginListener listener) {
    if (account == null) {
      listener.loginError(new LoginErrorMsg());
      return;
    }

    signedIn = true;
    LogincallBack callback = new LogincallBack();
    callback.username = account;
    callback.logintime = System.currentTimeMillis() / 1000;
    callback.sign = "";
    listener.loginSuccess(callback);
  }

  /** The SDK's floating button; nothing shows here. */
  public void popFloatView() {}

  public void showPay(Activity activity, String roleId, String money, String serverId,
      String productDesc, String productName, String extra, OnPaymentListener listener) {
    lastOrder = new String[] {roleId, money, serverId, productDesc, productName, extra};
    PaymentErrorMsg error = new PaymentErrorMsg();
    error.code = -1;
    error.msg = "unpaid";
    listener.paymentError(error);
  }

  public void setRoleDate(Activity activity, String roleId, String roleName, String roleLevel,
      String serverId, String serverName, String extra) {
    lastRole = new String[] {roleId, roleName, roleLevel, serverId, serverName, extra};
  }

  public void loginOut() {
    signedIn = false;
  }
}
