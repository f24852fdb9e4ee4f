/*
 * Bridges the Lua game to the SFOnline channel SDK for login, logout, payment, exit, role
 * reporting and activity lifecycle events. initPlatform stores the activity in PlatformTool,
 * starts MobclickAgent analytics and registers the login listener, so it must run before the other
 * calls, which reach the activity through PlatformTool.getGameActivity(). Calls coming from Lua
 * move to the UI thread with runOnUiThread before calling the SDK. Results return to Lua either
 * through the Lua global switchAccount or through the one-shot callback handle kept in
 * PlatformTool. The static islogin flag, set by a successful login, gates pay.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform {

	private static final String TAG = "JNI_GameSdk";
    /**
     * Set to true by LoginCheck after a successful SDK login; pay refuses to start while it is
     * false.
     */
    private static Boolean islogin = false;
	/**
     * Handler：消息提示
     */
    private static Handler handler=new Handler()
	{

		// Turns message codes into short toasts on the game activity: pay sends 10000 when no
		// login has happened, and the login listener sends 80000 on failure; any other code is
		// ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10000:
				Toast.makeText(PlatformTool.getGameActivity(), "请登录!!",
						Toast.LENGTH_SHORT).show();
                break;
            case 80000:
				Toast.makeText(PlatformTool.getGameActivity(), "账户登陆失败!!",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};

    /**
     * Builds the login payload for Lua from the SDK user: open_id, channel_id and access_token are
     * each URL-encoded as UTF-8 (an id "a b" becomes "a+b"), isLogout is false, and the JSON
     * string goes to the Lua global switchAccount after islogin is set.
     */
    public static void  LoginCheck(SFOnlineUser user) throws JSONException, UnsupportedEncodingException
    {
        Log.i("open_id",URLEncoder.encode( user.getChannelUserId(),"utf-8"));
        Log.i("channel_id",URLEncoder.encode(user.getChannelId(),"utf-8"));
        JSONObject loginInfo=new JSONObject();
        loginInfo.put("open_id",URLEncoder.encode(user.getChannelUserId(),"utf-8"));
        loginInfo.put("channel_id",URLEncoder.encode(user.getChannelId(),"utf-8"));
        loginInfo.put("access_token",URLEncoder.encode(user.getToken(),"utf-8"));
        loginInfo.put("isLogout",false);
        islogin= true;
        PlatformTool.javaCallLuaFunc("switchAccount",loginInfo.toString());
    }


    /**
     * exitGame：退出游戏
     * @param luaFunc
     */
   public static void exitGame(int luaFunc){
       // The SDK exit runs on the UI thread; the luaFunc argument is only logged.
       Log.e(TAG,"exit calling...");
       Log.e(TAG,"luaFunc="+luaFunc);

       PlatformTool.getGameActivity().runOnUiThread(new Runnable() {
           @Override
           public void run() {
               try {

                   Log.e(TAG,"exitGame run calling...");

                   // If the channel has its own exit UI, the SDK reports the choice through
                   // onSDKExit, and the game is destroyed only when isExit is true; otherwise
                   // onNoExiterProvide shows a local confirm dialog.
                   SFOnlineHelper.exit(PlatformTool.getGameActivity(), new SFOnlineExitListener() {
                       @Override
                       public void onSDKExit(boolean isExit) {
                           Log.e(TAG, "onSDKExit...");
                           if (isExit) {
                               PlatformTool.destroyGame();
                           }
                       }

                       @Override
                       public void onNoExiterProvide() {

                           new  AlertDialog.Builder(PlatformTool.getGameActivity())
                                   .setTitle("退出")
                                   .setMessage("是否退出游戏?")
                                   .setPositiveButton("确定",
                                           new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int which) {
                                                   // Confirming finishes the activity and ends the
                                                   // process; the cancel button has no listener, so it
                                                   // just closes the dialog.
                                                   PlatformTool.destroyGame();
                                               }
                                           }).setNegativeButton("取消", null).show();
                       }
                   });

               }catch (Exception e) {
                   e.printStackTrace();
                   Log.e(TAG, e.getMessage(),e);
               }
           }
       });
    }

    /**
     *    初始化平台函数
     */
    public static void initPlatform(Activity _context){
        // The activity must be stored first, because the analytics start and every SDK call below
        // read it back through getGameActivity().
        PlatformTool.setGameActivity(_context);
        // A failure to start analytics is logged and swallowed, so the SDK setup still runs.
        try {
            PlatformTool.umengStartWithConfigure();
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(),e);
        }

        SFOnlineHelper.onCreate(PlatformTool.getGameActivity());
        // Registered after SDK onCreate; login outcomes arrive through this listener rather than
        // as a result of login().
        setLoginListener();
    }

    /**
     *   本地调用Java登陆函数
     */
    public static void login(){
        Log.e(TAG,"login calling...");
        PlatformTool.getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e(TAG,"login run calling...");
                    // Returns nothing; success or failure arrives later through the listener set
                    // in setLoginListener.
                    SFOnlineHelper.login(PlatformTool.getGameActivity(), "Login");
                }catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(),e);
                }
            }});
    }

    /**
     *
     * @param luaFunc  lua函数
     */
    public static void logout(final int luaFunc){

        Log.e(TAG,"logout calling...luaFunc=" + luaFunc);

        PlatformTool.getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Stores luaFunc as the pending one-shot Lua callback, releasing a different
                    // handle that was still pending.
                    PlatformTool.setLuaFunc(luaFunc);
                    SFOnlineHelper.logout(PlatformTool.getGameActivity(), "LoginOut");
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(),e);
                }

            }});
    }

    public static void pay(final int luaFunc,final String jsonString){

        Log.e(TAG,"pay calling...");
        Log.e(TAG,"luaFunc="+luaFunc);


        PlatformTool.getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try{
                    // Without a prior successful login, a toast is shown and neither the SDK nor
                    // any Lua callback is called.
                    if(!islogin){
                        handler.sendEmptyMessage(10000);
                         return;
                    }

                    // Stored before parsing, so the handle is kept even if the JSON below fails;
                    // the three SDK outcomes reach it through recallLua.
                    PlatformTool.setLuaFunc(luaFunc);

                    JSONObject jsonObj = new JSONObject(jsonString);

                    Log.e(TAG,"pay run calling..."+jsonObj);

                    // money is multiplied by 100 before it goes to the SDK, so a money of 6
                    // becomes 600; getInt truncates a fractional value, so 6.5 also gives 600.
                    int money = jsonObj.getInt("money") * 100;
                    String productName = jsonObj.getString("productName");
                    int productCount = jsonObj.getInt("productCount");
                    String orderId= jsonObj.getString("orderId");
                    // The key is the lowercase "payurl"; if any of these five keys is missing,
                    // JSONException is thrown and logged by the catch below, and the SDK is never
                    // asked to pay.
                    String payUrl= jsonObj.getString("payurl");


                    // 请求SDK支付
                    SFOnlineHelper.pay(PlatformTool.getGameActivity(), money, productName, productCount,
                            orderId, payUrl, new SFOnlinePayResultListener(){
                                // 支付成功
                                @Override
                                public void onSuccess(String oderNo) {
                                    // Each outcome sends one word to the pending Lua callback:
                                    // success, failed, or cancel from onOderNo. Once the first
                                    // queued call runs, the handle is cleared, so later outcomes
                                    // are dropped until setLuaFunc stores a new one.
                                    PlatformTool.recallLua("success");
                                }

                                // 支付失败回调
                                @Override
                                public void onFailed(String oderNo) {
                                    PlatformTool.recallLua("failed");
                                }
                                // 取消支付回调
                                @Override
                                public void onOderNo(String oderNo) {
                                    PlatformTool.recallLua("cancel");
                                }

                            });

                    Log.e(TAG,"pay SFOnlineHelper..."+jsonObj);


                }catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(),e);
                }

            }});
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     *    提交玩家列表数据
     */
    public static void submitRoleInfo(final String jsonString, final String action){

        Log.e(TAG,"submitRoleInfo"+jsonString);
        Log.e(TAG,"cccccccccccccccccccccccccccccc"+action);


        PlatformTool.getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Copies the game's fields into roledata under the SDK's names, e.g. uid
                    // becomes roleId and serverIndex becomes zoneId; a missing key throws, and the
                    // catch then skips both SDK calls.
                    JSONObject roledata = new JSONObject();//该对象放参数
                    JSONObject jsonObj = new JSONObject(jsonString);//放有数据的JSON对象
                    String uid = jsonObj.getString("uid");  //用户id
                    roledata.put("roleId", uid);
                    String uname = jsonObj.getString("uname");//用户名字
                    roledata.put("roleName", uname);
                    String ulv = jsonObj.getString("ulv");   //等级
                    roledata.put("roleLevel", ulv);
                    String serverIndex = jsonObj.getString("serverIndex");//区服Id
                    roledata.put("zoneId", serverIndex);
                    String  serverName = jsonObj.getString("serverName");//区服名字
                    roledata.put("zoneName", serverName);
                    // balance is read as a number and turned into a string, so 1200 is sent as
                    // "1200"; the other fields are read with getString.
                    String  balance = String.valueOf(jsonObj.getInt("balance"));//游戏币余额
                    roledata.put("balance",balance );
                    String  vip = jsonObj.getString("vip"); //VIP
                    roledata.put("vip",vip);
                    String  partyName = jsonObj.getString("partyName");  //公会名字
                    roledata.put("partyName",partyName );
                    String roleCTime = jsonObj.getString("roleCTime");  //角色创建时间
                    roledata.put("roleCTime",roleCTime );
                    String roleLevelMTime = jsonObj.getString("roleLevelMTime");  //角色等级变化时间
                    roledata.put("roleLevelMTime",roleLevelMTime );
                    // Role data is set whenever parsing succeeds; the full roledata JSON goes
                    // through setData only when action is not equal to "".
                    SFOnlineHelper.setRoleData(PlatformTool.getGameActivity(), uid, uname, ulv, serverIndex,
                            serverName);
                    if(!"".equals(action)){
                        SFOnlineHelper.setData(PlatformTool.getGameActivity(), action, roledata.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage(), e);
                }
            }});
    }

    private static  void setLoginListener(){
        // These callbacks handle the SDK's login outcomes and logouts.
        SFOnlineHelper.setLoginListener(PlatformTool.getGameActivity(), new SFOnlineLoginListener() {
            @Override
            public void onLoginFailed(String message, Object arg1) {
                Log.e("ganga", "demo onLoginFailed:" + message + ", "
                        + arg1);
                // A failed login only shows the 80000 toast; Lua is not told.
                handler.sendMessage(handler.obtainMessage(80000));
            }

            @Override
            public void onLoginSuccess(SFOnlineUser user, Object arg1) {
                Log.e("ganga", "demo onLoginSuccess");
                try {
                    // Encoding and JSON errors from LoginCheck are printed, and Lua is not called.
                    LoginCheck(user);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLogout(Object arg1) {
                Log.e("ganga", "demo onLogout:" + arg1);
                // Logout sends {"isLogout":true} to the same switchAccount global that login uses,
                // so Lua tells the two apart by that flag.
                JSONObject loginInfo=new JSONObject();
                try {
                    loginInfo.put("isLogout",true);
                    PlatformTool.javaCallLuaFunc("switchAccount", loginInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     *    暂停回调函数。
     */
    public static void onPause(){

        // Forwards the pause to the SDK with the stored activity; onDestroy, onRestart, onResume
        // and onStop below do the same for their own events.
        SFOnlineHelper.onPause(PlatformTool.getGameActivity());
    }

    /**
     *    销毁回调函数。
     */
    public static void onDestroy(){

        SFOnlineHelper.onDestroy(PlatformTool.getGameActivity());
    }

    /**
     *    重启回调函数。
     */
    public static void onRestart(){

        SFOnlineHelper.onRestart(PlatformTool.getGameActivity());
    }

    /**
     *    唤醒回调函数。
     */
    public static void onResume(){

        SFOnlineHelper.onResume(PlatformTool.getGameActivity());
    }

    /**
     *    启动回调函数。
     */
    public static void onStart(){


    }

    /**
     *    停止回调函数。
     */
    public static void onStop(){

        SFOnlineHelper.onStop(PlatformTool.getGameActivity());
    }

    public static void onNewIntent(Intent intent){


    }



}
