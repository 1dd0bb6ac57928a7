/*
 * Builds and runs the in-game heads-up layer: it loads the scene background and UI images once,
 * draws the moving background and the overlay each frame, counts down per-frame timers, and turns
 * touches on on-screen buttons into grenade throws, ammo refills, healing, pause and an auto-fire
 * toggle. penDown only marks a button as pressed in ui_sx so drawButton renders it held, while
 * penUp repeats the hit test, performs the action and then clears every press flag. Much of the
 * state is static and shared through GameData, RoleNode and FullVar, so the constructor resets
 * combo, help timers and the auto flag for each new scene.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.Random;

public class BG{
	/**
	 * These index ui_x, ui_y and ui_sx, not im_ui; for example B_BUTTON_GUN=4 positions the ammo
	 * panel drawn from im_ui[5].
	 */
	public final int B_BS=0,B_HP=3,B_BUTTON_PAUSE=2,B_BUTTON_GUN=4,B_BUTTON_SIMLB=5,B_BUTTON_AUTO=6;
	Bitmap[]im_bg=new Bitmap[20];
	/**
	 * Top-left position per UI slot; the constructor sets only slots 0 and 2 to 6.
	 */
	public int ui_x[]=new int[30],ui_y[]=new int[30];
	public static boolean m_auto=false;
	Bitmap[]im_ui=new Bitmap[30];
	/**
	 * Pressed flag per slot: 1 while a touch is down on the button, reset to 0 at the end of
	 * penUp, and passed to drawButton.
	 */
	public int ui_sx[]=new int[30];
	public int sleep_time;
	/**
	 * com_bg_t is the vertical offset of the combo panel, alternating +3 and -3 by com_bg_sleep
	 * parity while the combo scale is above 1.
	 */
	public int com_bg_t,com_bg_sleep;
	/**
	 * Static; upData decrements them to 0, and the hint images are drawn while they are positive.
	 */
	public static int help_sleep,lei_help_sleep;//简单教程时间
	Random random=new Random();
	/**
	 * Frame counter cycling 0 to 150; at 0 three type-13 effects are spawned, so one batch every
	 * 151 frames.
	 */
	public int creat_yanwu;
	public BG(){
		im_bg[0]=Tools.createBitmapByStream("bg_"+GameData.GameRandBg,"jpg");
		im_ui[0]=Tools.createBitmapByStream("ui_bs");
		im_ui[1]=Tools.createBitmapByStream("ui_hp");
		// Weapon images load only for filled pack slots (-1 marks an empty one), so im_ui[2] or
		// im_ui[3] can stay null.
		if(FullVar.PACK_WEP[0]!=-1)
		im_ui[2]=Tools.createBitmapByStream("ui_wep_"+FullVar.PACK_WEP[0]);
		if(FullVar.PACK_WEP[1]!=-1)
		im_ui[3]=Tools.createBitmapByStream("ui_wep_"+FullVar.PACK_WEP[1]);
		im_ui[4]=Tools.createBitmapByStream("button_pause");
		im_ui[5]=Tools.createBitmapByStream("ui_gun_bg");
		im_ui[6]=Tools.createBitmapByStream("ui_hp_bg");
		// The tutorial overlay loads only while SaveFirstHelp is 0; the first touch sets it to 1.
		if(GameData.SaveFirstHelp==0)im_ui[7]=Tools.createBitmapByStream("firsthelp");
		im_ui[8]=Tools.createBitmapByStream("uid_num");
		im_ui[9]=Tools.createBitmapByStream("lei_help_ts");
		im_ui[10]=Tools.createBitmapByStream("maohao");
		im_ui[11]=Tools.createBitmapByStream("kulou");
		im_ui[12]=Tools.createBitmapByStream("gekai");
		im_ui[13]=Tools.createBitmapByStream("u_max");
		im_ui[14]=Tools.createBitmapByStream("ui_ts");
		im_ui[15]=Tools.createBitmapByStream("combo_bg");
		im_ui[16]=Tools.createBitmapByStream("combo_num");
		im_ui[17]=Tools.createBitmapByStream("one_day");
		im_ui[18]=Tools.createBitmapByStream("button_3_0");
		im_ui[19]=Tools.createBitmapByStream("button_3_1");
		ui_x[0]=510;ui_y[0]=5;
		ui_x[3]=375;ui_y[3]=5;
		ui_x[6]=520;ui_y[6]=360;
		ui_x[5]=10;ui_y[5]=150;
		// Right-aligns the gun panel to the 800-pixel layout using its own image width.
		ui_x[4]=800-im_ui[5].getWidth();ui_y[4]=5;
		ui_x[2]=0;ui_y[2]=0;
		sleep_time=0;
		com_bg_t=0;com_bg_sleep=0;
		GameData.combo_sum=0;
		GameData.combo_sleep=0;
		help_sleep=0;lei_help_sleep=0;
		m_auto=false;
		GameData.GameStarScore=40;
		FullVar.m_addLifeData=false;
		// Targets come from otherZLData with six rows per level, e.g. level 2, sub-level 3 reads
		// row 15; column 1 is the kill target, column 0 a time shown as minutes and seconds.
		if(GameData.GameMooIndex==GameData.BOO_KILL)
		GameData.GameMooKill=GameData.otherZLData[GameData.GameLevel*6+GameData.GameSmalLevel][1];
		if(GameData.GameMooIndex==GameData.BOO_TIME)
		GameData.GameMooTime=GameData.otherZLData[GameData.GameLevel*6+GameData.GameSmalLevel][0];
	}
	/**
	 * closeimage is called on every slot, including ones never loaded.
	 */
	public void closeBitmap(){
		int i;
		for( i=0;i<im_bg.length;i++){
			Tools.closeimage(im_bg[i]);
		}
		for(i=0;i<im_ui.length;i++){
			Tools.closeimage(im_ui[i]);
		}
	}
	public void CreatTx(){
		FullVar.fullVar.nm.npcNull();
    	FullVar.fullVar.tm.TX_NULL();
	}
	public void onDraw(Canvas g,Paint paint){
    	// Centres the background on the 800x480 screen, then shifts it by MC.CX minus Pent.vx and
    	// MC.CY minus Pent.vy so it moves with those offsets.
    	Tools.drawImageME(g, im_bg[0], (800-im_bg[0].getWidth())/2+MC.CX-Pent.vx, (480-im_bg[0].getHeight())/2+MC.CY-Pent.vy, paint);
    }
	public void onDrawUI(Canvas g,Paint paint){
		// Red wash whose alpha is 4 per frame of GameOverSleep, e.g. 120 at frame 30.
		if(GameData.GameOverSleep>0)
			Tools.drawRectFall(g, 0, 0, 800, 480, Color.RED, GameData.GameOverSleep*4, paint);
		Tools.drawImageME(g, im_ui[6], 130, 5, paint);
		// HP bar: a 110-pixel black track, then a white fill of roleHp*110 pixels, so roleHp 0.5
		// gives 55 px; negative HP draws no fill.
		Tools.drawRectFall(g, 190, 25, 110, 15,Color.BLACK,110,paint);
		if(RoleNode.roleHp>=0)
		Tools.drawRectFall(g, 190, 25, (int)(RoleNode.roleHp*110), 15,Color.WHITE,255,paint); 
		Tools.drawButton(g, im_ui[5], ui_x[4], ui_y[4], ui_sx[4], paint);
		if(GameData.GameLB_2==1){
			if(m_auto)Tools.drawButton(g, im_ui[19], ui_x[6], ui_y[6], ui_sx[6], paint);
			else Tools.drawButton(g, im_ui[18], ui_x[6], ui_y[6], ui_sx[6], paint);
		}
		// gunId 0 or 1 picks weapon image slot 2 or 3.
		Tools.drawImageME(g, im_ui[2+RoleNode.gunId], ui_x[4]+50, ui_y[4]+12, paint);
		// With unlimited ammo (SaveZDMax 1) only the clip count and the max icon show; otherwise
		// the clip count is followed by the reserve SaveWepDZd. A negative clip count is shown as
		// 0.
		if(RoleNode.Role_ZD[RoleNode.gunId]>=0)
		if(GameData.SaveZDMax[FullVar.PACK_WEP[RoleNode.gunId]]==1){
			Tools.drawStringME(g, ui_x[4]+20, ui_y[4]+74, 25, RoleNode.Role_ZD[RoleNode.gunId]+"", Color.WHITE,0, paint);
			Tools.drawImageME(g, im_ui[13], ui_x[4]+76, ui_y[4]+55, paint);
		}
		else Tools.drawStringME(g, ui_x[4]+20, ui_y[4]+74, 25, RoleNode.Role_ZD[RoleNode.gunId]+"     "+GameData.SaveWepDZd[FullVar.PACK_WEP[RoleNode.gunId]], Color.WHITE,0, paint);
		else if(GameData.SaveZDMax[FullVar.PACK_WEP[RoleNode.gunId]]==1){
			Tools.drawStringME(g, ui_x[4]+20, ui_y[4]+74, 25, 0+"     ", Color.WHITE, 0, paint);
			Tools.drawImageME(g, im_ui[13], ui_x[4]+76, ui_y[4]+55, paint);
		}
		else Tools.drawStringME(g, ui_x[4]+20, ui_y[4]+74, 25, 0+"     "+GameData.SaveWepDZd[FullVar.PACK_WEP[RoleNode.gunId]], Color.WHITE, 0, paint);
		
		Tools.drawButton(g, im_ui[0], ui_x[0], ui_y[0], ui_sx[0], paint);
		Tools.drawStringME(g, ui_x[0]+70, ui_y[0]+35, 28, GameData.SaveLeiNumData+"", Color.WHITE,0, paint);
		Tools.drawButton(g, im_ui[1], ui_x[3], ui_y[3], ui_sx[3], paint);
		Tools.drawStringME(g, ui_x[3]+70, ui_y[3]+35, 28, GameData.SaveHpNumData+"", Color.WHITE,0, paint);
		Tools.drawButton(g, im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE], ui_sx[B_BUTTON_PAUSE], paint);
		// Shows combo_sum+1 scaled by combo_sx, which upData shrinks toward 1.
		if(GameData.combo_sum>0){
			Tools.drawImageME(g, im_ui[15], 550, com_bg_t+80, paint);
			Tools.paintNumImage(g, im_ui[16], GameData.combo_sum+1, 700, 110, GameData.combo_sx, paint);
		}
		if(GameData.SaveFirstHelp==0){
			Tools.drawImageME(g, im_ui[7], 0, 0, paint);
		}
		if(GameData.GameMooIndex==GameData.BOO_TIME){
			// Two-digit minutes and seconds, e.g. 125 shows 02 and 05.
			Tools.renderNUM(g, im_ui[8],GameData.GameMooTime/60, 2, 50, 75,0, paint);
			Tools.drawImageME(g, im_ui[10], 100, 77, paint);
			Tools.renderNUM(g, im_ui[8],GameData.GameMooTime%60, 2, 120, 75,0, paint);
		}
		if(GameData.GameMooIndex==GameData.BOO_KILL){
			Tools.drawImageME(g, im_ui[11], 10, 65, paint);
			// Shows the target minus GameMooKill, which is 0 at start since the constructor sets
			// GameMooKill to the target, then the target itself.
			Tools.paintNumImage(g, im_ui[8],GameData.otherZLData[GameData.GameLevel*6+GameData.GameSmalLevel][1]-GameData.GameMooKill, 80, 75, 1.0, paint);
			Tools.drawImageME(g, im_ui[12], 140, 75, paint);
			Tools.paintNumImage(g, im_ui[8], GameData.otherZLData[GameData.GameLevel*6+GameData.GameSmalLevel][1], 175,75, 1.0, paint);
		}
		if(help_sleep>0)Tools.drawImageME(g, im_ui[14], 585, 88, paint);
		if(lei_help_sleep>0)Tools.drawImageME(g, im_ui[9], 470, 68, paint);
	}
	public void upData(){
		
		// Scale falls 0.5 per frame and clamps at 1; while above 1 the panel shakes by 3 px on
		// alternate frames.
		GameData.combo_sx-=0.5;
		if(GameData.combo_sx<=1){GameData.combo_sx=1;com_bg_t=0;}
		else{com_bg_sleep++;if(com_bg_sleep%2==0)com_bg_t=3;else com_bg_t=-3;}
		// When combo_sleep runs out the count drops to 0, which hides the combo panel.
		GameData.combo_sleep--;
		if(GameData.combo_sleep<=0){GameData.combo_sleep=0;GameData.combo_sum=0;}
		help_sleep--;if(help_sleep<=0){help_sleep=0;}
		lei_help_sleep--;if(lei_help_sleep<=0){lei_help_sleep=0;}
		GameData.GameRoleonHitTop-=3;if(GameData.GameRoleonHitTop<=0){GameData.GameRoleonHitTop=0;}
		if(creat_yanwu==0)
		for(int i=0;i<3;i++)FullVar.fullVar.tm.create(13, Tools.math_random(random, 1000, 1200),Tools.math_random(random, 0, 300), 1);
		creat_yanwu++;
		if(creat_yanwu>150)creat_yanwu=0;
		// Once GameOverSleep is started it counts up; past 30 the over screen opens with
		// OverLayer.Index=1 and the counter resets. The time countdown is skipped meanwhile.
		if(GameData.GameOverSleep>0){
			GameData.GameOverSleep++;
			if(GameData.GameOverSleep>30){
				OverLayer.Index=1;
				FullVar.fullVar.creatIndex(FullVar.Index_OVER);
				GameData.GameOverSleep=0;
			}
		}
		else if(GameData.GameMooIndex==GameData.BOO_TIME){
        	sleep_time++;
        	// One tick of GameMooTime per 20 frames; reaching 0 opens the success screen with
        	// OverLayer.Index=0.
        	if(sleep_time>=20){
        		GameData.GameMooTime--;
        		if(GameData.GameMooTime<=0){OverLayer.Index=0;FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC);GameData.GameMooTime=0;}
        		sleep_time=0;
        	}
        }
	}
	public void penDown(){
		// The first touch anywhere dismisses the tutorial and saves, before the button tests run.
		if(GameData.SaveFirstHelp==0){GameData.SaveFirstHelp=1;FullVar.fullVar.gameData.creatTore();Gdata.SaveData();}
		if(Tools.getPenDownRect(im_ui[0], ui_x[B_BS], ui_y[B_BS], 0))ui_sx[B_BS]=1;
		if(Tools.getPenDownRect(im_ui[5], ui_x[B_BUTTON_GUN],ui_y[B_BUTTON_GUN], 0))ui_sx[B_BUTTON_GUN]=1;
		if(Tools.getPenDownRect(im_ui[1], ui_x[B_HP], ui_y[B_HP], 0))ui_sx[B_HP]=1;
		if(Tools.getPenDownRect(im_ui[4], ui_x[B_BUTTON_PAUSE],ui_y[B_BUTTON_PAUSE]))ui_sx[B_BUTTON_PAUSE]=1;
		if(Tools.getPenDownRect(im_ui[18], ui_x[B_BUTTON_AUTO], ui_y[B_BUTTON_AUTO], 0))ui_sx[B_BUTTON_AUTO]=1;
	}
	public void penUp(){
		// Spends one grenade and spawns a type-11 effect at screen point 400,480 shifted by the
		// same offsets as the background; using the last one shows the grenade hint for 20 frames,
		// and with none left window type 1 opens.
		if(Tools.getPenDownRect(im_ui[0], ui_x[B_BS], ui_y[B_BS])){
			if(GameData.SaveLeiNumData>0){
				GameData.SaveLeiNumData--;
				FullVar.fullVar.tm.create(11, 400-MC.CX+Pent.vx, 480-MC.CY+Pent.vy, 3);
				if(GameData.SaveLeiNumData<=0)
					lei_help_sleep=20;
			}
			else{
				FullVar.fullVar.setWindows(1, "是否花费1000购买手雷一颗");
			}
		}
		if(Tools.getPenDownRect(im_ui[5], ui_x[B_BUTTON_GUN],ui_y[B_BUTTON_GUN])){
			// Unlimited-ammo weapons only show a toast; otherwise the price in column 2 of
			// equlStrings is charged if affordable, the reserve grows by gunData column 3, data is
			// saved and a type-7 effect shows the cost, else a sound and the no-money toast play.
			if(GameData.SaveZDMax[FullVar.PACK_WEP[RoleNode.gunId]]==1)Toast.makeText(MID.mid, "当前武器弹药无限", 500).show();
			else if(Gdata.g_getAnyMoney(Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WEP[RoleNode.gunId]][2]))){
				Gdata.g_subMoney(Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WEP[RoleNode.gunId]][2]));
				GameData.SaveWepDZd[FullVar.PACK_WEP[RoleNode.gunId]]+=RoleNode.gunData[FullVar.PACK_WEP[RoleNode.gunId]][3];
				Gdata.SaveData();
				FullVar.fullVar.tm.create(7, 720, 160, Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WEP[RoleNode.gunId]][2]));
			}
			else{Gdata.sound_creat(41);Tools.ToastMoneyNull();}
			ui_sx[B_BUTTON_GUN]=1;
		}		
		// Blocked during the game-over fade; with no kits window type 2 opens, and with kits and
		// HP under 1 one kit adds 0.5, capped at 1, so 0.8 becomes 1.
		if(Tools.getPenDownRect(im_ui[1], ui_x[B_HP], ui_y[B_HP])&&GameData.GameOverSleep==0){
			if(GameData.SaveHpNumData<=0){
				FullVar.fullVar.setWindows(2, "是否花费500购买一个医疗包");
			}
			else if(GameData.SaveHpNumData>0&&RoleNode.roleHp<1){
				GameData.SaveHpNumData--;
				Gdata.sound_creat(44);
				RoleNode.roleHp+=0.5f;
				if(RoleNode.roleHp>=1)RoleNode.roleHp=1;
				FullVar.fullVar.tm.create(12,400, 240, 1);
			}
		}
		if(Tools.getPenDownRect(im_ui[4], ui_x[B_BUTTON_PAUSE],ui_y[B_BUTTON_PAUSE])){
			FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
		}
		// Toggles only when GameLB_2 is 1, the same case in which the button is drawn; switching
		// on sets gunFireData and resets gun_t on the role.
		if(Tools.getPenDownRect(im_ui[18], ui_x[B_BUTTON_AUTO], ui_y[B_BUTTON_AUTO], 0)&&GameData.GameLB_2==1){
			m_auto=!m_auto;
			if(m_auto){
				FullVar.fullVar.role.gunFireData=true;
				FullVar.fullVar.role.gun_t=0;
			}
		}
		
		// Clears every press flag so no button stays drawn pressed after release.
		for(int i=0;i<ui_sx.length;i++){
			ui_sx[i]=0;
		}
	}
}
