/*
 * Shows the day-based reward panel, pulses a marker over the slot for GameData.g_LianXuEnterDay,
 * and grants that day's reward when the confirm button is released. upData drives the marker's
 * alpha each frame, onDraw paints it, and penDown and penUp track and act on the button.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.Random;

public class LianXuEnter {
	public final int B_OK = 0;
	Bitmap[] im_lq = new Bitmap[10];
	public int[] ui_x = new int[10];
	public int[] ui_y = new int[10];
	public int[] ui_sx = new int[10];

	/**
	 * 领取天数设置表---
	 * 第一天  --500金币
	 * 第二天  --1500金币
	 * 第三天  --武器UMP
	 * 第四天  --5000金币
	 * 第五天  --5次抽奖机会
	 * 第六天  --全武器子弹+200
	 * 第七天  --武器M4A1
	 * 第八天+ --幸运币+20
	 * 
	 * **/
	///放置位置坐标///
	public int[][] zcData = new int[][]{{53,120,89,84},{166,120,90,84},{281,120,89,84},{394,120,89,84},
			{52,221,90,86},{168,221,89,86},{281,221,89,86},{394,221,88,86}};
	public int alph_sleep = 0;
	public int alph_sleep_t = 0;
	public int alph_bg = 0;
	
	Random random = new Random();
	/**
	 * Index day-1 serves days 1 to 7 and index 7 serves every other day value, matching the two
	 * branches of penUp.
	 */
	String[] LianXuData = new String[] { "恭喜获得500金币", "恭喜获得1500金币",
			"恭喜获得武器UMP", "恭喜获得5000金币", "恭喜获得5次抽奖机会", "恭喜获得全武器弹药+200",
			"恭喜获得武器M4A1", "恭喜获得幸运币+20" };

	public LianXuEnter() {
		im_lq[0] = Tools.createBitmapByStream("e_lq_bg");
		im_lq[1] = Tools.createBitmapByStream("e_lq_ok");
		im_lq[2] = Tools.createBitmapByStream("e_lq_this");
		ui_x[0] = (800 - im_lq[1].getWidth()) / 2;
		ui_y[0] = 365;
		alph_sleep = 0;
		alph_sleep_t = 0;
		alph_bg = 255;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 180,
				paint);
		Tools.drawImageME(g, im_lq[0],
				(800 - im_lq[0].getWidth()) / 2,
				(480 - im_lq[0].getHeight()) / 2, paint);
		
		Tools.drawButton(g, im_lq[1], ui_x[B_OK], ui_y[B_OK], ui_sx[B_OK],
				paint);
		
		paint.setAlpha(alph_bg);
		if(GameData.g_LianXuEnterDay <= 8){
			// zcData offsets are relative to the centred panel's top-left; on day 3, for example,
			// the marker sits 281 px right and 120 px down from it, and days past 8 stay on the
			// last slot.
			Tools.drawImageME(g, im_lq[2], (800 - im_lq[0].getWidth()) / 2+zcData[GameData.g_LianXuEnterDay-1][0], (480 - im_lq[0]
					.getHeight()) / 2+zcData[GameData.g_LianXuEnterDay-1][1], paint);	
		}else{
			Tools.drawImageME(g, im_lq[2], (800 - im_lq[0].getWidth()) / 2+zcData[7][0], (480 - im_lq[0]
					.getHeight()) / 2+zcData[7][1], paint);
		}
		paint.setAlpha(255);
	}

	public void upData() {
		// A phase lasts 21 calls, so alpha moves 210 per phase: from 255 it falls to 45, then
		// climbs back to 255, pulsing between those values without reaching 0.
		alph_sleep_t++;
		if(alph_sleep_t>20){
			alph_sleep++;
			alph_sleep_t = 0;
		}
		if(alph_sleep%2==0){
			alph_bg+=10;
			if(alph_bg>=255){
				alph_bg = 255;
			}
		}else{
			alph_bg-=10;
			if(alph_bg<=0){
				alph_bg = 0;
			}
		}
	}

	public void penDown() {
		if (Tools.getPenDownRect(im_lq[1], ui_x[B_OK], ui_y[B_OK])) {
			ui_sx[B_OK] = 1;
		}
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_lq[1], ui_x[B_OK], ui_y[B_OK])) {
			ui_sx[B_OK] = 1;
			GameData.g_YesNoDay = true;
			// Days 1 to 7 get their table reward; day 8 and above, and any value below 1, fall to
			// the lucky-coin branch.
			if (GameData.g_LianXuEnterDay < 8 && GameData.g_LianXuEnterDay > 0) {
				switch (GameData.g_LianXuEnterDay) {
				case 1:
					Gdata.g_addMoney(500);
					break;
				case 2:
					Gdata.g_addMoney(1500);
					break;
				case 3:
					// Setting a weapon's SaveWepData entry to 0 writes the same value that Loading
					// writes after a paid purchase.
					GameData.SaveWepData[3] = 0;
					break;
				case 4:

					Gdata.g_addMoney(5000);
					break;
				case 5:
					GameData.SavePrizeNumData += 5;
					break;
				case 6:
					for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
						GameData.SaveWepDZd[i] += 200;
					}
					break;
				case 7:
					GameData.SaveWepData[7] = 0;
					break;
				}
				Gdata.sound_creat(42);
				Toast.makeText(MID.mid, LianXuData[GameData.g_LianXuEnterDay - 1],500).show();
			} else {
				GameData.g_SaveXinYunMoney += 20;
				Gdata.sound_creat(42);
				Toast.makeText(MID.mid, LianXuData[7],500).show();
			}
			FullVar.fullVar.creatIndex(FullVar.Index_PRIZE);
		}
		// Saving and clearing the pressed flag run on every release, even when the touch ended off
		// the button.
		Gdata.SaveData();
		for (int i = 0; i < ui_sx.length; i++) {
			ui_sx[i] = 0;
		}
	}

}
