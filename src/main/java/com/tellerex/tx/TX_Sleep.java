package com.tellerex.tx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alvofen.shwqxszr.Tools;

/**
 * Banner with str_sleep (overlay, y its top): slides in from x to 160, stays the given ticks, then
 * slides out to the left.
 */
public class TX_Sleep extends TX {

	public static String str_sleep = "";

	int stay;

	public TX_Sleep(int _x, int _y, int _stay) {
		super(_x, _y, null, null);

		ID = 106;
		stay = _stay;
	}

	@Override
	public void upData() {
		if (x > 160 || stay <= 0) {
			x -= 40;
		} else {
			stay--;
		}
		if (x < -480) {
			deadState = true;
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		Tools.drawRectFall(g, (int) x, (int) y, 480, 44, Color.BLACK, 160, paint);
		Tools.drawStringME(g, (int) x + 20, (int) y + 31, 26, str_sleep, Color.YELLOW, 0, paint);
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}
}
