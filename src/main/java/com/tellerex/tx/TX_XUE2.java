/*
 * One-shot effect that runs fsData's eight frames through TX at scale _sx with center_id 2 and
 * delay 25. It dies once actOver is set, draws nothing extra and never reports a hit.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX_XUE2 extends TX {

	public TX_XUE2(Bitmap[] _im,int _x,int _y,float _sx) {
		super(_x,_y,_im,fsData);

		center_id = 2;

		sx = _sx;
	}

	@Override
	public void upData() {
		
		Update();
		
		SetDelay(25);
		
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
