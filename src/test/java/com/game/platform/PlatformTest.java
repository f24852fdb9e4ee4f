package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Lua-facing calls, made as static calls once the game activity runs. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Money 6 is expected to reach the SDK as unit price 600. orderId becomes the callback info
     * and payurl the callback url.
     */
    private static final String PAY_JSON = "{\"money\":6,\"productName\":\"gem\",\"productCount\":2,"
            + "\"orderId\":\"o1\",\"payurl\":\"https://pay.invalid/cb\"}";
    /**
     * Balance is the only number here, and it is expected to come out as the string "100". The vip
     * key must be present: without it nothing reaches the SDK.
     */
    private static final String ROLE_JSON = "{\"uid\":\"1\",\"uname\":\"hero\",\"ulv\":\"3\","
            + "\"serverIndex\":\"9\",\"serverName\":\"S9\",\"balance\":100,\"vip\":\"2\","
            + "\"partyName\":\"p\",\"roleCTime\":\"10\",\"roleLevelMTime\":\"20\"}";

    private AppActivity game;

    @Before
    public void startGame() throws Exception {
        // islogin and _luaFunc are static, so they are reset to start each test logged out with no
        // pending Lua callback, whatever an earlier test left.
        Field islogin = Platform.class.getDeclaredField("islogin");
        islogin.setAccessible(true);
        islogin.set(null, false);
        PlatformTool._luaFunc = 0;
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cleared after setup so the startup entries do not show up in each test's expected lists.
        SFOnlineHelper.CALLS.clear();
        Cocos2dxLuaJavaBridge.CALLS.clear();
    }

    private static void idle() {
        // Runs every task queued on the main looper. Tests call it before checking Lua bridge
        // calls or toasts. The role-data test checks SDK calls without it, so those arrive
        // synchronously.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject lastSwitchAccount() throws Exception {
        // Takes the latest bridge call and fails with its text unless it is a switchAccount global
        // call. It then parses the rest after that prefix as JSON.
        String last = Cocos2dxLuaJavaBridge.CALLS.get(Cocos2dxLuaJavaBridge.CALLS.size() - 1);
        assertTrue(last, last.startsWith("global switchAccount "));
        return new JSONObject(last.substring("global switchAccount ".length()));
    }

    @Test
    public void loginSendsEncodedUserToLua() throws Exception {
        Platform.login();
        idle();
        JSONObject guest = lastSwitchAccount();
        assertEquals("guest", guest.getString("open_id"));
        assertEquals("local", guest.getString("channel_id"));
        assertFalse(guest.getString("access_token").isEmpty());
        assertFalse(guest.getBoolean("isLogout"));

        // Each field is expected form-URL-encoded: the space in "ch 1" becomes +, / becomes %2F, +
        // and = become %2B and %3D, and non-ASCII characters become their UTF-8 bytes as %XX.
        Platform.LoginCheck(new SFOnlineUser("ch 1", "用户/1", "a+b="));
        idle();
        JSONObject user = lastSwitchAccount();
        assertEquals("%E7%94%A8%E6%88%B7%2F1", user.getString("open_id"));
        assertEquals("ch+1", user.getString("channel_id"));
        assertEquals("a%2Bb%3D", user.getString("access_token"));
    }

    @Test
    public void failedLoginShowsToast() {
        SFOnlineHelper.loginListener.onLoginFailed("denied", null);
        idle();
        assertEquals("账户登陆失败!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutTellsLua() throws Exception {
        Platform.logout(7);
        idle();
        assertEquals(Collections.singletonList("logout LoginOut"), SFOnlineHelper.CALLS);
        assertEquals("{\"isLogout\":true}", lastSwitchAccount().toString());
    }

    @Test
    public void payNeedsLogin() {
        Platform.pay(5, PAY_JSON);
        idle();
        assertEquals("请登录!!", ShadowToast.getTextOfLatestToast());
        // Without a login neither channel is touched, so handle 5 is not released either.
        assertTrue(SFOnlineHelper.CALLS.isEmpty());
        assertTrue(Cocos2dxLuaJavaBridge.CALLS.isEmpty());
    }

    @Test
    public void payResultReachesLuaCallbackOnce() {
        Platform.login();
        idle();
        SFOnlineHelper.CALLS.clear();
        Cocos2dxLuaJavaBridge.CALLS.clear();

        Platform.pay(5, PAY_JSON);
        idle();
        assertEquals(Collections.singletonList("pay 600 gem 2 o1 https://pay.invalid/cb"), SFOnlineHelper.CALLS);
        assertEquals(Arrays.asList("call 5 failed", "release 5"), Cocos2dxLuaJavaBridge.CALLS);
        assertEquals(0, PlatformTool._luaFunc);

        SFOnlineHelper.CALLS.clear();
        // With payurl renamed to url, no SDK call happens.
        Platform.pay(6, PAY_JSON.replace("\"payurl\"", "\"url\""));
        idle();
        assertTrue(SFOnlineHelper.CALLS.isEmpty());
    }

    @Test
    public void submitRoleInfoRenamesKeys() throws Exception {
        Platform.submitRoleInfo(ROLE_JSON, "createrole");
        assertEquals("setRoleData 1 hero 3 9 S9", SFOnlineHelper.CALLS.get(0));
        String setData = SFOnlineHelper.CALLS.get(1);
        assertTrue(setData, setData.startsWith("setData createrole "));
        JSONObject role = new JSONObject(setData.substring("setData createrole ".length()));
        assertEquals("1", role.getString("roleId"));
        assertEquals("hero", role.getString("roleName"));
        assertEquals("3", role.getString("roleLevel"));
        assertEquals("9", role.getString("zoneId"));
        assertEquals("S9", role.getString("zoneName"));
        assertEquals("100", role.get("balance"));
        assertEquals("20", role.getString("roleLevelMTime"));

        SFOnlineHelper.CALLS.clear();
        // An empty type sends only setRoleData and skips setData.
        Platform.submitRoleInfo(ROLE_JSON, "");
        assertEquals(Collections.singletonList("setRoleData 1 hero 3 9 S9"), SFOnlineHelper.CALLS);

        SFOnlineHelper.CALLS.clear();
        // Without vip, neither SDK call happens.
        Platform.submitRoleInfo(ROLE_JSON.replace("\"vip\"", "\"v\""), "createrole");
        assertTrue(SFOnlineHelper.CALLS.isEmpty());
    }

    @Test
    public void exitAsksAndCancelKeepsGame() {
        Platform.exitGame(3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // Cancel only closes the dialog; the game activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void changeAccountTipCallsSwitchAccount() {
        PlatformTool.changeAccountTip();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请重新登录游戏！", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("global switchAccount "), Cocos2dxLuaJavaBridge.CALLS);
    }

    @Test
    public void pendingLuaCallbackIsReleasedAndFiredOnce() {
        // Setting the same handle twice releases nothing, and a new handle releases the old one
        // first. recallLua calls the stored handle once and releases it, so the second recallLua
        // finds nothing to call.
        PlatformTool.setLuaFunc(4);
        PlatformTool.setLuaFunc(4);
        assertTrue(Cocos2dxLuaJavaBridge.CALLS.isEmpty());
        PlatformTool.setLuaFunc(8);
        PlatformTool.recallLua("ok");
        idle();
        PlatformTool.recallLua("again");
        idle();
        assertEquals(Arrays.asList("release 4", "call 8 ok", "release 8"), Cocos2dxLuaJavaBridge.CALLS);
    }
}
