/*
 * Runs the lucky-draw screen. The constructor loads the images and remembers which screen to
 * return to. onDraw paints a wheel turned by p_roat next to the prize list, penDown and penUp
 * handle the spin and back buttons, and upData turns the wheel each frame. A release on the spin
 * button picks p_prizeId from a tier set by GameData.SavePrizeNum, then sets roat_seed and
 * p_start; upData steps p_roat until it reaches roat_seed and calls getPrize, which grants the
 * reward, uses up one draw and saves. Draws come from one free draw per calendar day, counted in
 * GameData.SaveTimeData, plus bought draws in GameData.SavePrizeNumData.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Calendar;
import java.util.Random;

/**
 * 抽奖界面
 * 
 *
 */

public class PrizeLayer
{
	public final int IMMAX = 15;
	public final int P_ROAT = 0;
	public final int P_BACK = 1;

	/**
	 * Only slots 0-5 are filled by the constructor, yet closeBitmap passes all 15 slots to
	 * Tools.closeimage.
	 */
	public Bitmap im_prize[] = new Bitmap[IMMAX];
	public int prize_x[] = new int[IMMAX];
	public int prize_y[] = new int[IMMAX];
	/**
	 * Pressed flags for the two buttons, handed to Tools.drawButton; penUp clears them all at its
	 * end.
	 */
	public int prize_sx[] = new int[IMMAX];
	Random random = new Random();
	public int p_roat;
	public static String prizeStrXs[] =
	{ "百万话费大抽奖！", "活动时间：", "4月23日-5月2日", "奖项1:50元话费", "奖项2:100元话费", "奖项3:1200金币", "奖项4:2个手雷",
			"奖项5:6个幸运币", "奖项6:3500金币", "奖项7:5000金币", "奖项8:2个幸运币", "奖项9:武器Dester-Eagle", "奖项10:武器AK47", };
	public static String prizeStr[] =
	{ "2个幸运币", "1200金币", "100元话费", "2个手雷", "6个幸运币", "3500金币", "5000金币", "50元话费", "武器Dester-Eagle",
			"武器AK47", };
	public int saveCanvas;
	Calendar calendar;
	public int p_prizeId;// 奖品序号, 对应 prizeStr
	public boolean p_start;
	public int roat_seed;

	public PrizeLayer()
	{
		im_prize[0] = Tools.createBitmapByStream("p_role");
		im_prize[1] = Tools.createBitmapByStream("cj_button");
		im_prize[2] = Tools.createBitmapByStream("cj_back");
		im_prize[3] = Tools.createBitmapByStream("prize_bg", "jpg");
		im_prize[4] = Tools.createBitmapByStream("p_role_1");
		im_prize[5] = Tools.createBitmapByStream("add_prize");
		p_roat = 0;
		prize_x[P_ROAT] = 320;
		prize_y[P_ROAT] = 400;

		prize_x[P_BACK] = 610;
		prize_y[P_BACK] = 400;
		p_prizeId = 0;
		p_start = false;
		// Kept so the back button in penUp can set MC.canvasIndex back to the screen that was
		// showing when this layer was built.
		saveCanvas = MC.canvasIndex;
		calendar = Calendar.getInstance();
	}

	public void closeBitmap()
	{
		for (int i = 0; i < im_prize.length; i++)
		{
			Tools.closeimage(im_prize[i]);
		}
	}

	public void onDraw(Canvas canvas, Paint paint)
	{
		Tools.drawImageME(canvas, im_prize[3], 0, 0, paint);
		// p_roat is never wrapped to 0-359, so the angle passed here can reach about ten full
		// turns.
		Tools.drawRoScImage_S(canvas, im_prize[0], 50.0f, (480 - im_prize[0].getHeight()) / 2 - 20, p_roat, 1.0, 1.0, im_prize[0]
				.getWidth() / 2, im_prize[0].getHeight() / 2, paint);
		// Drawn unrotated at the same spot as the wheel, on top of it.
		Tools.drawImageME(canvas, im_prize[4], 50, (480 - im_prize[0].getHeight()) / 2 - 20, paint);
		// Each of the 13 entries of prizeStrXs gets a 27-pixel row starting at y 40, so the last
		// row lands at 364; rows 2-4 are red and the rest white.
		for (int i = 0; i < 13; i++)
		{
			if (i == 0)
			{
				Tools.drawStringME(canvas, 550, i * 27 + 40, 18, prizeStrXs[i], 0xffffffff, 0, paint);
			}
			else
			{
				if (i >= 2 && i <= 4)
				{
					Tools.drawStringME(canvas, 550, i * 27 + 40, 18, prizeStrXs[i], 0xffff0000, 0, paint);
				}
				else
				{
					Tools.drawStringME(canvas, 550, i * 27 + 40, 18, prizeStrXs[i], 0xffffffff, 0, paint);
				}
			}

		}
		// Draws left are today's free draw (1 minus the count used today) plus bought ones; with
		// today's draw used and 3 bought this shows 1 - 1 + 3 = 3.
		Tools.drawStringME(canvas, 60, 445, 25, "抽奖次数: "
				+ (1 - GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)]
						+ GameData.SavePrizeNumData), 0xffffffff, 0, paint);
		// With no draws left, the add_prize image takes the button's place, and penUp still tests
		// presses there with the cj_button bounds.
		if (1 - GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)] + GameData.SavePrizeNumData > 0)
		{
			Tools.drawButton(canvas, im_prize[1], prize_x[P_ROAT], prize_y[P_ROAT], prize_sx[P_ROAT], paint);
		}
		else
		{
			Tools.drawButton(canvas, im_prize[5], prize_x[P_ROAT], prize_y[P_ROAT], prize_sx[P_ROAT], paint);
		}
		Tools.drawButton(canvas, im_prize[2], prize_x[P_BACK], prize_y[P_BACK], prize_sx[P_BACK], paint);

	}

	public void upData()
	{
		if (p_start)
		{
			// Each update adds one 36-degree step; the clamp below makes the wheel stop exactly on
			// roat_seed.
			p_roat += 36;
			if (p_roat >= roat_seed)
			{
				p_roat = roat_seed;
				// The prize is granted on the same update in which the wheel reaches its stop.
				getPrize();
				p_start = false;
			}
		}
	}

	public void getPrize()
	{
		// Cases 5 and 6 take one from SavePrizeNum and cases 8 and 9 zero it; with the increment
		// at the end it stays unchanged or ends at 1, which moves penUp's next choice back to a
		// lower tier.
		switch (p_prizeId)
		{
		case 0:
			GameData.g_SaveXinYunMoney += 2;
			break;
		case 1:
			Gdata.g_addMoney(1200);
			break;
		case 2:
			GameData.SaveHpNumData += 5; // 送药物
			break;
		case 3:
			GameData.SaveLeiNumData += 2;// 送雷
			break;
		case 4:
			GameData.g_SaveXinYunMoney += 6;
			break;
		case 5:
			Gdata.g_addMoney(3500);
			GameData.SavePrizeNum--;
			break;
		case 6:
			Gdata.g_addMoney(5000);
			GameData.SavePrizeNum--;
			break;
		case 7:
			GameData.SaveZDMax[2] = 1;
			break;
		case 8:
			GameData.SaveWepData[1] = 0;
			GameData.SavePrizeNum = 0;
			break;
		case 9:
			GameData.SaveWepData[6] = 0;
			GameData.SavePrizeNum = 0;
			break;

		}
		Tools.creatToast("恭喜获得" + prizeStr[p_prizeId]);
		if (calendar.get(Calendar.MONTH) <= 12 && calendar.get(Calendar.DAY_OF_MONTH) <= 31)
		{
			// Today's free draw is charged only when no bought draws remain; otherwise one bought
			// draw is taken below.
			if (GameData.SavePrizeNumData <= 0) // 不是购买的
			{
				GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)]++;
			}
		}
		if (GameData.SavePrizeNumData > 0)
		{
			GameData.SavePrizeNumData--; // 购买的
		}
		GameData.SaveEveryDay[4][1]++;
		// penUp reads this count to choose a tier: below 4 it picks from ids 0-1, below 16 from
		// 3-6, otherwise from 8-9.
		GameData.SavePrizeNum++;
		Gdata.SaveData();

	}

	public void penDown()
	{
		// Only the spin button plays sound 52 when pressed.
		if (Tools.getPenDownRect(im_prize[1], prize_x[P_ROAT], prize_y[P_ROAT]))
		{
			prize_sx[P_ROAT] = 1;
			Gdata.sound_creat(52);
		}
		if (Tools.getPenDownRect(im_prize[2], prize_x[P_BACK], prize_y[P_BACK]))
		{
			prize_sx[P_BACK] = 1;
		}
	}

	public void penUp()
	{
		if (Tools.getPenDownRect(im_prize[1], prize_x[P_ROAT], prize_y[P_ROAT]))
		{
			prize_sx[P_ROAT] = 1;
			if (!p_start)
			{
				// Today's free draw is open while its counter is still 0; bought draws are checked
				// only once it is used.
				if (GameData.SaveTimeData[calendar.get(Calendar.MONTH)][calendar.get(Calendar.DAY_OF_MONTH)] < 1)
				{
					p_roat = 0;
					// For example, after four draws of id 0 or 1, SavePrizeNum is 4 and the next
					// draw comes from ids 3-6.
					if (GameData.SavePrizeNum < 4)
					{
						p_prizeId = Tools.math_random(random, 0, 1);

					}
					else if (GameData.SavePrizeNum < 16)
					{
						p_prizeId = Tools.math_random(random, 3, 6);
					}
					else
					{
						p_prizeId = Tools.math_random(random, 8, 9);
					}
					p_start = true;
					// Each step is 36 degrees, one of ten slots. For example, p_prizeId 3 gives
					// 3723. After 104 steps p_roat passes it and is clamped, ending 123 degrees
					// past ten turns, in the middle of slot 3.
					roat_seed = p_prizeId * 36 + 3600 + 15;
				}
				else
				{
					if (GameData.SavePrizeNumData > 0)
					{
						p_roat = 0;
						if (GameData.SavePrizeNum < 4)
						{
							p_prizeId = Tools.math_random(random, 0, 1);

						}
						else if (GameData.SavePrizeNum < 16)
						{
							p_prizeId = Tools.math_random(random, 3, 6);
						}
						else
						{
							p_prizeId = Tools.math_random(random, 8, 9);
						}
						p_start = true;
						roat_seed = p_prizeId * 36 + 3600 + 15;
					}
					else
					{
						// With no draw left, a type-3 window offers more draws instead of
						// spinning.
						FullVar.fullVar.setWindows(3, "仅需4元即可获得10次抽奖机会");
					}
				}
			}
		}
		if (Tools.getPenDownRect(im_prize[2], prize_x[P_BACK], prize_y[P_BACK]))
		{
			MC.canvasIndex = saveCanvas;
			prize_sx[P_BACK] = 1;
		}

		// Runs after the button handling, so flags set to 1 above are cleared in the same call and
		// both buttons go back to unpressed.
		for (int i = 0; i < prize_sx.length; i++)
		{
			prize_sx[i] = 0;
		}
	}

}
