/*
 * Holds the app id, key, secret and debug flag as public static fields that other code can read or
 * reassign at runtime.
 */
package com.game.platform;

public class PlatformConfig {

    /** 应用id */
    public static String appid = "YOUR_APP_ID";
    /** 调试模式 */
    public static boolean isDebugMode = false;

    /** 应用key */
    public static String appKey = "YOUR_APP_KEY";

    /** 应用secret */
    public static String appSecret = "YOUR_APP_SECRET";

}
