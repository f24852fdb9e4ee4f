/*
 * Binds the cocos2d-x activity to the platform layer. onCreate hands this activity to
 * Platform.initPlatform. After that, each lifecycle callback, new intent and activity result goes
 * to the matching static Platform method, once the superclass has handled it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.game.platform.Platform;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the platform layer and forwards each lifecycle event to the
 * same-named Platform method.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the engine activity has already set its content view
        // when the platform layer gets this activity. LaunchTest expects the SDK to record
        // onCreate and then setLoginListener at this point.
        Platform.initPlatform(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Platform.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Platform.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Platform.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Platform.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Platform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Platform.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Platform.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Platform.onActivityResult(requestCode, resultCode, data);
    }
}
