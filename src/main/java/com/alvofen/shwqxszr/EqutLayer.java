/*
 * Runs a weapon equipment screen on an 800x480 canvas. The right side is a scrollable column of
 * WEPMAX weapon cards, the left side shows details for the selected weapon wepID, and there are
 * buttons for ammo, upgrades, buying, equipping and a pop-up overlay. upData pulses the scale of
 * the plus buttons each frame, and onDraw renders everything from static game state in GameData
 * and FullVar. Touch arrives as penDown, penMove, penUp: penDown only marks pressed buttons and
 * starts a drag, penMove tracks the drag offset, and penUp acts on the release point, commits the
 * scroll and clears every pressed flag. Purchases, upgrades and equip changes write GameData or
 * FullVar.PACK_WEP and then call Gdata.SaveData.
 */
package com.alvofen.shwqxszr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

public class EqutLayer 
{
	/**
	 * Scale of the card thumbnails; penUp also uses it to size each card's tap rectangle.
	 */
	public final float WEPSX=0.3f;
	/**
	 * Pulse scale for the two plus buttons, kept oscillating between about 0.9 and 1.1 by upData.
	 */
	public double lb_sx; 
	/**
	 * dentY is the touch y where a drag began, and vy is the live drag offset added to every card
	 * while dragging; wepID is the selected row of equlStrings; backSaveIndex is the canvas to
	 * return to.
	 */
	public int lb_sleep, dentY, vy,wepID, backSaveIndex;
	/**
	 * equt_x, equt_y and equt_sx are indexed by the W_ and G_ constants; equt_sx[k] is 1 while
	 * button k is held and is passed to drawButton.
	 */
	public int[] wep_x,wep_y,equt_x,equt_y,equt_sx;
	/**
	 * im_equt slots share indices with the W_ and G_ constants, so im_equt[G_LB] is the image
	 * drawn at equt_x[G_LB]; slot 8 and slots above 20 are never loaded.
	 */
	Bitmap [] im_equt=new Bitmap[30],im_sm=new Bitmap[WEPMAX];
	public boolean dentData;
	/**
	 * Each constant is both a position index and an image index, for example G_QHLB_BG=15 selects
	 * the overlay image loaded into slot 15.
	 */
	public final int W_BACK=0,W_TAPWEP=1,W_TAPZD=2,W_TAPLUCK=3,G_BUYMONEY=12,
			         G_BUYSIM=13,G_XYBMONEY=14,G_QHLB_BG=15,
			         G_QHLB_EXIT=16,G_WEPLEV=17,G_LB=18;
	/**
	 * While true, onDraw dims the screen under the overlay, and penDown and penUp handle only the
	 * overlay's two targets.
	 */
	public static boolean equl_qh_lb=false;
	public EqutLayer()
	{
		wep_x=new int[WEPMAX];
		wep_y=new int[WEPMAX];
		equt_x=new int[30];
		equt_y=new int[30];
		equt_sx=new int[30];
		backSaveIndex=0;
		for (int i = 0; i < WEPMAX; i++) {
			// Cards sit at x=588, 120 px apart from y=0, so the 14 cards form a column 1680 px
			// tall.
			wep_x[i]=588;wep_y[i]=i*120;
		}
		im_equt[0]=Tools.createBitmapByStream("equl_bg", "jpg");
		im_equt[1]=Tools.createBitmapByStream("equl_sim");
		im_equt[2]=Tools.createBitmapByStream("equl_back");
		im_equt[3]=Tools.createBitmapByStream("equt_p_zb");
		im_equt[4]=Tools.createBitmapByStream("equt_p_zb_1");
		im_equt[5]=Tools.createBitmapByStream("equt_p_zd");
		im_equt[6]=Tools.createBitmapByStream("equt_p_js_0");
		im_equt[7]=Tools.createBitmapByStream("equt_p_js");
		im_equt[9]=Tools.createBitmapByStream("luck");
		im_equt[10]=Tools.createBitmapByStream("equt_p_zb_no");
		im_equt[11]=Tools.createBitmapByStream("eq_yzb");
		im_equt[12]=Tools.createBitmapByStream("jiahao");
		im_equt[13]=Tools.createBitmapByStream("wuxian_danjia");
		im_equt[14]=Tools.createBitmapByStream("gun_hot");
		im_equt[15]=Tools.createBitmapByStream("game_open");
		im_equt[16]=Tools.createBitmapByStream("game_open_2");
		im_equt[17]=Tools.createBitmapByStream("equt_levelup");
		im_equt[18]=Tools.createBitmapByStream("equt_a");
		im_equt[19]=Tools.createBitmapByStream("equt_b");
		im_equt[20]=Tools.createBitmapByStream("equl_lb");
		equt_x[G_LB]=5;
		equt_y[G_LB]=425;
		equt_x[W_BACK]=-5;
		equt_y[W_BACK]=0;
		equt_x[W_TAPWEP]=0;
		equt_y[W_TAPWEP]=280;
		equt_x[W_TAPZD]=240;
		equt_y[W_TAPZD]=360;
		equt_x[W_TAPLUCK]=55;
		equt_y[W_TAPLUCK]=340;
		equt_x[G_BUYMONEY]=310;
		equt_y[G_BUYMONEY]=430;
		equt_x[G_XYBMONEY]=525;
		equt_y[G_XYBMONEY]=430;
		equt_x[G_BUYSIM]=450;
		equt_y[G_BUYSIM]=270;
		// Centers the overlay on the 800x480 screen; it needs slot 15 to be loaded first, which is
		// why it comes after the image loads.
		equt_x[G_QHLB_BG]=(800-im_equt[G_QHLB_BG].getWidth())/2;
		equt_y[G_QHLB_BG]=(480-im_equt[G_QHLB_BG].getHeight())/2;
		equt_x[G_QHLB_EXIT]=600;
		equt_y[G_QHLB_EXIT]=120;
		equt_x[G_WEPLEV]=403;
		equt_y[G_WEPLEV]=360;
		wepID=0;
		for (int i = 0; i < equt_sx.length; i++) {
			equt_sx[i]=0;
		}
		dentData=false;
		lb_sx=1;
		lb_sleep=0;
		equl_qh_lb=false;
		// The back button in penUp returns to this canvas, and penUp's equip flow branches on
		// whether it equals Index_GUNZB.
		backSaveIndex=MC.canvasIndex;
	}
	/**
	 * Passes every im_equt slot to Tools.closeimage, including slots that were never loaded.
	 */
	public void closeBitmap() {
		for (int i = 0; i < im_equt.length; i++) {
			Tools.closeimage(im_equt[i]);
		}
	}
	/**
	 * Sizes the card arrays and every card loop; equlStrings must have exactly this many rows.
	 */
	public final static int WEPMAX = 14;
	/**
	 * Columns by use: [0] name; [1] money price, where a positive value sends the buy through a
	 * confirm window; [2] ammo refill cost in money; [3] lucky-coin price, used when [1] is not
	 * positive; [4] the creatSIM code used when funds fall short.
	 */
	public static String equlStrings[][]=
		{
			{"UPS","200","0","0","0"},                 // 0
			{"Dester-Eagle","70000","100","0","18"}, // 1
			{"MP5","1000","50","0","0"},                        // 2
			{"UMP","20000","60","0","19"},                 // 3
			{"P90","50000","80","0","20"},                 // 4
			{"STD","80000","60","0","21"},              // 5
			{"AK47","110000","70","0","22"},                // 6
			{"M4A1","140000","100","0","23"},                 // 7
			{"SCAR","170000","150","0","24"},                 // 8
			{"QBZ95","200000","200","0","25"},                 // 9
			{"AUGA2","230000","300","0","26"},                 // 10
			{"XM8","260000","300","0","27"},                 // 11
			{"FNM249","300000","500","0","28"},                 // 12
			{"加特林","340000","600","0","34"},                 // 13
		};
	/**
	 * Draw order matters: background, then the card list, then the selected weapon's panel, then
	 * the buttons, and the overlay last so it covers everything.
	 */
	public void onDraw(Canvas g,Paint paint)
	{
		Tools.drawImageME(g, im_equt[0], 0,0, paint);
		for (int i = 0; i < WEPMAX; i++) {
			// Adding vy moves the cards with the finger before penUp folds the offset into wep_y.
			Tools.drawImageME(g, im_equt[1], wep_x[i], wep_y[i]+vy, paint);
			//武器图显示
			Tools.drawRoScImage_S(g,FullVar.fullVar.levelMenu.im_wep[i],wep_x[i]+15, wep_y[i]+vy+24, 0, WEPSX, WEPSX, 0, 0, paint);
			Tools.drawStringME(g, wep_x[i]+50,wep_y[i]+vy+110, 16, equlStrings[i][0], Color.YELLOW, 0, paint);
			//显示运气中介
			if (GameData.SaveWepData[i]==1) {
				Tools.drawImageME(g, im_equt[9], wep_x[i]+30, wep_y[i]+vy+40, paint);
			}
			//显示武器装备中
			if (FullVar.PACK_WEP[0]==i||FullVar.PACK_WEP[1]==i) {
				Tools.drawImageME(g, im_equt[11], 800-im_equt[11].getWidth()-25, wep_y[i]+vy+10, paint);
			}
			if (i==3||i==7||i==10||
					i==6||i==11||i==12)
			{
				if (GameData.SaveWepData[i]==1) {
					Tools.drawImageME(g, im_equt[14], wep_x[i]+119, wep_y[i]+vy-6, paint);
				}
			}
		}
		
		Tools.drawRoScImage_S(g,FullVar.fullVar.levelMenu.im_wep[wepID],0,40, 0, 1, 1, 0, 0, paint);
		// These weapon ids have an unlimited-ammo option, and its buy button is shown only until
		// SaveZDMax becomes 1.
		if (wepID==3||wepID==7||wepID==10||
				wepID==6||wepID==11||wepID==12||wepID==13)
		{		{
					if (GameData.SaveZDMax[wepID]==0) {
						Tools.drawButton(g, im_equt[G_BUYSIM], equt_x[G_BUYSIM], equt_y[G_BUYSIM], equt_sx[G_BUYSIM], paint);
					}
				}
		}
		// SaveZDMax 1 shows the word "unlimited" instead of the stored round count SaveWepDZd.
		if (GameData.SaveZDMax[wepID]==1) {
			Tools.drawStringME(g, 300, 350, 24, "无限", Color.YELLOW, 0, paint);
		}else {
			Tools.drawStringME(g, 300, 350, 28, ""+GameData.SaveWepDZd[wepID], Color.YELLOW, 0, paint);
		}
		//返回按钮
		Tools.drawButton(g, im_equt[2], equt_x[W_BACK], equt_y[W_BACK], equt_sx[W_BACK], paint);
		//弹药按钮
		Tools.drawButton(g, im_equt[5], equt_x[W_TAPZD], equt_y[W_TAPZD], equt_sx[W_TAPZD], paint);
		//绘制弹药值
		Tools.drawStringME(g, equt_x[W_TAPZD]+10, equt_y[W_TAPZD]+33, 24, ""+equlStrings[wepID][2], Color.WHITE, 0, paint);

		//数字显示
		Tools.drawStringME(g, 200, 468, 27, ""+GameData.SaveMoneyData, Color.WHITE, 0, paint);
		//幸运币购买按钮显示
		Tools.drawRoScImage_S(g, im_equt[12], equt_x[G_BUYMONEY], equt_y[G_BUYMONEY], 0, lb_sx, lb_sx, im_equt[12].getWidth()/2, im_equt[12].getHeight()/2, paint);
		//数字显示
		Tools.drawStringME(g, 410, 468, 27, ""+GameData.g_SaveXinYunMoney, Color.WHITE, 0, paint);
		//幸运币购买按钮显示
		Tools.drawRoScImage_S(g, im_equt[12], equt_x[G_XYBMONEY], equt_y[G_XYBMONEY], 0, lb_sx, lb_sx, im_equt[12].getWidth()/2, im_equt[12].getHeight()/2, paint);
		//绘制LB按钮
		Tools.drawButton(g, im_equt[20], equt_x[G_LB], equt_y[G_LB], equt_sx[G_LB], paint);
		//绘制武器等级进度
		for (int i = 0; i < 5; i++) {
			// Pips up to and including the level are filled, so level 0 shows one and level 4 all
			// five; at level 2, pips 0 to 2 are filled and pips 3 and 4 are empty.
			if (i<=GameData.SaveWepLvData[wepID]) {
				Tools.drawImageME(g, im_equt[18], 403+(im_equt[18].getWidth()+3)*i, 325, paint);
			}else {
				Tools.drawImageME(g, im_equt[19], 403+(im_equt[18].getWidth()+3)*i, 325, paint);
			}
		}
		//武器升级按钮
		Tools.drawButton(g, im_equt[17], equt_x[G_WEPLEV], equt_y[G_WEPLEV], equt_sx[G_WEPLEV], paint);
		// Level 4 is the cap, matching penUp's guard; below it the label is the next upgrade's
		// lucky-coin cost gunHit[wepID][level]*5, the same amount penUp charges.
		if (GameData.SaveWepLvData[wepID]>=4) {
			Tools.drawStringME(g,equt_x[G_WEPLEV]+63, equt_y[G_WEPLEV]+33, 24, "MAX", Color.WHITE, 0, paint);
		}else {
			Tools.drawStringME(g,equt_x[G_WEPLEV]+63, equt_y[G_WEPLEV]+33, 24, ""+RoleNode.gunHit[wepID][GameData.SaveWepLvData[wepID]]*5, Color.WHITE, 0, paint);
		}
		// An unowned weapon gets a buy button with its price, and an owned one gets an equipped or
		// equip button.
		if (GameData.SaveWepData[wepID]==1) {
			if(Tools.getStringToInt(equlStrings[wepID][1])>0){
				Tools.drawButton(g, im_equt[7], equt_x[W_TAPLUCK], equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
				//绘制购买武器按钮
				Tools.drawStringME(g, equt_x[W_TAPLUCK]+10,equt_y[W_TAPLUCK]+50, 23, ""+equlStrings[wepID][1], Color.WHITE, 0, paint);
			}else {
					Tools.drawButton(g, im_equt[6], equt_x[W_TAPLUCK], equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
					//绘制购买武器按钮
					Tools.drawStringME(g, equt_x[W_TAPLUCK]+10,equt_y[W_TAPLUCK]+50, 23, ""+equlStrings[wepID][3], Color.WHITE, 0, paint);
			}
		}else {
			if (FullVar.PACK_WEP[0]==wepID||FullVar.PACK_WEP[1]==wepID) {
				Tools.drawButton(g, im_equt[4], equt_x[W_TAPLUCK], equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
			}else {
				Tools.drawButton(g, im_equt[3], equt_x[W_TAPLUCK], equt_y[W_TAPLUCK], equt_sx[W_TAPLUCK], paint);
			}
		}
		if (equl_qh_lb) {
			Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 150, paint);
			Tools.drawImageME(g, im_equt[15], equt_x[G_QHLB_BG], equt_y[G_QHLB_BG], paint);
			Tools.drawButton(g, im_equt[16], equt_x[G_QHLB_EXIT], equt_y[G_QHLB_EXIT], equt_sx[G_QHLB_EXIT], paint);
		}
	}
	public void upData()
	{
		// An even lb_sleep shrinks the scale by 0.018 per call until it reaches 0.9, and an odd
		// one grows it by 0.05 until 1.1; from 1.0 that takes 6 shrink steps to about 0.892, then
		// 5 grow steps to about 1.142.
		if (lb_sleep%2==0) {
			lb_sx-=0.018f;
			if (lb_sx<=0.9f) {
				lb_sleep++;
			}
		}else {
			lb_sx+=0.05f;
			if (lb_sx>=1.1f) {
				lb_sleep++;
			}
		}
	}
	/**
	 * Only sets pressed flags and drag state; every action waits for penUp, which hit-tests the
	 * release point again.
	 */
	public void penDown()
	{
		if (equl_qh_lb) {
			if (Tools.getPenDownRect(im_equt[G_QHLB_EXIT], equt_x[G_QHLB_EXIT], equt_y[G_QHLB_EXIT])){
				equt_sx[G_QHLB_EXIT]=1;
			}else {
				// The result is discarded, so a press on the overlay panel just does nothing while
				// the overlay is open.
				Tools.getPenDownRect(im_equt[G_QHLB_BG], equt_x[G_QHLB_BG], equt_y[G_QHLB_BG]);
			}
		}else {
			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_BUYMONEY], equt_y[G_BUYMONEY])){
				equt_sx[G_BUYMONEY]=1;
			}
			// im_equt[G_BUYMONEY] is the plus image drawn for both buttons, so its size fits the
			// second button too.
			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_XYBMONEY], equt_y[G_XYBMONEY])){
				equt_sx[G_XYBMONEY]=1;
			}
			// Any press right of x=580 over the card column starts a drag, whether or not a button
			// is hit.
			if (MC.tx[0]>580) {
				dentData=true;
				dentY=MC.ty[0];
			}
			//加特林等键按压
			if (wepID==3||wepID==7||wepID==10||
					wepID==6||wepID==11||wepID==12||wepID==13)
			{		
					if (GameData.SaveZDMax[wepID]==0) {
						if (Tools.getPenDownRect(im_equt[G_BUYSIM], equt_x[G_BUYSIM], equt_y[G_BUYSIM])) {
							equt_sx[G_BUYSIM]=1;
						}
					}
				}
			if (Tools.getPenDownRect(im_equt[2], equt_x[W_BACK], equt_y[W_BACK])) {
				equt_sx[W_BACK]=1;
			}
			//查看弹药按钮
			if (Tools.getPenDownRect(im_equt[5], equt_x[W_TAPZD], equt_y[W_TAPZD])) {
				equt_sx[W_TAPZD]=1;
			}
			//点击购买装备按钮
			if (Tools.getPenDownRect(im_equt[7], equt_x[W_TAPLUCK], equt_y[W_TAPLUCK])) {
				equt_sx[W_TAPLUCK]=1;
			}
			//升级按钮按下
			if (Tools.getPenDownRect(im_equt[4], equt_x[G_WEPLEV], equt_y[G_WEPLEV])) {
				equt_sx[G_WEPLEV]=1;
			}
			//LB按钮按下
			if (Tools.getPenDownRect(im_equt[20], equt_x[G_LB], equt_y[G_LB])) {
				equt_sx[G_LB]=1;
			}
		}

	}
	public void penUp()
	{
		if (equl_qh_lb) {
			if (Tools.getPenDownRect(im_equt[G_QHLB_EXIT], equt_x[G_QHLB_EXIT], equt_y[G_QHLB_EXIT])){
				equl_qh_lb=false;
				equt_sx[G_QHLB_EXIT]=1;
			}else 
				if (Tools.getPenDownRect(im_equt[G_QHLB_BG], equt_x[G_QHLB_BG], equt_y[G_QHLB_BG]))
				{
				equl_qh_lb=false;
				FullVar.fullVar.creatSIM(0);
			}
		}else {
			// A release that moved less than 6 px counts as a tap and selects the card under it; a
			// larger move is treated only as a scroll.
			if (Math.abs(vy)<6) {//判断是否是滑屏事件
				for (int i = 0; i < wep_y.length; i++) {//获取点击的是哪一个武器
					if (Tools.getPenDownRect(wep_x[i], wep_y[i], (int)(FullVar.fullVar.levelMenu.im_wep[i].getWidth()*WEPSX),(int)(FullVar.fullVar.levelMenu.im_wep[i].getHeight()*WEPSX))) {
						wepID=i;
						Gdata.sound_creat(48);
					}
				}
			}
			//加特林等键按压
			if (wepID==3||wepID==7||wepID==10||
					wepID==6||wepID==11||wepID==12||wepID==13)
			{		
					if (GameData.SaveZDMax[wepID]==0) {
						if (Tools.getPenDownRect(im_equt[G_BUYSIM], equt_x[G_BUYSIM], equt_y[G_BUYSIM])) {
							if (GameData.SaveWepData[wepID]==0) {
								// Maps weapon id to a creatSIM code, for example 3 to 5 and 6 to
								// 30; a weapon not yet owned shows a "weapon not unlocked" toast
								// instead.
								switch (wepID) {
								case 3:
									FullVar.fullVar.creatSIM(5);
									break;
									case 7:
										FullVar.fullVar.creatSIM(6);
										break;
										case 10:
											FullVar.fullVar.creatSIM(7);
											break;
											case 6:
												FullVar.fullVar.creatSIM(30);
												break;
												case 11:
														FullVar.fullVar.creatSIM(31);
														break;
														case 12:
																FullVar.fullVar.creatSIM(32);
																break;
																case 13:
																	FullVar.fullVar.creatSIM(33);
																			break;
																	
								default:
									break;
								}
							}else {
								Toast.makeText(MID.mid,"当前武器未解锁", 500).show();
							}
						}
					}
				}
			// Both plus buttons raise the same Index_BUYMONEY flag.
			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_XYBMONEY], equt_y[G_XYBMONEY])){
				FullVar.Index_BUYMONEY=true;
				equt_sx[G_XYBMONEY]=1;
			}
			//幸运币购买按钮
			if (Tools.getPenDownRect(im_equt[G_BUYMONEY], equt_x[G_BUYMONEY], equt_y[G_BUYMONEY])) {
				equt_sx[G_BUYMONEY]=1;
				FullVar.Index_BUYMONEY=true;
			}
			//点击武器升级按钮
			if (Tools.getPenDownRect(im_equt[4], equt_x[G_WEPLEV], equt_y[G_WEPLEV])) {
				if (GameData.SaveWepLvData[wepID]<4) {
					// Example: at level 1, if gunHit[wepID][1] is 20, the upgrade costs 100 lucky
					// coins and moves the level to 2.
					if (GameData.g_SaveXinYunMoney>=RoleNode.gunHit[wepID][GameData.SaveWepLvData[wepID]]*5) {
						GameData.g_SaveXinYunMoney-=RoleNode.gunHit[wepID][GameData.SaveWepLvData[wepID]]*5;
						GameData.SaveWepLvData[wepID]++;
						Gdata.SaveData();
					}else {
						Tools.ToastXinYunMoneyNull();
					}
				}
			}
			//弹药按钮按下
			if (Tools.getPenDownRect(im_equt[5], equt_x[W_TAPZD], equt_y[W_TAPZD])) {
				// A refill is allowed only for an owned weapon without unlimited ammo; it charges
				// column [2] in money and adds gunData[wepID][3] rounds.
				if (GameData.SaveWepData[wepID]==0) {
					if (GameData.SaveZDMax[wepID]==1) {
						Toast.makeText(MID.mid,"当前武器弹药无限", 500).show();
					}else {
						if (Gdata.g_getAnyMoney(Tools.getStringToInt(equlStrings[wepID][2]))) {
							Gdata.g_subMoney(Tools.getStringToInt(equlStrings[wepID][2]));
							GameData.SaveWepDZd[wepID]+=RoleNode.gunData[wepID][3];
							Gdata.SaveData();
						}else {
							Gdata.sound_creat(41);
							Tools.ToastMoneyNull();
						}
					}
					
				}else {
					Toast.makeText(MID.mid,"当前武器未解锁", 500).show();
				}
			}
			//点击购买装备按钮
			if (Tools.getPenDownRect(im_equt[7], equt_x[W_TAPLUCK], equt_y[W_TAPLUCK])) {
				if (GameData.SaveWepData[wepID]==1) {
					if (Tools.getStringToInt(equlStrings[wepID][1])>0) {
						// Opens confirm window 0 with the price and name; the purchase itself is
						// not made here.
						FullVar.fullVar.setWindows(0,"是否花费"+equlStrings[wepID][1]+"购买"+equlStrings[wepID][0]);
					}else {
						if (GameData.g_SaveXinYunMoney>=Tools.getStringToInt(equlStrings[wepID][3])) {
							GameData.g_SaveXinYunMoney-=Tools.getStringToInt(equlStrings[wepID][3]);
							GameData.SaveWepData[wepID]=0;
							// Buying with lucky coins also grants four magazines,
							// gunData[wepID][3]*4 rounds, the same as BuySuccess.
							GameData.SaveWepDZd[wepID]+=RoleNode.gunData[wepID][3]*4;
							Gdata.SaveData();
						}else {
							FullVar.fullVar.creatSIM(Integer.parseInt(equlStrings[wepID][4]));
						}
					}
				}else {
					// Tapping an already equipped weapon does nothing.
					if (FullVar.PACK_WEP[0]==wepID||FullVar.PACK_WEP[1]==wepID) {//判断是否已装备
					}else {//武器未装备
						// From Index_GUNZB, the weapon goes straight into the current PACK_ID slot
						// through setPack; otherwise the user picks a pack in setEqul. In both
						// cases weapons still lacking unlimited ammo first get the unlimited-ammo
						// window.
						if (backSaveIndex==FullVar.Index_GUNZB) {
							if (wepID==3||wepID==7||wepID==10||
									wepID==6||wepID==11||wepID==12||wepID==13)
							{		
								if (GameData.SaveZDMax[wepID]==0) {
									switch (wepID) {
									case 3:
										FullVar.fullVar.setWindows(8,"是否开启无限弹夹");
										break;
										case 7:
											FullVar.fullVar.setWindows(9,"是否开启无限弹夹");
											break;
											case 10:
												FullVar.fullVar.setWindows(10,"是否开启无限弹夹");
												break;
												case 6:
													FullVar.fullVar.setWindows(11,"是否开启无限弹夹");
													break;
													case 11:
														FullVar.fullVar.setWindows(12,"是否开启无限弹夹");
														break;
														case 12:
															FullVar.fullVar.setWindows(13,"是否开启无限弹夹");
															break;
															case 13:
																FullVar.fullVar.setWindows(14,"是否开启无限弹夹");
																break;
									default:
										break;
									}
								}else {
									setPack();
								}
							}else {
								setPack();
							}
						}else {
							if (wepID==3||wepID==7||wepID==10||
									wepID==6||wepID==11||wepID==12||wepID==13)
							{		
								if (GameData.SaveZDMax[wepID]==0) {
									switch (wepID) {
									case 3:
										FullVar.fullVar.setWindows(5,"是否开启无限弹夹");
										break;
										case 7:
											FullVar.fullVar.setWindows(6,"是否开启无限弹夹");
											break;
											case 10:
												FullVar.fullVar.setWindows(7,"是否开启无限弹夹");
												break;
												case 6:
													FullVar.fullVar.setWindows(11,"是否开启无限弹夹");
													break;
													case 11:
														FullVar.fullVar.setWindows(12,"是否开启无限弹夹");
														break;
														case 12:
															FullVar.fullVar.setWindows(13,"是否开启无限弹夹");
															break;
															case 13:
																FullVar.fullVar.setWindows(14,"是否开启无限弹夹");
																break;
									default:
										break;
									}
								}else {
									setEqul("请选择要装备的背包");
								}
							}else {
								setEqul("请选择要装备的背包");
							}
						}
					}
				}
			}
			//点击LB按钮
			if (Tools.getPenDownRect(im_equt[20], equt_x[G_LB], equt_y[G_LB])) {
				FullVar.fullVar.gameLB.setTwoLB();
				FullVar.fullVar.Index_LB=true;
				equt_sx[G_LB]=1;
			}
			//点击返回按钮
			if (Tools.getPenDownRect(im_equt[2], equt_x[W_BACK], equt_y[W_BACK])) {
				FullVar.fullVar.creatIndex(backSaveIndex);
			}
			
			// Commits the drag by folding vy into wep_y, then clamps the column: if the top card
			// sits below 0, the column resets to i*120.
			if (dentData) {
				for (int i = 0; i < wep_y.length; i++) {
					wep_y[i]+=vy;
				}
				vy=0;
				dentData=false;
				if (wep_y[0]>0) {
					for (int i = 0; i < wep_y.length; i++) {
						wep_y[i]=i*120;
					}
				}if (wep_y[WEPMAX-1]+120<480) {
					for (int i = 0; i < wep_y.length; i++) {
						wep_y[i]=i*120-(WEPMAX-4)*120;
					}
				}
			}
			}
			// Runs after both branches, so every release clears all pressed flags, overlay or not.
			for (int i = 0; i < equt_sx.length; i++) {
				equt_sx[i]=0;
			}
		}

	public void penMove()
	{
		if (dentData) {
			// Uses the first pointer only; vy stays 0 unless penDown began a drag.
			vy=MC.ty[0]-dentY;
		}
	}
	/**
	 * Charges column [1] in money, unlocks the weapon and grants four magazines; if money falls
	 * short, it opens the creatSIM offer given by column [4].
	 */
	public void BuySuccess() 
	{
		if (Gdata.g_getAnyMoney(Tools.getStringToInt(equlStrings[wepID][1]))) {
			Gdata.g_subMoney(Tools.getStringToInt(equlStrings[wepID][1]));
			GameData.SaveWepData[wepID]=0;
			GameData.SaveWepDZd[wepID]+=RoleNode.gunData[wepID][3]*4;
			Gdata.SaveData();
		}else {
			FullVar.fullVar.creatSIM(Integer.parseInt(equlStrings[wepID][4]));
		}
	}
	public void setPack()
	{
		// Math.abs(PACK_ID-1) is the other slot (1 for 0, 0 for 1); if the weapon is already
		// there, that slot takes the current slot's weapon so both slots never hold the same id.
		if (wepID==FullVar.PACK_WEP[Math.abs(FullVar.PACK_ID-1)]) {
			FullVar.PACK_WEP[Math.abs(FullVar.PACK_ID-1)]=FullVar.PACK_WEP[FullVar.PACK_ID];
			}
		FullVar.PACK_WEP[FullVar.PACK_ID]=wepID;
		Gdata.SaveData();
		// Switches back to the Index_GUNZB canvas once the weapon is equipped.
		MC.canvasIndex=FullVar.Index_GUNZB;
	}
	public void setEqul(String info)
	{
		 // Each listener reads the field wepID when it is clicked, not when the dialog is built;
		 // the positive button fills slot 1 and the negative slot 0, swapping the same way as
		 // setPack.
		 new AlertDialog.Builder(MID.mid)
         .setTitle(info)
         .setPositiveButton("副背包", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (wepID==FullVar.PACK_WEP[0]) {
					FullVar.PACK_WEP[0]=FullVar.PACK_WEP[1];
					}
				FullVar.PACK_WEP[1]=wepID;
				Gdata.SaveData();
			}
		})
		.setNegativeButton("主背包", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (wepID==FullVar.PACK_WEP[1]) {
					FullVar.PACK_WEP[1]=FullVar.PACK_WEP[0];
					}
				FullVar.PACK_WEP[0]=wepID;
				Gdata.SaveData();
			}
		}).show();
	}
}
