package com.zalvidor.shentu.db;

import com.zalvidor.shentu.model.Server;
import com.zalvidor.shentu.model.ServerIP;

/**
 * The OEM's server list that the launcher's download leaves under the writable path: its info by
 * key, its servers and their IP entries. It is read when the instance is made.
 */
public class OEMServerList extends XmlStore {
  private static OEMServerList instance = null;

  private OEMServerList() {
    super("oemserverlist.xml");
    parseXml();
  }

  public static OEMServerList getInstance() {
    if (instance == null) {
      instance = new OEMServerList();
    }

    return instance;
  }

  /** Null for a key that the list lacks. */
  public String getMapInfo(String key) {
    return row("info").get(key);
  }

  public Server getServerById(int id) {
    int nIndex = indexOf("server", "id", String.valueOf(id));
    return nIndex == -1 ? null : new Server(rows("server").get(nIndex));
  }

  public ServerIP getServerIpById(int id) {
    int nIndex = indexOf("serverip", "id", String.valueOf(id));
    return nIndex == -1 ? null : new ServerIP(rows("serverip").get(nIndex));
  }
}
