/*
 * A lazily made singleton that reads the package name from the running MainApplication, so
 * MainApplication.onCreate must have run first.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.MainApplication;

public class AppInfo {
  private static AppInfo instance = null;

  private AppInfo() {}

  public static AppInfo getInstance() {
    if (instance == null) {
      instance = new AppInfo();
    }

    return instance;
  }

  public String getPackageName() {
    return MainApplication.getInstance().getPackageName();
  }
}
