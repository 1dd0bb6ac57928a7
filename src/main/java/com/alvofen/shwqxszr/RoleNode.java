/*
 * Drives the player's gun in first-person shooting. The player carries two weapons, chosen by
 * FullVar.PACK_WEP and toggled by gunId, and their loaded rounds live in the static Role_ZD.
 * penDown and keyFireDown start firing and penUp stops it. upDate runs each frame: it counts down
 * the invincibility timer WD_Time, hands death to the add-life layer, spaces shots by elapsed
 * time, tests each shot against the NPCs at the screen centre and starts a reload when a magazine
 * is empty. getLoaded and backZD move rounds between magazine and the reserve in
 * GameData.SaveWepDZd, and onDraw paints the gun frame, crosshair and muzzle flash.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public class RoleNode
{
	public static int killNPC;// 杀敌数

	/**
	 * While this is above 0, RoleOnHit does nothing; upDate lowers it by one per call and holds it
	 * at 0.
	 */
	public static int WD_Time;
	public static final int ID_BUQIANG = 0;
	public static final int ID_SHOUQIANG = 1;

	Bitmap imGun[] = new Bitmap[20];
	private int shouqiang_t;
	/**
	 * 0 on an update that fires a shot; each firing update adds one, and it goes back to 0 once
	 * the weapon's delay has passed.
	 */
	public int gun_t;
	// 每行: [2]枪类型(0步枪,1手枪), [3]弹夹容量, [5]图片id
	public static int[][] gunData =
	{
	{ 85, 15, 1, 7, 2, 1 },
			{ 85, 15, 1, 10, 20, 1 },
			{ 77, 33, 0, 25, 2, 2 }, { 140, 40, 0, 30, 4, 3 }, { 140, 56, 0, 50, 6, 4 },
			{ 132, 46, 0, 30, 8, 5 }, { 114, 11, 0, 30, 10, 6 }, { 142, 104, 0, 30, 12, 7 }, { 140, 48, 0, 30, 18, 8 },
			{ 114, 122, 0, 35, 22, 9 }, { 108, 133, 0, 35, 24, 10 }, { 112, 123, 0, 45, 26, 5 },
			{ 161, 41, 0, 100, 34, 12 }, { 161, 41, 0, 100, 36, 13 },
	}; // 枪数据

	/**
	 * 0 or 1, the carried weapon in hand; it indexes Role_ZD, FullVar.PACK_WEP and the three-frame
	 * groups in imGun.
	 */
	public static int gunId;
	/**
	 * While true, penDown ignores the fire, switch and reload keys.
	 */
	public static boolean onShangDan;

	public RoleNode()
	{
		// Slots 0-2 hold the frames of the gun in PACK_WEP[0], and slots 3-5 those of
		// PACK_WEP[1]. Slot 6 is the crosshair and slot 7 is drawn while shooting. onDraw
		// indexes m_fi + gunId * 3.
		imGun[0] = Tools.createBitmapByStream("gun_" + gunData[FullVar.PACK_WEP[0]][5] + "_0");
		imGun[1] = Tools.createBitmapByStream("gun_" + gunData[FullVar.PACK_WEP[0]][5] + "_1");
		imGun[2] = Tools.createBitmapByStream("gun_" + gunData[FullVar.PACK_WEP[0]][5] + "_2");
		
		imGun[3] = Tools.createBitmapByStream("gun_" + gunData[FullVar.PACK_WEP[1]][5] + "_0");
		imGun[4] = Tools.createBitmapByStream("gun_" + gunData[FullVar.PACK_WEP[1]][5] + "_1");
		imGun[5] = Tools.createBitmapByStream("gun_" + gunData[FullVar.PACK_WEP[1]][5] + "_2");
		
		imGun[6] = Tools.createBitmapByStream("zhunxing");
		imGun[7] = Tools.createBitmapByStream("gun_dd");
		gun_sx = 1;
		gunFireData = false;
		FireOnly = false;
		onShangDan = false;
		// Fills both magazines from the reserve before play starts.
		getLoaded(0);
		getLoaded(1);
		roleHp = 1.0f;
		m_fi = 0;
		m_rand = 0;
		zidan_null = 0;
		WD_Time = 0;
		hitRight = false;
		GameData.GameOverSleep = 0;
		GameData.GameNpcSum = 0;
		GameData.GameScreenNum = 0;
		killNPC = 0;
		missSum = 0;
		gunId = 0;
	}

	public void closeBitmap()
	{
		for (int i = 0; i < imGun.length; i++)
		{
			Tools.closeimage(imGun[i]);
		}
	}

	public static float roleHp;

	/**
	 * A hit that lands also costs one GameStarScore, adds 20 to GameRoleonHitTop, plays a sound
	 * numbered from 30 up and shows effect 8 at a random spot offset by the camera.
	 */
	public void RoleOnHit(float hit)// 受伤
	{
		if (WD_Time <= 0)
		{
			roleHp -= hit;
			GameData.GameStarScore--;
			GameData.GameRoleonHitTop += 20;
			Gdata.sound_creat(Tools.math_random(random, 0, 2) + 30);
			FullVar.fullVar.tm.create(8, Tools.math_random(random, 50, 750) - MC.CX + Pent.vx, Tools.math_random(random, 50, 720) - MC.CY + Pent.vy, 1.0f);// (特效效果id，绘画坐标xy,放缓比率！)
			Tools.VibratorOpen();
		}

	}

	public int m_fi;
	public int m_rand;// 开火帧切换 (0/1)

	public void onDraw(Canvas canvas, Paint paint)
	{

		// Gun frames are anchored to the bottom-right of the 800x480 screen; m_fi 0 is the idle
		// frame and 1 or 2 are the alternating firing frames.
		Tools.drawImageME(canvas, imGun[m_fi + gunId * 3], 800 - imGun[m_fi + gunId * 3].getWidth(), 480
				- imGun[m_fi + gunId * 3].getHeight(), paint);
		// The crosshair is centred on 400,240, the point that shots are tested at, and is drawn at
		// scale 1.3 on the update of a shot.
		Tools.drawRoScImage_S(
				canvas,
				imGun[6],
				400 - imGun[6].getWidth() / 2,
				240 - imGun[6].getHeight() / 2,
				0,
				gun_sx,
				gun_sx,
				imGun[6].getWidth() / 2,
				imGun[6].getHeight() / 2,
				paint);
		// The flash shows only on an update that fires a round.
		if (gunFireData && gun_t == 0)
		{
			if (Role_ZD[gunId] > 0)
			{
				Tools.drawImageME(canvas, imGun[7], 400, 240, paint);
			}
		}

	}

	/**
	 * Damage per hit: the row is the weapon id from FullVar.PACK_WEP and the column is its level
	 * from GameData.SaveWepLvData, 0 to 4.
	 */
	public static int[][] gunHit =
	{
	{ 1, 2, 3, 4, 5 },
	{ 20, 23, 26, 29, 32 },
	{ 2, 3, 4, 5, 6 },
	{ 4, 5, 5, 5, 5 },
	{ 6, 7, 8, 9, 10 },
	{ 8, 9, 10, 11, 12 },
	{ 10, 12, 14, 16, 18 },
	{ 12, 15, 18, 21, 24 },
	{ 18, 20, 22, 24, 26 },
	{ 24, 26, 28, 30, 32 },
	{ 28, 30, 32, 34, 36 },
	{ 32, 34, 36, 38, 40 },
	{ 36, 38, 40, 42, 44 },
	{ 40, 42, 46, 48, 50 }, };

	/**
	 * Time of the last shot in milliseconds; the fire delay in upDate is measured from it.
	 */
	private int thatTime = 0;
	/**
	 * Keeps one shot from damaging more than one NPC: it is cleared by the first NPC hit, and set
	 * again by keyFireDown or once the fire delay has passed.
	 */
	public boolean FireOnly = false;

	public void upDate(NPCManager npcm)
	{
		WD_Time--;
		if (WD_Time <= 0)
		{
			WD_Time = 0;
		}
		/*
		 * 失败
		 */
		if (roleHp <= 0.0f && GameData.GameOverSleep == 0)
		{
			// Checked only while GameOverSleep is 0; roleHp is then held at 0 rather than left
			// negative.
			FullVar.fullVar.addLifeLayer.getLife();
			roleHp=0;
		}
		/*
		 * 开火帧
		 */
		if (gunFireData && Role_ZD[gunId] > 0 && gun_t == 0)
		{
			// m_rand flips between 0 and 1, so m_fi alternates between 1 and 2 on successive shot
			// updates.
			m_rand = Math.abs(1 - m_rand);
			m_fi = m_rand + 1;
		}
		else
		{
			m_fi = 0;
		}

		// 控制手枪的射速
		if (gunData[FullVar.PACK_WEP[gunId]][2] == ID_SHOUQIANG)
		{
			// This counts updates since the last pistol trigger, capped at 100. keyFireDown needs
			// more than 3.
			shouqiang_t++;
			if (shouqiang_t > 100)
			{
				shouqiang_t = 100;
			}
		}
		if (gunFireData == true)
		{

			if (Role_ZD[gunId] > 0)
			{ // 子弹数大于0
				if (gun_t == 0)
				{
					thatTime = Tools.GetTimeMillis();
					// Enlarges the crosshair for this update only; the next firing update with
					// gun_t above 0 sets it back to 1.
					gun_sx = 1.3f;
					FullVar.fullVar.tm.create(4, 400 - MC.CX + Pent.vx+210, 240 - MC.CY + Pent.vy+110, 0.0f);// 弹壳
					Gdata.sound_creat(gunId * 2);

					Role_ZD[gunId]--;
					if (Role_ZD[gunId] <= 0)
					{
						Role_ZD[gunId] = 0;
					}
					// Only a hit at the screen centre counts, and FireOnly stops the same shot
					// from damaging a second NPC that overlaps the first.
					for (int i = 0; i < npcm.npc.length; i++)
					{
						if (npcm.npc[i] != null && npcm.npc[i].isHit(400, 240) && FireOnly)
						{
							// An NPC with actionID 1 takes no damage and no knockback, but still
							// uses up the shot.
							if (npcm.npc[i].actionID != 1)
							{
								Gdata.sound_creat(53);

								hitRight = true;

								// Example: weapon 7 at level 2 does 18, multiplied by 1.2 when
								// GameLB_2 is 1, giving 21.6.
								npcm.npc[i].NPC_HP -= gunHit[FullVar.PACK_WEP[gunId]][GameData.SaveWepLvData[FullVar.PACK_WEP[gunId]]]
										* (1.0f + 0.2f * GameData.GameLB_2);
								if (npcm.npc[i].ID == 8)
								{
									// 不后退
								}
								else if (npcm.npc[i].ID == 20)
								{
									npcm.npc[i].sx -= 0.03f;
									npcm.npc[i].y -= 12;
								}
								else
								{
									npcm.npc[i].sx -= 0.01f;
									npcm.npc[i].y -= 2;
								}

								FullVar.fullVar.tm.create(1, 400 - MC.CX + Pent.vx, 240 - MC.CY + Pent.vy, npcm.npc[i].sx - 0.2f);
							}

							FireOnly = false;
						}
					}
					// Every sixth miss resets missSum and takes 2 from GameStarScore.
					if (!hitRight)
					{
						missSum++;
						if (missSum > 5)
						{
							missSum = 0;
							GameData.GameStarScore -= 2;
						}
						FullVar.fullVar.tm.create(15, 400 - MC.CX + Pent.vx, 240 - MC.CY + Pent.vy + 40, 1.0f);// (特效效果id，绘画坐标xy,放缓比率！)
					}
				}
				else
				{
					hitRight = false;
					gun_sx = 1;
				}
				gun_t++;
				// gun_t has just been raised, so no new shot fires until 85 ms (rifles) or 485 ms
				// (pistols) have passed since thatTime.
				switch (gunData[FullVar.PACK_WEP[gunId]][2])
				{
				case ID_BUQIANG:
					if (Tools.GetTimeMillis() - thatTime >= 85)
					{
						gun_t = 0;
						FireOnly = true;
					}
					break;
				case ID_SHOUQIANG:// 手枪
					if (Tools.GetTimeMillis() - thatTime >= 485)
					{
						gun_t = 0;
						FireOnly = true;
					}
					break;
				}
			}
			else if (Role_ZD[gunId] == 0)
			{
				// Reload effect 2 starts and the count is set to -1 so it starts only once;
				// weapons flagged in SaveZDMax need no reserve, others need reserve left, and
				// without it BG.help_sleep is set to 25 instead.
				if (GameData.SaveZDMax[FullVar.PACK_WEP[gunId]] == 1)
				{
					FullVar.fullVar.tm.create(2, 400, 240, gunId);
					Role_ZD[gunId] = -1;
				}
				else
				{
					if (GameData.SaveWepDZd[FullVar.PACK_WEP[gunId]] <= 0)
					{
						BG.help_sleep = 25;
					}
					else
					{
						FullVar.fullVar.tm.create(2, 400, 240, gunId);
						Role_ZD[gunId] = -1;
					}
				}
			}
		}
		else
		{
			gun_sx = 1;
		}
	}



	public static int[] Role_ZD = new int[2];
	public int zidan_null;

	/**
	 * Tops the magazine up to gunData[..][3]; flagged weapons fill for free, others take the
	 * smaller of the gap and the reserve. Example: capacity 30 with 10 loaded and 15 in reserve
	 * gives 25 loaded and 0 left; with 50 in reserve it gives 30 loaded and 30 left.
	 */
	public void getLoaded(int id)
	{
		if (GameData.SaveZDMax[FullVar.PACK_WEP[id]] == 1)
		{
			Role_ZD[id] = gunData[FullVar.PACK_WEP[id]][3];
		}
		else
		{
			if (gunData[FullVar.PACK_WEP[id]][3] - Role_ZD[id] >= GameData.SaveWepDZd[FullVar.PACK_WEP[id]])
			{
				Role_ZD[id] += GameData.SaveWepDZd[FullVar.PACK_WEP[id]];
				GameData.SaveWepDZd[FullVar.PACK_WEP[id]] = 0;
			}
			else
			{
				GameData.SaveWepDZd[FullVar.PACK_WEP[id]] -= (gunData[FullVar.PACK_WEP[id]][3] - Role_ZD[id]);
				Role_ZD[id] = gunData[FullVar.PACK_WEP[id]][3];
			}
		}
	}

	/**
	 * Lifts a -1 reload marker or any other negative count to 0 first, so returning a magazine
	 * never takes rounds out of the reserve.
	 */
	public void backZD()
	{
		if (Role_ZD[0] <= 0)
		{
			Role_ZD[0] = 0;
		}
		if (Role_ZD[1] <= 0)
		{
			Role_ZD[1] = 0;
		}
		GameData.SaveWepDZd[FullVar.PACK_WEP[0]] += Role_ZD[0];
		Role_ZD[0] = 0;
		GameData.SaveWepDZd[FullVar.PACK_WEP[1]] += Role_ZD[1];
		Role_ZD[1] = 0;
	}

	public void keyFireDown()
	{// 按下射击
	zidan_null = 0;
	switch (gunData[FullVar.PACK_WEP[gunId]][2])// 枪类型
	{
	/*
	 * 自动枪
	 */

	case ID_BUQIANG:// 步枪
		if (!gunFireData)
		{
			gunFireData = true;
			gun_t = 0;
			FireOnly = true;
		}
		break;
	case ID_SHOUQIANG:// 手枪
		// Pistols fire one shot per press and need more than 3 updates since the last trigger;
		// rifles keep firing for as long as gunFireData stays set.
		if (shouqiang_t > 3)
		{
			if (!gunFireData)
			{
				gunFireData = true;
				gun_t = 0;
				FireOnly = true;
				shouqiang_t = 0;
			}
		}
		break;
	}

	}

	public boolean gunFireData;
	public float gun_sx;
	public int missSum;
	Random random = new Random();

	public void penDown(Pent pent)
	{
		// 发射
		if (pent.key_index[2] == 1)
		{
			if (!RoleNode.onShangDan)
			{
				keyFireDown();
			}
		}
		else if (pent.key_index[3] == 1)
		{
			// 换枪
			if (!RoleNode.onShangDan)
			{
				// Flips gunId between 0 and 1.
				gunId = Math.abs(gunId - 1);
				Gdata.sound_creat(6);
			}
		}
		else if (pent.key_index[4] == 1)
		{
			// A manual reload starts only when the magazine is below capacity.
			if (Role_ZD[gunId] < gunData[FullVar.PACK_WEP[gunId]][3] && !RoleNode.onShangDan)
			{// 需要装弹

				FullVar.fullVar.tm.create(2, 400, 240, gunId);
			}
		}
	}

	public void penUp(Pent pent)
	{
		if (pent.key_index[2] == 0)
		{// 抬起
			if (pent.key_index[3] == 0)
			{
				// With BG.m_auto set, firing keeps going after the key is released.
				if (!BG.m_auto)
				{
					gunFireData = false;
					gun_t = 0;
				}
			}
		}

	}

	public void penMove(Pent pent)
	{
	}

	/**
	 * Set when a shot hits an NPC and cleared on firing updates that do not shoot; missSum rises
	 * only for shots that leave it false.
	 */
	public boolean hitRight;
}
