/*
 * Reward screen with four face-down cards. The first card tapped pays 800 coins and starts the
 * m_sleep timer, and 24 upData ticks later every other card is revealed with a larger amount. From
 * then on onDraw shows an offer line, a take-all button and an exit button, which penDown handles.
 * getAllMoney credits the summed revealed amounts and starts m_sleep_2, which switches to the over
 * screen 24 ticks later.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.Random;

public class AllLayer {

	public final static int A_BG = 10; 
	
	public final static int A_ALL = 11;
	
	public final static int A_EXIT = 12;
	
	Bitmap[] im_sm =new Bitmap[20];
	
	public final static int CJMAX = 20;
		/**
		 * Slots 0 to 3 place the cards, and A_BG, A_ALL and A_EXIT index the panel and the two
		 * buttons.
		 */
		public int[] wep_x = new int[CJMAX];
		public int[] wep_y = new int[CJMAX];
	
	/**
	 * Per card: 0 while face down, otherwise the coin amount shown on it.
	 */
	public  int[] sucData = new int[4];
	
	public int m_sleep = 0;
	public int m_sleep_2 = 0;
	public int m_kap_money = 0;
	public int m_sum =0;
	
	Random random;
	public AllLayer() {
		im_sm[0] = Tools.createBitmapByStream("suc_bj");
		im_sm[1] = Tools.createBitmapByStream("suc_bei");
		im_sm[2] = Tools.createBitmapByStream("suc_mian");
		im_sm[3] = Tools.createBitmapByStream("suc_all");
		im_sm[4] = Tools.createBitmapByStream("suc_exit");
		im_sm[5] = Tools.createBitmapByStream("suc_mian_1");
		im_sm[6] = Tools.createBitmapByStream("suc_mian_2");
		
		wep_x[A_BG] = (800-im_sm[0].getWidth())/2;
		wep_y[A_BG] = (480-im_sm[0].getHeight())/2;
		
		wep_x[A_ALL] = (800-im_sm[3].getWidth())/2;
		wep_y[A_ALL] = wep_y[A_BG]+225;
		
		wep_x[A_EXIT] = wep_x[A_BG]+540;
		wep_y[A_EXIT] = wep_y[A_BG]+30;
		
		random = new Random();
		
		for(int i=0;i<4;i++){
			wep_x[i] = wep_x[A_BG]+20+i*130;
			wep_y[i] = wep_y[A_BG]+10+im_sm[1].getHeight()/2;
		}
		
		m_kap_money = 0;
		m_sleep = 0;
		m_sum = 0;
		m_sleep_2 = 0;
	}
	
	public void onDraw(Canvas g,Paint paint){
		Tools.drawRectFall(g,0,0,800,480, Color.BLACK,150, paint);
		Tools.drawImageME(g, im_sm[0], wep_x[A_BG], wep_y[A_BG], paint);
		for(int i=0;i<4;i++){
			if(sucData[i] == 0){
				Tools.drawRoScImage_S(g, im_sm[1], wep_x[i], wep_y[i], 0, 1.0, 1.0, 0, 0, paint);
			}else{
				// Amounts under 1000, such as the 800 pick, use one face image, and the larger
				// revealed amounts use another.
				if(sucData[i]<1000){
				Tools.drawRoScImage_S(g, im_sm[5], wep_x[i], wep_y[i], 0, 1.0, 1.0, 0, 0, paint);
				}else{
					Tools.drawRoScImage_S(g, im_sm[6], wep_x[i], wep_y[i], 0, 1.0, 1.0, 0, 0, paint);
				}
				Tools.drawStringME(g, wep_x[i]+25, wep_y[i]+106, 25, sucData[i]+"", Color.WHITE, 0, paint);
			}
		}
		
		if(m_sleep>=25){
			Tools.drawStringME(g, wep_x[A_BG]+30, wep_y[A_BG]+215, 20, "原价16元，现价8元，点击全部获取即可获得全部奖励！", Color.YELLOW, 0, paint);
			Tools.drawImageME(g, im_sm[3], wep_x[A_ALL], wep_y[A_ALL], paint);
			Tools.drawImageME(g, im_sm[4], wep_x[A_EXIT], wep_y[A_EXIT], paint);
		}
		
	}
	
	public void upData(){
		if(m_sleep>0){
			m_sleep+=1;
			if(m_sleep==25){
				for(int i=0;i<4;i++){
					if(sucData[i] == 0){
						// Example: the player took card 1, so cards 0, 2 and 3 get 25000, 25000
						// and 30000, and m_sum reaches 80000.
						if(m_kap_money<2){
							sucData[i] = 25000;	
						}else{
							sucData[i] = 30000;
						}
						m_kap_money+=1;
						m_sum +=sucData[i];
					}
					
				}
			}
		}
		
		if(m_sleep_2>0){
			m_sleep_2+=1;
			// 24 ticks after getAllMoney, the screen changes via creatIndex(Index_OVER).
			if(m_sleep_2==25){
				FullVar.fullVar.creatIndex(FullVar.Index_OVER);
			}
		}
	}
	
	//领取全部金币
	public void getAllMoney(){
		m_sleep_2 = 1;
		Gdata.g_addMoney(m_sum);
		Toast.makeText(MID.mid, "恭喜获得金币"+m_sum, 100).show();
	}

	public void penDown(){
		if(m_sleep == 0){
			for(int i=0;i<4;i++){
				// Only a face-down card pays, and setting m_sleep blocks further picks on later
				// touches.
				if(Tools.getPenDownRect(im_sm[1], wep_x[i], wep_y[i])){
					if(sucData[i] == 0){
						sucData[i] = 800;
						m_sleep = 1;
						Gdata.g_addMoney(sucData[i]);
						Toast.makeText(MID.mid, "恭喜获得金币"+sucData[i], 100).show();
					}
				}
			}
		}
		
		// The buttons respond only once the reveal at m_sleep 25 has happened, matching when
		// onDraw shows them.
		if(m_sleep>=25){
			if(Tools.getPenDownRect(im_sm[3], wep_x[A_ALL], wep_y[A_ALL])){
				FullVar.fullVar.creatSIM(29);
			}
			if(Tools.getPenDownRect(im_sm[4], wep_x[A_EXIT], wep_y[A_EXIT])){
				FullVar.fullVar.creatIndex(FullVar.Index_OVER);
			}
		}
		
	}

	
	public void penUp(){
		
	}

}
