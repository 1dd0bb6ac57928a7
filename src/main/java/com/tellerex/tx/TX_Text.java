package com.tellerex.tx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alvofen.shwqxszr.Tools;

/**
 * Overlay text for 40 ticks: id 7 the gold spent ("-s" rising from x, y), id 10 the blinking
 * next-wave alert on line y.
 */
public class TX_Text extends TX {

	int t, num;

	public TX_Text(int _id, int _x, int _y, int _s) {
		super(_x, _y, null, null);

		ID = 100 + _id;
		num = _s;
	}

	@Override
	public void upData() {
		t++;
		if (ID == 107) {
			y -= 2;
		}
		if (t > 40) {
			deadState = true;
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		if (ID == 107) {
			Tools.drawStringME(g, (int) x, (int) y, 24, "-" + num, Color.YELLOW, 0, paint);
		} else if (t / 4 % 2 == 0) {
			Tools.drawStringME(g, 0, (int) y, 30, "僵尸来袭!", Color.RED, 1, paint);
		}
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}
}
