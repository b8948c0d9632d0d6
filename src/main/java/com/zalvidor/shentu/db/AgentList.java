package com.zalvidor.shentu.db;

import com.zalvidor.shentu.model.Agent;

import java.util.ArrayList;
import java.util.Map;

/**
 * The agents handed down with the OEM's server list, in a file beside it, read when made.
 */
public class AgentList extends XmlStore {
  private static AgentList instance = null;

  private AgentList() {
    super("agentlist.xml");
    parseXml();
  }

  public static AgentList getInstance() {
    if (instance == null) {
      instance = new AgentList();
    }

    return instance;
  }

  /** The agents of one game, or null when it has none. */
  public ArrayList<Agent> getArrayList(int nGameId) {
    ArrayList<Agent> agents = new ArrayList<>();
    for (Map<String, String> fields : rows("agent")) {
      if (String.valueOf(nGameId).equals(fields.get("gameid"))) {
        agents.add(new Agent(fields));
      }
    }

    return agents.isEmpty() ? null : agents;
  }

  public Agent getAgentByGameID(int nGameId) {
    ArrayList<Agent> agents = getArrayList(nGameId);
    return agents == null ? null : agents.get(0);
  }
}
