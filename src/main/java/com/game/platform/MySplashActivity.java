/*
 * Splash screen built on the SFOnline SDK splash activity that shows a white background and, when
 * the splash stops, opens AppActivity and closes itself.
 */
package com.game.platform;

import android.content.Intent;
import android.graphics.Color;

import com.snowfish.cn.ganga.helper.SFOnlineSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class MySplashActivity extends SFOnlineSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		// 在此开始游戏
		startActivity(new Intent(this, AppActivity.class));
		finish();
	}


}
