/*
 * Holds the shared game activity and the single pending Lua callback handle, and offers helpers
 * for resources, asset files, exiting and starting analytics. Calls into Lua are queued on the
 * Cocos2d-x GL thread. javaCallLuaFunc calls a named global function, while recallLua calls the
 * stored handle through LuaRunnable, which then releases and clears it. setLuaFunc must be called
 * before recallLua for a result to be delivered, and setGameActivity before any helper that reads
 * the activity.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformTool {

	private static final String TAG = "JNI_GameSdk";
	
	/**
	 * Set by setGameActivity from Platform.initPlatform; the helpers below read it directly, so it
	 * must be set before they run.
	 */
	private static Activity _gameActivity = null;

	public static Activity getGameActivity(){
		return _gameActivity;
	}
	/**
	 * Pending one-shot Lua callback handle, where 0 means none; setLuaFunc writes it and
	 * LuaRunnable resets it to 0 after the call.
	 */
	static int _luaFunc = 0;
	
	//结束游戏
	static public void destroyGame(){
		
		// Finishes the activity, then ends the whole process with exit code 0.
		_gameActivity.finish();
        System.exit(0);
	}
	
	/**
	 * Looks up a resource id by name and type in the app's own package; getIdentifier gives 0 when
	 * no such resource exists.
	 */
	public static int getResId(String name, String type) {
        return _gameActivity.getResources().getIdentifier(name, type, _gameActivity.getPackageName());
    }

    public static String getAppName() {
		int appId = _gameActivity.getResources().getIdentifier(
				"app_name", "string", _gameActivity.getPackageName());
		return getGameActivity().getResources().getString(appId);
	}
	
	/**
	 * 提示更改帐号登陆
	 */
	public static void changeAccountTip(){
		
		// The dialog is not cancelable, so back presses and outside taps do not dismiss it; its
		// button, which calls switchAccount with an empty string, is the only way to close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(_gameActivity);
		builder.setMessage("请重新登录游戏！");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						PlatformTool.javaCallLuaFunc("switchAccount","");
					}
				});
		builder.setCancelable(false);
		builder.show();
	}

	public static void setGameActivity(Activity _context){
		_gameActivity = _context;
	}

	/**
	 * Reads an asset as text; an asset that cannot be opened is logged and gives "", and read
	 * errors inside readTextFile are swallowed, returning whatever was read.
	 */
	public static String readAppid(String filePath)  {	
		
        AssetManager assetManager = _gameActivity.getAssets();
        
        InputStream inputStream;
        
		try {
			inputStream = assetManager.open(filePath);
		} catch (IOException e) {
			Log.e("TAG", e.getMessage());
			inputStream = null;
		}
		return inputStream == null ? "" : readTextFile(inputStream);
	}

    /**
     * Like readAppid, but returns "" on either an open or a read failure; bytes become text with
     * the platform default charset.
     */
    public static String readFile(String filePath) {
        AssetManager assetManager = PlatformTool.getGameActivity().getAssets();
        InputStream inputStream;
        try {
            inputStream = assetManager.open(filePath);
        } catch (IOException e) {
            return "";
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        String content = "";

        byte[] buffer = new byte[1024];
        int length;

        try {
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((length = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }

            output.close();
            inputStream.close();

            content = output.toString();
        } catch (IOException e) {
            return "";
        }

        return content;
    }
	
    private static String readTextFile(InputStream inputStream)  {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        try {
			while ((length = inputStream.read(buffer)) != -1) {
			    output.write(buffer, 0, length);
			}

			output.close();
			inputStream.close();
        } catch (IOException e) {
           
        }
       
        return output.toString();
    }
    
    /*
	 * 
	 * 从Java调用lua函数
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
		
		// Queued to run on the GLSurfaceView rendering thread instead of the caller's thread;
		// exceptions there are logged.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			public void run() {
				try {
					Log.e(TAG,"javaCallLuaFunc calling..."+";luaFunctionName="+luaFunctionName+";value="+value);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
				}catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(),e);

				}
			}
		});
	}
	
	
	public static void recallLua(String data)
	{
		Log.e(TAG,"recallLua calling..."+"luaFunc="+_luaFunc+";data="+data);
		// With no pending handle (0), nothing is queued and the result is dropped.
		if (_luaFunc < 1)
			return;
						
		LuaRunnable run = new LuaRunnable(_luaFunc, data);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(run);
	}
	
	public static void setLuaFunc(int func) {
		// 处理旧函数
		
		Log.e(TAG,"setLuaFunc calling..."+"luaFunc="+func);
		
		// A different pending handle is released before it is replaced; setting the same handle
		// again keeps it.
		if (_luaFunc > 0 && _luaFunc != func) {
			Cocos2dxLuaJavaBridge.releaseLuaFunction(_luaFunc);
		}

		_luaFunc = func;
	}

    public static void umengStartWithConfigure() {
        // 渠道名称，通过读取muta/OPName文件获取当前渠道号
        String umengKeyPath = "res/umeng/umeng_appkey_andr";
        // The app key and channel name are read from assets; an empty or missing muta/OPName falls
        // back to the channel name "pure".
        String umengKey = readFile(umengKeyPath);
        String muta = readFile("muta/OPName");
        if (muta.isEmpty()) {
            muta = "pure";
        }
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(PlatformTool.getGameActivity(), umengKey, muta));
    }
}
