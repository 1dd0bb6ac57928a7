package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One pass over all of im (grenade blast, shell, smoke, miss puff), moving vx, vy a tick with vy
 * growing by ay a tick.
 */
public class TX_Play extends TX {

	int delay;

	float vx, vy, ay;

	public TX_Play(Bitmap[] _im, int _x, int _y, float _sx, int _delay, float _vx, float _vy, float _ay) {
		super(_x, _y, _im, new int[][] { row(_im.length) });

		center_id = 1;

		sx = _sx;
		delay = _delay;
		vx = _vx;
		vy = _vy;
		ay = _ay;
	}

	static int[] row(int n) {
		int[] r = new int[n];
		for (int i = 0; i < n; i++) {
			r[i] = i;
		}
		return r;
	}

	@Override
	public void upData() {
		Update();
		SetDelay(delay);
		x += vx;
		y += vy;
		vy += ay;
		if (actOver) {
			deadState = true;
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}
}
