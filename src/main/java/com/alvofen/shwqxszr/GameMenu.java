/*
 * Runs the main menu: four buttons stacked at x = 300, a help overlay while Index is 0, and the
 * streak panel drawn and updated on top while GameData.g_YesNoDay is false. A button acts only
 * when the press and the release both land on it. Start opens the weapon screen, help sets Index
 * 0, music toggles MUSIC_MOUNT and saves it, and exit calls the system menu.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Main menu (screen 5). Index -1 shows the buttons, 0 the help panel.
 */
public class GameMenu {
	public final int B_START = 0, B_HELP = 1, B_MUSIC = 2, B_EXIT = 3;
	/**
	 * -1 lets the buttons take presses; 0 shows help, and any release closes it.
	 */
	public int Index = -1;
	Bitmap[] im_menu = new Bitmap[7];
	public int[] x = new int[4], y = new int[4], sx = new int[4];
	String[] helpStr = {
			"拖动屏幕瞄准，按住开火键射击丧尸",
			"换枪键切换武器，换弹键装填弹药",
			"手雷清除全屏丧尸，医疗包恢复生命",
			"完成关卡任务可获得金币和幸运币",
		};

	public GameMenu() {
		im_menu[0] = Tools.createBitmapByStream("menu_bg", "jpg");
		im_menu[1] = Tools.createBitmapByStream("menu_start");
		im_menu[2] = Tools.createBitmapByStream("menu_help");
		im_menu[3] = Tools.createBitmapByStream("menu_music_0");
		im_menu[4] = Tools.createBitmapByStream("menu_exit");
		im_menu[5] = Tools.createBitmapByStream("menu_music_1");
		im_menu[6] = Tools.createBitmapByStream("menu_help_bg");
		for (int i = 0; i < 4; i++) {
			x[i] = 300;
			// Buttons sit 75 px apart: y = 150, 225, 300 and 375.
			y[i] = 150 + i * 75;
		}
	}

	/** Button i's picture; the music button shows its off picture while MUSIC_MOUNT is 1. */
	private Bitmap button(int i) {
		if (i == B_MUSIC && Gdata.MUSIC_MOUNT == 1) {
			return im_menu[5];
		}
		return im_menu[i + 1];
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_menu[0], 0, 0, paint);
		Tools.drawStringME(g, 0, 100, 48, "丧尸射击", Color.WHITE, 1, paint);
		for (int i = 0; i < 4; i++) {
			Tools.drawButton(g, button(i), x[i], y[i], sx[i], paint);
		}
		if (Index == 0) {
			// Dims the whole 800x480 view with black at alpha 160 before drawing the help panel.
			Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 160, paint);
			Tools.drawImageME(g, im_menu[6], 120, 80, paint);
			Tools.drawStringME(g, 0, 125, 30, "游戏帮助", Color.YELLOW, 1, paint);
			for (int i = 0; i < helpStr.length; i++) {
				Tools.drawStringME(g, 0, 185 + i * 45, 24, helpStr[i], Color.WHITE, 1, paint);
			}
			Tools.drawStringME(g, 0, 375, 20, "点击任意处关闭", Color.YELLOW, 1, paint);
		}
		// Until the day's reward is claimed, the streak panel that takes the touches shows on top.
		if (GameData.g_YesNoDay == false) {
			FullVar.fullVar.lianXuEnter.onDraw(g, paint);
		}
	}

	public void upData() {
		if (GameData.g_YesNoDay == false) {
			FullVar.fullVar.lianXuEnter.upData();
		}
	}

	public void penDown() {
		// While help is open nothing gets pressed, so the release that closes help cannot also
		// trigger a button.
		if (Index == -1) {
			for (int i = 0; i < 4; i++) {
				if (Tools.getPenDownRect(button(i), x[i], y[i])) {
					sx[i] = 1;
				}
			}
		}
	}

	public void penUp() {
		if (Index == 0) {
			Index = -1;
		} else {
			for (int i = 0; i < 4; i++) {
				// Requiring sx[i] == 1 means a press that slides off a button and back is still
				// needed to start on that same button.
				if (sx[i] == 1 && Tools.getPenDownRect(button(i), x[i], y[i])) {
					switch (i) {
					case B_START:
						FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
						break;
					case B_HELP:
						Index = 0;
						break;
					case B_MUSIC:
						// 0 means music is on, so this switch turns it off and closes the track,
						// or reopens track 1. The save keeps the choice for the next launch.
						if (Gdata.MUSIC_MOUNT == 0) {
							Gdata.MUSIC_MOUNT = 1;
							Gdata.close_Music();
						} else {
							Gdata.MUSIC_MOUNT = 0;
							Gdata.open_Music(1);
						}
						Gdata.SaveData();
						break;
					case B_EXIT:
						Tools.systemMenu(0, "退出");
						break;
					}
				}
			}
		}
		// Every release clears all pressed states, including the one that only closed help.
		for (int i = 0; i < sx.length; i++) {
			sx[i] = 0;
		}
	}
}
