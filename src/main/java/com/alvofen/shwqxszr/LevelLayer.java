/*
 * Runs level select in two views. Index 0 shows a 4x3 grid of levels, and Index 2 shows the six
 * stages of GameData.GameLevel with their star counts. The sx array serves whichever view is
 * shown. Picking an open level switches to Index 2, and picking an open stage sets the stage and
 * mode before starting the load into a game. Back steps from stages to levels, or from levels to
 * the weapon screen. The weapon pictures loaded here outlive closeBitmap for use by other screens.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Level select (screen 19): Index 0 shows the 12 levels, 2 the 6 stages of GameData.GameLevel.
 * It also holds the weapon pictures that the other screens draw.
 */
public class LevelLayer {
	/** Not freed by closeBitmap: Loading still draws them after calling it. */
	public Bitmap[] im_wep = new Bitmap[14];
	Bitmap[] im_level = new Bitmap[8];
	/**
	 * Only 0 and 2 are assigned here; onDraw and penDown treat any non-zero value as the stage
	 * view.
	 */
	public int Index;
	/** Set by the first-pack purchase; BuyMoney returns to screen 18 while it is 1. */
	public static int m_reatMoney;
	public final int B_BACK = 12;
	/** Slots 0-11 are the level tiles and 12 the back button; sx 0-11 serve the tiles shown. */
	public int[] x = new int[13], y = new int[13], sx = new int[13];
	/**
	 * Stage tile positions for the Index 2 view.
	 */
	public int[] st_x = new int[6], st_y = new int[6];
	String[] mooStr = { "抵御尸潮", "击杀丧尸", "坚守阵地" };

	public LevelLayer() {
		for (int i = 0; i < im_wep.length; i++) {
			im_wep[i] = Tools.createBitmapByStream("wep_" + i);
		}
		im_level[0] = Tools.createBitmapByStream("level_bg", "jpg");
		im_level[1] = Tools.createBitmapByStream("level_tile");
		im_level[2] = Tools.createBitmapByStream("level_lock");
		im_level[3] = Tools.createBitmapByStream("stage_tile");
		im_level[4] = Tools.createBitmapByStream("stage_lock");
		im_level[5] = Tools.createBitmapByStream("level_star");
		im_level[6] = Tools.createBitmapByStream("level_star_0");
		im_level[7] = Tools.createBitmapByStream("level_back");
		for (int i = 0; i < 12; i++) {
			// Four columns 175 px apart and rows 105 px apart; e.g. tile 5 goes to (62 + 175, 90 +
			// 105) = (237, 195).
			x[i] = 62 + i % 4 * 175;
			y[i] = 90 + i / 4 * 105;
		}
		for (int i = 0; i < 6; i++) {
			// Three columns 210 px apart and two rows 150 px apart; e.g. stage 4 goes to (310,
			// 260).
			st_x[i] = 100 + i % 3 * 210;
			st_y[i] = 110 + i / 3 * 150;
		}
		x[B_BACK] = 10;
		y[B_BACK] = 420;
		Index = 0;
	}

	public void closeBitmap() {
		for (int i = 0; i < im_level.length; i++) {
			Tools.closeimage(im_level[i]);
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_level[0], 0, 0, paint);
		if (Index == 0) {
			Tools.drawStringME(g, 0, 60, 36, "选择关卡", Color.WHITE, 1, paint);
			for (int l = 0; l < 12; l++) {
				// A level shows as open when its first stage is unlocked.
				if (GameData.SaveLevelData[l][0] == 1) {
					Tools.drawButton(g, im_level[1], x[l], y[l], sx[l], paint);
					Tools.drawStringME(g, x[l] + 30, y[l] + 55, 28, "第" + (l + 1) + "关", Color.WHITE, 0, paint);
				} else {
					Tools.drawButton(g, im_level[2], x[l], y[l], sx[l], paint);
				}
			}
		} else {
			Tools.drawStringME(g, 0, 60, 36, "第" + (GameData.GameLevel + 1) + "关", Color.WHITE, 1, paint);
			for (int s = 0; s < 6; s++) {
				if (GameData.SaveLevelData[GameData.GameLevel][s] == 1) {
					Tools.drawButton(g, im_level[3], st_x[s], st_y[s], sx[s], paint);
					Tools.drawStringME(g, st_x[s] + 65, st_y[s] + 40, 28, (GameData.GameLevel + 1) + "-" + (s + 1), Color.WHITE, 0, paint);
					// The mode label repeats every three stages, matching GameMooIndex = s % 3 set
					// in penUp.
					Tools.drawStringME(g, st_x[s] + 50, st_y[s] + 70, 20, mooStr[s % 3], Color.YELLOW, 0, paint);
					for (int i = 0; i < 3; i++) {
						// Filled star pictures for i below the saved star count, empty ones for
						// the rest.
						Tools.drawImageME(g, im_level[i < GameData.SaveStarData[GameData.GameLevel][s] ? 5 : 6],
								st_x[s] + 35 + i * 40, st_y[s] + 82, paint);
					}
				} else {
					Tools.drawButton(g, im_level[4], st_x[s], st_y[s], sx[s], paint);
				}
			}
		}
		Tools.drawButton(g, im_level[7], x[B_BACK], y[B_BACK], sx[B_BACK], paint);
	}

	public void upData() {
	}

	public void penDown() {
		if (Tools.getPenDownRect(im_level[7], x[B_BACK], y[B_BACK])) {
			sx[B_BACK] = 1;
		}
		if (Index == 0) {
			for (int l = 0; l < 12; l++) {
				// Locked tiles are hit-tested with the open tile's picture size too.
				if (Tools.getPenDownRect(im_level[1], x[l], y[l])) {
					sx[l] = 1;
				}
			}
		} else {
			for (int s = 0; s < 6; s++) {
				if (Tools.getPenDownRect(im_level[3], st_x[s], st_y[s])) {
					sx[s] = 1;
				}
			}
		}
	}

	public void penUp() {
		// Back from stages returns to the level grid; back from the grid leaves to the weapon
		// screen.
		if (sx[B_BACK] == 1 && Tools.getPenDownRect(im_level[7], x[B_BACK], y[B_BACK])) {
			if (Index == 2) {
				Index = 0;
			} else {
				FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
			}
		} else if (Index == 0) {
			for (int l = 0; l < 12; l++) {
				if (sx[l] == 1 && Tools.getPenDownRect(im_level[1], x[l], y[l])) {
					// Only open levels switch to the stage view; locked ones show a toast and stay
					// on the grid.
					if (GameData.SaveLevelData[l][0] == 1) {
						GameData.GameLevel = l;
						Index = 2;
					} else {
						Tools.creatToast("该关卡尚未开启");
					}
				}
			}
		} else {
			for (int s = 0; s < 6; s++) {
				if (sx[s] == 1 && Tools.getPenDownRect(im_level[3], st_x[s], st_y[s])) {
					if (GameData.SaveLevelData[GameData.GameLevel][s] == 1) {
						GameData.GameSmalLevel = s;
						// The stage's mode comes from its position, so stages 0 and 3 share mode
						// 0.
						GameData.GameMooIndex = s % 3;
						FullVar.fullVar.loading.creatLoad(Loading.LEVEL_TO_GAME);
					} else {
						Tools.creatToast("该关卡尚未开启");
					}
				}
			}
		}
		// Clears every pressed state after each release, in either view.
		for (int i = 0; i < sx.length; i++) {
			sx[i] = 0;
		}
	}
}
