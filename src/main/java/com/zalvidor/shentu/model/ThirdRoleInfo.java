package com.zalvidor.shentu.model;

/**
 * A role as the game hands it to ThirdSdkDelegate.setRoleInfo() in JSON.
 */
public class ThirdRoleInfo {
  public String roleId;
  public String roleName;
  public int roleLevel;
  public String serverId;
  public String serverName;
}
