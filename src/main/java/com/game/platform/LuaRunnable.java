/*
 * Runs on the Cocos2d-x GL thread and calls a stored Lua function handle once with a string. It
 * then releases the handle and resets PlatformTool._luaFunc to 0, so recallLua drops later results
 * until setLuaFunc stores a new handle.
 */
package com.game.platform;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

class LuaRunnable implements Runnable{
	public int luaFunc;
	public String data;
	
	public LuaRunnable (int lf, String str){
		luaFunc = lf;
		data = str;
	}
	public void run()
	{
		try {
			Log.e("JNI_GameSdk","recallLua calling..."+"luaFunc="+luaFunc+";data="+data);
			Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, data);
			Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
			PlatformTool._luaFunc = 0;
			
			
		}catch (Exception e) {
			e.printStackTrace();
			Log.e("JNI_GameSdk", e.getMessage(),e);

		}
	}
}
