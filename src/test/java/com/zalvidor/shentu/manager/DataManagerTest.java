/*
 * Checks DataManager's jobs against the sample lists, which setUp lays afresh before each test.
 * Each test sets the GlobalStatus fields a job reads, runs the job and reads back the file it
 * wrote. Samples.reset between steps drops the cached stores, so the next getInstance rereads from
 * disk; this proves a job saved its change rather than only changing memory.
 */
package com.zalvidor.shentu.manager;

import static com.zalvidor.shentu.Samples.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.Samples;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.db.ServerList;
import com.zalvidor.shentu.model.Agent;
import com.zalvidor.shentu.model.Server;

import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
  private final DataManager dm = DataManager.getInstance();

  @Before
  public void setUp() throws Exception {
    Samples.load();
  }

  @Test
  public void appStartsFromManifest() {
    // Robolectric builds the app class named in the manifest, so MainApplication.onCreate has
    // already run and getInstance is set.
    assertTrue(RuntimeEnvironment.getApplication() == MainApplication.getInstance());
    assertEquals("com.zalvidor.shentu", MainApplication.getInstance().getPackageName());
  }

  @Test
  public void saveServerListWritesEntriesAndOemValues() throws Exception {
    // Server 12 of the sample list; its IP and jump ids pick the entries that end up in
    // serverlist.xml.
    GlobalStatus.selectServer = OEMServerList.getInstance().getServerById(12);
    assertTrue(dm.saveServerList(0));
    String xml = read("serverlist.xml");
    // Two game entries, game1 and then game2, are expected for the one server, alongside one jump
    // entry and the m_ values taken from the OEM list's info.
    for (String value : new String[] {"<server info=\"Shentu 1|game1.shentu.example|7000|1201\"/><server info=\"Shentu 1|game2",
        "<jumpserver info=\"Jump 1|jump.shentu.example|8000|9001\"/>", "m_AreaID=\"1201\"", "m_oemID=\"3\"", "m_UserResourceID=\"8\"", "m_RecordUpDownloadUrl=\"http://rec.shentu.example\"", "m_PromoterName=\"Shentu\""}) {
      assertTrue(value, xml.contains(value));
    }
  }

  @Test
  public void saveServerListBranches() throws Exception {
    // A null selection fails, and so does a server whose ipid 99 matches no IP entry; neither
    // writes serverlist.xml.
    GlobalStatus.selectServer = null;
    assertFalse(dm.saveServerList(0));
    GlobalStatus.selectServer = new Server(Map.of("ipid", "99"));
    assertFalse(dm.saveServerList(0));
    assertFalse(Files.exists(Samples.file("serverlist.xml")));

    // Empties the record URL and renames the downmmpkurl key out of the info, so the expected
    // output leaves out m_RecordUpDownloadUrl and writes m_DownloadResUrl as empty.
    Samples.load("recordupdownloadurl=\"http://rec.shentu.example\"", "recordupdownloadurl=\"\"", "downmmpkurl", "x");
    // For server 13 the file is expected to hold only the game4 entry, no jump entry and a user
    // resource id of 21.
    GlobalStatus.selectServer = OEMServerList.getInstance().getServerById(13);
    assertTrue(dm.saveServerList(0));
    String xml = read("serverlist.xml");
    assertTrue(xml.contains("<server info=\"Shentu 2|game4.shentu.example|7003|1301\"/><map"));
    assertFalse(xml.contains("game3") || xml.contains("jumpserver") || xml.contains("m_RecordUpDownloadUrl"));
    assertTrue(xml.contains("m_DownloadResUrl=\"\"") && xml.contains("m_UserResourceID=\"21\""));
  }

  @Test
  public void saveGameStartSettingPicksGridWidth() throws Exception {
    // Each row pairs a resource type with its expected width: resource3 gives 48, resource4 60,
    // another type such as resource9 64, and a null type 48.
    String[][] cases = {{"resource3", "48"}, {"resource4", "60"}, {"resource9", "64"}, {null, "48"}};
    for (String[] c : cases) {
      GlobalStatus.sResourceType = c[0];
      assertTrue(dm.saveGameStartSetting());
      // The same file is rewritten for each case, so each read sees only that case's width.
      assertTrue(read("gamestartsetting.xml").contains("gridwidth=\"" + c[1] + "\" packagename=\"com.zalvidor.shentu\""));
    }
  }

  @Test
  public void saveRecentAgentListKeepsNewestFirstOnce() throws Exception {
    // Game 10172, then 20001, then 10172 again. The file is expected to hold agent 1 and then
    // agent 3, each once, because the repeat moves 1 back to the front.
    GlobalStatus.sGameID = 10172;
    dm.saveRecentAgentList();
    GlobalStatus.sGameID = 20001;
    dm.saveRecentAgentList();
    GlobalStatus.sGameID = 10172;
    dm.saveRecentAgentList();
    assertTrue(read("recentagentlist.xml").matches(".*<agent [^>]*id=\"1\"[^>]*/><agent [^>]*id=\"3\"[^>]*/></root>"));
  }

  @Test
  public void deleteRecentServerDropsOnlyUnknownServer() throws Exception {
    // Both entries are added in memory only, so the later reset sees the list only if
    // deleteRecentServer saved it.
    RecentLoginServerList.getInstance().addMap(1, "", "", "", "", "12", "Shentu 1", "", "");
    RecentLoginServerList.getInstance().addMap(1, "", "", "", "", "99", "Gone", "", "");
    GlobalStatus.sServerID = 12;
    // Server 12 is in the OEM list, so its entry stays; 99 is not, so its entry goes.
    dm.deleteRecentServer();
    GlobalStatus.sServerID = 99;
    dm.deleteRecentServer();
    Samples.reset();
    assertEquals(-1, RecentLoginServerList.getInstance().getServerIndex("99"));
    // 12 was added first and 99 in front of it, so once 99 is gone, 12 sits at index 0.
    assertEquals(0, RecentLoginServerList.getInstance().getServerIndex("12"));
  }

  @Test
  public void updateRecentServerListRemovesRefreshesAndAdds() throws Exception {
    RecentLoginServerList.getInstance().addMap(1, "", "", "", "", "99", "Gone", "", "");
    // 12 and 13 are added, and 99 is dropped because the OEM list lacks it. Calling again for 12
    // under game 7 is expected to put 12 at the front with refreshed fields.
    dm.updateRecentServerList(12);
    dm.updateRecentServerList(13);
    dm.updateRecentServerList(99);
    GlobalStatus.sGameID = 7;
    dm.updateRecentServerList(12);
    Samples.reset();
    RecentLoginServerList recent = RecentLoginServerList.getInstance();
    assertEquals(0, recent.getServerIndex("12", "Shentu 1"));
    assertEquals(1, recent.getServerIndex("13"));
    assertEquals(-1, recent.getServerIndex("99"));
    assertTrue(read("recentserverlist.xml").contains("gameid=\"7\" groupappid=\"\" restype=\"resource3\""));
  }

  @Test
  public void updateFavoriteAgentListToggles() throws Exception {
    // The second argument of updateFavoriteAgentList picks an agent of game 10172's list by
    // position; index 1 is expected to be the agent with id 2.
    Agent agentB = new Agent(Map.of("id", "2"));
    dm.updateFavoriteAgentList(10172, 1);
    Samples.reset();
    assertTrue(FavoriteAgentList.getInstance().isSaved(agentB));
    // A second call with the same agent removes it, and the reset shows that the removal was
    // saved.
    dm.updateFavoriteAgentList(10172, 1);
    Samples.reset();
    assertFalse(FavoriteAgentList.getInstance().isSaved(agentB));
  }

  @Test
  public void initResourcePathBuildsPaths() {
    GlobalStatus.sResourceType = "resource3";
    GlobalStatus.sServerID = 12;
    // Paths are built on the writable path: resource3 and server 12 give res/resource3,
    // downres/res/resource3/tex and res/extra/12.
    dm.initResourcePath();
    String root = MainApplication.getInstance().getWritablePath();
    assertEquals(root + "/res/resource3", GlobalStatus.sOfficialResourcePath);
    assertEquals(root + "/downres/res/resource3/tex", GlobalStatus.sDownResourcePath);
    assertEquals(root + "/res/extra/12", GlobalStatus.sExtraPath);
  }
}
