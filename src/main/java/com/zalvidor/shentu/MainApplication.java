package com.zalvidor.shentu;

import android.app.Application;

public class MainApplication extends Application {
  private static MainApplication instance = null;

  public static MainApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }

  /**
   * The app's files folder, under which every store keeps its file.
   */
  public String getWritablePath() {
    return getFilesDir().getAbsolutePath();
  }
}
