package com.alvofen.shwqxszr;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import com.billing.stub.Billing;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArmoryTest {
	@Before
	public void setUp() throws Exception {
		Game.fresh();
		Game.start();
	}

	static void claim() {
		Game.tap(610, 97);
		Game.tap(400, 390);
	}

	static String code(String c) {
		Game.tap(60, 25);
		assertTrue(Game.dialogText(Game.dialog()).startsWith("请填写礼品卡ID"));
		Game.type(c);
		Game.ok();
		return getTextOfLatestToast();
	}

	static void paid(int id) {
		assertEquals(Demo.simStrData[id][2], Billing.lastPayCode);
		Billing.lastPayCode = null;
	}

	/** The streak panel's OK grants day 1 (500 gold) once and opens the wheel. */
	@Test
	public void streakReward() throws Exception {
		Game.tap(610, 97);
		Game.tap(100, 100);
		assertFalse(GameData.g_YesNoDay);
		Game.tap(400, 390);
		assertEquals(2000, GameData.SaveMoneyData);
		assertEquals("恭喜获得500金币", getTextOfLatestToast());
		assertEquals(67, MC.canvasIndex);
		Game.shot();
		Game.restart();
		assertTrue(GameData.g_YesNoDay);
		assertEquals(2000, GameData.SaveMoneyData);
	}

	/** Free spin, then a bought spin, then the 10-spin offer; back returns. */
	@Test
	public void prizeWheel() {
		claim();
		Calendar c = Calendar.getInstance();
		int[] t = GameData.SaveTimeData[c.get(Calendar.MONTH)];
		int d = c.get(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < 2; i++) {
			int g = GameData.SaveMoneyData, l = GameData.g_SaveXinYunMoney;
			GameData.SavePrizeNumData = i;
			Game.tap(395, 430);
			Game.waitMs(6500);
			String s = Tools.ToastString;
			assertTrue(s, s.equals("恭喜获得1200金币") && GameData.SaveMoneyData == g + 1200
					|| s.equals("恭喜获得2个幸运币") && GameData.g_SaveXinYunMoney == l + 2);
			assertEquals(1, t[d]);
			Tools.ToastString = "";
		}
		assertEquals(0, GameData.SavePrizeNumData);
		Game.tap(395, 430);
		assertTrue(Game.dialogText(Game.dialog()).endsWith(": 仅需4元即可获得10次抽奖机会"));
		Game.ok();
		paid(4);
		Game.back();
		assertEquals(18, MC.canvasIndex);
	}

	/** BUY starts the gift pack's purchase, X closes, the armory's LB buttons open packs. */
	@Test
	public void giftPacks() {
		Game.tap(400, 337);
		paid(16);
		assertFalse(FullVar.fullVar.Index_LB);
		Game.tap(400, 390);
		Game.back();
		int[][] b = {{175, 25, 15}, {55, 350, 16}};
		for (int[] p : b) {
			Game.tap(p[0], p[1]);
			assertTrue(FullVar.fullVar.Index_LB);
			Game.tap(400, 337);
			paid(p[2]);
			Game.tap(p[0], p[1]);
			Game.tap(610, 97);
			assertFalse(FullVar.fullVar.Index_LB);
			assertNull(Billing.lastPayCode);
		}
	}

	/** Each of the five packs starts its purchase, the sixth row a gift pack, exit closes. */
	@Test
	public void buyMoney() {
		claim();
		Game.back();
		int[][] r = {{290, 358}, {290, 283}, {290, 207}, {290, 130}, {532, 200}};
		for (int i = 0; i < 5; i++) {
			Game.tap(220, 440);
			assertTrue(FullVar.Index_BUYMONEY);
			Game.tap(r[i][0], r[i][1]);
			assertFalse(FullVar.Index_BUYMONEY);
			assertTrue(Game.dialogText(Game.dialog()).contains(Demo.simStrData[9 + i][0]));
			Game.ok();
			paid(9 + i);
		}
		Game.tap(420, 440);
		Game.tap(532, 351);
		assertTrue(FullVar.fullVar.Index_LB);
		Game.tap(610, 97);
		Game.tap(420, 440);
		Game.tap(640, 85);
		assertFalse(FullVar.Index_BUYMONEY);
		assertEquals(18, MC.canvasIndex);
	}

	/** Grenade 1000 and medkit 500 gold; with too little gold "金币不足" and no change. */
	@Test
	public void armoryBuys() {
		claim();
		Game.back();
		int l = GameData.SaveLeiNumData, h = GameData.SaveHpNumData;
		Game.tap(400, 386);
		assertEquals(1000, GameData.SaveMoneyData);
		Game.tap(650, 386);
		Game.tap(650, 386);
		assertEquals(0, GameData.SaveMoneyData);
		assertEquals(l + 1, GameData.SaveLeiNumData);
		assertEquals(h + 2, GameData.SaveHpNumData);
		assertEquals(0, Tools.ToastTime);
		Game.tap(400, 386);
		Game.tap(650, 386);
		assertEquals("金币不足", Tools.ToastString);
		assertTrue(Tools.ToastTime > 0);
		assertEquals(0, GameData.SaveMoneyData);
		assertEquals(l + 1, GameData.SaveLeiNumData);
		assertEquals(h + 2, GameData.SaveHpNumData);
	}

	/** A listed code grants the gift once (kept over a restart); again, a second, unknown or empty code is refused. */
	@Test
	public void giftCode() throws Exception {
		claim();
		Game.back();
		assertEquals("礼品ID不存在", code("nosuchid"));
		assertEquals("礼品ID不存在", code(""));
		assertEquals(2000, GameData.SaveMoneyData);
		assertEquals("获取成功", code("uvjdt67x"));
		assertEquals(7000, GameData.SaveMoneyData);
		assertEquals(18, GameData.g_SaveXinYunMoney);
		Game.restart();
		assertEquals(7000, GameData.SaveMoneyData);
		assertEquals(18, GameData.g_SaveXinYunMoney);
		Game.tap(610, 97);
		assertEquals("每个用户只能领取一次兑换码", code("uvjdt67x"));
		assertEquals("每个用户只能领取一次兑换码", code("4ynkyyvb"));
	}

	/** Streak rules: days 5, 7 and 8 on grant their own rewards. */
	@Test
	public void streakDays() {
		claim();
		Game.back();
		String[] s = {"5次抽奖机会", "武器M4A1", "幸运币+20"};
		for (int i = 0; i < 3; i++) {
			GameData.g_YesNoDay = false;
			GameData.g_LianXuEnterDay = 5 + 2 * i;
			Game.shot();
			Game.tap(400, 390);
			assertEquals("恭喜获得" + s[i], getTextOfLatestToast());
			Game.back();
		}
		assertEquals(5, GameData.SavePrizeNumData);
		assertEquals(0, GameData.SaveWepData[7]);
		assertEquals(28, GameData.g_SaveXinYunMoney);
	}

	/** Gift pack rules: a paid pack grants and is kept; bought packs are no longer offered. */
	@Test
	public void paidPacks() throws Exception {
		Billing.setPaying(true);
		Game.tap(400, 337);
		assertEquals("购买成功", getTextOfLatestToast());
		Game.restart();
		assertFalse(FullVar.fullVar.Index_LB);
		assertEquals(51500, GameData.SaveMoneyData);
		Game.tap(400, 390);
		Game.back();
		Game.tap(55, 350);
		assertFalse(FullVar.fullVar.Index_LB);
		Game.tap(220, 440);
		Game.tap(532, 351);
		Game.tap(400, 337);
		paid(15);
		assertEquals(0, GameData.SaveWepData[12]);
		Game.tap(175, 25);
		Game.tap(400, 337);
		paid(17);
	}
}
