package com.alvofen.shwqxszr;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class MID extends Activity {
	public static MID mid;
	public Demo chinaMM;
	/** The game view; it sets itself here when built. */
	MC mc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mid = this;
		chinaMM = new Demo();
		setContentView(R.layout.main);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FullVar.fullVar.onBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving again from the "tap to continue" screen keeps the screen to return to.
		if (MC.canvasIndex != FullVar.Index_SLEEP) {
			FullVar.pause_canvas = MC.canvasIndex;
		}
		MC.canvasIndex = FullVar.Index_SLEEP;
		FullVar.fullVar.getPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mc.handler.removeCallbacks(mc.loop);
		Gdata.close_Music();
	}
}
