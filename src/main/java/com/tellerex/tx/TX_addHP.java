/*
 * One-shot effect tagged ID 103 that runs fsData's seven frames through TX and draws through the
 * inherited paint call at offset 0,0. It dies once actOver is set and never reports a hit.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_addHP extends TX {

	int endId;

	public TX_addHP(Bitmap[] _im,int _x,int _y,int _sx) {
		super(_x,_y,_im,fsData);

		center_id = 1;
		ID = 103;
	}

	@Override
	public void upData() {
		
		Update();
		
		SetDelay(60);
				
		if(actOver==true){
			deadState = true;
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		paint (g,paint,0,0);
	}

	@Override
	public boolean isHit(int _x, int _y) {
		
		return false ;
	}

	static int[][] fsData={
		{0,1,2,3,4,5,6},
	};

}
