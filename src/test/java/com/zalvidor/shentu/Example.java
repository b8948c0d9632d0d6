/*
 * Walks the launcher's flow on the sample lists. It sets the selection in GlobalStatus, runs each
 * DataManager job and prints the files written. Then it drives ThirdSdkDelegate through login,
 * pay, role info and logout, printing what the SDK manager kept. The order matters: the
 * DataManager jobs read GlobalStatus, and pay needs the ids that login leaves in ThirdSdkDelegate.
 */
package com.zalvidor.shentu;

import android.app.Activity;

import com.sdk.aiqu.WancmsSDKManager;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.sdk.ThirdSdkDelegate;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README's example, started with `mvn -q test -Dtest=Example`: does the game's part, runs each job and prints what it wrote. */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    // Sends Android log output to stdout, so the Tools.log lines show among the prints.
    ShadowLog.stream = System.out;
    Samples.load();
    GlobalStatus.sServerID = 12;
    GlobalStatus.sGameID = 10172;
    GlobalStatus.sResourceType = "resource3";
    GlobalStatus.sGroupAppID = "g1";
    GlobalStatus.WechatAPPID = "wx1";
    // Takes the selection from the OEM list as loaded, so saveServerList has a server to write.
    GlobalStatus.selectServer = OEMServerList.getInstance().getServerById(12);
    DataManager dm = DataManager.getInstance();
    System.out.println("saveServerList: " + dm.saveServerList(0) + ", saveGameStartSetting: " + dm.saveGameStartSetting());
    dm.saveRecentAgentList();
    // Called for 13 and then 12; DataManagerTest expects the server of the latest call at index 0.
    dm.updateRecentServerList(13);
    dm.updateRecentServerList(12);
    dm.updateFavoriteAgentList(10172, 1);
    for (String name : new String[] {"serverlist", "gamestartsetting", "recentagentlist", "recentserverlist", "favoriteagentlist"}) {
      System.out.println(name + ".xml: " + Samples.read(name + ".xml"));
    }

    dm.initResourcePath();
    System.out.println("initResourcePath: " + GlobalStatus.sOfficialResourcePath + " " + GlobalStatus.sDownResourcePath + " " + GlobalStatus.sExtraPath);
    GlobalStatus.sServerID = 13;
    // Renames server 13's element in the sample and reloads every store, so the OEM list no longer
    // has 13 and deleteRecentServer drops it.
    Samples.load("<server id=\"13\"", "<gone id=\"13\"");
    dm.deleteRecentServer();
    System.out.println("deleteRecentServer 13, gone from the OEM list: " + Samples.read("recentserverlist.xml"));

    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    WancmsSDKManager sdk = WancmsSDKManager.getInstance(activity);
    // The account that the SDK manager signs in; without it, login ends in a login error.
    sdk.account = "player1";
    ThirdSdkDelegate.login(activity, "a1", "");
    // The order as JSON text carrying the field names of ThirdPayInfo.
    ThirdSdkDelegate.pay(activity, "{roleId:'r1',money:600,serverId:'12',productDesc:'600 gold',productName:'Gold'}");
    System.out.println("pay, order at the SDK: " + Arrays.toString(sdk.lastOrder));
    ThirdSdkDelegate.setRoleInfo(activity, "{roleId:'r1',roleName:'Hero',roleLevel:30,serverId:'12',serverName:'Shentu 1'}");
    System.out.println("setRoleInfo, role at the SDK: " + Arrays.toString(sdk.lastRole));
    ThirdSdkDelegate.logout(activity);
    // After logout the manager's signedIn reads false.
    System.out.println("logout, signed in: " + sdk.signedIn);
  }
}
