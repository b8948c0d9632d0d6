package com.zalvidor.shentu;

import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.GameStartSetting;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.RecentLoginAgentList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.db.ServerList;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the stores afresh and lays the sample lists of stubs/ where the launcher's download would. */
public class Samples {
  /** Drops the stores' instances, which Robolectric keeps from one test to the next. */
  public static void reset() throws Exception {
    for (Class<?> store : new Class<?>[] {ServerList.class, OEMServerList.class, AgentList.class,
        RecentLoginAgentList.class, FavoriteAgentList.class, RecentLoginServerList.class, GameStartSetting.class}) {
      Field instance = store.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    }
  }

  /** Each pair of edits replaces a text of the sample OEM server list. */
  public static void load(String... edits) throws Exception {
    reset();
    String oem = Files.readString(Path.of("stubs/oemserverlist.xml"));
    for (int i = 0; i < edits.length; i += 2) {
      oem = oem.replace(edits[i], edits[i + 1]);
    }

    Files.writeString(file("oemserverlist.xml"), oem);
    Files.writeString(file("agentlist.xml"), Files.readString(Path.of("stubs/agentlist.xml")));
  }

  public static Path file(String name) {
    return Path.of(MainApplication.getInstance().getWritablePath(), name);
  }

  public static String read(String name) throws Exception {
    return Files.readString(file(name));
  }
}
