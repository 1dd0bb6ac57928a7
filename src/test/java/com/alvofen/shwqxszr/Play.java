/*
 * Drives one scripted session: after starting MID it reads the file named by the play property
 * line by line, maps each command word to a Game call, and after each recognised command prints a
 * report line with the screen index, gold and lucky coins, plus any toast, canvas toast or dialog
 * not yet reported. The report fields carry state from line to line, so each message prints once.
 */
package com.alvofen.shwqxszr;

import android.app.AlertDialog;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the game from MID on an 800x480 landscape screen and plays the file named by
 * -Dplay=FILE, one command a line (see README.md). Not a test: the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Game.start();
		report("start");
		for (String line : Files.readAllLines(Path.of(System.getProperty("play")))) {
			// The limit of 2 keeps the rest of the line whole, so type can enter text with spaces;
			// a blank line gives the empty word, which falls to default and is not reported.
			String[] w = line.trim().split("\\s+", 2);
			int x = 0, y = 0;
			// Coordinates are read only when the rest is exactly two integers, e.g. "tap 120 -3"
			// gives x=120, y=-3; otherwise both stay 0.
			if (w.length > 1 && w[1].matches("-?\\d+\\s+-?\\d+")) {
				String[] xy = w[1].split("\\s+");
				x = Integer.parseInt(xy[0]);
				y = Integer.parseInt(xy[1]);
			}
			switch (w[0]) {
			case "tap": Game.tap(x, y); break;
			case "down": Game.touch(MotionEvent.ACTION_DOWN, x, y); break;
			case "move": Game.touch(MotionEvent.ACTION_MOVE, x, y); break;
			case "up": Game.touch(MotionEvent.ACTION_UP, x, y); break;
			case "back": Game.back(); break;
			case "wait": Game.waitMs(Long.parseLong(w[1])); break;
			case "ok": Game.ok(); break;
			case "cancel": Game.cancel(); break;
			case "type": Game.type(w.length > 1 ? w[1] : ""); break;
			case "shot": Game.save(Game.shot(), new File("target/play/" + w[1] + ".png")); break;
			case "pause": Game.ctl.pause(); Game.idle(); break;
			case "resume": Game.ctl.resume(); Game.idle(); break;
			case "restart": Game.restart(); break;
			default: continue;
			}
			report(line.trim());
		}
	}

	private int toasts;
	private String canvasToast = "";
	private AlertDialog shown;

	private void report(String line) {
		StringBuilder s = new StringBuilder(line).append("  | screen ").append(MC.canvasIndex)
				.append(" gold ").append(GameData.SaveMoneyData).append(" lucky ").append(GameData.g_SaveXinYunMoney);
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			s.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		if (Tools.ToastTime > 0 && !Tools.ToastString.equals(canvasToast)) {
			s.append(" | canvas toast: ").append(Tools.ToastString);
		}
		// Cleared once the canvas toast has timed out, so the same text shown again later is
		// reported again.
		canvasToast = Tools.ToastTime > 0 ? Tools.ToastString : "";
		AlertDialog d = Game.dialog();
		if (d != null && d != shown) {
			s.append(" | dialog: ").append(Game.dialogText(d));
		}
		shown = d;
		System.out.println(s);
	}
}
