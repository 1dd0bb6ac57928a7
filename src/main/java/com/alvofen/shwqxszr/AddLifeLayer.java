/*
 * Revive dialog: dims the screen and draws a panel, OK and close buttons,
 * GameData.g_SaveXinYunMoney, a random hint line and a countdown frame chosen from dead_sleep.
 * getLife resets the countdown and raises FullVar.m_addLifeData. The close button and onLife lower
 * it, and onLife also restores the role. penDown marks pressed buttons in ui_sx for drawing, and
 * penUp acts on the button under the pointer.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class AddLifeLayer {

	public final int B_OK = 0;
	
	public final int B_NO = 1; //否
	
	/**
	 * Slots 0 to 7 hold the countdown frames, 10 the panel, 11 the OK button and 12 the close
	 * button; slots 8 and 9 stay null.
	 */
	Bitmap[] im_lq =new Bitmap[20];
	
	
	public int[] ui_x = new int[10];
	
	public int[] ui_y = new int[10];
	
	public int[] ui_sx = new int[10];
	
	public int o_str_one = 0;
	public int o_str_two = 0;
	Random random = new Random();
	String[] OverTsTwo = {
			"复活进入暴怒状态",
			"复活后分数会保留",
			"您可复活继续战斗",
		};
		
	//死亡倒计时
	public int dead_sleep;
	public AddLifeLayer() {
		for(int i=0;i<8;i++){
			im_lq[i] = Tools.createBitmapByStream("fh_"+i);
		}
		im_lq[10] = Tools.createBitmapByStream("fh_bg");
		im_lq[11] = Tools.createBitmapByStream("life_ok");
		im_lq[12] = Tools.createBitmapByStream("game_open_2");
		
		ui_x[0] = (800-im_lq[11].getWidth())/2+7;ui_y[0] =  315;
		ui_x[1] = (800-im_lq[11].getWidth())/2+145;ui_y[1] =  100;
		
		dead_sleep = 0;
		o_str_one = Tools.math_random(random, 0, 2);
		o_str_two = Tools.math_random(random, 0, 2);
	}
	
	public void onDraw(Canvas g,Paint paint){
		 Tools.drawRectFall(g,0,0,800,480, Color.BLACK,180, paint);
		 Tools.drawImageME(g, im_lq[10], (800 - im_lq[10].getWidth())/2, (480 - im_lq[10].getHeight())/2, paint);
		 
		 Tools.drawButton(g, im_lq[11], ui_x[0], ui_y[0], ui_sx[0], paint);
		 Tools.drawButton(g, im_lq[12], ui_x[1], ui_y[1], ui_sx[1], paint);
		 
		 Tools.drawStringME(g, (800 - im_lq[10].getWidth())/2+45, 136, 17, GameData.g_SaveXinYunMoney+"", Color.WHITE, 0, paint);
		 Tools.drawStringME(g, 350, 285, 18, OverTsTwo[o_str_two], Color.WHITE, 1, paint);
		 // dead_sleep / 10 must land on a loaded frame, 0 to 7, so dead_sleep must stay between 0
		 // and 79.
		 Tools.drawImageME(g, im_lq[dead_sleep / 10], (800 - im_lq[0].getWidth())/2, (480 - im_lq[0].getHeight())/2-37, paint);
	}
	
	//复活方法
	public void getLife(){
		dead_sleep = 0;
		FullVar.m_addLifeData = true;
	}
	
	public void upData(){
		
	}
	
	//按下
	public void penDown(){
		if (Tools.getPenDownRect(im_lq[11], ui_x[0], ui_y[0])) {
			ui_sx[0] = 1;
		}
		if (Tools.getPenDownRect(im_lq[12], ui_x[1], ui_y[1])) {
			ui_sx[1] = 1;
		}
	}
	//抬起
	public void penUp(){
				// Close button: bumps GameOverSleep and hides the dialog by clearing
				// m_addLifeData.
				if(Tools.getPenDownRect(im_lq[12], ui_x[1], ui_y[1])) {
					GameData.GameOverSleep += 1;
					FullVar.m_addLifeData = false;
					ui_sx[1] = 1;
				}
				if(Tools.getPenDownRect(im_lq[11], ui_x[0], ui_y[0])) {
					FullVar.fullVar.creatSIM(14);
					
					ui_sx[0] = 1;
				}
				// Clearing every mark after the hit tests returns both buttons to their unpressed
				// look for the next draw.
				for(int i= 0;i<ui_sx.length;i++){
					ui_sx[i] = 0;
				}
	}
	
	
	public void onLife() {
		
		// Spawns five type-11 effects scattered around an offset point: x varies by up to 150
		// either way, and y from 100 above to 40 below.
		for(int i= 0;i<5;i++){
			FullVar.fullVar.tm.create(11,
					(400 - MC.CX + Pent.vx)
							+ Tools.math_random(random, -150, 150),
					(480 - MC.CY + Pent.vy)
							+ Tools.math_random(random, -100, 40), 3f);
		}
		FullVar.m_addLifeData = false;
		dead_sleep = 0;
		RoleNode.roleHp = 1.0f;
		RoleNode.WD_Time = 40;
		Gdata.SaveData();
		
	}
	
}
