/*
 * Reads the default display's width, height and density once through the window service and caches
 * them in statics; getDensity triggers that read on first use.
 */
package com.veltevio.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayHelper {
	// 屏幕宽度
	private static int screenWidth = 0;

	// 屏幕高度
	private static int screenHeight = 0;

	// 分辨率密度
	private static float density = 0;

	private static boolean isInitialized = false;

	public static void initDisplayMetrics() {
		WindowManager wm = ((WindowManager) AppContext.getContext()
				.getSystemService(Context.WINDOW_SERVICE));
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		isInitialized = true;
	}

	public static float getDensity() {
		// Values are not refreshed after the first read, so a later display change is missed
		// unless initDisplayMetrics runs again.
		if (!isInitialized) {
			initDisplayMetrics();
		}
		return density;
	}

}
