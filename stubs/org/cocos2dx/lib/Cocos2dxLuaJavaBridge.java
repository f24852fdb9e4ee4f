/*
 * Stand-in for the cocos2d-x engine's Lua bridge: no Lua runs. Each call is logged and kept, in
 * order, in CALLS for a run to read: "global NAME VALUE", "call HANDLE VALUE", "release HANDLE".
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
    public static final List<String> CALLS = new ArrayList<>();

    private static void keep(String call) {
        Log.i("Cocos2dxLuaJavaBridge", call);
        CALLS.add(call);
    }

    public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        keep("global " + luaFunctionName + " " + value);
    }

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        keep("call " + luaFunctionId + " " + value);
    }

    public static void releaseLuaFunction(int luaFunctionId) {
        keep("release " + luaFunctionId);
    }
}
