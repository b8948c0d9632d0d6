/*
 * Copies the selected server, the OEM settings and the current game state into persisted stores:
 * the server list, the game start settings, and the recent-login and favorite lists.
 * saveServerList reads GlobalStatus.selectServer and the OEM server list, turns each "ip:port"
 * entry into a "name|ip|port|area" line, and writes those lines and many keyed values through
 * ServerList before calling saveXml. The other methods look up or load an entry, change it, then
 * call that store's save. Most methods read static fields of GlobalStatus, so those must be set
 * before they are called, and initResourcePath writes derived paths back into GlobalStatus.
 */
package com.zalvidor.shentu.manager;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.db.Config;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.GameStartSetting;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.RecentLoginAgentList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.db.ServerList;
import com.zalvidor.shentu.model.Agent;
import com.zalvidor.shentu.model.Server;
import com.zalvidor.shentu.model.ServerIP;
import com.zalvidor.shentu.util.Tools;

import java.util.ArrayList;

/**
 * Lazily created singleton with no fields of its own; all data it touches lives in the other store
 * singletons and in GlobalStatus.
 */
public class DataManager {
  private static DataManager instance = null;

  private DataManager() {}

  public static DataManager getInstance() {
    if (instance == null) {
      instance = new DataManager();
    }

    return instance;
  }

  /**
   * Returns false and writes nothing when no server is selected, when its IP id is not in the OEM
   * list, or when the IP string splits to no entries; otherwise it writes the file and returns
   * true.
   */
  public boolean saveServerList(int nIndex) {
    Server curServer = GlobalStatus.selectServer;
    if (null == curServer) {
      return false;
    }

    ServerIP serverIp = OEMServerList.getInstance().getServerIpById(curServer.getIpId());
    if (serverIp == null) {
      return false;
    }

    // Example: ipPorts "hostA:8000;hostB" splits into two entries; the second has no colon and is
    // skipped, so the list gets only "Name|hostA|8000|AreaId".
    String[] ipPortAry = serverIp.getIpPorts().split(";");
    if (ipPortAry.length < 1) {
      return false;
    }

    ArrayList<String> gameServerList = new ArrayList<>();

    for (int i = 0; i < ipPortAry.length; i++) {
      String[] ipPort = ipPortAry[i].split(":");
      if (ipPort.length < 2) {
        continue;
      }

      gameServerList.add(
          curServer.getName() + "|" + ipPort[0] + "|" + ipPort[1] + "|" + curServer.getAreaId());
    }

    ArrayList<String> jumpServerList = new ArrayList<>();

    // The jump server is optional: an unknown jump IP id leaves jumpServerList empty and the save
    // still goes ahead.
    ServerIP jumpServerIp = OEMServerList.getInstance().getServerIpById(curServer.getJumpIpID());
    if (jumpServerIp != null) {
      String[] jumpIPPortAry = jumpServerIp.getIpPorts().split(";");
      if (jumpIPPortAry.length >= 1) {
        for (int i = 0; i < jumpIPPortAry.length; i++) {
          String[] jumpIPPort = jumpIPPortAry[i].split(":");
          if (jumpIPPort.length < 2) {
            continue;
          }

          jumpServerList.add(
              curServer.getJumpName()
                  + "|"
                  + jumpIPPort[0]
                  + "|"
                  + jumpIPPort[1]
                  + "|"
                  + curServer.getJumpAreaID());
        }
      }
    }

    // The stored list is parsed first so that the keyed values below apply to loaded data, and
    // clear is called before the new game and jump entries are set.
    ServerList.getInstance().parseXml();
    ServerList.getInstance().clear();

    Tools.log("curServer server id =" + curServer.getAreaId());

    ServerList.getInstance().setServerInfos(gameServerList);
    ServerList.getInstance().setJumpServerInfos(jumpServerList);

    ServerList.getInstance().changeMapValue("m_AreaID", String.valueOf(curServer.getAreaId()));
    ServerList.getInstance()
        .changeMapValue("m_GroupID", OEMServerList.getInstance().getMapInfo("groupid"));
    ServerList.getInstance()
        .changeMapValue("m_AgentID", OEMServerList.getInstance().getMapInfo("agentid"));
    ServerList.getInstance()
        .changeMapValue("m_MiniClientUrl", OEMServerList.getInstance().getMapInfo("miniclient"));
    ServerList.getInstance()
        .changeMapValue("m_MiniClientUrl2", OEMServerList.getInstance().getMapInfo("miniclient2"));

    // A non-empty OEM value from Config takes priority over the "oemid" entry of the OEM server
    // list.
    if (null == Config.getInstance().getOem() || Config.getInstance().getOem().isEmpty()) {
      ServerList.getInstance()
          .changeMapValue("m_oemID", OEMServerList.getInstance().getMapInfo("oemid"));
    } else {
      ServerList.getInstance().changeMapValue("m_oemID", Config.getInstance().getOem());
    }

    ServerList.getInstance()
        .changeMapValue("m_RegisterUrl", OEMServerList.getInstance().getMapInfo("register"));
    ServerList.getInstance()
        .changeMapValue("m_ContactUsUrl", OEMServerList.getInstance().getMapInfo("contactus"));
    ServerList.getInstance()
        .changeMapValue("m_ChgePswdUrl", OEMServerList.getInstance().getMapInfo("changepasswd"));
    ServerList.getInstance()
        .changeMapValue("m_FindPswdUrl", OEMServerList.getInstance().getMapInfo("findpasswd"));

    ServerList.getInstance().changeMapValue("m_PromoterID", Config.getInstance().getSubAgentID());

    // subname
    if (null != OEMServerList.getInstance().getMapInfo("subname")) {
      // For these optional keys, changeMapValue is called only when the OEM list has a value; an
      // absent key leaves that entry unchanged.
      ServerList.getInstance()
          .changeMapValue("m_PromoterName", OEMServerList.getInstance().getMapInfo("subname"));
    }

    // usewndregister
    if (null != OEMServerList.getInstance().getMapInfo("usewndregister")) {
      ServerList.getInstance()
          .changeMapValue(
              "m_CloudGateList", OEMServerList.getInstance().getMapInfo("usewndregister"));
    }

    // wechat app id
    ServerList.getInstance().changeMapValue("m_WXAPPID", GlobalStatus.WechatAPPID);

    // record upload/download url
    String recordUpDownloadUrl =
        OEMServerList.getInstance().getMapInfo("recordupdownloadurl");
    // Unlike the neighbouring optional keys, an empty string is skipped here as well as null.
    if (null != recordUpDownloadUrl && !recordUpDownloadUrl.equals("")) {
      ServerList.getInstance().changeMapValue("m_RecordUpDownloadUrl", recordUpDownloadUrl);
    }

    // resource download url
    if (null != OEMServerList.getInstance().getMapInfo("downmmpkurl")) {
      // An absent "downmmpkurl" is written as an empty string rather than left unchanged.
      ServerList.getInstance()
          .changeMapValue("m_DownloadResUrl", OEMServerList.getInstance().getMapInfo("downmmpkurl"));
    } else {
      ServerList.getInstance().changeMapValue("m_DownloadResUrl", "");
    }

    // The server's own resource id is used unless it is empty or "0", in which case the OEM-wide
    // "userresourceid" applies.
    if (!curServer.getUserResourceId().isEmpty() && !curServer.getUserResourceId().equals("0")) {
      ServerList.getInstance().changeMapValue("m_UserResourceID", curServer.getUserResourceId());
    } else {
      ServerList.getInstance()
          .changeMapValue("m_UserResourceID", OEMServerList.getInstance().getMapInfo("userresourceid"));
    }

    // contact us
    ServerList.getInstance().changeMapValue("m_Telephone", OEMServerList.getInstance().getMapInfo("tel"));
    ServerList.getInstance().changeMapValue("m_Wechat", OEMServerList.getInstance().getMapInfo("wx"));
    ServerList.getInstance().changeMapValue("m_QQ", OEMServerList.getInstance().getMapInfo("qq"));

    // data tracking url
    if (null != OEMServerList.getInstance().getMapInfo("datatrackurl")) {
      ServerList.getInstance().changeMapValue("m_TrackingDataUrl", OEMServerList.getInstance().getMapInfo("datatrackurl"));
    }

    // crash stack url
    if (null != OEMServerList.getInstance().getMapInfo("crashstackurl")) {
      ServerList.getInstance().changeMapValue("m_CrashStackUrl", OEMServerList.getInstance().getMapInfo("crashstackurl"));
    }

    ServerList.getInstance().changeMapValue("m_SubPackageId", Config.getInstance().getSubPackageId());

    // Only this call persists the changes made above; true is returned once it has been reached.
    ServerList.getInstance().saveXml();
    return true;
  }

  /**
   * Grid width is chosen by resource type: "resource3" gives 48, "resource4" gives 60, any other
   * non-empty type gives 64, and null or empty gives 48. Returns the result of save.
   */
  public boolean saveGameStartSetting() {
    GameStartSetting.getInstance().parse();
    if (GlobalStatus.sResourceType != null && !GlobalStatus.sResourceType.isEmpty()) {
      if (GlobalStatus.sResourceType.equals("resource3")) {
        GameStartSetting.getInstance().setGridWidth(48);
      } else if (GlobalStatus.sResourceType.equals("resource4")) {
        GameStartSetting.getInstance().setGridWidth(60);
      } else {
        GameStartSetting.getInstance().setGridWidth(64);
      }

    } else {
      GameStartSetting.getInstance().setGridWidth(48);
    }

    GameStartSetting.getInstance().setPackageName(AppInfo.getInstance().getPackageName());

    return GameStartSetting.getInstance().save();
  }

  /**
   * Records the agent of the current game id only when AgentList knows it; otherwise nothing is
   * changed or saved.
   */
  public void saveRecentAgentList() {
    Agent curAgent = AgentList.getInstance().getAgentByGameID(GlobalStatus.sGameID);
    if (curAgent != null) {
      RecentLoginAgentList.getInstance().addAgent(curAgent);
      RecentLoginAgentList.getInstance().saveXml();
    }
  }

  /**
   * Removes the current server from the recent list only when it is no longer in the OEM server
   * list; a server that still exists is left alone.
   */
  public void deleteRecentServer() {
    Server curServer = OEMServerList.getInstance().getServerById(GlobalStatus.sServerID);
    if (curServer == null) {
      int nIndex =
          RecentLoginServerList.getInstance().getServerIndex(String.valueOf(GlobalStatus.sServerID));
      if (nIndex != -1) {
        RecentLoginServerList.getInstance().deleteMap(nIndex);
        RecentLoginServerList.getInstance().saveXml();
      }
    }
  }

  /**
   * An id missing from the OEM list has its stale recent entry removed and nothing else happens. A
   * known server is updated in place and moved to the front when found by id and name, or added
   * when not found.
   */
  public void updateRecentServerList(int nServerId) {
    Server curServer = OEMServerList.getInstance().getServerById(nServerId);
    if (curServer == null) {
      int nIndex = RecentLoginServerList.getInstance().getServerIndex(String.valueOf(nServerId));
      if (nIndex != -1) {
        RecentLoginServerList.getInstance().deleteMap(nIndex);
        RecentLoginServerList.getInstance().saveXml();
      }

      return;
    }

    String sServerName = curServer.getName();
    String resType = curServer.getResType();

    int nIndex =
        RecentLoginServerList.getInstance().getServerIndex(String.valueOf(nServerId), sServerName);
    if (nIndex != -1) {
      // The four empty strings fill fields that this path always leaves blank.
      RecentLoginServerList.getInstance()
          .updateMap(
              GlobalStatus.sGameID,
              "",
              "",
              "",
              "",
              String.valueOf(nServerId),
              sServerName,
              resType,
              GlobalStatus.sGroupAppID);

      RecentLoginServerList.getInstance().adjustIndexToFirst(nIndex);
      RecentLoginServerList.getInstance().saveXml();
    } else {
      RecentLoginServerList.getInstance()
          .addMap(
              GlobalStatus.sGameID,
              "",
              "",
              "",
              "",
              String.valueOf(nServerId),
              sServerName,
              resType,
              GlobalStatus.sGroupAppID);
      RecentLoginServerList.getInstance().saveXml();
    }
  }

  /**
   * Toggles the agent at nIndex between favorite and not favorite, then saves. nIndex must be
   * within the list returned for nGameId, or ArrayList.get throws.
   */
  public void updateFavoriteAgentList(int nGameId, int nIndex) {
    ArrayList<Agent> arr = AgentList.getInstance().getArrayList(nGameId);
    if (arr != null) {
      Agent curAgent = arr.get(nIndex);
      if (curAgent != null) {
        if (FavoriteAgentList.getInstance().isSaved(curAgent)) {
          FavoriteAgentList.getInstance().removeAgent(curAgent);
        } else {
          FavoriteAgentList.getInstance().addAgent(curAgent);
        }

        FavoriteAgentList.getInstance().saveXml();
      }
    }
  }

  /**
   * GlobalStatus.sResourceType and sServerID must be set before this call. Example: writable path
   * "/w" and type "resource3" give "/w/res/resource3", "/w/downres/res/resource3/tex" and
   * "/w/res/extra/" followed by the server id.
   */
  public void initResourcePath() {
    GlobalStatus.sOfficialResourcePath =
        MainApplication.getInstance().getWritablePath() + "/res/" + GlobalStatus.sResourceType;
    GlobalStatus.sDownResourcePath =
        MainApplication.getInstance().getWritablePath() + "/downres/res/" + GlobalStatus.sResourceType + "/tex";
    GlobalStatus.sExtraPath =
        MainApplication.getInstance().getWritablePath() + "/res/extra/" + GlobalStatus.sServerID;
  }
}
