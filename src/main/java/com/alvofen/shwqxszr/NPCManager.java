/*
 * Keeps up to 20 live zombies. Image sets are loaded at construction for each id in NPC.npcData
 * and indexed by that id. create takes the first empty slot, lowers GameNpcSum and raises
 * GameScreenNum; when every slot is full, it adds nothing and leaves both counters unchanged.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;

/**
 * The zombie slots. Images per id: "npc_ID_0", "npc_ID_1" (walk) and "npc_ID_2" (dying).
 */
public class NPCManager {
	public NPC[] npc = new NPC[20];
	/**
	 * Indexed directly by id, so it must be larger than the biggest id in npcData.
	 */
	Bitmap[][] im_npc = new Bitmap[15][];

	public NPCManager() {
		for (float[] d : NPC.npcData) {
			int id = (int) d[0];
			im_npc[id] = new Bitmap[3];
			for (int j = 0; j < 3; j++) {
				im_npc[id][j] = Tools.createBitmapByStream("npc_" + id + "_" + j);
			}
		}
	}

	public void create(int id, int x, int y) {
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] == null) {
				npc[i] = new NPC(id, x, y, im_npc[id]);
				GameData.GameNpcSum--;
				GameData.GameScreenNum++;
				return;
			}
		}
	}

	public void npcNull() {
		for (int i = 0; i < npc.length; i++) {
			npc[i] = null;
		}
	}

	public void closeBitmap() {
		for (Bitmap[] b : im_npc) {
			if (b != null) {
				for (Bitmap m : b) {
					Tools.closeimage(m);
				}
			}
		}
	}
}
