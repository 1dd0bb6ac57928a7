/*
 * Runs the transition screen between menu, level select and gameplay, and also offers a weapon for
 * sale. creatLoad loads bitmaps for the chosen transition, picks the offered weapon through onTWep
 * and switches the canvas to the loading index. upData then advances the tick counter Load_t each
 * frame and, at fixed tick values, frees the previous screen's bitmaps, builds the next one and
 * switches canvasIndex. Game-entry transitions start with Load_t at 0, which halts ticking until
 * the enter button is released in penUp; while waiting, the gun button can buy the offered weapon.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Loading {
	public static Loading load;
	public static final int CG_TO_MENU = 0;
	public static final int LEVEL_TO_GAME = 1; // 退出场景 进入游戏
	public static final int GAME_TO_LEVEL = 2; // 退出游戏 进入场景
	public static final int OVER_TO_LEVEL = 3; // 退出成功 进入场景
	public static final int OVER_TO_GAME = 4;
	public static final int OVER_TO_EQUL = 5; // 进入商店
	public static final int ON_OVER = 6; // 加载通知界面
	Bitmap[] im_load = new Bitmap[10];
	/**
	 * Transition kind, one of the constants above; it selects the branches in onDraw, upData and
	 * both touch handlers.
	 */
	int Load_ID;
	/**
	 * Frame tick: 0 means waiting for the enter button, and any positive value grows by one per
	 * upData call.
	 */
	int Load_t;
	int Load_road;
	Random random = new Random();
	int ts_Gun;
	int B_Gun_x = 145;
	int B_Gun_y = 250;
	int B_Gun_sx = 0;

	int B_Enter_x = 645;
	int B_Enter_y = 325;
	int B_Enter_sx = 0;
	/**
	 * Index of the weapon offered for purchase; onTWep overwrites it only when it finds a
	 * candidate, otherwise the previous value stays.
	 */
	int SetBuyID = 12;

	/**
	 * Starts from the higher of the two equipped weapon indices and scans later weapons for the
	 * first whose SaveWepData is 1, the state the buy button requires. With PACK_WEP {2,5} it
	 * checks 6, 7 and onward; if the equipped weapon is the last image, that weapon itself is
	 * offered.
	 */
	public void onTWep() {
		im_load[6] = Tools.createBitmapByStream("load_js");
		im_load[8] = Tools.createBitmapByStream("over_gun");
		if (FullVar.PACK_WEP[0] > FullVar.PACK_WEP[1]) {
			ts_Gun = FullVar.PACK_WEP[0];
		} else {
			ts_Gun = FullVar.PACK_WEP[1];
		}
		if (ts_Gun != FullVar.fullVar.levelMenu.im_wep.length - 1) {
			for (int i = ts_Gun; i < FullVar.fullVar.levelMenu.im_wep.length - 1; i++) {
				if (GameData.SaveWepData[i + 1] == 0
						&& i == FullVar.fullVar.levelMenu.im_wep.length - 1) {
					SetBuyID = i + 1;
					break;
				}
				if (GameData.SaveWepData[i + 1] == 1) {
					SetBuyID = i + 1;
					break;
				}
			}
		} else {
			SetBuyID = ts_Gun;
		}

	}

	/**
	 * CG_TO_MENU needs only the splash image; every other kind stops music and loads background,
	 * spinner and enter button. Game-entry kinds set Load_t to 0 so nothing advances until enter
	 * is tapped, while the rest start at 1 and count at once.
	 */
	public void creatLoad(int LoadID) {
		if (LoadID == CG_TO_MENU) {
			im_load[0] = Tools.createBitmapByStream("360_logo", "jpg");
			MC.isPause = false;
		} else {
			Gdata.close_Music();
			im_load[3] = Tools.createBitmapByStream("load_bg", "jpg");
			im_load[4] = Tools.createBitmapByStream("load_quan");
			im_load[5] = Tools.createBitmapByStream("m_entr");
			onTWep();
		}
		Load_ID = LoadID;

		// 进入游戏时等待玩家点击开始按钮
		if (Load_ID == LEVEL_TO_GAME || Load_ID == OVER_TO_GAME) {
			Load_t = 0;
		} else {
			Load_t = 1;
		}
		MC.canvasIndex = FullVar.Index_LOAD;
	}

	public void onDraw(Canvas g, Paint paint) {
		if (Load_ID == LEVEL_TO_GAME || Load_ID == OVER_TO_GAME) {
			Tools.drawRectFall(g, 0, 0, 800, 480, 0x00eaf7ff,
					0xff, paint);
			Tools.drawImageME(g, im_load[3], 0, 0, paint);
			// The current stage's star count picks the text: exactly 2 shows the first-clear coin
			// reward, below 2 shows the mission goal for the current mode, and 3 or more shows the
			// repeat-clear reward.
			if (GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel] < 3) {
				if (GameData.SaveStarData[GameData.GameLevel][GameData.GameSmalLevel] == 2) {
					switch (GameData.GameMooIndex) {
					case GameData.BOO_NONE:
						// Coin reward grows with stage position: level 1, sub-level 3 gives
						// 1*6+3+2 = 11.
						Tools.drawStringME(
								g,
								30,
								430,
								26,
								"通关奖励：幸运币x"
										+ (GameData.GameLevel * 6
												+ GameData.GameSmalLevel + 2), Color.WHITE, 0, paint);
						break;
					case GameData.BOO_KILL:
						Tools.drawStringME(
								g,
								30,
								430,
								26,
								"通关奖励：幸运币x"
										+ (GameData.GameLevel * 6
												+ GameData.GameSmalLevel + 2), Color.WHITE, 0, paint);
						break;
					case GameData.BOO_TIME:
						Tools.drawStringME(
								g,
								30,
								430,
								26,
								"通关奖励：幸运币x"
										+ (GameData.GameLevel * 6
												+ GameData.GameSmalLevel + 2), Color.WHITE, 0, paint);
						break;
					}
				} else {
					switch (GameData.GameMooIndex) {
					case GameData.BOO_NONE:
						Tools.drawStringME(g, 30, 430, 26, "任务目标:  抵御"
								+ GameData.npcZLData[0] + "波尸潮！", 0xffffffff,
								0, paint);
						break;
					case GameData.BOO_KILL:
						// otherZLData rows are indexed by GameLevel*6+GameSmalLevel, six
						// sub-levels per level; column 1 feeds the kill count shown here, column 0
						// the seconds in the time mode.
						Tools.drawStringME(
								g,
								30,
								430,
								26,
								"任务目标:  击杀"
										+ GameData.otherZLData[GameData.GameLevel
												* 6 + GameData.GameSmalLevel][1]
										+ "个丧尸！", 0xffffffff, 0, paint);
						break;
					case GameData.BOO_TIME:
						Tools.drawStringME(
								g,
								30,
								430,
								26,
								"任务目标:  坚守"
										+ GameData.otherZLData[GameData.GameLevel
												* 6 + GameData.GameSmalLevel][0]
										+ "秒！", 0xffffffff, 0, paint);
						break;

					}
				}
			} else {
				switch (GameData.GameMooIndex) {
				case GameData.BOO_NONE:
					Tools.drawStringME(
							g,
							30,
							430,
							26,
							"重复通关奖励：幸运币x"
									+ (GameData.GameLevel * 6
											+ GameData.GameSmalLevel + 2), Color.WHITE, 0, paint);
					break;
				case GameData.BOO_KILL:
					Tools.drawStringME(
							g,
							30,
							430,
							26,
							"重复通关奖励：幸运币x"
									+ (GameData.GameLevel * 6
											+ GameData.GameSmalLevel + 2), Color.WHITE, 0, paint);
					break;
				case GameData.BOO_TIME:
					Tools.drawStringME(
							g,
							30,
							430,
							26,
							"重复通关奖励：幸运币x"
									+ (GameData.GameLevel * 6
											+ GameData.GameSmalLevel + 2), Color.WHITE, 0, paint);
					break;
				}

			}
			// Spinner sits in the bottom-right corner and turns about its own centre by Load_road,
			// which grows by 5 per tick.
			Tools.drawRoScImage_S(g, im_load[4], 800
					- im_load[4].getWidth(), 480
					- im_load[4].getHeight(), Load_road, 1.f, 1.f,
					im_load[4].getWidth() / 2, im_load[4].getHeight() / 2,
					paint);

			if (Load_t == 0) {
				Tools.drawButton(g, im_load[5], B_Enter_x, B_Enter_y,
						B_Enter_sx, paint);
				// The buy button appears only while the offered weapon's SaveWepData is 1; a
				// purchase sets it to 0, which hides the button.
				if (GameData.SaveWepData[SetBuyID] == 1)
					Tools.drawButton(g, im_load[6], B_Gun_x, B_Gun_y, B_Gun_sx,
							paint);
			}

			Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[SetBuyID],
					200.0F, 135.0F, 0,
					0.6f, 0.6f, 0, 0, paint);
			// Price text is column 1 of equlStrings, the same string penUp parses and charges.
			Tools.drawStringME(g, 490, 330, 22,
					EqutLayer.equlStrings[SetBuyID][1] + "", 0xffffffff, 0,
					paint);

		}
		if (Load_ID == ON_OVER) {
			// ON_OVER draws only this panel, the weapon, the price and the buy button, with no
			// full-screen background.
			Tools.drawImageME(g, im_load[8], 100, 120, paint);
			Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[SetBuyID],
					200.0F, 135.0F, 0,
					0.6f, 0.6f, 0, 0, paint);
			Tools.drawStringME(g, 490, 330, 22,
					EqutLayer.equlStrings[SetBuyID][1] + "", 0xffffffff, 0,
					paint);
			if (GameData.SaveWepData[SetBuyID] == 1)
				Tools.drawButton(g, im_load[6], B_Gun_x, B_Gun_y, B_Gun_sx,
						paint);
		}

		if (Load_ID == GAME_TO_LEVEL || Load_ID == OVER_TO_LEVEL
				|| Load_ID == OVER_TO_EQUL) {

			Tools.drawRectFall(g, 0, 0, 800, 480, 0x00eaf7ff,
					0xff, paint);
			Tools.drawImageME(g, im_load[3], 0, 0, paint);
			Tools.drawRoScImage_S(g, im_load[4], 800
					- im_load[4].getWidth(), 480
					- im_load[4].getHeight(), Load_road, 1.f, 1.f,
					im_load[4].getWidth() / 2, im_load[4].getHeight() / 2,
					paint);

			if (Load_t == 0) {
				Tools.drawButton(g, im_load[5], B_Enter_x, B_Enter_y,
						B_Enter_sx, paint);
				if (GameData.SaveWepData[SetBuyID] == 1)
					Tools.drawButton(g, im_load[6], B_Gun_x, B_Gun_y, B_Gun_sx,
							paint);
			}

			Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[SetBuyID],
					200.0F, 135.0F, 0,
					0.6f, 0.6f, 0, 0, paint);
			Tools.drawStringME(g, 490, 330, 22,
					EqutLayer.equlStrings[SetBuyID][1] + "", 0xffffffff, 0,
					paint);
		}
		if (Load_ID == CG_TO_MENU) {
			Tools.drawImageME(g, im_load[0], 0, 0, paint);
		}

	}

	public void closeBitmap() {
		for (int i = 0; i < im_load.length; i++) {
			Tools.closeimage(im_load[i]);
		}
		System.gc();
	}

	public void upData() {
		// Ticks advance only once Load_t is positive, so a waiting game-entry screen stays at 0.
		if (Load_t > 0) {
			Load_road += 5;
			Load_t = Load_t + 1;
		}
		if (Load_ID == CG_TO_MENU) {
			switch (Load_t) {
			case 70:
				FullVar.fullVar.init();
				FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
				closeBitmap();
				break;

			}

		}

		if (Load_ID == LEVEL_TO_GAME) {
			switch (Load_t) {
			// Loading is spread over frames: tick 11 frees menu-layer bitmaps, ticks 17, 21 and 31
			// build the game parts, and tick 40 switches to the game canvas after all three
			// creatGAME calls.
			case 11:
				FullVar.fullVar.levelMenu.closeBitmap();
				FullVar.fullVar.tm.closeBitmap();
				FullVar.fullVar.equtMenu.closeBitmap();
				FullVar.fullVar.cjLayer.closeBitmap();
				FullVar.fullVar.prizeLayer.closeBitmap();
				FullVar.fullVar.gunZBLayer.closeBitmap();
				break;
			case 17:
				FullVar.fullVar.creatGAME(2);
				break;
			case 21:
				FullVar.fullVar.creatGAME(0);
				FullVar.fullVar.bg.CreatTx();
				break;
			case 31:
				FullVar.fullVar.creatGAME(1);
				break;
			case 40:
				MC.canvasIndex = FullVar.Index_GAME;

				FullVar.fullVar.gameData.creatTore();
				break;

			}
		}
		if (Load_ID == OVER_TO_GAME) {
			switch (Load_t) {
			case 11:
				// Same schedule as LEVEL_TO_GAME, except that tick 11 frees the gameplay and
				// result-screen bitmaps.
				FullVar.fullVar.bg.closeBitmap();
				FullVar.fullVar.role.closeBitmap();
				FullVar.fullVar.nm.closeBitmap();
				FullVar.fullVar.tm.closeBitmap();
				FullVar.fullVar.overMenu.closeBitmap();
				break;
			case 17:
				FullVar.fullVar.creatGAME(2);
				break;
			case 21:
				FullVar.fullVar.creatGAME(0);
				FullVar.fullVar.bg.CreatTx();
				break;
			case 31:
				FullVar.fullVar.creatGAME(1);
				break;
			case 40:
				MC.canvasIndex = FullVar.Index_GAME;

				FullVar.fullVar.gameData.creatTore();
				break;

			}

		}
		if (Load_ID == GAME_TO_LEVEL) {
			switch (Load_t) {
			case 11:
				FullVar.fullVar.bg.closeBitmap();
				FullVar.fullVar.role.closeBitmap();
				FullVar.fullVar.nm.closeBitmap();
				FullVar.fullVar.tm.closeBitmap();
				break;
			case 21:
				FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
				// Music restarts only when Gdata.MUSIC_MOUNT is 0.
				if (Gdata.MUSIC_MOUNT == 0) {
					Gdata.open_Music(1);
				}
				closeBitmap();
				break;

			}
		}
		if (Load_ID == OVER_TO_LEVEL) {
			switch (Load_t) {
			case 11:
				FullVar.fullVar.bg.closeBitmap();
				FullVar.fullVar.role.closeBitmap();
				FullVar.fullVar.nm.closeBitmap();
				FullVar.fullVar.tm.closeBitmap();
				FullVar.fullVar.overMenu.closeBitmap();
				break;
			case 21:
				FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);

				// After a sub-level at index 5 or above that has a positive score, the level
				// selector moves to the next level; GameLevel stops at 11.
				if (GameData.GameSmalLevel >= 5
						&& GameData.GameLevel < 11&&GameData.SaveScoreData[GameData.GameLevel][GameData.GameSmalLevel]>0) {
					GameData.GameLevel++;
				}
				GameData.GameRandBg = Tools.math_random(random, 0, 3);

				FullVar.fullVar.levelMenu.Index = 2;
				if (Gdata.MUSIC_MOUNT == 0) {
					Gdata.open_Music(1);
				}
				closeBitmap();

				break;

			}
		}
		if (Load_ID == OVER_TO_EQUL) {
			switch (Load_t) {
			case 11:
				FullVar.fullVar.bg.closeBitmap();
				FullVar.fullVar.role.closeBitmap();
				FullVar.fullVar.nm.closeBitmap();
				FullVar.fullVar.tm.closeBitmap();
				FullVar.fullVar.overMenu.closeBitmap();
				break;
			case 21:
				// The level index is created first and the equipment index after it; GameOpenSIM
				// then decides which of two flags is raised.
				FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
				FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
				if (Gdata.MUSIC_MOUNT == 0) {
					Gdata.open_Music(1);
				}
				closeBitmap();
				if(GameData.GameOpenSIM ==0){
					EqutLayer.equl_qh_lb = true;
				}else{
					FullVar.Index_BUYMONEY = true;	
				}
				break;

			}
		}
	}

	public void penDown() {

		if (Load_ID != CG_TO_MENU) {
			if (Tools.getPenDownRect(im_load[6], B_Gun_x, B_Gun_y)
					&& (Load_ID == LEVEL_TO_GAME || Load_ID == OVER_TO_GAME)) {
				B_Gun_sx = 1;
			}
			if (Load_ID == LEVEL_TO_GAME && Load_t == 0
					&& Tools.getPenDownRect(im_load[5], B_Enter_x, B_Enter_y)) {
				B_Enter_sx = 1;
			}
		}
	}

	public void penUp() {

		// ON_OVER allows a purchase on any release over the gun button; the other kinds allow it
		// only while Load_t is 0.
		if (Load_ID == ON_OVER) {
			if (Tools.getPenDownRect(im_load[6], B_Gun_x, B_Gun_y)
					&& GameData.SaveWepData[SetBuyID] == 1) {

				// g_getAnyMoney checks the parsed price before g_subMoney takes it, and the
				// weapon's SaveWepDZd grows by four times gunData column 3.
				if (Gdata.g_getAnyMoney(Tools
						.getStringToInt(EqutLayer.equlStrings[SetBuyID][1]))) {
					Gdata.g_subMoney(Tools
							.getStringToInt(EqutLayer.equlStrings[SetBuyID][1]));
					GameData.SaveWepData[SetBuyID] = 0;
					GameData.SaveWepDZd[SetBuyID] += RoleNode.gunData[SetBuyID][3] * 4;

					// Replaces the equipped slot holding the lower index, slot 0 on a tie: with
					// PACK_WEP {3,7} the purchase goes into slot 0.
					if (FullVar.PACK_WEP[0] > FullVar.PACK_WEP[1]) {
						FullVar.PACK_WEP[1] = SetBuyID;
					} else {
						FullVar.PACK_WEP[0] = SetBuyID;
					}
					Gdata.SaveData();

				} else {
					Tools.ToastMoneyNull();
				}
			}

		} else {
			if (Load_ID != CG_TO_MENU) {
				if (Tools.getPenDownRect(im_load[6], B_Gun_x, B_Gun_y)
						&& (Load_ID == LEVEL_TO_GAME || Load_ID == OVER_TO_GAME)
						&& GameData.SaveWepData[SetBuyID] == 1) {
					if (Load_t == 0) {
						if (Gdata.g_getAnyMoney(Tools
								.getStringToInt(EqutLayer.equlStrings[SetBuyID][1]))) {
							Gdata.g_subMoney(Tools
									.getStringToInt(EqutLayer.equlStrings[SetBuyID][1]));
							GameData.SaveWepData[SetBuyID] = 0;
							GameData.SaveWepDZd[SetBuyID] += RoleNode.gunData[SetBuyID][3] * 4;
							if (FullVar.PACK_WEP[0] > FullVar.PACK_WEP[1]) {
								FullVar.PACK_WEP[1] = SetBuyID;
							} else {
								FullVar.PACK_WEP[0] = SetBuyID;
							}
							Gdata.SaveData();

						} else {
							Tools.ToastMoneyNull();
						}
					}
				}
				if ((Load_ID == LEVEL_TO_GAME || Load_ID == OVER_TO_GAME)
						&& Load_t == 0) {

					// Releasing on enter sets Load_t to 1, which lets upData begin its tick
					// schedule.
					if (Tools.getPenDownRect(im_load[5], B_Enter_x, B_Enter_y)) {
						Load_t = 1;
					}
				}
			}
		}

		// Pressed states clear on every release, whether or not a button was hit.
		B_Enter_sx = 0;
		B_Gun_sx = 0;
	}

}
