/*
 * Checks startup, the back key, leaving and returning, save recovery and sound. Each test starts
 * from fresh statics; relaunch also resets statics between destroy and start, so only the files in
 * the app's files directory carry over, as in a new process. The helpers read the SoundPool
 * shadow, the music player and the dialog title.
 */
package com.alvofen.shwqxszr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() throws Exception {
		Game.fresh();
		Game.start();
	}

	/**
	 * Sound ids map to cache files, e.g. 50 is checked as sound/50.wav under the cache dir.
	 */
	static boolean played(int id) {
		return shadowOf(Gdata.soundPool).wasPathPlayed(new File(MID.mid.getCacheDir(), "sound/" + id + ".wav").getPath());
	}

	static boolean music() {
		// Music can be null, as when it is switched off.
		return Gdata.music != null && Gdata.music.isPlaying();
	}

	static File file(String n) {
		return new File(MID.mid.getFilesDir(), n);
	}

	static String title() {
		return shadowOf(Game.dialog()).getTitle().toString();
	}

	/** A new process. */
	static void relaunch() throws Exception {
		Game.ctl.pause().stop().destroy();
		// Between destroy and start, so the new activity sees load-time statics and only the saved
		// files.
		Game.fresh();
		Game.start();
	}

	/** Armory, streak and gift panels, save written, date check, draws. */
	@Test
	public void start() {
		assertEquals(18, MC.canvasIndex);
		assertFalse(GameData.g_YesNoDay);
		assertTrue(FullVar.fullVar.Index_LB);
		assertTrue(file("gamedata.dat").length() > 0);
		// Calendar.MONTH counts from 0; whether start finishes the activity depends on the current
		// month.
		assertEquals(Calendar.getInstance().get(Calendar.MONTH) >= 4, Game.ctl.get().isFinishing());
		Game.shot();
	}

	/** Back 18 -> 19 -> 5, exit dialog: cancel stays, confirm finishes. */
	@Test
	public void backKey() {
		Game.back();
		assertEquals(19, MC.canvasIndex);
		Game.back();
		assertEquals(5, MC.canvasIndex);
		assertTrue(played(50));
		// Clears any finishing set at start, so the check below reflects the exit dialog alone.
		shadowOf(Game.ctl.get()).resetIsFinishing();
		Game.back();
		assertEquals("退出", title());
		Game.cancel();
		assertNull(Game.dialog());
		assertFalse(Game.ctl.get().isFinishing());
		Game.back();
		Game.ok();
		assertNull(Game.dialog());
		assertTrue(Game.ctl.get().isFinishing());
	}

	/** Leaving shows 25 and stops the music; a tap (or back) restores 18 and music 1. */
	@Test
	public void leaveAndComeBack() {
		Game.toArmory();
		Game.ctl.pause();
		assertEquals(25, MC.canvasIndex);
		assertFalse(music());
		Game.ctl.resume();
		Game.tap(400, 240);
		Game.waitMs(100);
		assertEquals(18, MC.canvasIndex);
		assertTrue(music());
		assertEquals(1, Gdata.music_id);
		// Several leave-and-return cycles in a row; back then restores 18 like the tap did.
		Game.ctl.pause().resume().pause().resume();
		Game.back();
		Game.waitMs(100);
		assertEquals(18, MC.canvasIndex);
		assertTrue(music());
	}

	/** Progress comes back; a cut save from the copy made at the last start; both cut: the compensation alert. */
	@Test
	public void saves() throws Exception {
		GameData.GameLB_2 = 1;
		Game.toArmory();
		// With GameLB_2 set this tap leads to 1000 gold, which the relaunch reads back from the
		// save.
		Game.tap(400, 386);
		relaunch();
		assertEquals(1000, GameData.SaveMoneyData);
		Game.tap(400, 386);
		// The main save is cut, so the relaunch falls back to the copy written at the last start;
		// its values are checked next.
		cut("gamedata.dat");
		relaunch();
		assertEquals(1000, GameData.SaveMoneyData);
		assertEquals(1, GameData.SaveLeiNumData);
		assertTrue(GameData.g_YesNoDay);
		assertFalse(FullVar.fullVar.Index_LB);
		assertNull(Game.dialog());
		// With both files cut the relaunch shows the alert titled below and sets gold to 30000.
		cut("gamedata.dat");
		cut("gamedata_copy.dat");
		relaunch();
		assertEquals("\u6570\u636e\u5f02\u5e38\u62a5\u544a", title());
		assertEquals(30000, GameData.SaveMoneyData);
	}

	static void cut(String n) throws Exception {
		try (RandomAccessFile f = new RandomAccessFile(file(n), "rw")) {
			// Cuts the file to its first 12 bytes.
			f.setLength(12);
		}
	}

	/** Music 1 on the armory, sound 42 on the claim; music off stays off. */
	@Test
	public void soundAndMusic() throws Exception {
		assertTrue(music());
		assertEquals(1, Gdata.music_id);
		// Music off is set before the claim; it persists through the relaunch, so music stays null
		// even after leaving and returning.
		Gdata.MUSIC_MOUNT = 1;
		Game.toArmory();
		assertTrue(played(42));
		relaunch();
		assertEquals(18, MC.canvasIndex);
		assertNull(Gdata.music);
		Game.back();
		Game.back();
		assertEquals(5, MC.canvasIndex);
		Game.ctl.pause().resume();
		Game.back();
		Game.waitMs(100);
		assertEquals(5, MC.canvasIndex);
		assertNull(Gdata.music);
	}
}
