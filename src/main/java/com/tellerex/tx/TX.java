package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.alvofen.shwqxszr.Tools;

/**
 * Base of the effects: frames[actionID] lists indexes into im; Update() steps one frame each time
 * the SetDelay time has passed (wall clock) and, past the row's end, starts it again with actOver
 * set.
 */
public abstract class TX {

	public float x, y, sx = 1, roat;

	// 0 top-left, 1 centre, 2 bottom centre
	public int center_id;

	public int actionID, ID, frame;

	public boolean actOver, deadState;

	protected Bitmap[] im;

	protected int[][] frames;

	private int delay, time;

	public TX(int _x, int _y, Bitmap[] _im, int[][] _frames) {
		x = _x;
		y = _y;
		im = _im;
		frames = _frames;
		time = Tools.GetTimeMillis();
	}

	public void SetDelay(int ms) {
		delay = ms;
	}

	public void Update() {
		if (Tools.GetTimeMillis() - time < delay) {
			return;
		}
		time = Tools.GetTimeMillis();
		frame++;
		if (frame >= frames[actionID].length) {
			frame = 0;
			actOver = true;
		}
	}

	public void setFrame(int row, boolean restart) {
		actionID = row;
		if (restart) {
			frame = 0;
			actOver = false;
		}
	}

	public void paint(Canvas g, Paint paint, int offx, int offy) {
		Bitmap b = im[frames[actionID][frame]];
		float px = center_id == 0 ? 0 : b.getWidth() / 2f;
		float py = center_id == 0 ? 0 : center_id == 1 ? b.getHeight() / 2f : b.getHeight();
		Tools.drawRoScImage_S(g, b, x + offx - px, y + offy - py, roat, sx, sx, px, py, paint);
	}

	public abstract void upData();

	public abstract void onDrawX(Canvas g, Paint paint);

	public abstract boolean isHit(int _x, int _y);
}
