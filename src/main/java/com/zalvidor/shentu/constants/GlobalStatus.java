package com.zalvidor.shentu.constants;

import com.zalvidor.shentu.model.Server;

/**
 * The launcher's current selection and paths, shared by every part of the app.
 */
public class GlobalStatus {
  public static Server selectServer = null;
  public static int sServerID = 0;
  public static int sGameID = 0;
  public static String sGroupAppID = "";
  public static String sResourceType = "";
  public static String WechatAPPID = "";
  public static String sOfficialResourcePath = "";
  public static String sDownResourcePath = "";
  public static String sExtraPath = "";
}
