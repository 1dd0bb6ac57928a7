/*
 * Shows the achievement list and pays out its rewards. Each of the 13 rows reads its progress from
 * GameData counters through getNum and compares it with the target in cjData. It then draws a
 * claim button, and getCJ honours that button only once the target is met and SaveCjSum is still
 * 0. The list scrolls by dragging: penDown stores the touch point and offset, penMove turns a drag
 * of more than 10 px into a new offY, and penUp claims only when no drag happened. Back restores
 * the screen index saved at construction.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

/**
 * 成就界面
 */
public class CJLayer {
	public final int C_BACK = 0;
	public final int TOP = 80;
	/**
	 * The 13 rows are ROW_H apart, so the list spans 13 * 78 = 1014 px from TOP, and OFF_MAX comes
	 * to 80 + 1014 - 480 = 614.
	 */
	public final int ROW_H = 78;
	// The offset at which the last row ends at the bottom of the screen.
	public final int OFF_MAX = TOP + 13 * ROW_H - 480;

	Bitmap[] im_cj = new Bitmap[5];
	public int[] cj_x = new int[1];
	public int[] cj_y = new int[1];
	public int[] cj_sx = new int[1];
	/**
	 * Pressed state of each row's claim button, one slot per cjData row; penMove clears all of
	 * them once a drag starts.
	 */
	public int[] row_sx = new int[13];
	public int saveCanvas;
	/**
	 * Scroll offset that rowY subtracts; 0 puts row 0 at TOP, and penMove keeps it within
	 * 0..OFF_MAX.
	 */
	public int offY;
	/**
	 * The touch y and the offset at pen down, so penMove measures the drag from where the touch
	 * began rather than from the last move.
	 */
	int down_y, down_off;
	boolean moved;

	/** Per row: counter (0 zombies, 1 bosses, 2 stages won, 3 weapons owned), target, gold, lucky coins, medal. */
	public static int[][] cjData = {
			{0, 100, 1000, 0, 0}, {0, 500, 3000, 0, 1}, {0, 2000, 0, 10, 0}, {0, 5000, 0, 20, 1},
			{1, 1, 1000, 0, 0}, {1, 10, 5000, 0, 1}, {1, 50, 0, 20, 0},
			{2, 6, 2000, 0, 0}, {2, 24, 0, 10, 1}, {2, 72, 0, 30, 1},
			{3, 4, 2000, 0, 0}, {3, 8, 5000, 0, 0}, {3, 14, 0, 20, 0}, };
	public static String[] cjStr = { "僵尸猎手:杀死100只僵尸", "僵尸克星:杀死500只僵尸", "屠尸狂人:杀死2000只僵尸",
			"末日英雄:杀死5000只僵尸", "初战告捷:击杀1个BOSS", "BOSS终结者:击杀10个BOSS", "BOSS噩梦:击杀50个BOSS",
			"新兵上阵:通过6个关卡", "身经百战:通过24个关卡", "全线通关:通过72个关卡", "小有收藏:拥有4把武器",
			"军火商人:拥有8把武器", "武器大师:拥有全部14把武器", };

	public CJLayer() {
		im_cj[0] = Tools.createBitmapByStream("cjl_bg", "jpg");
		im_cj[1] = Tools.createBitmapByStream("cjl_row");
		im_cj[2] = Tools.createBitmapByStream("cjl_get");
		im_cj[3] = Tools.createBitmapByStream("cjl_done");
		im_cj[4] = Tools.createBitmapByStream("cjl_back");
		cj_x[C_BACK] = 800 - im_cj[4].getWidth() - 10;
		cj_y[C_BACK] = 10;
		offY = 0;
		// Back returns to whatever screen index was current when this layer was constructed.
		saveCanvas = MC.canvasIndex;
	}

	public void closeBitmap() {
		for (int i = 0; i < im_cj.length; i++) {
			Tools.closeimage(im_cj[i]);
		}
	}

	/**
	 * Kind 0 and 1 return the saved kill counters directly. Kind 2 counts stages whose saved score
	 * is above 0, and kind 3 counts SaveWepData entries equal to 0. Any other kind returns 0.
	 */
	int getNum(int i) {
		int n = 0;
		switch (cjData[i][0]) {
		case 0:
			return GameData.SaveDeadNpcSum;
		case 1:
			return GameData.SaveDeadBossSum;
		case 2:
			for (int l = 0; l < GameData.LEVEL_MAX; l++) {
				for (int s = 0; s < GameData.LEVEL_SML; s++) {
					if (GameData.SaveScoreData[l][s] > 0) n++;
				}
			}
			break;
		case 3:
			for (int w = 0; w < GameData.SaveWepData.length; w++) {
				if (GameData.SaveWepData[w] == 0) n++;
			}
			break;
		}
		return n;
	}

	/**
	 * Gold wins when positive; otherwise the lucky-coin column is shown, e.g. row 2 {0, 2000, 0,
	 * 10, 0} gives "10幸运币".
	 */
	String getPrize(int i) {
		return cjData[i][2] > 0 ? cjData[i][2] + "金币" : cjData[i][3] + "幸运币";
	}

	/**
	 * Example: row 2 with offY 100 sits at 80 + 2 * 78 - 100 = 136.
	 */
	int rowY(int i) {
		return TOP + i * ROW_H - offY;
	}

	/**
	 * Right-aligns the button 20 px inside the row picture, which is drawn at x = 50.
	 */
	int butX() {
		return 50 + im_cj[1].getWidth() - im_cj[2].getWidth() - 20;
	}

	/**
	 * Centres the button vertically in the row, following the scroll through rowY.
	 */
	int butY(int i) {
		return rowY(i) + (im_cj[1].getHeight() - im_cj[2].getHeight()) / 2;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_cj[0], 0, 0, paint);
		Tools.drawStringME(g, 30, 50, 30, "成就", 0xffffff00, 0, paint);
		Tools.drawStringME(g, 130, 50, 20, "勋章: " + GameData.SaveXunZhangNum + "/5", 0xffffffff, 0, paint);
		Tools.drawButton(g, im_cj[4], cj_x[C_BACK], cj_y[C_BACK], cj_sx[C_BACK], paint);
		g.save();
		// Clips to below TOP, so rows scrolled upward do not cover the title or the back button;
		// the restore after the loop drops the clip.
		g.clipRect(0, TOP, 800, 480);
		for (int i = 0; i < 13; i++) {
			int y = rowY(i);
			Tools.drawImageME(g, im_cj[1], 50, y, paint);
			Tools.drawStringME(g, 70, y + 30, 22, cjStr[i], 0xffffffff, 0, paint);
			// Progress is capped at the target, so 120 kills on the 100-kill row reads 100/100.
			Tools.drawStringME(g, 70, y + 58, 18, "进度: " + Math.min(getNum(i), cjData[i][1]) + "/" + cjData[i][1], 0xff80ff80, 0, paint);
			Tools.drawStringME(g, 260, y + 58, 18, "奖励: " + getPrize(i) + (cjData[i][4] == 1 ? "+勋章" : ""), 0xffffd040, 0, paint);
			if (GameData.SaveCjSum[i] == 1) {
				Tools.drawImageME(g, im_cj[3], butX(), butY(i), paint);
			} else {
				// An unreached row shows its button faded.
				paint.setAlpha(getNum(i) >= cjData[i][1] ? 255 : 90);
				Tools.drawButton(g, im_cj[2], butX(), butY(i), row_sx[i], paint);
				paint.setAlpha(255);
			}
		}
		g.restore();
	}

	public void upData() {
	}

	/**
	 * Checks in order: already claimed, then not reached. Only then does it mark the row, add
	 * gold, lucky coins and a medal when column 4 is 1, play sound 42 and save.
	 */
	void getCJ(int i) {
		if (GameData.SaveCjSum[i] == 1) {
			Tools.creatToast("已经领取过了");
		} else if (getNum(i) < cjData[i][1]) {
			Tools.creatToast("成就尚未达成");
		} else {
			GameData.SaveCjSum[i] = 1;
			Gdata.g_addMoney(cjData[i][2]);
			GameData.g_SaveXinYunMoney += cjData[i][3];
			GameData.SaveXunZhangNum += cjData[i][4];
			Gdata.sound_creat(42);
			Toast.makeText(MID.mid, "领取成功,获得" + getPrize(i) + (cjData[i][4] == 1 ? "和一枚勋章" : ""), Toast.LENGTH_SHORT).show();
			Gdata.SaveData();
		}
	}

	public void penDown() {
		down_y = MC.ty[0];
		down_off = offY;
		moved = false;
		if (Tools.getPenDownRect(im_cj[4], cj_x[C_BACK], cj_y[C_BACK])) {
			cj_sx[C_BACK] = 1;
		}
		// Buttons scrolled above TOP are clipped out of view, so touches there do not press them.
		if (MC.ty[0] >= TOP) {
			for (int i = 0; i < 13; i++) {
				if (Tools.getPenDownRect(im_cj[2], butX(), butY(i))) {
					row_sx[i] = 1;
				}
			}
		}
	}

	public void penMove() {
		if (Math.abs(MC.ty[0] - down_y) > 10) {
			moved = true;
			for (int i = 0; i < row_sx.length; i++) {
				row_sx[i] = 0;
			}
		}
		if (moved) {
			// Dragging the finger up 50 px from offset 0 gives offY 0 - (-50) = 50; dragging down
			// at the top clamps to 0.
			offY = Math.max(0, Math.min(OFF_MAX, down_off - (MC.ty[0] - down_y)));
		}
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_cj[4], cj_x[C_BACK], cj_y[C_BACK])) {
			MC.canvasIndex = saveCanvas;
		}
		// A release that ends a scroll claims nothing.
		if (!moved && MC.ty[0] >= TOP) {
			for (int i = 0; i < 13; i++) {
				if (Tools.getPenDownRect(im_cj[2], butX(), butY(i))) {
					getCJ(i);
				}
			}
		}
		cj_sx[C_BACK] = 0;
		for (int i = 0; i < row_sx.length; i++) {
			row_sx[i] = 0;
		}
	}
}
