/*
 * Holds the game's shared state as public static fields and drives monster waves for one stage.
 * Creating a GameData queues the first wave. upData counts GameNextTime down, picks the wave's
 * monster id when it reaches 1, and then tries a spawn every 21 ticks while GameNpcSum is above
 * zero. NextBoo lowers the on-screen count, counts kills in kill mode, and once the screen and the
 * spawn count are both empty it advances the wave, refills it, or raises stage success. Wave sizes
 * come from npcZLData, monster ids from npcAID, and mode targets from otherZLData, all indexed by
 * GameLevel and GameSmalLevel.
 */
package com.alvofen.shwqxszr;

import com.tellerex.tx.TX_Sleep;

import java.util.Random;

public class GameData {
	public static int GameRoleonHitTop = 0;		 //画面主角受伤抖动
 	public static int GameOverSleep = 0;		 //失败倒计时，0为未开始
 	public static int GameStarScore = 0;		 //评星分数
 	public static int creatSleep = 0;		       //小怪出怪时间间隔
	public static int GameNpcSum = 0;            //怪物数量；
	public static final int BUYPRIZEMONEY = 300;//购买战利品费用;
	public static final int BUY_HP_MONEY = 500;//购买回血费用
	public static final int BUY_LEI_MONEY = 1000;//购买清屏费用
	public static int GameScreenNum = 0;         //屏幕怪物数量；
	public static int GameCreatBo = 0;           //当前波数
	public static int GameNextTime = 0;          //出下一波的计时标志；
	public static float Mount_Hua = 0.5f;     //黑屏时的渐变值;	
	
	public static int SaveLeiNumData = 0;				//	清屏数量
	public static int SaveHpNumData = 0;    		     //保存回血的数量
	public static int SaveMoneyData = 0;   		     //保存金币数
	public static int t_MoneyOne = 0;               //可以减少的数量
	public static int t_MoneyTwo = 0;               //可以减少的数量
	public static int SavePrizeNumData = 0;        //战利品数量
	
	/**
	 * GameLevel must stay within 0 to LEVEL_MAX-1 and GameSmalLevel within 0 to LEVEL_SML-1,
	 * because they index npcAID and otherZLData directly; upData only guards against negative
	 * values.
	 */
	public static int GameLevel = 0;   //当前处于那一关
	public static int GameSmalLevel = 0;       //小把
	public final static int LEVEL_MAX = 12;    //关卡数量
	public final static int LEVEL_SML = 6;    //小把数量
    public static int GameRandBg = 0;
    public static int Lvv;
    public static boolean MOUNT_JUCHI;
    public static boolean MOUNT_SOUND;
    public static int npcTock;
    /**
     * Like the next two tables, this is indexed by level and then small level, 12 by 6.
     */
    public static int [][] SaveLevelData = new int[LEVEL_MAX][LEVEL_SML];//关数据；
    public static int [][] SaveScoreData = new int[LEVEL_MAX][LEVEL_SML];//分数数据,也就是奖牌；
    public static int [][] SaveStarData = new int[LEVEL_MAX][LEVEL_SML];//星星数据；
    public static int [] SaveWepData = new int[14];//武器图鉴数据；
    public static int [] SaveWepLvData = new int[14];//武器图鉴等级；
    public static int [] SaveZDMax = new int[14];//攻击力数组；
    public static int [] SaveWepDZd = new int[14];//武器特性数据；
    public static int [] SaveCjSum = new int[13];//玩家数量成就数据；
    public static int  SaveDeadNpcSum = 0;       //杀死小怪数量
    public static int  SaveDeadBossSum = 0;      //杀死BOSS数量
    public static int  SaveRoleExp = 0;       //英雄经验
    public static int  SaveXunZhangNum = 0;       //勋章数量
    public static int  SaveFirstHelp = 0;       //开启帮助
    public static int [][] SaveTimeData =new int [13][32];// 历史记录数据；
    public static int GameOpenSIM = 1;    //开启模拟电商，是否开启；
    public static int GameLB_1 = 0;    //第一个礼包
    public static int GameLB_2 = 0;    //第二个礼包
    public static int GameLB_3 = 0;    //第2个是否购买；
    public static int SavePrizeNum = 0;    //获得过奖励的次数；
    public static int [] SaveEveryMax = new int[50];//每日动态次数
    public static int [][] SaveEveryDay = new int[5][2];//每日签到数组(每天签到是否开启，是否签过到)
    public static int g_EveryT = 0;    //判断现在是哪天
    public static int g_LianXuEnterDay = 0;    //连续登陆天数
    public static int g_SaveMonth = 0;    //保存月
    public static int g_SaveDay = 0;       //保存天
    public static boolean g_YesNoDay = false;       //判断天是否相等，false不相等,true相等()
    public static boolean g_EverSimLB = false;       //每天的礼包；
    public static int g_SaveXinYunMoney = 0;         //每天幸运金币
    public static int g_SaveSIM_Money = 0;         //模拟购买玩家金钱；
    public static int combo_sum = 0;         //连击数量
    public static int combo_sleep = 0;         //连击时间间隔
    /**
     * creatComboSound raises this to 3.0 on each combo hit.
     */
    public static double combo_sx = 2.0;         //连击效果缩放值
    /**
     * This single Random feeds every spawn roll in upData.
     */
    public static Random random = new Random();
    /**
     * Each row is one background and is chosen by GameRandBg, which must be 0 to 3. upData draws x
     * between columns 0 and 1 and uses column 3 as y.
     */
    public int[][] mapL = { // 各背景的出怪位置
    		{300,500,0,240},//左右横坐标，左右出怪口，怪物出现的高低
    		{450,600,240,270},
    		{300,630,160,270},
			{180,360,360,250},
			};           
	/**
	 * Holds the last roll that chooses between id 9, id 14 and the wave's own id.
	 */
	public int randCreat = 0;//随机出怪
	/**
	 * Counts ticks since the last id 12 spawn and is reset only when one spawns.
	 */
	public int creatSmlBossSleep = 0;//间隔小BOSS时间
	public static int GameMooIndex = 0;      //模式；
	/**
	 * NextBoo lowers this in BOO_KILL mode, and reaching zero ends the stage.
	 */
	public static int GameMooKill = 0;      //需杀死的剩余数量；
	public static int GameMooTime = 0;
	/**
	 * This is set only when GameNextTime reaches exactly 1, so all ordinary spawns in a wave share
	 * one id.
	 */
	public static int CreatRandNpcID = 0;      //创建随机小怪ID；
	public final static int BOO_NONE = 0;      //只是正常不走关卡
	public final static int BOO_KILL = 1;      //杀死指定数量的僵尸
	public final static int BOO_TIME = 2;      //生存时间
			
	/**
	 * Holds one row per stage, where the row is GameLevel*LEVEL_SML+GameSmalLevel, giving 72 rows
	 * for 12 levels of 6. For example, level 1, small level 2 uses row 8, whose first two values
	 * are 120 and 38.
	 */
	public static int [][] otherZLData ={
		 //                第一个数字为坚守秒数，第2个代表杀死僵尸数量；
		                {90 ,30 ,2,5,6},//0
		                {95 ,31 ,4,5,12},//1
		                {100,32 ,6,5,18},//2
		                {105,33 ,8,5,24},//3
		                {110,34 ,10,5,30},//4
		                {115,35 ,12,5,36},//5
		                {120,36 ,14,10,48},//6
		                {120,37 ,16,10,54},//7
		                {120,38 ,18,10,60},//8
		                {120,39 ,20,10,66},//9
		                {120,40 ,22,10,72},//10
		                {120,41 ,24,10,78},//11
		                {140,42 ,26,10,90},//12
		                {140,43 ,28,10,96},//13
		                {140,44 ,30,10,102},//14
		                {140,45 ,32,10,108},//15
		                {140,46 ,34,10,114},//16
		                {140,47 ,36,10,120},//17
		                { 160,48 ,38,15,132},//18
		                { 160,49 ,40,15,138},//19
		                { 160,50 ,42,15,144},//20
		                { 160,51 ,44,15,150},//21
		                { 160,52 ,46,15,156},//22
		                { 160,53 ,48,15,162},//23
		                { 180,54 ,50,15,174},//24
		                { 180,55 ,52,15,180},//25
		                { 180,56 ,54,15,186},//26
		                { 180,57 ,56,15,192},//27
		                { 180,58 ,58,15,198},//28
		                { 180,59 ,60,15,204},//29
		                { 180,60 ,62,20,216},//30
		                { 180,61 ,64,20,222},//31
		                { 180,62 ,66,20,228},//32
		                { 180,63 ,68,20,234},//33
		                { 180,64 ,70,20,240},//34
		                { 180,65 ,72,20,246},//35
		                { 180,66 ,74,20,258},//36
		                { 180,67 ,76,20,264},//37
		                { 180,68 ,78,20,270},//38
		                { 180,69 ,80,20,276},//39
		                { 180,70 ,82,20,282},//40
		                { 180,71 ,84,20,288},//41
		                { 180,72 ,86,20,300},//42
		                { 180,73 ,88,20,306},//43
		                { 180,74 ,90, 20,312},//44
		                { 180,75 ,92, 20,318},//45
		                { 180,76 ,94, 20,324},//46
		                { 180,77 ,96, 20,330},//47
		                { 180,78 ,98, 25,342},//48
		                { 180,79 ,100,25,348},//49
		                { 180, 80,102,25,354},//50
		                { 180, 81,104,25,360},//51
		                { 180, 82,106,25,366},//52
		                { 180, 83,108,25,372},//53
		                { 200, 84,110,25,384},//54
		                { 200, 85,112,25,390},//55
		                { 200, 86,114,25,396},//56
		                { 200, 87,116,25,402},//57
		                { 200, 88,118,25,408},//58
		                { 200, 89,120,25,414},//59
		                { 200, 90,122,25,426},//60
		                { 200, 91,124,25,432},//61
		                { 200, 92,126,25,438},//62
		                { 200, 93,128,25,444},//63
		                { 200, 94,130,25,450},//64
		                { 200, 95,132,25,456},//65
		                { 200, 96,134,25,468},//66
		                { 200, 97,136,25,474},//67
		                { 200, 98,138,25,480},//68
		                { 200, 99,140,25,486},//69
		                { 200, 100,142,25,492},//70
		                { 200, 101,144,25,498},//71
		   };
	// 第一个数为波数，其后为每波的怪物数量
	public static int [] npcZLData ={
	       6,
		   9,
		   10,
		   14,
		   15,
		   18,
		   1,
		 };
	// 每关每小把可随机出现的怪物id
	public static int [][][] npcAID ={
		{{1,1,1,1,1},{1,1,2,2,1},{1,1,2,2,1},{2,2,3,3,1},{1,1,3,3,1},{1,2,1,2,1},},   //第一关
		{{2,2,3,7,1},{1,1,4,4,1},{1,1,3,3,1},{1,2,3,3,1},{2,2,3,4,1},{2,2,3,4,1},},	 //第二关
		{{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{2,3,7,4,1},{1,3,7,4,1},},	 //第三关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,3,7,1},{2,3,4,7,1},{1,3,4,7,1},},	 //第四关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},	 //第五关
		{{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{2,3,7,4,1},{1,3,7,4,1},},	 //第六关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,3,7,1},{2,3,4,7,1},{1,3,4,7,1},},	 //第七关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},	 //第八关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},	 //第九关
		{{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{2,3,7,4,1},{1,3,7,4,1},},	 //第十关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,3,7,1},{2,3,4,7,1},{1,3,4,7,1},},	 //第11关
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},	 //第12关

	};
   
    /**
     * npcZLData[0] holds the wave total, so wave index 0 takes its size from npcZLData[1], which
     * is 9.
     */
    public GameData(){ 
		GameCreatBo = 0; 
		GameNpcSum = npcZLData[GameCreatBo + 1];   
        // The 40-tick countdown gives upData time to choose the monster id at 1 before spawning
        // starts at 0.
        GameNextTime = 40;
	}
   /**
    * Each call adds one combo hit, sets combo_sx to 3.0 and restarts the 50-tick combo_sleep.
    * Combos 1 to 7 play sound ids 53 to 59 (combo_sum+52), and any higher combo keeps playing 59.
    */
   public void creatComboSound(){
	   combo_sum++;
	   combo_sx = 3.0;
	   combo_sleep = 50;
	   if(combo_sum>7){
		   Gdata.sound_creat(59);
	   }else{
	       Gdata.sound_creat(combo_sum+52); 
	   }
   }
	public void NextBoo() {  //下一波的操作；
		GameScreenNum--;	 //画面内的怪物减少；
		if(GameMooIndex==BOO_KILL){
		   GameMooKill--;
		   // At or below zero the target is pinned to 0 and success is raised through FullVar with
		   // OverLayer.Index set to 0. This check runs before the empty-screen check, so kill mode
		   // can finish in the middle of a wave.
		   if(GameMooKill<=0){ 
			   OverLayer.Index=0;  
			   GameMooKill=0;  
			   FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC); 
		   } 
		}
		
		// Both counts must be used up before a wave can end: GameNpcSum gates spawning in upData
		// and GameScreenNum is lowered above.
		if (GameScreenNum <= 0  && GameNpcSum <=0 ) {//没有怪了
		    switch(GameMooIndex){
		       case  BOO_NONE:  {  
			       // npcZLData[0]-1 is the last wave index, 5 for six waves, so clearing that wave
			       // wins the stage. Otherwise the wave advances; for example, going from index 0
			       // to 1 shows "Wave: 2/6!" and loads npcZLData[2], which is 10.
			       if(GameCreatBo>=npcZLData[0]-1 ){ 
			    	   OverLayer.Index=0;   
			    	   FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC); 
			        }else{
				        GameCreatBo++;
				        TX_Sleep.str_sleep =  "Wave: "+(GameCreatBo + 1)+"/"+npcZLData[0]+"!";
				        FullVar.fullVar.tm.create(6,800,140,100); 
				        // upData holds GameNextTime at 0 once spawning starts, so adding 40
				        // restarts a full countdown in which the next monster id is picked.
				        GameNextTime += 40;   
				        GameNpcSum =  npcZLData[GameCreatBo + 1]; 
				        FullVar.fullVar.tm.create(10,400,120,1); 
			        }
		            
		            
		       }
		      break;
	 	      // These modes never change GameCreatBo here, so after a 30-tick pause the wave
	 	      // refills with the same count. At or past the last wave index it uses npcZLData[5],
	 	      // which is 15.
	 	      case  BOO_KILL:
		      case  BOO_TIME:
		       { 
		 	    FullVar.fullVar.tm.create(10,400,160,1); 
			    GameNextTime += 30;  
			    if(GameCreatBo<npcZLData[0]-1 ){
			        GameNpcSum =  npcZLData[GameCreatBo + 1];
			    }else{
			    	GameNpcSum =  npcZLData[npcZLData[0]-1 ];
			    }
		      }
		      break;
		    }
		    
		    
		}
	}
	/**
	 * The opening message appears only when SaveFirstHelp is nonzero. It shows the wave total in
	 * normal mode, the kill target in kill mode, or the hold time in time mode, each read from the
	 * stage's otherZLData row.
	 */
	public void creatTore(){ 
	 if(GameData.SaveFirstHelp!=0){
		 switch(GameMooIndex){
	       case  BOO_NONE:  { 
		            TX_Sleep.str_sleep =  "Wave: 1/"+ npcZLData[0]+"!";
			        FullVar.fullVar.tm.create(6,800,140,100); 
		          }
		      break;
	 	  case  BOO_KILL: { 
	 		    TX_Sleep.str_sleep =  "当前任务：杀死"+otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][1]+"个丧尸!";
	 		    FullVar.fullVar.tm.create(6,800,140,100); 
		       }
		   break;
		  case BOO_TIME: { 
			    // For example, a 140-second target from row 12 shows 140/60 = 2 minutes and 140%60
			    // = 20 seconds.
			    TX_Sleep.str_sleep = "当前任务：坚守"+otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][0]/60+"分"+otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][0]%60+"秒!";
			       FullVar.fullVar.tm.create(6,800,140,100); 
		     }
		  break;
	      }
		  
	 }
	}
    /**
     * GameNextTime counts down from the value set by the constructor or by NextBoo. At exactly 1
     * the wave's monster id is chosen, and at 0 or below spawning begins.
     */
    public void upData(){
    	creatSmlBossSleep++;
		GameNextTime--;  
		if(GameNextTime==1){ 
  		    // GameCreatBo+1 equals the wave total only on the last wave, which gets id 8. With six
  		    // waves that is index 5, whose npcZLData size is 1.
  		    if (GameCreatBo + 1 - npcZLData[0] ==0) {//Boss来了
    		    CreatRandNpcID =  8;
    		}else{
    		    if(GameLevel>=0 && GameSmalLevel>=0){ 
    		        // The id comes from a column between 0 and 3 of this stage's npcAID row;
    		        // negative levels fall back to an id drawn between 1 and 4.
    		        CreatRandNpcID =  npcAID[GameLevel][GameSmalLevel][Tools.math_random(random,0, 3)] ; 
    		    }else{
    			    CreatRandNpcID =  Tools.math_random(random,1, 4); 
    			}
    		} 
		}    
		if (GameNextTime <= 0) {//出怪
			creatSleep++;
			// creatSleep has to pass 20, so an attempt happens every 21 ticks. It is reset after
			// each attempt, even when GameNpcSum is already 0.
			if (creatSleep > 20) { // 出怪 
		        // This method only reads GameNpcSum and never lowers it.
		        if (GameNpcSum > 0) {//还有怪物和BOSS未出现；
		            if (CreatRandNpcID == 8) {//Boss来了
		            	// With background 0, for example, x is drawn between 300 and 500 and y is
		            	// 240.
		            	FullVar.fullVar.nm.create(CreatRandNpcID,Tools.math_random(random,mapL[GameRandBg][0],mapL[GameRandBg][1]),mapL[GameRandBg][3]); 
		     		}else{
		            	// Once more than 200 ticks have passed since the last id 12 spawn, each
		            	// attempt spawns id 12 only if a roll between 0 and 50 exceeds 46.
		            	if(creatSmlBossSleep>200 && Tools.math_random(random, 0, 50)>46){
		            	    FullVar.fullVar.nm.create(12,Tools.math_random(random,mapL[GameRandBg][0],mapL[GameRandBg][1]),mapL[GameRandBg][3]); 
		            		creatSmlBossSleep =0;
		            	}else{
		            	// 普通小怪
		            		if(GameLevel==0 && GameSmalLevel<4){
		            			// On level 0, small levels 0 to 3, the roll's upper bound is
		            			// GameSmalLevel*2+15. At small level 0 that is 15, which never
		            			// exceeds 17, so only the wave's own id spawns; from small level 2
		            			// the bound reaches 19 and id 14 can appear.
		            			randCreat = Tools.math_random(random, 0, GameSmalLevel*2+15);
		            		}else{
		            			randCreat = Tools.math_random(random, 0, 20);
		            		}
		            		if(randCreat>19){
			                    FullVar.fullVar.nm.create(9,Tools.math_random(random,mapL[GameRandBg][0],mapL[GameRandBg][1]),mapL[GameRandBg][3]); 
		            		}else  if(randCreat>17){
			                    // Id 14 uses a y that is 210 less than column 3 of the row.
			                    FullVar.fullVar.nm.create(14,Tools.math_random(random,mapL[GameRandBg][0],mapL[GameRandBg][1]),mapL[GameRandBg][3]-210); 
		            		}else{
		            			 FullVar.fullVar.nm.create(CreatRandNpcID,Tools.math_random(random,mapL[GameRandBg][0],mapL[GameRandBg][1]),mapL[GameRandBg][3]); 
		            		}
		            	} 
		     	    }
		        }
		        creatSleep = 0;
		    }
			// Pinning GameNextTime to 0 keeps the spawn phase running and gives NextBoo's += 40 or
			// += 30 a clean start.
			GameNextTime = 0;
		}	
    }
    
}
