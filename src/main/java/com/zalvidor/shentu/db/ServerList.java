package com.zalvidor.shentu.db;

import java.util.ArrayList;
import java.util.Map;

/**
 * The server list file that the game reads when it starts: the "name|host|port|areaId" entries of
 * the game and jump servers, and the values set by key.
 */
public class ServerList extends XmlStore {
  private static ServerList instance = null;

  private ServerList() {
    super("serverlist.xml");
  }

  public static ServerList getInstance() {
    if (instance == null) {
      instance = new ServerList();
    }

    return instance;
  }

  public void clear() {
    rows("server").clear();
    rows("jumpserver").clear();
  }

  public void setServerInfos(ArrayList<String> infos) {
    setInfos("server", infos);
  }

  public void setJumpServerInfos(ArrayList<String> infos) {
    setInfos("jumpserver", infos);
  }

  /** Adds to the entries that clear() emptied. */
  private void setInfos(String tag, ArrayList<String> infos) {
    for (String info : infos) {
      rows(tag).add(Map.of("info", info));
    }
  }

  public void changeMapValue(String key, String value) {
    row("map").put(key, value);
  }
}
