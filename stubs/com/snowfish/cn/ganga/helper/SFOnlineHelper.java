/*
 * Stand-in for the channel login/pay SDK (no registry serves it; sign-in and billing are not
 * rebuilt). login signs in a local guest at once; pay answers unpaid unless a test's own call has
 * set PAYS; exit has no channel exit dialog. Every call is kept, in order, in CALLS for a run to
 * read.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SFOnlineHelper {
    public static final List<String> CALLS = new ArrayList<>();
    /** Billing answer: false (unpaid) unless a test sets it. */
    public static boolean PAYS = false;
    public static SFOnlineLoginListener loginListener;

    private static void keep(String call) {
        Log.i("SFOnlineHelper", call);
        CALLS.add(call);
    }

    public static void onCreate(Activity activity) {
        keep("onCreate");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        keep("setLoginListener");
        loginListener = listener;
    }

    public static void login(Context context, Object customParams) {
        keep("login " + customParams);
        SFOnlineUser guest = new SFOnlineUser("local", "guest", UUID.randomUUID().toString());
        loginListener.onLoginSuccess(guest, customParams);
    }

    public static void logout(Context context, Object customParams) {
        keep("logout " + customParams);
        loginListener.onLogout(customParams);
    }

    public static void pay(Context context, int unitPrice, String itemName, int count,
            String callBackInfo, String callBackUrl, SFOnlinePayResultListener listener) {
        keep("pay " + unitPrice + " " + itemName + " " + count + " " + callBackInfo + " " + callBackUrl);
        if (PAYS) {
            listener.onSuccess(callBackInfo);
        } else {
            listener.onFailed(callBackInfo);
        }
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        keep("exit");
        listener.onNoExiterProvide();
    }

    public static void setRoleData(Context context, String roleId, String roleName,
            String roleLevel, String zoneId, String zoneName) {
        keep("setRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
    }

    public static void setData(Context context, String key, Object value) {
        keep("setData " + key + " " + value);
    }

    public static void onPause(Activity activity) {
        keep("onPause");
    }

    public static void onResume(Activity activity) {
        keep("onResume");
    }

    public static void onRestart(Activity activity) {
        keep("onRestart");
    }

    public static void onStop(Activity activity) {
        keep("onStop");
    }

    public static void onDestroy(Activity activity) {
        keep("onDestroy");
    }
}
