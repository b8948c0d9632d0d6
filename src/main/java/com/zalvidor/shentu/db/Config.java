/*
 * Reads config.xml from the app's assets once, when the lazily made singleton is built, and
 * answers the channel entry's oem, sub-agent and sub-package values by key.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.util.Tools;

import java.io.InputStream;

/**
 * The channel settings that ship in the app's assets as config.xml.
 */
public class Config extends XmlStore {
  private static Config instance = null;

  private Config() {
    super(null);
    try (InputStream in = MainApplication.getInstance().getAssets().open("config.xml")) {
      parse(in);
    } catch (Exception e) {
      Tools.printExceptionInfo(e);
    }
  }

  public static Config getInstance() {
    if (instance == null) {
      instance = new Config();
    }

    return instance;
  }

  public String getOem() {
    return row("channel").get("oem");
  }

  public String getSubAgentID() {
    return row("channel").get("subagentid");
  }

  public String getSubPackageId() {
    return row("channel").get("subpackageid");
  }
}
