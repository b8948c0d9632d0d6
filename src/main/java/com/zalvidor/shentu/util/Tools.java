/*
 * Logs debug messages and exceptions under the "shentu" tag; the tests find log lines by that tag.
 */
package com.zalvidor.shentu.util;

import android.util.Log;

public class Tools {
  public static final String TAG = "shentu";

  public static void log(String msg) {
    Log.d(TAG, msg);
  }

  public static void printExceptionInfo(Exception e) {
    Log.e(TAG, String.valueOf(e.getMessage()), e);
  }
}
