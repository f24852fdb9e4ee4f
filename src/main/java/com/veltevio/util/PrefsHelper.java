/*
 * Wraps SharedPreferences access. String reads and writes use the file named by defaultPrefsName,
 * while getStringFromPrefs reads from any named file; each file is opened in multi-process mode.
 */
package com.veltevio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	private static SharedPreferences prefs = null;
	
	public static String defaultPrefsName = "GPUSER";

	private static SharedPreferences getDefaultPrefs() {
		return getPrefs(defaultPrefsName);
	}

	public static SharedPreferences getPrefs(String Name) {
		// Each call fetches the preferences again and overwrites the shared prefs field while
		// holding the class lock.
		synchronized (PrefsHelper.class) {
			prefs = AppContext.getContext().getSharedPreferences(Name,
					Context.MODE_MULTI_PROCESS);
			return prefs;
		}
	}

	public static boolean putString(String key, String value) {
		SharedPreferences.Editor editor = getDefaultPrefs().edit();
		editor.putString(key, value);
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	public static String getString(String key) {
		// A missing key reads as an empty string.
		return getStringWithDefault(key, "");
	}

	public static String getStringFromPrefs(String PrefPath, String k) {
		return getPrefs(PrefPath).getString(k, "");
	}

	public static String getStringWithDefault(String key, String defValue) {
		return getDefaultPrefs().getString(key, defValue);
	}
}
