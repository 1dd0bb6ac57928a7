package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One zombie; x, y are the world position of its feet. It walks nearer (y and the scale sx grow)
 * until sx reaches 1, then attacks. im: two walk frames and the dying frame.
 */
public class NPC {
	// id, HP, speed (px a tick), damage (part of roleHp 1.0), ticks between attacks
	static float[][] npcData = {
		{ 1, 4, 1, 0.03f, 30 },
		{ 2, 5, 1, 0.03f, 30 },
		{ 3, 6, 2, 0.04f, 30 },
		{ 4, 8, 1, 0.05f, 30 },
		{ 7, 8, 2, 0.05f, 30 },
		{ 8, 100, 1, 0.10f, 40 },
		{ 9, 30, 1, 0.08f, 40 },
		{ 12, 30, 1, 0.08f, 40 },
		{ 14, 3, 2, 0.02f, 20 },
	};
	public int ID, actionID;// actionID 1: dying
	public float NPC_HP, sx;
	public int x, y;
	Bitmap[] im;
	float[] data;
	int t;
	boolean over;// dying frames done: ZBuf frees the slot

	public NPC(int _id, int _x, int _y, Bitmap[] _im) {
		ID = _id;
		x = _x;
		y = _y;
		im = _im;
		for (float[] d : npcData) {
			if (d[0] == _id) {
				data = d;
			}
		}
		NPC_HP = data[1];
		sx = 0.3f;
	}

	public void upData() {
		t++;
		if (actionID == 1) {
			if (t > 15) {
				over = true;
			}
		} else if (NPC_HP <= 0) {
			RoleNode.killNPC++;
			if (ID == 8 || ID == 12) {
				GameData.SaveDeadBossSum++;
			} else {
				GameData.SaveDeadNpcSum++;
			}
			FullVar.fullVar.gameData.creatComboSound();
			Gdata.sound_creat(45);
			actionID = 1;
			t = 0;
		} else if (sx < 1) {
			y += data[2];
			sx += data[2] * 0.005f;
		} else if (t % (int) data[4] == 0) {
			FullVar.fullVar.role.RoleOnHit(data[3]);
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		Bitmap b = im[actionID == 1 ? 2 : t / 6 % 2];
		Tools.drawRoScImage_S(g, b, x + MC.CX - Pent.vx - b.getWidth() / 2, y + MC.CY - Pent.vy - b.getHeight(), 0, sx, sx,
				b.getWidth() / 2, b.getHeight(), paint);
	}

	public boolean isHit(int _x, int _y) {
		float w = im[0].getWidth() * sx, h = im[0].getHeight() * sx;
		int px = x + MC.CX - Pent.vx, py = y + MC.CY - Pent.vy;
		return _x >= px - w / 2 && _x <= px + w / 2 && _y >= py - h && _y <= py;
	}
}
