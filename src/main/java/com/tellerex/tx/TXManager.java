package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.alvofen.shwqxszr.FullVar;
import com.alvofen.shwqxszr.Gdata;
import com.alvofen.shwqxszr.MC;
import com.alvofen.shwqxszr.NPC;
import com.alvofen.shwqxszr.Pent;
import com.alvofen.shwqxszr.Tools;

import java.util.ArrayList;

/**
 * The running effects. Ids below 100 are drawn by onDraw in world coordinates; overlays (ID 100 or
 * more) draw themselves in onDrawX in screen coordinates.
 */
public class TXManager {

	// blood, hurt blood, grenade, heal, blast, shell, smoke, miss puff
	static final String[] imName = { "tx_xue", "tx_xue2", "tx_lei", "tx_hp", "tx_bz", "tx_dk", "tx_yw", "tx_miss" };
	static final int[] imSum = { 8, 8, 7, 7, 4, 3, 4, 3 };

	Bitmap[][] im_tx = new Bitmap[imName.length][];

	ArrayList<TX> tx = new ArrayList<TX>();

	public TXManager() {
		for (int i = 0; i < imName.length; i++) {
			im_tx[i] = new Bitmap[imSum[i]];
			for (int j = 0; j < imSum[i]; j++) {
				im_tx[i][j] = Tools.createBitmapByStream(imName[i] + "_" + j);
			}
		}
	}

	public void create(int id, int x, int y, float s) {
		switch (id) {
		case 1: tx.add(new TX_XUE(im_tx[0], x, y, s)); break;
		case 2: tx.add(new TX_ShangDan(x, y, (int) s)); break;
		case 3:
			for (NPC n : FullVar.fullVar.nm.npc) {
				if (n != null && n.actionID != 1) {
					n.NPC_HP -= 1000;
				}
			}
			Gdata.sound_creat(43);
			tx.add(new TX_Play(im_tx[4], x, y, s, 80, 0, 0, 0));
			break;
		// the shell flies off to the right and falls; RoleNode passes s 0
		case 4: tx.add(new TX_Play(im_tx[5], x, y, 1, 150, 6, -10, 3)); break;
		case 6: tx.add(new TX_Sleep(x, y, (int) s)); break;
		case 7:
		case 10: tx.add(new TX_Text(id, x, y, (int) s)); break;
		case 8: tx.add(new TX_XUE2(im_tx[1], x, y, s)); break;
		case 11: tx.add(new TX_ZhaDan(im_tx[2], x, y, (int) s)); break;
		case 12: tx.add(new TX_addHP(im_tx[3], x, y, (int) s)); break;
		case 13: tx.add(new TX_Play(im_tx[6], x, y, s, 2000, -4, 0, 0)); break;
		case 15: tx.add(new TX_Play(im_tx[7], x, y, s, 60, 0, 0, 0)); break;
		}
	}

	public void upData() {
		// index loop: an effect may create another while updating (the grenade its blast)
		for (int i = 0; i < tx.size(); i++) {
			tx.get(i).upData();
		}
		tx.removeIf(t -> t.deadState);
	}

	public void onDraw(Canvas g, Paint paint) {
		for (TX t : tx) {
			if (t.ID < 100) {
				t.paint(g, paint, MC.CX - Pent.vx, MC.CY - Pent.vy);
			}
		}
	}

	public void onDrawX(Canvas g, Paint paint) {
		for (TX t : tx) {
			t.onDrawX(g, paint);
		}
	}

	public void closeBitmap() {
		for (Bitmap[] b : im_tx) {
			for (Bitmap m : b) {
				Tools.closeimage(m);
			}
		}
		TX_NULL();
	}

	public void TX_NULL() {
		tx.clear();
	}
}
