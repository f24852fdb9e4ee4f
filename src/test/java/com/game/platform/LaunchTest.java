package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher: the splash, then the game activity and its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashIsWhiteThenStartsGameAndFinishes() {
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SFOnlineSplashActivity.SPLASH_MILLIS));

        assertEquals(AppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameStartInitsPlatformAndForwardsLifecycle() {
        SFOnlineHelper.CALLS.clear();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(game.get(), PlatformTool.getGameActivity());
        // setup() runs create, start and resume. No SDK entry appears for onStart, so the expected
        // list has three entries.
        assertEquals(Arrays.asList("onCreate", "setLoginListener", "onResume"), SFOnlineHelper.CALLS);

        SFOnlineHelper.CALLS.clear();
        // Clearing first keeps the startup entries out. restart() runs onRestart and onStart, and
        // again only onRestart is recorded.
        game.pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onResume", "onPause", "onStop",
                "onDestroy"), SFOnlineHelper.CALLS);
    }
}
