// Part of the SDK stand-in (see WancmsSDKManager).
package com.sdk.aiqu.domain;

public interface OnLoginListener {
  void loginSuccess(LogincallBack logincallback);

  void loginError(LoginErrorMsg errorMsg);
}
