package com.zalvidor.shentu.db;

import com.zalvidor.shentu.model.Agent;

/**
 * The agents logged in through, newest first, each once.
 */
public class RecentLoginAgentList extends XmlStore {
  private static RecentLoginAgentList instance = null;

  private RecentLoginAgentList() {
    super("recentagentlist.xml");
    parseXml();
  }

  public static RecentLoginAgentList getInstance() {
    if (instance == null) {
      instance = new RecentLoginAgentList();
    }

    return instance;
  }

  public void addAgent(Agent agent) {
    // A repeat agent is taken out before the insert at the front, so each id appears once; adding
    // ids 1, 3, 1 leaves 1 and then 3.
    int nIndex = indexOf("agent", "id", agent.getId());
    if (nIndex != -1) {
      rows("agent").remove(nIndex);
    }

    rows("agent").add(0, agent.getFields());
  }
}
