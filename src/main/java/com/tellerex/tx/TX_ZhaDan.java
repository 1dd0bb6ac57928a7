/*
 * Bomb that arcs up under gravity while growing and spinning, then bursts into a type-3 effect
 * below y 480.
 */
package com.tellerex.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.alvofen.shwqxszr.FullVar;

import java.util.Random;

public class TX_ZhaDan extends TX {

	protected 	int 	r;
	
	protected   int vy; 
	
	protected int dead_t;
	
	public	Random random = new Random();

	public TX_ZhaDan(Bitmap[] _im,int _x,int _y,int _mapY) {
		super(_x,_y,_im,fsData);

		center_id = 1;

		actionID = 0;
		
		vy = -30;
		sx = 0.3f;
		setFrame(0,true);
	}

	@Override
	public void upData() {
		
		Update();
		
		SetDelay(60);
		
		sx += 0.080f;
		
		roat+=15;
		
		y+=vy;
		
		// Starting from vy -30 and adding 3 per tick, it climbs 165 pixels in 10 ticks and reaches
		// scale 1.1 at the top.
		vy+=3;
		
		// explode once it falls back below the screen bottom
		if(vy>1){
			// Requiring vy>1 keeps a bomb that starts below 480 from exploding while it is still
			// rising.
			if(y>480){
				FullVar.fullVar.tm.create(3, (int)x, (int)y-50, 2.5f);
				deadState = true;
			}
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
		{0,1,2,3,4,5,6},
	};

}
