/*
 * Draws the non-null zombies sorted by sx, smallest first, so larger ones cover them, and updates
 * each, dropping finished ones.
 */
package com.alvofen.shwqxszr;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

/**
 * Draws the zombies far to near (smaller sx first) and updates them.
 */
public class ZBuf {

	public void onDraw(Canvas g, FullVar fv, Paint paint) {
		NPC[] buf = new NPC[fv.nm.npc.length];
		int n = 0;
		for (NPC p : fv.nm.npc) {
			if (p != null) {
				buf[n++] = p;
			}
		}
		Arrays.sort(buf, 0, n, (a, b) -> Float.compare(a.sx, b.sx));
		for (int i = 0; i < n; i++) {
			buf[i].onDraw(g, paint);
		}
	}

	public void upData(FullVar fv) {
		for (int i = 0; i < fv.nm.npc.length; i++) {
			if (fv.nm.npc[i] != null) {
				fv.nm.npc[i].upData();
				// Clearing the slot at once means NextBoo runs once per finished zombie.
				if (fv.nm.npc[i].over) {
					fv.nm.npc[i] = null;
					fv.gameData.NextBoo();
				}
			}
		}
	}
}
