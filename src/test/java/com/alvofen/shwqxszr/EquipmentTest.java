/*
 * Robolectric tests that drive the game by tapping points on the 800x480 screen through Game, then
 * check MC.canvasIndex, GameData fields, toasts and Billing.lastPayCode. Screen 21 is equipment,
 * 18 the armory, 66 achievements, 68 daily tasks and 40 the results screen. Game.restart checks
 * that values survive a reload.
 */
package com.alvofen.shwqxszr;

import static org.junit.Assert.*;

import com.billing.stub.Billing;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
	@Before
	public void setUp() throws Exception {
		// Each test starts from fresh data on the armory screen.
		Game.fresh();
		Game.start();
		Game.toArmory();
	}

	static int screen() {
		return MC.canvasIndex;
	}

	/** Equipment screen from the armory slots and from the results shop; its gift pack; exit after pack 0. */
	@Test
	public void equipment() {
		// Gold starts at 100000: the Dester-Eagle leaves 30000, 50 rounds cost 100 (29900), and a
		// gold-priced weapon after the paid one takes 20000 (9900).
		GameData.SaveMoneyData = 100000;
		GameData.GameOpenSIM = 0;
		Game.tap(385, 160);
		assertEquals(21, screen());
		Game.tap(610, 97);
		Game.shot();
		Game.tap(55, 450);
		assertTrue(FullVar.fullVar.Index_LB);
		Game.tap(400, 337);
		assertEquals(Demo.simStrData[15][2], Billing.lastPayCode);
		Game.tap(55, 450);
		Game.tap(610, 97);
		assertFalse(FullVar.fullVar.Index_LB);
		Game.drag(650, 400, 650, 280);
		Game.tap(650, 30);
		Game.tap(140, 370);
		assertTrue(Game.dialogText(Game.dialog()).contains("Dester-Eagle"));
		Game.ok();
		assertEquals(0, GameData.SaveWepData[1]);
		assertEquals(30000, GameData.SaveMoneyData);
		Game.tap(320, 385);
		assertEquals(29900, GameData.SaveMoneyData);
		assertEquals(50, GameData.SaveWepDZd[1]);
		Game.tap(488, 390);
		assertEquals("幸运币不足", Tools.ToastString);
		assertEquals(0, GameData.SaveWepLvData[1]);
		// With 100 lucky coins the upgrade that failed above goes through and spends all 100.
		GameData.g_SaveXinYunMoney = 100;
		Game.tap(488, 390);
		assertEquals(1, GameData.SaveWepLvData[1]);
		assertEquals(0, GameData.g_SaveXinYunMoney);
		Game.back();
		// The level and coin count are read back after a restart, so both were saved.
		Game.restart();
		assertEquals(1, GameData.SaveWepLvData[1]);
		assertEquals(0, GameData.g_SaveXinYunMoney);
		Game.tap(610, 97);
		Game.tap(385, 160);
		Game.tap(610, 97);
		Game.drag(650, 400, 650, 280);
		Game.tap(650, 390);
		Game.tap(140, 370);
		Game.ok();
		Game.ok();
		assertEquals(Demo.simStrData[20][2], Billing.lastPayCode);
		assertEquals(1, GameData.SaveWepData[4]);
		Game.tap(650, 270);
		Game.tap(140, 370);
		Game.ok();
		assertEquals(9900, GameData.SaveMoneyData);
		// Payments now succeed, so the purchase below raises SaveZDMax[3] to 1.
		Billing.setPaying(true);
		Game.tap(515, 292);
		Game.ok();
		assertEquals(Demo.simStrData[5][2], Billing.lastPayCode);
		assertEquals(1, GameData.SaveZDMax[3]);
		Game.back();
		assertEquals(18, screen());
		Game.tap(645, 160);
		Game.tap(610, 97);
		Game.tap(650, 390);
		Game.tap(140, 370);
		assertEquals(18, screen());
		assertArrayEquals(new int[] {2, 3}, FullVar.PACK_WEP);

		Game.tap(730, 30);
		Game.tap(130, 130);
		Game.tap(180, 160);
		Game.tap(715, 355);
		Game.waitMs(2500);
		Game.tap(400, 240);
		// Zero health ends the run and leads to the results screen, whose shop tap returns to
		// equipment.
		RoleNode.roleHp = 0;
		Game.waitMs(200);
		Game.tap(495, 120);
		Game.waitMs(2000);
		assertEquals(40, screen());
		Game.tap(640, 430);
		Game.waitMs(2000);
		assertEquals(21, screen());
		Game.tap(610, 97);
		Game.tap(400, 240);
		assertEquals(Demo.simStrData[0][2], Billing.lastPayCode);
		Game.tap(650, 150);
		Game.tap(140, 370);
		Game.cancel();
		// Even after the dialog is cancelled, the pack holds 1 and 3 instead of 2 and 3.
		assertArrayEquals(new int[] {1, 3}, FullVar.PACK_WEP);
		Game.back();
		assertEquals(19, screen());
		Game.tap(70, 445);
		Game.tap(385, 160);
		Game.tap(610, 97);
		Game.tap(330, 450);
		Game.tap(640, 85);
		assertEquals(18, screen());
	}

	/** Equipment rules: ammo and offers refused for locked or unlimited weapons, short gold, top level. */
	@Test
	public void equipmentRefusals() {
		Game.tap(385, 160);
		Game.tap(610, 97);
		Game.tap(320, 385);
		assertEquals("当前武器弹药无限", ShadowToast.getTextOfLatestToast());
		Game.tap(650, 150);
		Game.tap(320, 385);
		assertEquals("当前武器未解锁", ShadowToast.getTextOfLatestToast());
		// The toast count shows that the next taps add one toast and open no dialog.
		int n = ShadowToast.shownToastCount();
		Game.tap(650, 390);
		Game.tap(515, 292);
		assertEquals(n + 1, ShadowToast.shownToastCount());
		assertNull(Game.dialog());
		Game.tap(650, 270);
		// Gold 10 and level 4 make both the ammo buy and the upgrade fail, so nothing below
		// changes.
		GameData.SaveMoneyData = 10;
		GameData.SaveWepLvData[2] = 4;
		int ammo = GameData.SaveWepDZd[2], luck = GameData.g_SaveXinYunMoney;
		Game.tap(320, 385);
		assertEquals("金币不足", Tools.ToastString);
		Game.tap(488, 390);
		assertEquals(10, GameData.SaveMoneyData);
		assertEquals(ammo, GameData.SaveWepDZd[2]);
		assertEquals(4, GameData.SaveWepLvData[2]);
		assertEquals(luck, GameData.g_SaveXinYunMoney);
	}

	/** Achievements. */
	@Test
	public void achievements() {
		// Kill totals and scores of 1 let the claims below be reached; together the claims add
		// 9000 gold, 60 coins and 5 medals.
		GameData.SaveDeadNpcSum = 5000;
		GameData.SaveDeadBossSum = 10;
		for (int[] l : GameData.SaveScoreData) Arrays.fill(l, 1);
		int gold = GameData.SaveMoneyData, luck = GameData.g_SaveXinYunMoney;
		Game.tap(325, 25);
		assertEquals(66, screen());
		Game.shot();
		Game.tap(670, 115);
		Game.tap(670, 115);
		Game.tap(670, 193);
		Game.tap(670, 349);
		assertEquals(gold + 4000, GameData.SaveMoneyData);
		Game.drag(670, 440, 670, 140);
		assertEquals(0, GameData.SaveCjSum[4]);
		Game.tap(670, 205);
		Game.drag(670, 440, 670, 140);
		Game.tap(670, 139);
		Game.tap(670, 217);
		Game.tap(670, 295);
		assertEquals("成就尚未达成", Tools.ToastString);
		assertEquals(gold + 9000, GameData.SaveMoneyData);
		assertEquals(luck + 60, GameData.g_SaveXinYunMoney);
		assertEquals(5, GameData.SaveXunZhangNum);
		assertEquals(0, GameData.SaveCjSum[10]);
		Game.tap(740, 35);
		assertEquals(18, screen());
		Game.tap(325, 25);
		Game.back();
		assertEquals(18, screen());
	}

	/** Daily tasks; a claim holds for the day across a restart. */
	@Test
	public void dailyTasks() {
		int gold = GameData.SaveMoneyData;
		Game.tap(465, 25);
		assertEquals(68, screen());
		Game.shot();
		// The repeated tap on one row pays once: the taps add only 500 gold.
		Game.tap(670, 115);
		Game.tap(670, 115);
		Game.tap(670, 193);
		assertEquals(gold + 500, GameData.SaveMoneyData);
		assertEquals(1, GameData.SaveEveryDay[0][0]);
		assertEquals(0, GameData.SaveEveryDay[1][0]);
		Game.back();
		assertEquals(18, screen());
		Game.restart();
		Game.tap(610, 97);
		Game.tap(465, 25);
		Game.tap(670, 115);
		// After the restart the first task reads 2 and gold is unchanged, so the claim held.
		assertEquals(2, GameData.SaveEveryDay[0][1]);
		assertEquals(gold + 500, GameData.SaveMoneyData);
	}
}
