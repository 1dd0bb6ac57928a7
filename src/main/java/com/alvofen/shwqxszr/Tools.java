package com.alvofen.shwqxszr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.os.Vibrator;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/** Drawing, touch and small helpers; every coordinate is on the 800x480 game screen. */
public class Tools {
	/** The canvas toast FullVar draws while ToastTime (ticks) is above 0. */
	public static String ToastString = "";
	public static int ToastTime;
	public static boolean GetBitmap;

	public static Bitmap createBitmapByStream(String name) {
		return createBitmapByStream(name, "png");
	}

	public static Bitmap createBitmapByStream(String name, String ext) {
		String file = name + "." + ext;
		try (InputStream in = MID.mid.getAssets().open(file)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("missing image asset " + file, e);
		}
	}

	public static void drawImageME(Canvas g, Bitmap bmp, float x, float y, Paint paint) {
		g.drawBitmap(bmp, x, y, paint);
	}

	/** While sx is 1 (pressed) the button is drawn at 90 % around its centre. */
	public static void drawButton(Canvas g, Bitmap bmp, int x, int y, int sx, Paint paint) {
		g.save();
		if (sx == 1) {
			g.scale(0.9f, 0.9f, x + bmp.getWidth() / 2f, y + bmp.getHeight() / 2f);
		}
		g.drawBitmap(bmp, x, y, paint);
		g.restore();
	}

	public static void drawRectFall(Canvas g, int x, int y, int w, int h, int color, int alpha, Paint paint) {
		paint.setColor(color);
		paint.setAlpha(alpha);
		g.drawRect(x, y, x + w, y + h, paint);
		// The paint is shared: bitmaps drawn after must stay opaque.
		paint.setAlpha(255);
	}

	/** Top-left at x,y, scaled and then rotated (degrees) about (x+px, y+py). */
	public static void drawRoScImage_S(Canvas g, Bitmap bmp, double x, double y, double rot, double scaleX,
			double scaleY, double px, double py, Paint paint) {
		g.save();
		g.rotate((float) rot, (float) (x + px), (float) (y + py));
		g.scale((float) scaleX, (float) scaleY, (float) (x + px), (float) (y + py));
		g.drawBitmap(bmp, (float) x, (float) y, paint);
		g.restore();
	}

	/** type 0: left at x, baseline y; type 1: centred on the 800 px width. */
	public static void drawStringME(Canvas g, int x, int y, int size, String text, int color, int type, Paint paint) {
		paint.setColor(color);
		paint.setTextSize(size);
		if (type == 1) {
			x = (int) (800 - paint.measureText(text)) / 2;
		}
		g.drawText(text, x, y, paint);
	}

	/** Top-left at x,y from a strip of the 10 glyphs 0-9, scaled about the number's centre. */
	public static void paintNumImage(Canvas g, Bitmap digits, int num, int x, int y, double scale, Paint paint) {
		String s = "" + num;
		g.save();
		g.scale((float) scale, (float) scale, x + s.length() * digits.getWidth() / 20f, y + digits.getHeight() / 2f);
		drawDigits(g, digits, s, x, y, paint);
		g.restore();
	}

	/** Top-left at x,y, zero-padded to len digits (5 with len 2 shows "05"); type is not used. */
	public static void renderNUM(Canvas g, Bitmap digits, int num, int len, int x, int y, int type, Paint paint) {
		String s = "" + num;
		while (s.length() < len) {
			s = "0" + s;
		}
		drawDigits(g, digits, s, x, y, paint);
	}

	private static void drawDigits(Canvas g, Bitmap digits, String s, int x, int y, Paint paint) {
		int w = digits.getWidth() / 10, h = digits.getHeight();
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			g.drawBitmap(digits, new Rect(d * w, 0, d * w + w, h), new Rect(x + i * w, y, x + i * w + w, y + h), paint);
		}
	}

	public static boolean getPenDownRect(Bitmap bmp, int x, int y) {
		return getPenDownRect(x, y, bmp.getWidth(), bmp.getHeight());
	}

	/** The bitmap's rect grown by pad on every side. */
	public static boolean getPenDownRect(Bitmap bmp, int x, int y, int pad) {
		return getPenDownRect(x - pad, y - pad, bmp.getWidth() + 2 * pad, bmp.getHeight() + 2 * pad);
	}

	public static boolean getPenDownRect(int x, int y, int w, int h) {
		return MC.tx[0] >= x && MC.tx[0] < x + w && MC.ty[0] >= y && MC.ty[0] < y + h;
	}

	public static int getStringToInt(String s) {
		return Integer.parseInt(s);
	}

	/** min to max, both included. */
	public static int math_random(Random r, int min, int max) {
		return min + r.nextInt(max - min + 1);
	}

	public static void closeimage(Bitmap b) {
		if (b != null) {
			b.recycle();
		}
	}

	public static int GetTimeMillis() {
		return (int) SystemClock.uptimeMillis();
	}

	public static void creatToast(String s) {
		ToastString = s;
		ToastTime = 30;
		GetBitmap = true;
	}

	public static void ToastMoneyNull() {
		creatToast("金币不足");
	}

	public static void ToastXinYunMoneyNull() {
		creatToast("幸运币不足");
	}

	public static void VibratorOpen() {
		((Vibrator) MID.mid.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
	}

	/** The exit dialog (id 0, the only one): confirm closes the game. */
	public static void systemMenu(int id, String title) {
		new AlertDialog.Builder(MID.mid).setTitle(title).setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MID.mid.finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
