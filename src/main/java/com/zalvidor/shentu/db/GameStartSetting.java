/*
 * Sets the grid width and package name that the game reads from gamestartsetting.xml. Unlike the
 * other stores it does not read its file when made, so call parse() before setting if the file's
 * other entries must survive save().
 */
package com.zalvidor.shentu.db;

/**
 * The setting file that the game reads when it starts.
 */
public class GameStartSetting extends XmlStore {
  private static GameStartSetting instance = null;

  private GameStartSetting() {
    super("gamestartsetting.xml");
  }

  public static GameStartSetting getInstance() {
    if (instance == null) {
      instance = new GameStartSetting();
    }

    return instance;
  }

  public void parse() {
    parseXml();
  }

  public void setGridWidth(int nGridWidth) {
    row("setting").put("gridwidth", String.valueOf(nGridWidth));
  }

  public void setPackageName(String packageName) {
    row("setting").put("packagename", packageName);
  }

  public boolean save() {
    return saveXml();
  }
}
