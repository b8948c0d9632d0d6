/*
 * Forwards the game's login, payment, role-info and logout requests to a third-party SDK, posting
 * each call to the UI thread through Activity.runOnUiThread. login stores the agent id in a static
 * field. On success it builds a '^'-joined token and reports the user through
 * PlatformSDK.onCommonLogin. pay and setRoleInfo parse a JSON string with Gson into a model object
 * before calling the SDK. pay also reads the static openId, appId and mAgentId fields, so their
 * values at that moment end up in the payment's extra string.
 */
package com.zalvidor.shentu.sdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.sdk.aiqu.WancmsSDKManager;
import com.sdk.aiqu.domain.LoginErrorMsg;
import com.sdk.aiqu.domain.LogincallBack;
import com.sdk.aiqu.domain.OnLoginListener;
import com.sdk.aiqu.domain.OnPaymentListener;
import com.sdk.aiqu.domain.PaymentCallbackInfo;
import com.sdk.aiqu.domain.PaymentErrorMsg;
import com.zalvidor.shentu.PlatformSDK;
import com.zalvidor.shentu.model.ThirdPayInfo;
import com.zalvidor.shentu.model.ThirdRoleInfo;
import com.zalvidor.shentu.util.Tools;

public class ThirdSdkDelegate {
    private static final String TAG = "ThirdSdkDelegate";
    /**
     * Static fields shared by all calls; pay joins them into its extra string, and mAgentId is set
     * by login.
     */
    public static String openId = "";
    public static String mAgentId = "";
    public static String appId = "";

    public static void init() {
    }

    /**
     * The agent id is stored before the SDK dialog opens, so it is already set when later pay
     * calls read it.
     */
    public static void login(Activity activity,String agentId, String openId) {
        mAgentId = agentId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WancmsSDKManager.getInstance(activity).showLogin(
                        activity, new OnLoginListener() {
                            @Override
                            public void loginSuccess(LogincallBack logincallback) {
                                WancmsSDKManager.getInstance(activity).popFloatView();
                                Tools.log(TAG + "sign = " + logincallback.sign + " logintime:" + logincallback.logintime + " username:" + logincallback.username);
                                Tools.log(TAG + "gameID = " + 10172);
                                Tools.log(TAG + "appID = " + 11148);

                                // Token format: two fixed numeric literals, the SDK login time,
                                // the agent id and a fixed suffix, all joined with '^'.
                                String token = "11148^10172^" + logincallback.logintime + "^" + agentId + "^luomi";
                                Tools.log(TAG + "token = " + token + "---------username------" + logincallback.username);
                                // The SDK username is passed in two positions, together with a
                                // fixed app id literal, the token, the same fixed suffix and an
                                // empty last argument.
                                PlatformSDK.onCommonLogin(
                                        true,
                                        logincallback.username,
                                        "11148",
                                        logincallback.username,
                                        token,
                                        "luomi",
                                        "");
                            }

                            @Override
                            public void loginError(LoginErrorMsg errorMsg) {
                                Tools.log("login error");
                            }

                        });
            }
        });

    }

    public static void pay(Activity activity, String param) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // param must be JSON whose fields match ThirdPayInfo.
                ThirdPayInfo payInfo = new Gson().fromJson(param, ThirdPayInfo.class);
                // The extra string joins openId, the server id, appId and mAgentId with '^' and
                // ends with the same fixed suffix the login token uses.
                String extraInfo = ThirdSdkDelegate.openId + "^" + payInfo.serverId + "^" + ThirdSdkDelegate.appId + "^" + ThirdSdkDelegate.mAgentId + "^luomi";
                WancmsSDKManager.getInstance(activity).showPay(
                        activity,
                        payInfo.roleId,
                        String.valueOf(payInfo.money),
                        payInfo.serverId,
                        payInfo.productDesc,
                        payInfo.productName, extraInfo, new OnPaymentListener() {
                            @Override
                            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                                Tools.log(TAG + "pay success = " + paymentCallbackInfo.msg);
                            }

                            @Override
                            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                                Tools.log(TAG + "pay error = " + paymentErrorMsg.msg + " code = " + paymentErrorMsg.code);
                            }

                        });

            }
        });
    }

    public static void setRoleInfo(Activity activity, String param) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any failure while parsing or in the SDK call is logged and swallowed, so the
                // UI-thread Runnable does not throw.
                try {
                    ThirdRoleInfo thirdRoleInfo = new Gson().fromJson(param, ThirdRoleInfo.class);

                    // The role level is passed as a string, and the final argument is null.
                    WancmsSDKManager.getInstance(activity)
                            .setRoleDate(activity, thirdRoleInfo.roleId, thirdRoleInfo.roleName, String.valueOf(thirdRoleInfo.roleLevel), thirdRoleInfo.serverId, thirdRoleInfo.serverName, null);
                } catch (Exception e) {
                    Log.e(TAG, "setRoleInfo: ", e);
                    Tools.printExceptionInfo(e);
                }


            }
        });
    }

    /**
     * Only asks the SDK to log out; no static field here is reset.
     */
    public static void logout(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //注销接口
                WancmsSDKManager.getInstance(activity).loginOut();
            }
        });

    }
}
