/*
 * Runs the game view. A Runnable on the main looper ticks every 50 ms: it updates FullVar unless
 * paused and applies a pending REST_MUSIC screen switch. During a game it picks a random shake
 * offset, then requests a redraw. onDraw scales the canvas so all drawing uses 800x480
 * coordinates, and touches are scaled back into tx[0], ty[0] before being passed to FullVar.
 */
package com.alvofen.shwqxszr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/** The game view: draws and touches in 800x480 game coordinates, whatever its size. */
public class MC extends View {
	/**
	 * Index of the screen currently shown; screens set it to switch.
	 */
	public static int canvasIndex;
	public static boolean isPause;
	/**
	 * Shake offsets that game drawing adds to positions.
	 */
	public static int CX, CY;
	/**
	 * Only the latest touch point is kept, in game coordinates.
	 */
	public static int[] tx = new int[1], ty = new int[1];

	Handler handler = new Handler(Looper.getMainLooper());
	Paint paint = new Paint();
	Random random = new Random();

	/** One tick every 50 ms: 20 a second. */
	Runnable loop = new Runnable() {
		@Override
		public void run() {
			if (!isPause) {
				FullVar.fullVar.FullVar_upData();
			}
			if (FullVar.REST_MUSIC) {
				canvasIndex = FullVar.pause_canvas;
				FullVar.REST_MUSIC = false;
			}
			if (canvasIndex == FullVar.Index_GAME) {
				// Shake grows with GameRoleonHitTop; e.g. 8 gives s = 2 and offsets in -2..2, and
				// anything below 4 gives none.
				int s = GameData.GameRoleonHitTop / 4;
				CX = s > 0 ? random.nextInt(2 * s + 1) - s : 0;
				CY = s > 0 ? random.nextInt(2 * s + 1) - s : 0;
			}
			invalidate();
			// Reposting keeps the loop going; it runs until its callbacks are removed from the
			// handler.
			handler.postDelayed(this, 50);
		}
	};

	public MC(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		// Statics outlive an activity: a new game view starts running, not paused.
		isPause = false;
		MID.mid.mc = this;
		new FullVar();
		handler.postDelayed(loop, 50);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(getWidth() / 800f, getHeight() / 480f);
		FullVar.fullVar.FullVar_Draw(canvas, paint);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: on a 1600 px wide view, a touch at x = 400 becomes 200.
		tx[0] = (int) (event.getX() * 800 / getWidth());
		ty[0] = (int) (event.getY() * 480 / getHeight());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			FullVar.fullVar.penDown();
			break;
		case MotionEvent.ACTION_MOVE:
			FullVar.fullVar.penMove();
			break;
		case MotionEvent.ACTION_UP:
			FullVar.fullVar.penUp();
			break;
		}
		// Returning true keeps move and up events coming after the down.
		return true;
	}
}
