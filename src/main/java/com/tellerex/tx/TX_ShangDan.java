package com.tellerex.tx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alvofen.shwqxszr.FullVar;
import com.alvofen.shwqxszr.Gdata;
import com.alvofen.shwqxszr.RoleNode;
import com.alvofen.shwqxszr.Tools;

/**
 * Reload of gun slot s (overlay, screen coordinates): a bar under x, y fills for one second, then
 * the magazine is loaded.
 */
public class TX_ShangDan extends TX {

	int slot;

	public TX_ShangDan(int _x, int _y, int _slot) {
		super(_x, _y, null, fsData);

		ID = 102;
		slot = _slot;
		RoleNode.onShangDan = true;
		Gdata.sound_creat(46);
	}

	@Override
	public void upData() {
		Update();
		SetDelay(100);
		if (actOver) {
			// -1 marks an empty magazine waiting for this reload
			if (RoleNode.Role_ZD[slot] == -1) {
				RoleNode.Role_ZD[slot] = 0;
			}
			FullVar.fullVar.role.getLoaded(slot);
			RoleNode.onShangDan = false;
			deadState = true;
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		Tools.drawStringME(g, 0, (int) y + 50, 20, "装弹中", Color.WHITE, 1, paint);
		Tools.drawRectFall(g, (int) x - 60, (int) y + 60, 120, 10, Color.BLACK, 160, paint);
		Tools.drawRectFall(g, (int) x - 60, (int) y + 60, 12 * (frame + 1), 10, Color.WHITE, 255, paint);
	}

	@Override
	public boolean isHit(int _x, int _y) {
		return false;
	}

	static int[][] fsData = {
		{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 },
	};
}
