package com.veltevio.util;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application class; keeps the application context for the helpers in this
 * package.
 */
public class AppContext extends Application {
	private static Context context = null;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
