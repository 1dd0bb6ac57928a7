/*
 * Holds the sound effects, music track, save files and gold as statics. Sound_init must run before
 * sound_creat. It fills soundIds from the number at the start of each file name in assets/sound,
 * and both sound and music read assets through a copy in the cache dir. Saving and loading share
 * one field list, fields(), and rw writes when out is set or reads when in is set. That order is
 * the file format. Everything here depends on MID.mid being set.
 */
package com.alvofen.shwqxszr;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Sound, music, the save files and gold. */
public class Gdata {
	/** 0: music on. */
	public static int MUSIC_MOUNT = 0;
	/**
	 * Track id of the last open_Music call.
	 */
	public static int music_id = 0;

	/**
	 * One pool for all effects, with up to 8 playing at once.
	 */
	static SoundPool soundPool;
	/** SoundPool ids by sound number (the file name in assets/sound/). */
	static int[] soundIds = new int[60];
	static MediaPlayer music;

	private static final String SAVE = "gamedata.dat", SAVE_COPY = "gamedata_copy.dat";
	private static DataOutputStream out;
	private static DataInputStream in;

	/** Loads every assets/sound/N.* file as sound N (t is not used). */
	public static void Sound_init(int t) {
		// Releasing the old pool first lets Sound_init be called again without keeping two pools.
		if (soundPool != null) {
			soundPool.release();
		}
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		try {
			for (String name : MID.mid.getAssets().list("sound")) {
				// The digits before the first dot pick the slot, so a file "45." plus any
				// extension becomes sound 45. A name with no dot, or with non-digits before it,
				// throws and stops the loop.
				soundIds[Integer.parseInt(name.substring(0, name.indexOf('.')))] = soundPool.load(assetFile("sound/" + name), 1);
			}
		} catch (IOException e) {
			throw new RuntimeException("cannot load assets/sound", e);
		}
	}

	public static void sound_creat(int id) {
		// Plays at full volume on both sides, priority 1, no repeat and normal rate.
		soundPool.play(soundIds[id], 1, 1, 1, 0, 1);
	}

	/** Stops any track and loops assets/music/<id>.wav. */
	public static void open_Music(int id) {
		music_id = id;
		// Any current track is stopped and released before the new player is made, so only one
		// plays.
		close_Music();
		music = new MediaPlayer();
		try {
			music.setDataSource(assetFile("music/" + id + ".wav"));
			music.setLooping(true);
			// prepare blocks until the file is ready, so start right after it is valid.
			music.prepare();
		} catch (IOException e) {
			throw new RuntimeException("cannot play assets/music/" + id + ".wav", e);
		}
		music.start();
	}

	public static void close_Music() {
		// With no track open this does nothing, so it can be called freely.
		if (music != null) {
			music.stop();
			music.release();
			music = null;
		}
	}

	/**
	 * SoundPool and MediaPlayer take a file path, and an asset has none (openFd also needs it
	 * stored uncompressed), so the asset is copied to the cache dir.
	 */
	private static String assetFile(String name) throws IOException {
		File f = new File(MID.mid.getCacheDir(), name);
		// Creates the sound/ or music/ folder under the cache dir before writing; the copy is
		// redone and overwrites the file on every call.
		f.getParentFile().mkdirs();
		try (InputStream src = MID.mid.getAssets().open(name); OutputStream dst = new FileOutputStream(f)) {
			byte[] b = new byte[4096];
			for (int n; (n = src.read(b)) > 0;) {
				dst.write(b, 0, n);
			}
		}
		return f.getPath();
	}

	public static void SaveData() {
		save(SAVE);
	}

	public static void readData() {
		read(SAVE);
	}

	public static void SaveDataCopy() {
		save(SAVE_COPY);
	}

	public static void readDataCopy() {
		read(SAVE_COPY);
	}

	private static void save(String file) {
		// MODE_PRIVATE replaces the whole file on each save.
		try (DataOutputStream d = new DataOutputStream(MID.mid.openFileOutput(file, Context.MODE_PRIVATE))) {
			out = d;
			fields();
		} catch (IOException e) {
			throw new RuntimeException("cannot save " + file, e);
		} finally {
			// Clearing out, even after a failure, keeps a later read from running in write mode.
			out = null;
		}
	}

	/** No file leaves every value as it is; a file cut short marks the data bad for FullVar.init. */
	private static void read(String file) {
		try (DataInputStream d = new DataInputStream(MID.mid.openFileInput(file))) {
			in = d;
			fields();
		} catch (FileNotFoundException e) {
			// no save yet
		} catch (IOException e) {
			// Values read before the failure keep their new values, and the rest keep their old
			// ones.
			GameData.SaveLevelData[0][0] = 0;
		}
		in = null;
	}

	/** Every saved value, in file order: written while out is set, read while in is set. */
	private static void fields() throws IOException {
		// Inserting, removing or reordering a line shifts every later value, so older save files
		// would be read into the wrong fields. Arrays are filled in place, so their sizes come
		// from GameData and must match the file.
		GameData.SaveLeiNumData = rw(GameData.SaveLeiNumData);
		GameData.SaveHpNumData = rw(GameData.SaveHpNumData);
		GameData.SaveMoneyData = rw(GameData.SaveMoneyData);
		GameData.t_MoneyOne = rw(GameData.t_MoneyOne);
		GameData.t_MoneyTwo = rw(GameData.t_MoneyTwo);
		GameData.SavePrizeNumData = rw(GameData.SavePrizeNumData);
		GameData.Lvv = rw(GameData.Lvv);
		rw(GameData.SaveLevelData);
		rw(GameData.SaveScoreData);
		rw(GameData.SaveStarData);
		rw(GameData.SaveWepData);
		rw(GameData.SaveWepLvData);
		rw(GameData.SaveZDMax);
		rw(GameData.SaveWepDZd);
		rw(GameData.SaveCjSum);
		GameData.SaveDeadNpcSum = rw(GameData.SaveDeadNpcSum);
		GameData.SaveDeadBossSum = rw(GameData.SaveDeadBossSum);
		GameData.SaveRoleExp = rw(GameData.SaveRoleExp);
		GameData.SaveXunZhangNum = rw(GameData.SaveXunZhangNum);
		GameData.SaveFirstHelp = rw(GameData.SaveFirstHelp);
		rw(GameData.SaveTimeData);
		GameData.GameOpenSIM = rw(GameData.GameOpenSIM);
		GameData.GameLB_1 = rw(GameData.GameLB_1);
		GameData.GameLB_2 = rw(GameData.GameLB_2);
		GameData.GameLB_3 = rw(GameData.GameLB_3);
		GameData.SavePrizeNum = rw(GameData.SavePrizeNum);
		rw(GameData.SaveEveryMax);
		rw(GameData.SaveEveryDay);
		GameData.g_EveryT = rw(GameData.g_EveryT);
		GameData.g_LianXuEnterDay = rw(GameData.g_LianXuEnterDay);
		GameData.g_SaveMonth = rw(GameData.g_SaveMonth);
		GameData.g_SaveDay = rw(GameData.g_SaveDay);
		// Booleans are stored as ints 1 and 0.
		GameData.g_YesNoDay = rw(GameData.g_YesNoDay ? 1 : 0) == 1;
		GameData.g_EverSimLB = rw(GameData.g_EverSimLB ? 1 : 0) == 1;
		GameData.g_SaveXinYunMoney = rw(GameData.g_SaveXinYunMoney);
		GameData.g_SaveSIM_Money = rw(GameData.g_SaveSIM_Money);
		rw(FullVar.PACK_WEP);
		MUSIC_MOUNT = rw(MUSIC_MOUNT);
	}

	/**
	 * When out is set it wins, so rw returns the value unchanged after writing it; otherwise it
	 * returns the value read.
	 */
	private static int rw(int v) throws IOException {
		if (out != null) {
			out.writeInt(v);
			return v;
		}
		return in.readInt();
	}

	private static void rw(int[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			a[i] = rw(a[i]);
		}
	}

	private static void rw(int[][] a) throws IOException {
		for (int[] row : a) {
			rw(row);
		}
	}

	/**
	 * No range checks here: callers test first with g_getAnyMoney when they need to.
	 */
	public static void g_addMoney(int n) {
		GameData.SaveMoneyData += n;
	}

	public static void g_subMoney(int n) {
		GameData.SaveMoneyData -= n;
	}

	/** Gold is at least n. */
	public static boolean g_getAnyMoney(int n) {
		return GameData.SaveMoneyData >= n;
	}
}
