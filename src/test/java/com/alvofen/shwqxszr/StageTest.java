package com.alvofen.shwqxszr;

import static com.alvofen.shwqxszr.Game.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.billing.stub.Billing;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StageTest {
	/** Starts on level select. */
	@Before
	public void setUp() throws Exception {
		fresh();
		start();
		toArmory();
		tap(730, 30);
		tap(137, 135);
	}

	/** Level 1, stage s+1, then Enter and the first tap. */
	private static void play(int s, boolean enter) {
		tap(190 + s * 210, 170);
		if (enter) {
			tap(715, 355);
			waitMs(2500);
			tap(400, 240);
		}
	}

	private static int gold() {
		return GameData.SaveMoneyData;
	}

	/** The mission shows, the advertised weapon sells for gold once, Enter builds the game. */
	@Test
	public void loading() {
		play(0, false);
		assertEquals(60, MC.canvasIndex);
		shot();
		tap(215, 275);
		assertEquals("金币不足", Tools.ToastString);
		GameData.SaveMoneyData = 45000;
		tap(215, 275);
		tap(215, 275);
		assertEquals(25000, gold());
		assertEquals(0, GameData.SaveWepData[3]);
		assertEquals(3, FullVar.PACK_WEP[1]);
		tap(715, 355);
		waitMs(2500);
		assertEquals(20, MC.canvasIndex);
		assertEquals(30, RoleNode.Role_ZD[1]);
		shot();
	}

	/** Zombies walk up, dragging aims, fire kills with combos, switch, reload, ammo buy, hits. */
	@Test
	public void fight() {
		play(0, true);
		waitMs(3500);
		NPC n = FullVar.fullVar.nm.npc[0];
		float sx = n.sx;
		waitMs(500);
		assertTrue(n.sx > sx);
		drag(0, 0, 799, 479);
		assertEquals(200, Pent.vx);
		assertEquals(120, Pent.vy);
		drag(400, 240, n.x - Pent.vx, 240 - Pent.vy);
		assertEquals(n.x - 400, Pent.vx);
		touch(MotionEvent.ACTION_DOWN, 735, 405);
		waitMs(1000);
		touch(MotionEvent.ACTION_UP, 735, 405);
		assertTrue(n.NPC_HP <= 0);
		assertEquals(1, RoleNode.killNPC);
		assertEquals(1, GameData.SaveDeadNpcSum);
		assertEquals(1, GameData.combo_sum);
		shot();
		tap(740, 235);
		assertEquals(1, RoleNode.gunId);
		tap(740, 235);
		int m = RoleNode.Role_ZD[0], r = GameData.SaveWepDZd[2];
		assertTrue(m < 25);
		tap(740, 305);
		assertTrue(RoleNode.onShangDan);
		waitMs(1500);
		assertEquals(25, RoleNode.Role_ZD[0]);
		assertEquals(r - 25 + m, GameData.SaveWepDZd[2]);
		int g = gold();
		tap(700, 46);
		assertEquals(g - 50, gold());
		assertEquals(r + m, GameData.SaveWepDZd[2]);
		waitMs(9000);
		assertTrue(RoleNode.roleHp < 1);
	}

	/** Grenade and medkit (bought in game when none), auto fire after pack 2. */
	@Test
	public void items() {
		GameData.GameLB_2 = 1;
		play(0, true);
		int g = gold();
		tap(542, 30);
		assertTrue(dialogText(dialog()).contains("1000"));
		ok();
		assertEquals(g - 1000, gold());
		waitMs(5000);
		NPC n = FullVar.fullVar.nm.npc[0];
		tap(542, 30);
		waitMs(1500);
		assertEquals(0, GameData.SaveLeiNumData);
		assertTrue(n.NPC_HP <= 0);
		tap(407, 30);
		ok();
		assertEquals(1, GameData.SaveHpNumData);
		RoleNode.roleHp = 0.4f;
		tap(407, 30);
		assertEquals(0.9f, RoleNode.roleHp, 1e-4);
		assertEquals(0, GameData.SaveHpNumData);
		int z = RoleNode.Role_ZD[0];
		tap(570, 390);
		waitMs(500);
		assertTrue(RoleNode.Role_ZD[0] < z);
	}

	/** The wave, kill and time modes each end in a win (71), one after the other. */
	@Test
	public void modes() {
		GameData.SaveLeiNumData = 99;
		for (int s = 0; s < 3; s++) {
			play(s, true);
			for (int i = 0; i < 60 && MC.canvasIndex == 20; i++) {
				tap(542, 30);
				waitMs(4000);
			}
			assertEquals(71, MC.canvasIndex);
			assertEquals(0, new int[] {5 - GameData.GameCreatBo, GameData.GameMooKill, GameData.GameMooTime}[s]);
			tap(180, 225);
			waitMs(1500);
			tap(665, 145);
			tap(160, 430);
			waitMs(1500);
		}
		assertTrue(GameData.SaveDeadBossSum > 0);
	}

	/** Stage rules: no reload when full, no switch while reloading, an empty magazine reloads from reserve (none: no reload); no gold, no buys; full HP keeps the medkit. */
	@Test
	public void rules() {
		play(0, true);
		tap(740, 305);
		assertFalse(RoleNode.onShangDan);
		GameData.SaveWepDZd[2] = 25;
		for (int k = 0; k < 2; k++) {
			touch(MotionEvent.ACTION_DOWN, 735, 405);
			waitMs(4000);
			touch(MotionEvent.ACTION_UP, 735, 405);
			assertEquals(k == 0, RoleNode.onShangDan);
			tap(740, 235);
			assertEquals(k, RoleNode.gunId);
			waitMs(1500);
		}
		assertEquals(0, RoleNode.Role_ZD[0]);
		assertFalse(RoleNode.onShangDan);
		tap(700, 46);
		assertEquals("当前武器弹药无限", ShadowToast.getTextOfLatestToast());
		tap(740, 235);
		GameData.SaveMoneyData = 0;
		tap(700, 46);
		assertEquals("金币不足", Tools.ToastString);
		assertEquals(0, GameData.SaveWepDZd[2]);
		Tools.ToastString = "";
		tap(542, 30);
		ok();
		assertEquals(0, GameData.SaveLeiNumData);
		assertEquals("金币不足", Tools.ToastString);
		GameData.SaveHpNumData = 1;
		RoleNode.roleHp = 1;
		tap(407, 30);
		assertEquals(1, GameData.SaveHpNumData);
	}

	/** HP 0 opens the revive layer; OK orders 14 (unpaid: no revive); close loses (40). */
	@Test
	public void revive() {
		play(0, true);
		RoleNode.roleHp = 0.01f;
		waitMs(15000);
		assertTrue(FullVar.m_addLifeData);
		shot();
		tap(407, 340);
		assertEquals(Demo.simStrData[14][2], Billing.lastPayCode);
		assertTrue(FullVar.m_addLifeData);
		assertEquals(0, RoleNode.roleHp, 0);
		tap(495, 120);
		waitMs(2000);
		assertEquals(40, MC.canvasIndex);
		assertEquals(1, OverLayer.Index);
	}

	/** A card gives 800 gold and shows the others; "collect all" orders 29; exit to 40. */
	@Test
	public void cards() {
		GameData.SaveLevelData[0][2] = 1;
		play(2, true);
		GameData.GameMooTime = 1;
		waitMs(1500);
		assertEquals(71, MC.canvasIndex);
		int g = gold();
		tap(180, 225);
		assertEquals(g + 800, gold());
		assertTrue(ShadowToast.showedToast("恭喜获得金币800"));
		waitMs(1500);
		assertArrayEquals(new int[] {800, 25000, 25000, 30000}, FullVar.fullVar.allLayer.sucData);
		shot();
		tap(400, 345);
		ok();
		assertEquals(Demo.simStrData[29][2], Billing.lastPayCode);
		assertEquals(g + 800, gold());
		tap(665, 145);
		assertEquals(40, MC.canvasIndex);
		assertEquals(0, OverLayer.Index);
	}
}
