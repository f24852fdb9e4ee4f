/*
 * Stand-in for the cocos2d-x engine's activity (no registry serves the engine): it only makes the
 * Cocos2dxGLSurfaceView stand-in and shows it. No engine, renderer or Lua runs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
