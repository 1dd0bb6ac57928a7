/*
 * Shows a dimmed full-screen panel with a close button and six touch zones laid over the panel
 * image. penDown only marks the close button pressed; penUp maps each zone in penData to an
 * action, creatSIM with codes 9 to 13 or the gameLB offer for zone 5, and handles close, which
 * clears Index_BUYMONEY and, if LevelLayer.m_reatMoney was 1, opens the GUNZB screen.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BuyMoney {
	Bitmap im_buy[]=new Bitmap[10];
	public final int B_EXIT=1;
	public int buy_x[]=new int[20],buy_y[]=new int[20];
    public int buy_sx[]=new int[20];
	public BuyMoney(){
		im_buy[0]=Tools.createBitmapByStream("buy_money_2");
		im_buy[1]=Tools.createBitmapByStream("buy_money_1");
		im_buy[2]=Tools.createBitmapByStream("shop_ym");
		// Centres the panel in 800x480 and places the close button so its centre sits on the
		// panel's top edge, 10 px in from the right corner.
		buy_x[0]=(800-im_buy[0].getWidth())/2;buy_y[0]=(480-im_buy[0].getHeight())/2;
		buy_x[1]=buy_x[0]+im_buy[0].getWidth()-im_buy[1].getWidth()/2-10;buy_y[1]=buy_y[0]-im_buy[1].getHeight()/2;
		for(int i=0;i<buy_sx.length;i++)buy_sx[i]=0;
	}
	public void onDraw(Canvas g,Paint paint){
		Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 180, paint);
		Tools.drawImageME(g, im_buy[0], buy_x[0], buy_y[0], paint);
		Tools.drawButton(g, im_buy[1], buy_x[1], buy_y[1], buy_sx[1], paint);
	}
	public void upData(){
		
	}
	
	public void PenDown(){
		// The hit box starts half an image up and left and spans twice the image size, enlarging
		// the tap area.
		if (Tools.getPenDownRect(buy_x[B_EXIT] - im_buy[B_EXIT].getWidth() / 2,buy_y[B_EXIT] - im_buy[B_EXIT].getHeight() / 2,im_buy[B_EXIT].getWidth() * 2, im_buy[B_EXIT].getHeight() * 2)) {
			Gdata.sound_creat(50);
			buy_sx[B_EXIT] = 1;
		}
	}
	public void penUp(){
		for(int i=0;i<6;i++)
		if(Tools.getPenDownRect(buy_x[0]+penData[i][0], buy_y[0]+penData[i][1], penData[i][2],  penData[i][3])){
			switch (i) {
			case 0:FullVar.fullVar.creatSIM(9);
				break;
			case 1:FullVar.fullVar.creatSIM(10);
				break;
			case 2:FullVar.fullVar.creatSIM(11);
				break;
			case 3:FullVar.fullVar.creatSIM(12);
				break;
			case 4:FullVar.fullVar.creatSIM(13);
				break;
			case 5:FullVar.fullVar.gameLB.setThereLB();FullVar.fullVar.Index_LB=true;break;
			default:
				break;
			}
			// Outside the game screen a chosen item also closes this panel; in game it stays open.
			if(MC.canvasIndex!=FullVar.Index_GAME)FullVar.Index_BUYMONEY=false;
		}
		if (Tools.getPenDownRect(buy_x[B_EXIT] - im_buy[B_EXIT].getWidth() / 2,buy_y[B_EXIT] - im_buy[B_EXIT].getHeight() / 2,im_buy[B_EXIT].getWidth() * 2, im_buy[B_EXIT].getHeight() * 2)) {
			FullVar.Index_BUYMONEY=false;
			buy_sx[B_EXIT] = 0;
			if(LevelLayer.m_reatMoney==1){LevelLayer.m_reatMoney=0;FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);}
		}
		for(int i=0;i<buy_sx.length;i++)buy_sx[i]=0;
	}
	/**
	 * Rows are x, y, width, height relative to the panel's top-left; zone 0 covers x+22 to x+258
	 * and y+239 to y+307.
	 */
	public int penData[][]=new int[][]{{22,239,236,68},{22,163,236,70},{22,89,236,66},{22,12,236,66},{277+2,12,206,206},{294,241,177,51}};
}
