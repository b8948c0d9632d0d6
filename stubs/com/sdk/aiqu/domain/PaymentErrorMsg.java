// Part of the SDK stand-in (see WancmsSDKManager).
package com.sdk.aiqu.domain;

public class PaymentErrorMsg {
  public int code;
  public String msg;
}
