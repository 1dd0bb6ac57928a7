/*
 * Results screen built at the end of each game. The constructor returns ammo and pays 10 gold per
 * kill. On a win it records stars and best score, unlocks the next stage, and adds lucky coins,
 * the daily win counter and experience. On a loss it sets Loading's weapon offer. Either way it
 * saves. The three buttons start Loading transitions back to level select, a retry, or the shop.
 * onDraw shows figures computed once in the constructor.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Results (screen 40). The constructor grants the rewards once per game end; a lost game shows
 * Loading's weapon offer (ON_OVER) between the title and the buttons.
 */
public class OverLayer {
	/** 0 won, 1 lost; set before creatIndex(Index_OVER). */
	public static int Index = 0;
	public final int B_LEVEL = 0, B_RETRY = 1, B_SHOP = 2;
	Bitmap[] im_over = new Bitmap[6];
	public int[] x = new int[3], y = new int[3], sx = new int[3];
	/**
	 * Rewards of this result, kept only for onDraw.
	 */
	public int m_money, m_xinYun, m_exp, m_star;

	public OverLayer() {
		im_over[0] = Tools.createBitmapByStream("over_bg", "jpg");
		im_over[1] = Tools.createBitmapByStream("over_levels");
		im_over[2] = Tools.createBitmapByStream("over_retry");
		im_over[3] = Tools.createBitmapByStream("over_shop");
		im_over[4] = Tools.createBitmapByStream("level_star");
		im_over[5] = Tools.createBitmapByStream("level_star_0");
		// Below Loading's offer (over_gun at 100,120 and its buy button at 145,250).
		for (int i = 0; i < 3; i++) {
			// Buttons at x = 70, 310 and 550 on one row at y = 400.
			x[i] = 70 + i * 240;
			y[i] = 400;
		}
		FullVar.fullVar.role.backZD();
		// Paid for both outcomes; e.g. 25 kills give 250 gold.
		m_money = RoleNode.killNPC * 10;
		Gdata.g_addMoney(m_money);
		if (Index == 0) {
			int l = GameData.GameLevel, s = GameData.GameSmalLevel;
			// GameStarScore starts at 40 and loses 1 per hit taken and 2 per six misses.
			if (GameData.GameStarScore >= 30) {
				// Example: a score of 20 gives 2 stars, and 10 gives 1.
				m_star = 3;
			} else if (GameData.GameStarScore >= 15) {
				m_star = 2;
			} else {
				m_star = 1;
			}
			// Only an improvement replaces the saved star count.
			if (GameData.SaveStarData[l][s] < m_star) {
				GameData.SaveStarData[l][s] = m_star;
			}
			// Any win stores a score of at least 1, so the stage counts as cleared for the
			// achievement counter even with no kills.
			if (GameData.SaveScoreData[l][s] < Math.max(RoleNode.killNPC, 1)) {
				GameData.SaveScoreData[l][s] = Math.max(RoleNode.killNPC, 1);
			}
			// Unlocks the next stage of this level or, after its last stage, the first stage of
			// the next level; the final stage of the final level unlocks nothing.
			if (s < GameData.LEVEL_SML - 1) {
				GameData.SaveLevelData[l][s + 1] = 1;
			} else if (l + 1 < GameData.LEVEL_MAX) {
				GameData.SaveLevelData[l + 1][0] = 1;
			}
			// Later stages pay more, e.g. level 1 stage 2 gives 1 * 6 + 2 + 2 = 10 lucky coins.
			m_xinYun = l * 6 + s + 2;
			GameData.g_SaveXinYunMoney += m_xinYun;
			// Counts toward the daily "通关3次" task.
			GameData.SaveEveryDay[3][1]++;
			m_exp = 100 + RoleNode.killNPC * 5;
			GameData.SaveRoleExp += m_exp;
			// One level per 1000 experience, capped at 99; e.g. 2500 gives Lvv 2, shown as level
			// 3.
			GameData.Lvv = Math.min(GameData.SaveRoleExp / 1000, 99);
		} else {
			FullVar.fullVar.loading.onTWep();
			// ON_OVER makes Loading draw its offer and take releases from this screen.
			FullVar.fullVar.loading.Load_ID = Loading.ON_OVER;
		}
		Gdata.SaveData();
	}

	public void closeBitmap() {
		for (int i = 0; i < im_over.length; i++) {
			Tools.closeimage(im_over[i]);
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_over[0], 0, 0, paint);
		if (Index == 0) {
			Tools.drawStringME(g, 0, 70, 40, "任务成功", Color.YELLOW, 1, paint);
			for (int i = 0; i < 3; i++) {
				// Stars are drawn at 1.5x scale, filled for the first m_star of three.
				Tools.drawRoScImage_S(g, im_over[i < m_star ? 4 : 5], 310 + i * 65, 95, 0, 1.5, 1.5, 0, 0, paint);
			}
			Tools.drawStringME(g, 0, 200, 26, "击杀丧尸: " + RoleNode.killNPC, Color.WHITE, 1, paint);
			Tools.drawStringME(g, 0, 245, 26, "获得金币: +" + m_money, Color.WHITE, 1, paint);
			Tools.drawStringME(g, 0, 290, 26, "获得幸运币: +" + m_xinYun, Color.WHITE, 1, paint);
			Tools.drawStringME(g, 0, 335, 26, "获得经验: +" + m_exp + "   等级: " + (GameData.Lvv + 1), Color.WHITE, 1, paint);
		} else {
			Tools.drawStringME(g, 0, 55, 40, "任务失败", Color.RED, 1, paint);
			Tools.drawStringME(g, 0, 100, 24, "击杀丧尸: " + RoleNode.killNPC + "   获得金币: +" + m_money, Color.WHITE, 1, paint);
			FullVar.fullVar.loading.onDraw(g, paint);
		}
		for (int i = 0; i < 3; i++) {
			Tools.drawButton(g, im_over[i + 1], x[i], y[i], sx[i], paint);
		}
	}

	public void upData() {
	}

	public void penDown() {
		for (int i = 0; i < 3; i++) {
			if (Tools.getPenDownRect(im_over[i + 1], x[i], y[i])) {
				sx[i] = 1;
			}
		}
	}

	public void penUp() {
		// Before the buttons: once one of them has called creatLoad, Loading would take this
		// release as its own.
		if (Index == 1) {
			FullVar.fullVar.loading.penUp();
		}
		// A button acts only when it was pressed and the release is still over it.
		if (sx[B_LEVEL] == 1 && Tools.getPenDownRect(im_over[1], x[B_LEVEL], y[B_LEVEL])) {
			FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_LEVEL);
		}
		if (sx[B_RETRY] == 1 && Tools.getPenDownRect(im_over[2], x[B_RETRY], y[B_RETRY])) {
			FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_GAME);
		}
		if (sx[B_SHOP] == 1 && Tools.getPenDownRect(im_over[3], x[B_SHOP], y[B_SHOP])) {
			FullVar.fullVar.loading.creatLoad(Loading.OVER_TO_EQUL);
		}
		for (int i = 0; i < sx.length; i++) {
			sx[i] = 0;
		}
	}
}
