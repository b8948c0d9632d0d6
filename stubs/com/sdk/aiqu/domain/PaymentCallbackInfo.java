// Part of the SDK stand-in (see WancmsSDKManager).
package com.sdk.aiqu.domain;

public class PaymentCallbackInfo {
  public String msg;
}
