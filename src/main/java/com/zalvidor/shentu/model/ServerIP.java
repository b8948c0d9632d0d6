package com.zalvidor.shentu.model;

import java.util.Map;

/**
 * One IP entry of the OEM's server list.
 */
public class ServerIP {
  private final Map<String, String> fields;

  public ServerIP(Map<String, String> fields) {
    this.fields = fields;
  }

  /** ";"-separated "host:port" pairs. */
  public String getIpPorts() {
    return fields.get("ipports");
  }
}
