/*
 * Shows five daily tasks, each with a claim button. Each row reads its claimed flag from
 * SaveEveryDay[i][0] and the day's progress from SaveEveryDay[i][1], which other screens raise,
 * such as OverLayer on a win. Rows are fixed at TOP plus ROW_H steps with no scrolling. A release
 * over a row's button runs getTask, and back restores the screen index saved at construction.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

/**
 * 每日任务界面. The counters are reset on the first launch of a day (FullVar.init).
 */
public class EveryDay {
	public final int E_BACK = 0;
	public final int TOP = 80;
	public final int ROW_H = 78;

	Bitmap[] im_ed = new Bitmap[5];
	public int[] ed_x = new int[1];
	public int[] ed_y = new int[1];
	public int[] ed_sx = new int[1];
	/**
	 * Pressed state per task row, cleared on every release.
	 */
	public int[] row_sx = new int[5];
	public int saveCanvas;

	/** Per task (row of SaveEveryDay): target, gold, lucky coins. */
	public static int[][] edData = { {1, 500, 0}, {1, 0, 3}, {10, 0, 10}, {3, 1500, 0}, {1, 0, 2}, };
	public static String[] edStr = { "每日登录游戏", "今日购买任意商品", "今日累计消费10元", "今日通关3次", "今日抽奖1次", };

	public EveryDay() {
		im_ed[0] = Tools.createBitmapByStream("ed_bg", "jpg");
		im_ed[1] = Tools.createBitmapByStream("cjl_row");
		im_ed[2] = Tools.createBitmapByStream("cjl_get");
		im_ed[3] = Tools.createBitmapByStream("cjl_done");
		im_ed[4] = Tools.createBitmapByStream("cjl_back");
		ed_x[E_BACK] = 800 - im_ed[4].getWidth() - 10;
		ed_y[E_BACK] = 10;
		// Back returns to the screen that was current when this object was built.
		saveCanvas = MC.canvasIndex;
	}

	/**
	 * Example: task 1 {1, 0, 3} has no gold, so it shows "3幸运币".
	 */
	String getPrize(int i) {
		return edData[i][1] > 0 ? edData[i][1] + "金币" : edData[i][2] + "幸运币";
	}

	int butX() {
		return 50 + im_ed[1].getWidth() - im_ed[2].getWidth() - 20;
	}

	int butY(int i) {
		// Same centring as the achievement rows but without a scroll offset; e.g. task 3 sits at
		// 80 + 234 = 314 plus half the height difference.
		return TOP + i * ROW_H + (im_ed[1].getHeight() - im_ed[2].getHeight()) / 2;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_ed[0], 0, 0, paint);
		Tools.drawStringME(g, 30, 50, 30, "每日任务", 0xffffff00, 0, paint);
		Tools.drawButton(g, im_ed[4], ed_x[E_BACK], ed_y[E_BACK], ed_sx[E_BACK], paint);
		for (int i = 0; i < 5; i++) {
			int y = TOP + i * ROW_H;
			Tools.drawImageME(g, im_ed[1], 50, y, paint);
			Tools.drawStringME(g, 70, y + 30, 22, edStr[i], 0xffffffff, 0, paint);
			// Caps the shown progress at the target, so 5 clears on the 3-clear task reads 3/3.
			Tools.drawStringME(g, 70, y + 58, 18, "进度: " + Math.min(GameData.SaveEveryDay[i][1], edData[i][0]) + "/" + edData[i][0], 0xff80ff80, 0, paint);
			Tools.drawStringME(g, 260, y + 58, 18, "奖励: " + getPrize(i), 0xffffd040, 0, paint);
			if (GameData.SaveEveryDay[i][0] == 1) {
				Tools.drawImageME(g, im_ed[3], butX(), butY(i), paint);
			} else {
				// The button fades to alpha 90 until progress reaches the target; the alpha is
				// reset afterwards so later draws are not faded.
				paint.setAlpha(GameData.SaveEveryDay[i][1] >= edData[i][0] ? 255 : 90);
				Tools.drawButton(g, im_ed[2], butX(), butY(i), row_sx[i], paint);
				paint.setAlpha(255);
			}
		}
	}

	/**
	 * A claimed task stays marked until the daily reset. Gold and lucky coins are added, sound 42
	 * plays, and the save is written straight away.
	 */
	void getTask(int i) {
		if (GameData.SaveEveryDay[i][0] == 1) {
			Tools.creatToast("今日已领取");
		} else if (GameData.SaveEveryDay[i][1] < edData[i][0]) {
			Tools.creatToast("任务尚未完成");
		} else {
			GameData.SaveEveryDay[i][0] = 1;
			Gdata.g_addMoney(edData[i][1]);
			GameData.g_SaveXinYunMoney += edData[i][2];
			Gdata.sound_creat(42);
			Toast.makeText(MID.mid, "领取成功,获得" + getPrize(i), Toast.LENGTH_SHORT).show();
			Gdata.SaveData();
		}
	}

	public void penDown() {
		if (Tools.getPenDownRect(im_ed[4], ed_x[E_BACK], ed_y[E_BACK])) {
			ed_sx[E_BACK] = 1;
		}
		for (int i = 0; i < 5; i++) {
			if (Tools.getPenDownRect(im_ed[2], butX(), butY(i))) {
				row_sx[i] = 1;
			}
		}
	}

	/**
	 * There is no dragging here, so a pressed button stays pressed until the release.
	 */
	public void penMove() {
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_ed[4], ed_x[E_BACK], ed_y[E_BACK])) {
			MC.canvasIndex = saveCanvas;
		}
		// The claim depends only on where the finger lifts, not on which row was pressed.
		for (int i = 0; i < 5; i++) {
			if (Tools.getPenDownRect(im_ed[2], butX(), butY(i))) {
				getTask(i);
			}
		}
		ed_sx[E_BACK] = 0;
		for (int i = 0; i < row_sx.length; i++) {
			row_sx[i] = 0;
		}
	}
}
