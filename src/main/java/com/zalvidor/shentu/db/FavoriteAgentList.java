/*
 * Keeps the agents that a user marked in favoriteagentlist.xml, which is read once when the
 * singleton is made. Additions and removals change memory only, until a caller runs saveXml.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.model.Agent;

public class FavoriteAgentList extends XmlStore {
  private static FavoriteAgentList instance = null;

  private FavoriteAgentList() {
    super("favoriteagentlist.xml");
    parseXml();
  }

  public static FavoriteAgentList getInstance() {
    if (instance == null) {
      instance = new FavoriteAgentList();
    }

    return instance;
  }

  public boolean isSaved(Agent agent) {
    return indexOf("agent", "id", agent.getId()) != -1;
  }

  public void addAgent(Agent agent) {
    rows("agent").add(agent.getFields());
  }

  /**
   * Call this only for a saved agent: for an unsaved one indexOf answers -1, and List.remove(-1)
   * throws.
   */
  public void removeAgent(Agent agent) {
    rows("agent").remove(indexOf("agent", "id", agent.getId()));
  }
}
