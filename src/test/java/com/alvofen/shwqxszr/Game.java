package com.alvofen.shwqxszr;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's side of the game under Robolectric: starts MID, plays touches in 800x480 game
 * coordinates, the back key and dialog buttons, and runs the main looper's clock. It sets no game
 * state; {@link #fresh()} only gives a test the static state of a newly started process.
 */
final class Game {
	static ActivityController<MID> ctl;

	static MID start() {
		// The device's media decoder: every track is an hour long (a short looping one floods the looper).
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		ctl = Robolectric.buildActivity(MID.class).setup();
		idle();
		return ctl.get();
	}

	/** From the start: closes the gift pack, claims the streak reward, back from the prize wheel to 18. */
	static void toArmory() {
		tap(610, 97);
		tap(400, 390);
		back();
	}

	static void restart() {
		ctl.pause().stop().destroy();
		start();
	}

	static View view() {
		return ((ViewGroup) ctl.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	static void touch(int action, int x, int y) {
		View v = view();
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x * v.getWidth() / 800f, y * v.getHeight() / 480f, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	static void drag(int x0, int y0, int x1, int y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	static void back() {
		ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Runs the main looper's clock on: 20 game ticks a second. */
	static void waitMs(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog showing now, or null. */
	static AlertDialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
	}

	static void button(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	static void ok() {
		button(AlertDialog.BUTTON_POSITIVE);
	}

	static void cancel() {
		button(AlertDialog.BUTTON_NEGATIVE);
	}

	static void type(String text) {
		((EditText) shadowOf(dialog()).getView()).setText(text);
	}

	static String dialogText(AlertDialog d) {
		ShadowAlertDialog s = shadowOf(d);
		return s.getTitle() + (s.getMessage() == null ? "" : ": " + s.getMessage());
	}

	static Bitmap shot() {
		View v = view();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static void save(Bitmap b, File f) throws Exception {
		f.getParentFile().mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static final Map<Field, Object> START = new HashMap<>();

	/** Puts every static field of the game's classes back to its value at class load. */
	static void fresh() throws Exception {
		if (START.isEmpty()) {
			for (String dir : new String[] {"com/alvofen/shwqxszr", "com/tellerex/tx", "com/billing/stub"}) {
				for (File f : new File("target/classes/" + dir).listFiles()) {
					String n = f.getName();
					if (!n.endsWith(".class") || n.equals("R.class") || n.startsWith("R$")) continue;
					Class<?> c = Class.forName(dir.replace('/', '.') + "." + n.substring(0, n.length() - 6), true, Game.class.getClassLoader());
					for (Field fd : c.getDeclaredFields()) {
						if (Modifier.isStatic(fd.getModifiers()) && !fd.isSynthetic() && !fd.getType().isEnum()) {
							fd.setAccessible(true);
							START.put(fd, copy(fd.get(null)));
						}
					}
				}
			}
		}
		for (Map.Entry<Field, Object> e : START.entrySet()) {
			Field fd = e.getKey();
			Object now = fd.get(null), was = e.getValue();
			if (now != null && was != null && now.getClass().isArray()) {
				restore(now, was);
			} else if (!Modifier.isFinal(fd.getModifiers())) {
				fd.set(null, copy(was));
			}
		}
	}

	private static Object copy(Object o) {
		if (o == null || !o.getClass().isArray()) return o;
		int n = java.lang.reflect.Array.getLength(o);
		Object c = java.lang.reflect.Array.newInstance(o.getClass().getComponentType(), n);
		for (int i = 0; i < n; i++) java.lang.reflect.Array.set(c, i, copy(java.lang.reflect.Array.get(o, i)));
		return c;
	}

	private static void restore(Object now, Object was) {
		for (int i = 0; i < java.lang.reflect.Array.getLength(was); i++) {
			Object w = java.lang.reflect.Array.get(was, i), n = java.lang.reflect.Array.get(now, i);
			if (w != null && n != null && w.getClass().isArray()) restore(n, w);
			else java.lang.reflect.Array.set(now, i, copy(w));
		}
	}
}
