/*
 * Checks the PlatformTool and util helpers inside a running game activity: asset reads, resource
 * lookups, saved strings in the GPUSER preferences, and display density.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.veltevio.util.DisplayHelper;
import com.veltevio.util.PrefsHelper;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Assets, resources, saved strings and density, as the running game reads them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformToolTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void readsAssets() {
        assertEquals("YOUR_UMENG_APPKEY", PlatformTool.readFile("res/umeng/umeng_appkey_andr"));
        assertEquals("YOUR_UMENG_APPKEY", PlatformTool.readAppid("res/umeng/umeng_appkey_andr"));
        // A missing asset reads as an empty string rather than an error, for both readers.
        assertEquals("", PlatformTool.readFile("muta/OPName"));
        assertEquals("", PlatformTool.readAppid("muta/OPName"));
    }

    @Test
    public void readsResources() {
        assertNotEquals(0, PlatformTool.getResId("app_name", "string"));
        // An unknown resource name gives 0, the id Resources.getIdentifier returns for not found.
        assertEquals(0, PlatformTool.getResId("no_such_name", "string"));
        assertEquals("Game", PlatformTool.getAppName());
    }

    @Test
    public void keepsStringsInGpuserOrNamedPrefs() {
        assertTrue(PrefsHelper.putString("account", "u1"));
        assertEquals("u1", PrefsHelper.getString("account"));
        // putString and getString use the prefs file named GPUSER. Another file or an absent key
        // reads as an empty string.
        assertEquals("u1", PrefsHelper.getStringFromPrefs("GPUSER", "account"));
        assertEquals("", PrefsHelper.getStringFromPrefs("other", "account"));
        assertEquals("", PrefsHelper.getString("absent"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void densityOfDefaultDisplay() {
        // The xhdpi qualifier gives a density of 2.0, compared with zero tolerance.
        assertEquals(2.0f, DisplayHelper.getDensity(), 0f);
    }
}
