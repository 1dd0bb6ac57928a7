/*
 * Draws a dimmed pause panel with continue and quit buttons and handles their touches. penDown
 * sets a button's sx to 1, which drawButton shows as a 90 % press; penUp acts only if that same
 * button is still under the touch, then clears every flag.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Pause panel (screen 22), drawn by FullVar over the frozen game.
 */
public class PauseLayer {
	/**
	 * These index x, y and sx; each button's image is one index higher, since im_pause[0] is the
	 * panel.
	 */
	public final int B_GO = 0, B_QUIT = 1;
	Bitmap[] im_pause = new Bitmap[3];
	public int[] x = new int[2], y = new int[2], sx = new int[2];

	public PauseLayer() {
		im_pause[0] = Tools.createBitmapByStream("pause_bg");
		im_pause[1] = Tools.createBitmapByStream("pause_continue");
		im_pause[2] = Tools.createBitmapByStream("pause_quit");
		x[B_GO] = 300;
		y[B_GO] = 200;
		x[B_QUIT] = 300;
		y[B_QUIT] = 290;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 150, paint);
		Tools.drawImageME(g, im_pause[0], 220, 100, paint);
		Tools.drawStringME(g, 0, 160, 32, "游戏暂停", Color.WHITE, 1, paint);
		for (int i = 0; i < 2; i++) {
			Tools.drawButton(g, im_pause[i + 1], x[i], y[i], sx[i], paint);
		}
	}

	public void penDown() {
		for (int i = 0; i < 2; i++) {
			if (Tools.getPenDownRect(im_pause[i + 1], x[i], y[i])) {
				sx[i] = 1;
			}
		}
	}

	public void penUp() {
		if (sx[B_GO] == 1 && Tools.getPenDownRect(im_pause[1], x[B_GO], y[B_GO])) {
			MC.canvasIndex = FullVar.Index_GAME;
		}
		if (sx[B_QUIT] == 1 && Tools.getPenDownRect(im_pause[2], x[B_QUIT], y[B_QUIT])) {
			FullVar.fullVar.role.backZD();
			// This runs after role.backZD, so whatever backZD changes is in the save.
			Gdata.SaveData();
			FullVar.fullVar.loading.creatLoad(Loading.GAME_TO_LEVEL);
		}
		for (int i = 0; i < sx.length; i++) {
			sx[i] = 0;
		}
	}

	public void penMove() {
	}
}
