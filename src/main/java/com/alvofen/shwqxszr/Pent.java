package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * In-game controls: the fire, switch and reload buttons, and the aim. A drag pans the view (vx,
 * vy) unless it starts on switch or reload; a drag from fire keeps firing while it aims.
 */
public class Pent {
	public static int vx, vy;
	// [2] fire held, [3] switch gun, [4] reload
	public static int[] key_index = new int[5];
	Bitmap[] im_key = new Bitmap[3];
	public int[] x = { 680, 690, 690 }, y = { 350, 210, 280 }, sx = new int[3];
	int down_x, down_y, down_vx, down_vy;

	public Pent() {
		im_key[0] = Tools.createBitmapByStream("pent_fire");
		im_key[1] = Tools.createBitmapByStream("pent_switch");
		im_key[2] = Tools.createBitmapByStream("pent_reload");
		key_index = new int[5];
	}

	public void onDraw(Canvas g, Paint paint) {
		for (int i = 0; i < im_key.length; i++) {
			Tools.drawButton(g, im_key[i], x[i], y[i], sx[i], paint);
		}
	}

	public void penDown() {
		for (int i = 0; i < im_key.length; i++) {
			if (Tools.getPenDownRect(im_key[i], x[i], y[i])) {
				sx[i] = 1;
				key_index[i + 2] = 1;
			}
		}
		down_x = MC.tx[0];
		down_y = MC.ty[0];
		down_vx = vx;
		down_vy = vy;
	}

	public void penMove() {
		if (key_index[3] == 1 || key_index[4] == 1) {
			return;
		}
		// The game background is drawn centred, so the view may move half its overhang each way.
		Bitmap bg = FullVar.fullVar.bg.im_bg[0];
		int mx = (bg.getWidth() - 800) / 2, my = (bg.getHeight() - 480) / 2;
		vx = Math.max(-mx, Math.min(mx, down_vx + MC.tx[0] - down_x));
		vy = Math.max(-my, Math.min(my, down_vy + MC.ty[0] - down_y));
	}

	public void penUp() {
		for (int i = 0; i < key_index.length; i++) {
			key_index[i] = 0;
		}
		for (int i = 0; i < sx.length; i++) {
			sx[i] = 0;
		}
	}
}
