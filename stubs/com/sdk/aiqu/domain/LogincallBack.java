// Part of the SDK stand-in (see WancmsSDKManager).
package com.sdk.aiqu.domain;

public class LogincallBack {
  public String username;
  public long logintime;
  public String sign;
}
