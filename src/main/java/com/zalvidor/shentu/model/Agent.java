package com.zalvidor.shentu.model;

import java.util.Map;

/**
 * One agent of a game, told from the others by its id.
 */
public class Agent {
  private final Map<String, String> fields;

  public Agent(Map<String, String> fields) {
    this.fields = fields;
  }

  public String getId() {
    return fields.get("id");
  }

  public Map<String, String> getFields() {
    return fields;
  }
}
