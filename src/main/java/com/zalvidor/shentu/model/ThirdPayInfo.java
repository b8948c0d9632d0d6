package com.zalvidor.shentu.model;

/**
 * An order as the game hands it to ThirdSdkDelegate.pay() in JSON.
 */
public class ThirdPayInfo {
  public String roleId;
  public int money;
  public String serverId;
  public String productDesc;
  public String productName;
}
