/*
 * Holds the game's global state and acts as the central dispatcher between the frame loop, touch
 * input and the individual screens. The integer index in MC.canvasIndex selects the active screen:
 * creatIndex builds that screen's objects and then sets the index, and FullVar_Draw,
 * FullVar_upData and the pen and back handlers all switch on it. Overlays are checked before the
 * screen switch for drawing and touch: the buy-money layer (Index_BUYMONEY) takes precedence, then
 * the gift layer (Index_LB). init loads the save data, applies the per-day bookkeeping and starter
 * grants, and saves again. setWindows, creatSIM and buySuccess form the confirm-and-grant path for
 * paid items, and each grant ends with a save.
 */
package com.alvofen.shwqxszr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tellerex.tx.TXManager;

import java.util.Calendar;

public class FullVar {
	/**
	 * Set to the most recent instance by the constructor; other code and this class's own init
	 * reach the shared state through it.
	 */
	public static FullVar fullVar;

	/**
	 * Screen indexes compared against MC.canvasIndex. They must stay distinct because every
	 * dispatcher here switches on them.
	 */
	public static final int Index_MENU = 5;
	public static final int Index_GUNZB = 18;
	public static final int Index_LEVEL = 19;
	public static final int Index_GAME  = 20;
	public static final int Index_EQUT  = 21;
	public static final int Index_PAUSE = 22;
	public static final int Index_OVER  = 40;
	public static final int Index_LOAD  = 60;
	public static final int Index_TALK  = 55;
	
	public static final int Index_SLEEP = 25;
	
	public static final int Index_PRIZE = 67;
	public static final int Index_CJ = 66;
	public static final int Index_EVERY = 68;
	public static final int Index_HELP = 70;
	public static final int Index_ALLSUC = 71;
	
	public static int pause_canvas = 0;
	/**
	 * Static overlay flag. While it is true, buyMoney takes all drawing on top, all updates and
	 * all taps, and back only clears it.
	 */
	public static boolean Index_BUYMONEY = false;
	/**
	 * While true, FullVar_upData skips every screen update. setWindows sets it for dialog ids 1
	 * and 2 during play, and any touch, back press or dialog button clears it.
	 */
	public static boolean Index_InGameBuy = false; 
	public static boolean REST_MUSIC = false;
	Loading loading;
	public TXManager tm;
	public NPCManager nm;
	public RoleNode role;
	ZBuf zBuf;
	BG bg; 
	Pent pent;
	BuyMoney buyMoney;
	GameLB gameLB;
	/**
	 * While true, gameLB is drawn over the screen and receives taps before the screen does;
	 * penMove is ignored.
	 */
	public boolean Index_LB = false;
	
	GameMenu gameMenu;

	LianXuEnter lianXuEnter;
	LevelLayer levelMenu;
	GunZBLayer gunZBLayer;
	PrizeLayer prizeLayer;
	CJLayer cjLayer;
	EveryDay everyDay;
	EqutLayer equtMenu;
	GameData gameData;
	AddLifeLayer addLifeLayer;
	OverLayer overMenu;
	PauseLayer pauseMenu;
	AllLayer allLayer;
	public static boolean PENDOWN = false;
	
	Bitmap im_toast;
	Bitmap im_num;
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs FullVar, so init
	 * can post message 0 and have the dialog built on that thread. Constructing it on a thread
	 * with no Looper throws.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case 0:
				AlertDialog.Builder build=new AlertDialog.Builder(MID.mid);
				build.setTitle("\u6570\u636e\u5f02\u5e38\u62a5\u544a");
				// The dialog has a single confirm button whose listener does nothing, so pressing
				// it only dismisses the dialog.
				build.setMessage("\u68c0\u6d4b\u5230\u60a8\u7684\u6e38\u620f\u6570\u636e\u51fa\u73b0\u5f02\u5e38\uff0c\u53ef\u80fd\u9020\u6210\u6570\u636e\u4e22\u5931\uff0c\u7cfb\u7edf\u5df2\u7ecf\u81ea\u52a8\u4e3a\u60a8\u505a\u5f02\u5e38\u8865\u507f\uff1a1\u3001\u89e3\u9501\u6b66\u5668\u30022\u3001\u91d1\u5e01\u8865\u507f\u3002");
				build.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {				
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	
				build.create().show();		
				break;
			}
		}
	};

	int creat_time;
	 
	public FullVar() {
		// Must come before init, which reaches gameLB through fullVar; on the first construction
		// the field would otherwise still be null.
		fullVar = this;
		loading = new Loading(); 
		init();
		fullVar.creatIndex(Index_GUNZB);
	}
	
	/**
	 * Sets default values first, then lets Gdata.readData overwrite whatever the save holds.
	 * Values the save does not set keep the defaults below.
	 */
	public void init() {
		buyMoney = new BuyMoney();
		gameLB = new GameLB();
		
		Gdata.Sound_init(0);
		for(int i=0; i<GameData.SaveWepData.length; i++) {
			GameData.SaveWepData[i]=1;
		}
		im_num = Tools.createBitmapByStream("menu_num");
		Index_InGameBuy = false;
		GameData.SaveLevelData[0][0]=1;
		GameData.SaveZDMax[0]=1;
		GameData.g_SaveXinYunMoney=8;
		GameData.SaveMoneyData=1500;
		// Derived from the starting money, so 1500 gives 3000 and 6000; a loaded save can replace
		// them.
		GameData.t_MoneyOne=GameData.SaveMoneyData*2;
		GameData.t_MoneyTwo=GameData.SaveMoneyData*4;
		for(int i=0; i<GameData.SaveWepDZd.length; i++) {
			GameData.SaveWepDZd[i]=0;
		}
		GameData.SaveRoleExp = 0;
		GameData.Lvv = 0;
		PACK_WEP[0] = 0;  PACK_WEP[1] = 0;
		GameData.g_LianXuEnterDay = 0;
		GameData.g_SaveSIM_Money = 0;

		Gdata.readData();   
		
		// The default written at 113 is 1, so a 0 here can only come from the loaded data. In that
		// case the backup copy is read back, and if the value is still 0 afterwards, the reset at
		// the end of init applies.
		if (GameData.SaveLevelData[0][0] == 1 ) {
			Gdata.SaveDataCopy();
		} else if(GameData.SaveLevelData[0][0]==0 ){
			Gdata.readDataCopy();
		}
		
		Calendar c = Calendar.getInstance();
		// The game closes itself from May on
		if (c.get(Calendar.MONTH)>=4) {
			MID.mid.finish();
		}
		
		// First launch today: record the day, reset the daily counters and update the consecutive-login streak
		if (isDayRecorded(c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH)) == false) {
			// Day keys are month*100+day with Calendar's zero-based month, so March 7 gives
			// 2*100+7 = 207. The key goes into slot g_EveryT, and the slot counter wraps to 0
			// after slot 48, so at most 49 slots are reused in turn.
			GameData.SaveEveryMax[GameData.g_EveryT] = c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
			GameData.g_EveryT++;
			if (GameData.g_EveryT > 48) {
				GameData.g_EveryT = 0;
			}
			// The SaveEveryDay counters are per-day. Row 0 column 1 counts launches today,
			// starting at 1 and raised at 183 on later launches the same day; buySuccess adds to
			// rows 1 and 2.
			for (int i=0; i<GameData.SaveEveryDay.length; i++) {
				GameData.SaveEveryDay[i][0] = 0;
				GameData.SaveEveryDay[i][1] = 0;
			}
			GameData.SaveEveryDay[0][1] = 1;
			GameData.g_EverSimLB = false;
			GameData.GameLB_3 = 0;
			GameData.g_YesNoDay = false;
			
			// A streak of 0 means none was recorded yet, so it starts at 1 without comparing
			// dates.
			if(GameData.g_LianXuEnterDay == 0) { GameData.g_LianXuEnterDay++;}
			else {
				
				// Within the same month the streak grows only when today is exactly one day after
				// the saved day. For example, saved day 14 and today 15 gives an increment, while
				// today 17 resets the streak to 1.
				if (c.get(Calendar.MONTH)==GameData.g_SaveMonth) {
					if (c.get(Calendar.DAY_OF_MONTH) - GameData.g_SaveDay == 1) {
						GameData.g_LianXuEnterDay++;
					}else {
						GameData.g_LianXuEnterDay=1;
					}
				}else if (c.get(Calendar.MONTH)- GameData.g_SaveMonth == 1) {
					if (c.get(Calendar.DAY_OF_MONTH) == 1) {
						GameData.g_LianXuEnterDay++;
					}else {
						GameData.g_LianXuEnterDay=1;
					}
					
				}else {
					GameData.g_LianXuEnterDay=1;
				}
			}
			
			// Stored only on the first launch of a day, so the next day's comparison uses the last
			// recorded day.
			GameData.g_SaveDay = c.get(Calendar.DAY_OF_MONTH);
			GameData.g_SaveMonth = c.get(Calendar.MONTH);
			
		}else {
			GameData.SaveEveryDay[0][1]++;
		}
		
		// The defaults at 109 set every weapon flag to 1, so this branch runs when the loaded data
		// still has flag 0 at 1. It clears flags 0 and 2 (the same 0 that buySuccess writes for
		// purchases), fills pack slots with 2 and 0, and adds seven times gunData[0][3] and five
		// times gunData[2][3] to those weapons' counts.
		if (GameData.SaveWepData[0] == 1) {
			GameData.SaveWepData[0] = 0;
			GameData.SaveWepData[2] = 0;
			PACK_WEP[0] = 2;
			PACK_WEP[1] = 0;
			GameData.SaveWepDZd[0] += RoleNode.gunData[0][3] * 7;
			GameData.SaveWepDZd[2] += RoleNode.gunData[2][3] * 5;
			
		}
		
		Gdata.SaveData();
		
		// GameLB_3 is reset to 0 at 155 on each new day, and buySuccess 15, 16 and 17 set the
		// three flags to 1. The gift overlay therefore opens when none of the three has been
		// bought, with GameLB_3 counted only for today.
		if (GameData.GameLB_1 == 0 && GameData.GameLB_2 == 0 && GameData.GameLB_3 == 0) {
			fullVar.gameLB.setThereLB(); fullVar.Index_LB = true;
		}
		
		// Still 0 after readDataCopy: the state is rebuilt with 30000 money (so 60000 and 120000
		// for the derived values) and flags all 0, and message 0 shows the notice dialog.
		// Gdata.SaveData at 196 has already run, so these values are not saved here.
		if(GameData.SaveLevelData[0][0]==0) {
			for(int i=0; i<GameData.SaveWepData.length; i++) {
				GameData.SaveWepData[i]=0;
			}
			Index_InGameBuy = false;
			GameData.SaveLevelData[0][0]=1;
			GameData.SaveZDMax[0]=1;
			GameData.SaveMoneyData=30000;
			GameData.t_MoneyOne=GameData.SaveMoneyData*2;
			GameData.t_MoneyTwo=GameData.SaveMoneyData*4;
			for(int i=0; i<GameData.SaveWepDZd.length; i++) {
				GameData.SaveWepDZd[i]=0;
			}
			GameData.SaveRoleExp = 0;
			GameData.Lvv = 0;
			PACK_WEP[0] = 0; 
			PACK_WEP[1] = 2;
			mHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * True when dayKey is among the stored day keys. Keys carry no year, so a date from a year before
	 * still matches while it remains in the ring.
	 */
	boolean isDayRecorded(int dayKey) {
		
		// Scans every slot, including slots that were never written. The search stops at the first
		// match.
		for (int i = 0; i < GameData.SaveEveryMax.length; i++) {
			if (GameData.SaveEveryMax[i] == dayKey) {
				return true;
			}
		}
		return false;
	}
		
	/**
	 * Builds the objects the target screen draws and updates, then switches to it. Indexes with no
	 * case, such as Index_SLEEP or Index_LOAD, only change MC.canvasIndex and reuse whatever
	 * objects already exist.
	 */
	public void creatIndex(int _cnvIndex) {
		// The Pent velocities and MC.CX and MC.CY are zeroed on every switch except pausing, so a
		// paused game keeps these values when it resumes.
		if(_cnvIndex!=Index_PAUSE) {Pent.vx=0; MC.CX=0; Pent.vy=0; MC.CY=0; }
		switch (_cnvIndex) {
		case Index_GAME:
		// Starting play builds a fresh scene and restarts music track 0. Gdata.music_id records
		// the track so that getRestart can reopen it.
		case Index_TALK:
			gameData = new GameData();
			bg = new BG();
			pent = new Pent();
			nm = new NPCManager(); 
			tm = new TXManager();
			role = new RoleNode();
			zBuf = new ZBuf();
			addLifeLayer = new AddLifeLayer();
			if(Gdata.MUSIC_MOUNT == 0) {
				Gdata.music_id = 0;
				Gdata.open_Music(Gdata.music_id);}
			break;
		case Index_MENU:
			gameMenu=new GameMenu();
			lianXuEnter = new LianXuEnter();
			if(Gdata.MUSIC_MOUNT == 0) {Gdata.open_Music(1);}
			tm = new TXManager();
			break;
		case Index_GUNZB:
			gameMenu=new GameMenu();
			lianXuEnter = new LianXuEnter();
			if(Gdata.MUSIC_MOUNT == 0) {Gdata.open_Music(1);}
			tm = new TXManager();
			levelMenu=new LevelLayer();
			gunZBLayer=new GunZBLayer();
			prizeLayer=new PrizeLayer();
			equtMenu=new EqutLayer(); 
			cjLayer=new CJLayer();
			everyDay=new EveryDay();
			gunZBLayer=new GunZBLayer();
			break;
		case Index_LEVEL:
			levelMenu=new LevelLayer();
			break;
		case Index_EQUT:
			equtMenu = new EqutLayer(); 
			// Opening the equipment screen while weapon flag 13 is still 1 raises the gift overlay
			// with the offer that buySuccess case 34 completes.
			if (GameData.SaveWepData[13] == 1) {
				fullVar.gameLB.setBugGun(); fullVar.Index_LB = true;
			}	
			break;
		case Index_PAUSE:
			pauseMenu=new PauseLayer();
			break;
		case Index_OVER:
			overMenu=new OverLayer();
			break;
		case Index_PRIZE:
			prizeLayer=new PrizeLayer();
			break;
		case Index_CJ:
			cjLayer=new CJLayer();
			break;
		case Index_EVERY:
			everyDay=new EveryDay();
			break;
		case Index_ALLSUC:
			allLayer=new AllLayer();
			break;
		}
		// Set after the objects are built, so the switches in FullVar_Draw and FullVar_upData find
		// them for the new index.
		MC.canvasIndex = _cnvIndex; 
	}
	
	/**
	 * Rebuilds the game scene in separate steps selected by t from 0 to 3; any other value does
	 * nothing. Step 1 only restarts music, and step 3 replaces just the background and role.
	 */
	public void creatGAME(int t) {  
		Index_InGameBuy = false;
		switch(t) {
		case 0:
			role = new RoleNode(); zBuf = new ZBuf();
			gameData = new GameData();
			addLifeLayer = new AddLifeLayer(); 
			break;
		case 1: if(Gdata.MUSIC_MOUNT == 0) {Gdata.open_Music(0);} break;
		case 2: bg = new BG(); pent = new Pent();nm = new NPCManager();
				tm = new TXManager(); break;
		case 3:  bg = new BG();
			role = new RoleNode(); break;
		}
	}
	
	/**
	 * Clears the whole 800x480 frame, draws the active screen, then the overlays. Drawing order
	 * sets what covers what, so the toast dims and covers everything drawn before it. The cases
	 * call their objects without null checks, which relies on creatIndex having built them.
	 */
	public void FullVar_Draw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 255, paint);
		switch (MC.canvasIndex){
		case Index_MENU:
			gameMenu.onDraw(g, paint);
			tm.onDrawX(g, paint);
			break;
		case Index_GUNZB:
			gunZBLayer.onDraw(g, paint);
			// g_YesNoDay false means the login-streak panel is still pending, so it is drawn over
			// the weapon screen and, in penDown and penUp, takes the taps instead.
			if (GameData.g_YesNoDay == false) {
				lianXuEnter.onDraw(g,paint);
			}
			break;
		case Index_PRIZE:
			prizeLayer.onDraw(g, paint);
			break;
		case Index_CJ:
			cjLayer.onDraw(g, paint);
			break;	
		case Index_EVERY:
			everyDay.onDraw(g, paint);
			break;	
		case Index_LEVEL:
			levelMenu.onDraw(g, paint);
			tm.onDraw(g, paint);
			break;
		case Index_GAME:
		case Index_TALK:
		case Index_PAUSE:
		// Pause, talk and full-success screens draw the live game scene beneath their own layer.
		// The order is background, zBuf, effects, role, background UI, pent, then the top effects
		// layer.
		case Index_ALLSUC:
			bg.onDraw(g, paint);
			zBuf.onDraw(g,this, paint);
			tm.onDraw(g, paint);
			role.onDraw(g, paint);
			bg.onDrawUI(g,paint);
			pent.onDraw(g, paint);
			tm.onDrawX(g, paint);
			if (MC.canvasIndex == Index_PAUSE) {
				pauseMenu.onDraw(g, paint);
			}
			if (m_addLifeData) { addLifeLayer.onDraw(g,paint); }
			if (MC.canvasIndex == Index_ALLSUC) {
				allLayer.onDraw(g, paint);
			}
			break;
		case Index_EQUT:
			equtMenu.onDraw(g, paint);
			break;
		case Index_OVER:
			overMenu.onDraw(g, paint);
			break;
		case Index_LOAD:
			loading.onDraw(g, paint);
			break;
		case Index_SLEEP:
			Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 255, paint);
			Tools.drawStringME(g, 0, 240, 25, "\u70b9\u51fb\u5c4f\u5e55\u7ee7\u7eed", 0xffffffff, 1, paint);
			break;

		}
		if(FullVar.Index_BUYMONEY) {
			buyMoney.onDraw(g, paint);
		}
		if(Index_LB) {
			gameLB.onDraw(g, paint);
		}
		// The toast darkens the frame at alpha 160 of 255 before its text, and stays while
		// Tools.ToastTime counts down in FullVar_upData.
		if (Tools.ToastTime > 0) {
			Tools.drawRectFall(g, 0, 0, 800, 480, Color.BLACK, 160, paint);
			Tools.drawStringME(g, 0, 340, 26, Tools.ToastString, 0xffffffff, 1, paint);
		}
	
	}
	/**
	 * Runs once per frame. The toast timer is decremented and clamped at 0, which also clears
	 * Tools.GetBitmap.
	 */
	public void FullVar_upData() {
		Tools.ToastTime--;
		if( Tools.ToastTime<=0){Tools.ToastTime=0;Tools.GetBitmap=false;}
		if(FullVar.Index_BUYMONEY) {
			buyMoney.upData();
		} else if(Index_InGameBuy == false) { 
			switch (MC.canvasIndex){
			case Index_MENU: if(gameMenu!=null) gameMenu.upData();
				if(tm != null)tm.upData();
				break;
			case Index_GUNZB: 
				if(gunZBLayer!=null) gunZBLayer.upData();
				if (GameData.g_YesNoDay == false) {
					if(lianXuEnter!=null) lianXuEnter.upData();	
				}
				break;
			case Index_PRIZE: 
				if(prizeLayer!=null) {prizeLayer.upData();} break;
			case Index_CJ: 
				if(cjLayer!=null) cjLayer.upData(); break;
			case Index_LEVEL:
				tm.upData();
				if(levelMenu!=null) levelMenu.upData();
				break;
			// Game logic stands still while m_enterSimLB is set; buyFull clears it. When
			// m_addLifeData is set, only the add-life layer runs, and the scene updates only after
			// SaveFirstHelp is 1.
			case Index_GAME: if (m_enterSimLB) {} else {
				if (m_addLifeData) { 
					addLifeLayer.upData(); 
				} else {	
					if (GameData.SaveFirstHelp == 1) {
				if(bg!=null) bg.upData();
				if(zBuf!=null) zBuf.upData(this);
				if(tm != null)tm.upData();
				if (role != null) {
					role.upDate(nm);
				}if(gameData!=null) gameData.upData();
					} }} break;
			case Index_EQUT: if(equtMenu!=null) equtMenu.upData();
				break;	
			case Index_OVER: if(overMenu!=null) overMenu.upData();
				break;
			case Index_LOAD: if(loading!=null) loading.upData();
				break;
			case Index_ALLSUC: if(allLayer!=null) allLayer.upData();
				break;
			}
		} 
	}

	/**
	 * Any tap clears MC.isPause and the in-game-buy freeze before routing. Routing tries the
	 * buy-money layer, then the gift layer, then the active screen.
	 */
	public void penDown() {
		PENDOWN = true;
		MC.isPause = false;
		Index_InGameBuy = false;
		if (Index_BUYMONEY) {
			buyMoney.PenDown();
		} else {
			if (Index_LB) {
				gameLB.PenDown();
			}else {
				switch (MC.canvasIndex) {
				case Index_MENU:if (GameData.g_YesNoDay) {
					gameMenu.penDown();
				}else {
					lianXuEnter.penDown();
				} break;
				case Index_GUNZB:
					if (GameData.g_YesNoDay) {
						gunZBLayer.penDown(); 
					}else {
						lianXuEnter.penDown();
					} break;
				case Index_PRIZE: prizeLayer.penDown(); break;
				case Index_CJ:
					cjLayer.penDown(); break;
				case Index_EVERY:
					everyDay.penDown(); break;
				case Index_LEVEL: levelMenu.penDown(); break;
				case Index_GAME: if (m_addLifeData) { addLifeLayer.penDown(); 
						} else {
					bg.penDown();
					pent.penDown();
					role.penDown(pent); } break;
				case Index_EQUT: equtMenu.penDown(); break;
				case Index_PAUSE: pauseMenu.penDown(); break;
				case Index_OVER: overMenu.penDown(); break;
				case Index_ALLSUC: 
					allLayer.penDown(); break;
				// Tapping the sleep screen resumes music and unpauses through getRestart.
				case Index_SLEEP: getRestart(); break;
				}
			}
			
		}
	}

	/**
	 * Mirrors penDown, except that the loading screen receives release events, while sleep does
	 * not.
	 */
	public void penUp() {
		PENDOWN = false;
		Index_InGameBuy = false;
		if (Index_BUYMONEY) {
			buyMoney.penUp();
		} else {
			if (Index_LB) {
				gameLB.penUp();
			}else {
				switch (MC.canvasIndex) {
				case Index_MENU: if (GameData.g_YesNoDay) {
					gameMenu.penUp();
				}else {
					lianXuEnter.penUp();
				} break;
				case Index_GUNZB: if (GameData.g_YesNoDay) {
					gunZBLayer.penUp(); 
				}else {
					lianXuEnter.penUp();
				} break;
				case Index_PRIZE: prizeLayer.penUp(); break;
				case Index_CJ: cjLayer.penUp(); break;
				case Index_EVERY: everyDay.penUp(); break;
				case Index_LEVEL: levelMenu.penUp(); break;
				case Index_GAME: if (m_addLifeData) {
					addLifeLayer.penUp(); 
					} else {
					bg.penUp();
					pent.penUp();
					role.penUp(pent); } break;
				case Index_EQUT: equtMenu.penUp(); break;
				case Index_PAUSE: pauseMenu.penUp(); break;
				case Index_OVER: overMenu.penUp(); break;
				case Index_LOAD: loading.penUp(); break;
				case Index_ALLSUC: allLayer.penUp(); break;
				}
			}
			
		}
	}

	public void penMove() {
		Index_InGameBuy = false;
		if (!Index_BUYMONEY && !Index_LB) {
			switch (MC.canvasIndex) {
			case Index_GAME: if (m_addLifeData) {
				} else {
				pent.penMove();
				role.penMove(pent); } break;
			case Index_EQUT: equtMenu.penMove(); break;
			case Index_PAUSE: pauseMenu.penMove(); break;
			case Index_CJ: cjLayer.penMove(); break;
			case Index_EVERY: everyDay.penMove(); break;
			}
		}
	}
	
	 /**
	  * Plays sound 50 on every back press. The navigation chain goes weapon screen to level
	  * screen, then level screen to main menu.
	  */
	 public void onBack() {
		 Index_InGameBuy = false;
		 Gdata.sound_creat(50);
		 if (Index_BUYMONEY) {
			 Index_BUYMONEY = false;
		 }else {
			 switch (MC.canvasIndex) {
				case Index_MENU: 
					{
						// On the main menu, back first returns any open sub-view to -1; only at -1
						// does it open the exit menu.
						switch(gameMenu.Index) {   
						case -1:   
							Tools.systemMenu(0,"\u9000\u51fa");
							break;
						default:
							gameMenu.Index=-1;
						}
					}break;
				case Index_GUNZB: creatIndex(Index_LEVEL); break;
				case Index_LEVEL: creatIndex(Index_MENU); break;
				// These panels return to the index saved when they opened, without rebuilding that
				// screen's objects.
				case Index_EVERY: MC.canvasIndex = everyDay.saveCanvas; break;
				case Index_CJ: MC.canvasIndex = cjLayer.saveCanvas; break;
				case Index_PRIZE: MC.canvasIndex = prizeLayer.saveCanvas; break;
				case Index_GAME:
					creatIndex(Index_PAUSE);
					break;
				case Index_PAUSE: MC.canvasIndex = Index_GAME; break;
				case Index_TALK: MC.canvasIndex = Index_GAME; break;
				case Index_EQUT:
					creatIndex(equtMenu.backSaveIndex);
					break;
				// Back is ignored on the game-over screen; other indexes without a case, such as
				// loading or full success, open the exit menu.
				case Index_OVER:  break;
				case Index_SLEEP: getRestart();  break;
				default:
					Tools.systemMenu(0,"\u9000\u51fa");
					break;
				}
		 }
		 
	}
	
	public int win_id=0;
	
	/**
	 * Shows a confirm dialog for purchase id _id. The listeners read the field win_id when a
	 * button is pressed, so a later call before the dialog is answered changes what both buttons
	 * do.
	 */
	public void setWindows(int _id, String string) {
		if ((_id == 1 || _id == 2)&& MC.canvasIndex == Index_GAME) {
			Index_InGameBuy = true;
		}
		win_id = _id;
		AlertDialog.Builder b = new AlertDialog.Builder(MID.mid);
		b.setTitle("\u50f5\u5c38\u9646\u6218\u961f");
		b.setMessage(string);
		b.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Ids map onto creatSIM arguments: 3 gives 4; 5 to 7 pass through; 8 to 10
				// subtract 3, so 9 gives 6; 11 to 14 give 30 to 33. For creatSIM arguments 5 to 7
				// and 30 to 33, creatSIM opens a second dialog with id 1001, whose confirm calls
				// setSmS.
				switch (win_id) {
				case 0:
					FullVar.this.equtMenu.BuySuccess();
					break;
				case 1:
				case 2:
					FullVar.this.gunZBLayer.buyEqul(win_id-1);
					break;
				case 3:
					FullVar.fullVar.creatSIM(4);
					break;
				case 5:
				case 6:
				case 7:
					FullVar.this.creatSIM(win_id);
					break;
				case 8:
				case 9:
				case 10:
					FullVar.this.creatSIM(win_id-3);
					break;
				case 11:
					FullVar.this.creatSIM(30);
					break;
				case 12:
					FullVar.this.creatSIM(31);
					break;
				case 13:
					FullVar.this.creatSIM(32);
					break;
				case 14:
					FullVar.this.creatSIM(33);
					break;
				case 1001:
					MID.mid.chinaMM.setSmS();
					break;
				}
				// Saves on both confirm and cancel.
				Gdata.SaveData();
				Index_InGameBuy = false;
			}
			
		});
		b.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Index_InGameBuy = false;
				switch(win_id) {
				case 5:
				case 6:
				case 7:
				case 11:
				case 12:
				case 13:
				case 14:
					FullVar.this.equtMenu.setEqul("\u8bf7\u9009\u62e9\u8981\u88c5\u5907\u7684\u80cc\u5305");
					break;
				case 8:
				case 9:
				case 10:
					FullVar.this.equtMenu.setPack();
					break;
				}
				Gdata.SaveData();
			}
			
		}).show();
	}
	
	/**
	 * Static, and written at the start of creatSIM, so it holds the latest id on every path,
	 * including when setSmS is called immediately.
	 */
	public static int SIM_ID = 0;

	public void getPause() {
		if(Gdata.MUSIC_MOUNT == 0) {Gdata.close_Music();}
		MC.isPause = true;
	}
	
	public void getRestart() {
		if(Gdata.MUSIC_MOUNT == 0) { Gdata.open_Music(Gdata.music_id); }
		MC.isPause = false;
		REST_MUSIC = true;
	}
	
	
	/**
	 * Listed ids get a confirm dialog. Ids 5 to 33 build the text from columns 1 and 0 of
	 * Demo.simStrData, and ids 18 to 28 and 34 use column 3. Any other id, for example 4 or 14,
	 * calls setSmS without a dialog.
	 */
	public void creatSIM(int _id) {
		SIM_ID = _id;
		switch (SIM_ID) {
		case 5:
		case 6:
		case 7:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
			fullVar.setWindows(1001, "\u82b1\u8d39"+Demo.simStrData[SIM_ID][1]+"\u5143\u53ef\u83b7\u5f97"
					+Demo.simStrData[SIM_ID][0]+",\u786e\u5b9a\u8d2d\u4e70\u5417\uff1f");
			break;
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 34:
			fullVar.setWindows(1001, Demo.simStrData[SIM_ID][3]);
			break;
		default:
			MID.mid.chinaMM.setSmS();
			break;
			
		}
	}
	
	/**
	 * Applies the grant for item t, then books the price from Demo.simStrData[t][1]. That is the
	 * same column creatSIM puts in its confirm text, and it must parse as an integer or parseInt
	 * throws NumberFormatException after the grant.
	 */
	public void buySuccess(int t) {
		switch (t) {
		case 0:
			GameData.SaveWepData[7]=0;
			GameData.SaveWepData[11]=0;
			GameData.SaveWepDZd[7] += 1000;
			GameData.SaveWepDZd[11] += 1000;
			GameData.SaveLeiNumData += 5;
			GameData.SaveHpNumData += 5;
			GameData.GameOpenSIM = 1;
			LevelLayer.m_reatMoney = 1;
			break;
		case 1:
			Gdata.g_addMoney(10000);
			GameData.g_SaveXinYunMoney += 3;
			// Money packs also close the buy-money overlay.
			Index_BUYMONEY = false;
			break;
		case 2:
			Gdata.g_addMoney(25000);
			GameData.g_SaveXinYunMoney += 5;
			Index_BUYMONEY = false;
			break;
		case 3:
			Gdata.g_addMoney(100000);
			GameData.g_SaveXinYunMoney += 10;
			Index_BUYMONEY = false;
			break;
		case 4:
			GameData.SavePrizeNumData+=10;
			break;
		case 5:
			GameData.SaveZDMax[3]=1;
			break;
		case 6:
			GameData.SaveZDMax[7]=1;
			break;
		case 7:
			GameData.SaveZDMax[10]=1;  
			break;
		case 8:
			Gdata.g_addMoney(300000);
			GameData.g_SaveXinYunMoney += 20;
			GameData.SavePrizeNumData += 5;
			Index_BUYMONEY = false;
			break;
		case 9:
			Gdata.g_addMoney(10000);
			GameData.g_SaveXinYunMoney += 10;
			Index_BUYMONEY = false;
			break;
		case 10:
			Gdata.g_addMoney(25000);
			GameData.g_SaveXinYunMoney += 20;
			Index_BUYMONEY = false;
			break;
		case 11:
			Gdata.g_addMoney(80000);
			GameData.g_SaveXinYunMoney += 40;
			Index_BUYMONEY = false;
			break;
		case 12:
			Gdata.g_addMoney(210000);
			GameData.g_SaveXinYunMoney += 80;
			Index_BUYMONEY = false;
			break;
		case 13:
			Gdata.g_addMoney(330000);
			GameData.SavePrizeNumData += 5;
			GameData.g_SaveXinYunMoney += 100;
			Index_BUYMONEY = false;
			break;
		case 14:
			// Requires addLifeLayer, which exists only after a game screen has been created.
			addLifeLayer.onLife();
			break;
		case 15:
			// Each of cases 15, 16 and 17 sets one of the three GameLB flags and closes the gift
			// overlay. Together these flags decide whether init reopens it.
			GameData.SaveWepData[12]=0;  GameData.SaveWepDZd[12] += 5000; GameData.SaveLeiNumData += 10; GameData.SaveHpNumData+=10; GameData.GameLB_1 = 1;  Index_LB = false;
			break;
		case 16:
			Gdata.g_addMoney(50000); 
			GameData.SaveLeiNumData+=10; GameData.SaveHpNumData+=10;
			GameData.GameLB_2 = 1;
			Index_LB = false;
			break;
		case 17:
			Gdata.g_addMoney(150000);
			GameData.g_SaveXinYunMoney += 60;
			GameData.SaveHpNumData += 5;
			GameData.GameLB_3 = 1;
			Index_LB = false;
			break;
		case 18:
			GameData.SaveWepData[1]=0;
			break;
		case 19:
			GameData.SaveWepData[3]=0;
			break;
		case 20:
			GameData.SaveWepData[4]=0;
			break;
		case 21:
			GameData.SaveWepData[5]=0;
			break;
		case 22:
			GameData.SaveWepData[6]=0;
			break;
		case 23:
			GameData.SaveWepData[7]=0;
			break;
		case 24:
			GameData.SaveWepData[8]=0;
			break;
		case 25:
			GameData.SaveWepData[9]=0;
			break;
		case 26:
			GameData.SaveWepData[10]=0;
			break;
		case 27:
			GameData.SaveWepData[11]=0;
			break;
		case 28:
			GameData.SaveWepData[12]=0;
			break;
		case 29:
			allLayer.getAllMoney();
			break;
		case 30:
			GameData.SaveZDMax[6]=1;
			break;
		case 31:
			GameData.SaveZDMax[11]=1;
			break;
		case 32:
			GameData.SaveZDMax[12]=1;
			break;
		case 33:
			GameData.SaveZDMax[13]=1;
			break;
		case 34:
			GameData.SaveWepData[13]=0;
			Index_LB=false;
			break;
		}
		GameData.g_SaveSIM_Money += Integer.parseInt(Demo.simStrData[t][1]);
		// Row 2 adds up today's spending and row 1 counts today's purchases; both are reset on the
		// first launch of each day.
		GameData.SaveEveryDay[2][1] += Integer.parseInt(Demo.simStrData[t][1]);
		GameData.SaveEveryDay[1][1]+=1;
		Gdata.SaveData();
		Toast.makeText(MID.mid, "\u8d2d\u4e70\u6210\u529f", 500).show();
	}
	
	/**
	 * Resumes play after a purchase flow by clearing the pause, the freeze and both gift flags; t
	 * is not read.
	 */
	public void buyFull(int t) {
		MC.isPause = false;
		Index_InGameBuy = false;
		Index_LB = false;
		m_enterSimLB = false;
	}
	
	/**
	 * Grants a fixed bundle of money, lucky coins, ammunition for weapon 2, grenades and medkits,
	 * then saves before the toast.
	 */
	public void getEdit() {
		Gdata.g_addMoney(5000);
		GameData.g_SaveXinYunMoney += 10;
		GameData.SaveWepDZd[2]+=1000;
		GameData.SaveLeiNumData+=10; GameData.SaveHpNumData+=10;
		Gdata.SaveData();
		Toast.makeText(MID.mid, "\u606d\u559c\u60a8\u83b7\u5f97\u4e865000\u91d1\u5e01\u300110\u5e78\u8fd0\u5e01\u3001mp5\u5b50\u5f39x1000\u3001\u624b\u96f7x10\u3001\u836f\u5305x10", 100).show();
		
	}

	/**
	 * When true, game update, drawing and touch go to addLifeLayer instead of the scene.
	 */
	public static boolean m_addLifeData = false ;
	public static boolean m_enterSimLB = false;
	
	public static int PACK_ID = 0;
	/**
	 * Two equipped pack slots. init sets them to 2 and 0 for the starter grant, or to 0 and 2
	 * after the reset.
	 */
	public static int[] PACK_WEP = new int[2];
	public static boolean TUPBUTTON;
	
	
}
