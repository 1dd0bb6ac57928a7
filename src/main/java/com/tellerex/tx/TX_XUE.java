/*
 * One-shot effect: runs fsData's eight frames through TX at scale _sx, marks itself dead once
 * actOver is set, adds no drawing and never reports a hit.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_XUE extends TX {

	public TX_XUE(Bitmap[] _im,int _x,int _y,float _sx) {
		super(_x,_y,_im,fsData);

		center_id = 1;

		sx = _sx;
	}

	@Override
	public void upData() {
		
		Update();
		
		SetDelay(30);
		
		if(actOver==true){
			deadState = true;
		}
	}

	@Override
	public void onDrawX(Canvas g, Paint paint) {
		
	}

	@Override
	public boolean isHit(int _x, int _y) {
		
		return false ;
	}

	static int[][] fsData={
		{0,1,2,3,4,5,6,7},
	};

}
