/*
 * Draws a gift-pack offer over the 800x480 screen and handles its two buttons. m_Index selects one
 * of four panel images, and the setters choose it from the GameData pack flags. penUp either sends
 * a purchase code to FullVar.creatSIM or closes the offer by clearing FullVar.Index_LB.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GameLB {
   Bitmap[] im_buy = new Bitmap[10];
   public final int    B_EXIT  = 1;
   public final int    B_OKK = 2;
   public int  m_Index = 0;  
   
   public int [] buy_x  = new int [20];
   public int [] buy_y  = new int [20];
   public int [] buy_sx = new int [20];
   
	/**
	 * The panel is centered using lb_0's size for all four images. The close button sits 410 to
	 * the right of and 13 above the panel corner, and the confirm button is centered horizontally
	 * 220 below the panel top.
	 */
	public GameLB() { 
		im_buy[0] = Tools.createBitmapByStream("lb_0","jpg"); 
		im_buy[1] = Tools.createBitmapByStream("lb_1","jpg");
		im_buy[2] = Tools.createBitmapByStream("lb_2","jpg"); 
		im_buy[3] = Tools.createBitmapByStream("lb_3","jpg"); 
        //按钮图片
        im_buy[5] = Tools.createBitmapByStream("buy_money_1"); 
        im_buy[4] = Tools.createBitmapByStream("lb_okk"); 
        //Title
        buy_x[0] = (800 - im_buy[0].getWidth()) / 2;
        buy_y[0] = (480 - im_buy[0].getHeight()) / 2; 
        //关闭按钮
        buy_x[1] = buy_x[0]+410;
        buy_y[1] = buy_y[0]-13;  
        
        //确认按钮
        buy_x[2] = (800 - im_buy[4].getWidth()) / 2;
        buy_y[2] = buy_y[0]+220; 
        for(int i=0;i<buy_sx.length;i++){
	        buy_sx[i] = 0;
	    } 
	}
	/**
	 * Shows panel 1 while GameLB_2 is 0. Otherwise it shows panel 0 until GameLB_1 is nonzero, and
	 * panel 2 after that.
	 */
	public void setThereLB(){
		if(GameData.GameLB_2 == 0){ 
			m_Index = 1;
		}else{
			if(GameData.GameLB_1==0){
			    m_Index = 0;
			}else{
				m_Index = 2;
			}
		} 
	}
	public void setTwoLB(){ 
			if(GameData.GameLB_1==0){
			    m_Index = 0;
			}else{
				m_Index = 2;
			}
	}
	public void setOneLB(){
		   m_Index = 1;
	}
	public void setNewOneLB(){
		   m_Index = 2;
	}
	public void setBugGun(){
		   m_Index = 3;
	}
	public void onDraw(Canvas g,Paint paint){
        Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 180, paint);     
        Tools.drawImageME(g, im_buy[m_Index], buy_x[0], buy_y[0], paint);
        Tools.drawImageME(g, im_buy[4], buy_x[2], buy_y[2], paint); 
		Tools.drawButton(g, im_buy[5], buy_x[1], buy_y[1], buy_sx[1],  paint);
		
	}
	public void PenDown(){
	}
	/**
	 * A confirm press sends a code chosen by m_Index (0 sends 15, 1 sends 16, 2 sends 17, 3 sends
	 * 34) and hides the offer, while the close button only hides it. The loop at the end clears
	 * every press flag, including the one just set.
	 */
	public void penUp(){
		if(Tools.getPenDownRect(im_buy[4],buy_x[2],buy_y[2],0)){ //购买按钮；
			buy_sx[2]=1;;
			switch(m_Index){
			case 0:
				FullVar.fullVar.creatSIM(15);
				break;
			case 1:
				FullVar.fullVar.creatSIM(16);
				break;
			case 2:
				FullVar.fullVar.creatSIM(17);
				break;
			case 3:
				FullVar.fullVar.creatSIM(34);
				break;
			}
			FullVar.fullVar.Index_LB=false;
		}
		if(Tools.getPenDownRect(im_buy[5],buy_x[1],buy_y[1],0)){ 
			FullVar.fullVar.Index_LB = false;
			buy_sx[1]=0;
		} 
		for(int i=0;i<buy_sx.length;i++){
	        buy_sx[i] = 0;
	    } 
	}
	
}
