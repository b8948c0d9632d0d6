/*
 * Keeps the recently used servers in recentserverlist.xml, which is read once when the singleton
 * is made, as entries keyed by FIELDS. Callers find an entry by server id, or by id and name, and
 * then delete it, move it to the front, replace it or add a new one. Every change stays in memory
 * until saveXml runs.
 */
package com.zalvidor.shentu.db;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The servers logged in to, newest first, each entry holding the nine fields of addMap.
 */
public class RecentLoginServerList extends XmlStore {
  /**
   * The key for each argument of entry(), matched by position, so the nine parameters of addMap
   * and updateMap must stay in this order.
   */
  private static final String[] FIELDS = {
    "gameid", "extra1", "extra2", "extra3", "extra4", "serverid", "servername", "restype", "groupappid"
  };
  private static RecentLoginServerList instance = null;

  private RecentLoginServerList() {
    super("recentserverlist.xml");
    parseXml();
  }

  public static RecentLoginServerList getInstance() {
    if (instance == null) {
      instance = new RecentLoginServerList();
    }

    return instance;
  }

  public int getServerIndex(String serverId) {
    return indexOf("server", "serverid", serverId);
  }

  public int getServerIndex(String serverId, String serverName) {
    return indexOf("server", "serverid", serverId, "servername", serverName);
  }

  public void deleteMap(int nIndex) {
    rows("server").remove(nIndex);
  }

  public void adjustIndexToFirst(int nIndex) {
    // remove() returns the entry it took out, and that entry goes back in at index 0; entries A,
    // B, C with index 2 become C, A, B.
    rows("server").add(0, rows("server").remove(nIndex));
  }

  /** Refreshes the entry with this server id and name. */
  public void updateMap(int gameId, String extra1, String extra2, String extra3, String extra4,
      String serverId, String serverName, String resType, String groupAppId) {
    // Matching needs both id and name; when no entry has both, nothing changes and no entry is
    // added.
    int nIndex = getServerIndex(serverId, serverName);
    if (nIndex != -1) {
      rows("server").set(nIndex, entry(gameId, extra1, extra2, extra3, extra4, serverId, serverName, resType, groupAppId));
    }
  }

  /** Puts a new entry in front. */
  public void addMap(int gameId, String extra1, String extra2, String extra3, String extra4,
      String serverId, String serverName, String resType, String groupAppId) {
    rows("server").add(0, entry(gameId, extra1, extra2, extra3, extra4, serverId, serverName, resType, groupAppId));
  }

  private static Map<String, String> entry(Object... values) {
    Map<String, String> fields = new LinkedHashMap<>();
    for (int i = 0; i < FIELDS.length; i++) {
      // Null arguments stay null, and saveXml then leaves those fields out; other arguments become
      // text, so gameId 7 is stored as "7".
      fields.put(FIELDS[i], values[i] == null ? null : String.valueOf(values[i]));
    }

    return fields;
  }
}
