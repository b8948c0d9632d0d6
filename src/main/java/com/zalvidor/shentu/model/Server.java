/*
 * Wraps one server entry's attribute map, keeping the same map rather than a copy, and answers its
 * fields by name.
 */
package com.zalvidor.shentu.model;

import java.util.Map;

/**
 * One server of the OEM's server list, read from its entry's fields.
 */
public class Server {
  private final Map<String, String> fields;

  public Server(Map<String, String> fields) {
    this.fields = fields;
  }

  public String getName() {
    return fields.get("name");
  }

  public String getAreaId() {
    return fields.get("areaid");
  }

  /**
   * Throws NumberFormatException when ipid is absent or not a number, since Integer.parseInt
   * rejects null.
   */
  public int getIpId() {
    return Integer.parseInt(fields.get("ipid"));
  }

  public String getJumpName() {
    return fields.get("jumpname");
  }

  public String getJumpAreaID() {
    return fields.get("jumpareaid");
  }

  /**
   * The same holds for jumpipid, so read it only for a server whose entry has that field.
   */
  public int getJumpIpID() {
    return Integer.parseInt(fields.get("jumpipid"));
  }

  public String getUserResourceId() {
    return fields.get("userresourceid");
  }

  public String getResType() {
    return fields.get("restype");
  }
}
