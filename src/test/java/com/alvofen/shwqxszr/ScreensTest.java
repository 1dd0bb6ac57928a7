/*
 * Drives the level select, the result screen, pause and the main menu through touches and checks
 * what they leave in GameData and the screen state. Each test starts at screen 19 from fresh
 * statics. The play helper unlocks a level and stage and enters it, and over opens the result
 * screen with a chosen outcome without fighting. The tests that restart the activity then check
 * that progress survived on disk.
 */
package com.alvofen.shwqxszr;

import static com.alvofen.shwqxszr.Game.*;
import static com.alvofen.shwqxszr.GameData.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	static FullVar f;

	@Before
	public void setUp() throws Exception {
		fresh();
		start();
		toArmory();
		tap(730, 30);
		f = FullVar.fullVar;
		assertEquals(19, MC.canvasIndex);
	}

	/**
	 * Unlocks by setting the level's slot 0 and the stage's slot, then taps the grids: four levels
	 * a row, 175 by 105 apart; three stages a row, 210 by 150 apart. E.g. l=5, s=4 taps level
	 * (312, 240), then stage (400, 320).
	 */
	static void play(int l, int s) {
		SaveLevelData[l][0] = SaveLevelData[l][s] = 1;
		tap(137 + l % 4 * 175, 135 + l / 4 * 105);
		tap(190 + s % 3 * 210, 170 + s / 3 * 150);
		enter();
	}

	static void enter() {
		tap(715, 355);
		// 2500 ms is 50 ticks, enough for loading to reach screen 20.
		waitMs(2500);
		assertEquals(20, MC.canvasIndex);
	}

	static void over(int i) {
		// The outcome is set before screen 40 is built; 0 plays as a win and 1 as a loss in these
		// tests.
		OverLayer.Index = i;
		f.creatIndex(40);
	}

	/** Level select. */
	@Test
	public void levelSelect() {
		SaveLevelData[1][0] = SaveLevelData[1][4] = 1;
		// Level 2 is still locked, so the menu stays at 0 and shows the toast; the toast time is
		// cleared next so the stage tap's own toast can be seen.
		tap(487, 135);
		assertEquals(0, f.levelMenu.Index);
		assertEquals("该关卡尚未开启", Tools.ToastString);
		Tools.ToastTime = 0;
		tap(312, 135);
		assertEquals(2, f.levelMenu.Index);
		// Stage 1 of level 1 is locked, so only a toast follows.
		tap(400, 170);
		assertTrue(Tools.ToastTime > 0);
		shot();
		tap(70, 445);
		assertEquals(0, f.levelMenu.Index);
		tap(70, 445);
		assertEquals(18, MC.canvasIndex);
		tap(730, 30);
		tap(312, 135);
		// Stage 4, unlocked above, goes to loading.
		tap(400, 320);
		assertEquals(60, MC.canvasIndex);
		assertEquals(Loading.LEVEL_TO_GAME, f.loading.Load_ID);
		assertArrayEquals(new int[] {1, 4, 1}, new int[] {GameLevel, GameSmalLevel, GameMooIndex});
	}

	/** Results. */
	@Test
	public void results() throws Exception {
		play(0, 5);
		int x = g_SaveXinYunMoney;
		over(0);
		shot();
		assertEquals(3, SaveStarData[0][5]);
		assertTrue(SaveScoreData[0][5] > 0);
		assertEquals(1, SaveLevelData[1][0]);
		// This win adds 7 lucky coins.
		assertEquals(x + 7, g_SaveXinYunMoney);
		tap(160, 430);
		waitMs(1200);
		assertEquals(19, MC.canvasIndex);
		assertEquals(1, GameLevel);
		tap(190, 170);
		enter();
		over(1);
		shot();
		assertEquals(Loading.ON_OVER, f.loading.Load_ID);
		int b = f.loading.SetBuyID;
		SaveMoneyData = 50000;
		// Two taps make one sale of 20000: 50000 gives 30000.
		tap(215, 275);
		tap(215, 275);
		assertEquals(0, SaveWepData[b]);
		assertEquals(30000, SaveMoneyData);
		tap(400, 430);
		enter();
		over(0);
		tap(640, 430);
		waitMs(1200);
		assertEquals(21, MC.canvasIndex);
		// Restart without fresh, so the values checked next come from the save.
		restart();
		assertEquals(3, SaveStarData[0][5]);
		assertEquals(1, SaveLevelData[1][1]);
		assertEquals(0, SaveWepData[b]);
	}

	/** Results rules: a lost game records nothing and its offer needs gold; stars from hits, best kept; the last stage unlocks nothing. */
	@Test
	public void resultRules() {
		// Level 11 is the last, so a win there unlocks and advances nothing.
		play(11, 4);
		int x = g_SaveXinYunMoney;
		over(1);
		// The sum is 0 only when stars, score and the next stage's unlock are all 0.
		assertEquals(0, SaveStarData[11][4] + SaveScoreData[11][4] + SaveLevelData[11][5]);
		assertEquals(x, g_SaveXinYunMoney);
		tap(215, 275);
		assertEquals("金币不足", Tools.ToastString);
		assertEquals(1, SaveWepData[f.loading.SetBuyID]);
		back();
		assertEquals(40, MC.canvasIndex);
		tap(400, 430);
		enter();
		// A score of 10 earns one star.
		GameStarScore = 10;
		over(0);
		assertEquals(1, SaveStarData[11][4]);
		tap(160, 430);
		waitMs(1200);
		// A better earlier result of 2 stars outlasts a 1-star win.
		SaveStarData[11][5] = 2;
		tap(610, 320);
		enter();
		GameStarScore = 10;
		over(0);
		assertEquals(2, SaveStarData[11][5]);
		tap(160, 430);
		waitMs(1200);
		assertEquals(19, MC.canvasIndex);
		assertEquals(11, GameLevel);
	}

	/** Pause. */
	@Test
	public void pause() throws Exception {
		play(0, 0);
		tap(40, 25);
		assertEquals(22, MC.canvasIndex);
		shot();
		int t = GameNextTime;
		waitMs(1000);
		assertEquals(t, GameNextTime);
		tap(400, 230);
		assertEquals(20, MC.canvasIndex);
		waitMs(500);
		assertTrue(GameNextTime < t);
		back();
		assertEquals(22, MC.canvasIndex);
		// Quitting from pause returns the loaded magazine to the reserve, so n is reserve plus
		// magazine.
		int w = FullVar.PACK_WEP[0], n = SaveWepDZd[w] + RoleNode.Role_ZD[0];
		tap(400, 320);
		assertEquals(n, SaveWepDZd[w]);
		waitMs(1200);
		assertEquals(19, MC.canvasIndex);
		restart();
		assertEquals(n, SaveWepDZd[w]);
	}

	/** Main menu; on an unclaimed day (a new save) the streak panel shows over it and takes its touches. */
	@Test
	public void mainMenu() throws Exception {
		// Without save files the relaunch starts a new save with the day unclaimed.
		MID.mid.deleteFile("gamedata.dat");
		MID.mid.deleteFile("gamedata_copy.dat");
		StartTest.relaunch();
		f = FullVar.fullVar;
		back();
		tap(610, 97);
		back();
		assertEquals(5, MC.canvasIndex);
		// A pixel under the streak panel, compared once the panel has gone.
		int panel = shot().getPixel(140, 65);
		waitMs(1500);
		assertTrue(f.lianXuEnter.alph_bg < 255);
		// The panel takes this touch, so the screen stays 5.
		tap(400, 180);
		assertEquals(5, MC.canvasIndex);
		tap(400, 390);
		assertEquals(67, MC.canvasIndex);
		back();
		assertEquals(5, MC.canvasIndex);
		assertNotEquals(panel, shot().getPixel(140, 65));
		tap(400, 255);
		assertEquals(0, f.gameMenu.Index);
		back();
		assertEquals(-1, f.gameMenu.Index);
		tap(400, 255);
		// This tap closes the open menu without an exit dialog.
		tap(400, 405);
		assertEquals(-1, f.gameMenu.Index);
		assertNull(dialog());
		assertTrue(Gdata.music.isPlaying());
		tap(400, 330);
		assertEquals(1, Gdata.MUSIC_MOUNT);
		assertFalse(Gdata.music != null && Gdata.music.isPlaying());
		tap(400, 330);
		assertEquals(0, Gdata.MUSIC_MOUNT);
		assertTrue(Gdata.music.isPlaying());
		assertEquals(1, Gdata.music_id);
		tap(400, 405);
		assertEquals("退出: 确定要退出游戏吗？", dialogText(dialog()));
		cancel();
		tap(400, 180);
		assertEquals(18, MC.canvasIndex);
	}
}
