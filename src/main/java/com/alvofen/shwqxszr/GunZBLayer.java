/*
 * Runs one menu screen: the constructor loads its images into im_gun once, onDraw paints them each
 * frame at gun_x/gun_y with the pressed state from gun_sx, and upData animates the shared pulse
 * scale lb_sx. penDown only marks the button under the touch as pressed. penUp performs the action
 * of whatever button lies under the release point, such as opening another screen through FullVar,
 * buying items through buyEqul or raising a flag, and then clears every pressed flag. Counts,
 * money and unlock state are read from and written to static fields in GameData, Gdata and
 * FullVar.
 */
package com.alvofen.shwqxszr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class GunZBLayer {
    /**
     * Each row is a touch rectangle {x, y, width, height}; rows 0 and 1 start at the same points
     * (270,80) and (530,80) where onDraw draws the two packed weapons, and both touch loops read
     * only rows 0 and 1.
     */
    public static int[][] zbData = {{270, 80, 230, 160}, {530, 80, 230, 160}, {270, 250, 230, 160}, {530, 250, 230, 160},};
    /**
     * Button slots are indexed separately from im_gun: slot 0 draws im_gun[1], slot 5 draws
     * im_gun[6], slot 11 draws im_gun[21], so check onDraw before moving a slot.
     */
    public int[] gun_x;
    public int[] gun_y;
    /**
     * Pressed flag per slot, 0 or 1, passed to Tools.drawButton; penDown sets it and penUp clears
     * all of it.
     */
    public int[] gun_sx;
    /**
     * Scale shared by the pulsing images (both im_gun[19] icons and im_gun[22]); upData moves it
     * between roughly 0.89 and 1.14.
     */
    public double lb_sx;
    /**
     * Only its parity matters: even means shrinking and odd means growing; it is incremented each
     * time a bound is crossed.
     */
    public int lb_sleep;
    /**
     * Sizes im_gun and the three slot arrays; the constructor fills only im_gun indices 0 to 22.
     */
    public final int GZBMAX = 40;
    Bitmap[] im_gun = new Bitmap[GZBMAX];
    public final int G_ZHU = 0;
    public final int G_FU = 1;
    public final int G_LEI = 2;
    public final int G_HP = 3;
    public final int G_BACK = 4;
    public final int G_PLAY = 5;
    public final int G_CJ = 6;
    public final int G_PRIZE = 7;
    public final int G_BUYMONEY = 8;
    public final int G_EVERY = 9;
    public final int G_XYBMONEY = 10;
    public final int G_EQULLB = 11;
    public final int G_EQULVIPLB = 12;
    Random random = new Random();

    public GunZBLayer() {
        im_gun[0] = Tools.createBitmapByStream("gun_bg", "jpg");
        im_gun[1] = Tools.createBitmapByStream("gun_zhu");
        im_gun[2] = Tools.createBitmapByStream("gun_fu");
        im_gun[3] = Tools.createBitmapByStream("gun_lei");
        im_gun[4] = Tools.createBitmapByStream("gun_hp");
        im_gun[5] = Tools.createBitmapByStream("eq_duihuan");
        im_gun[6] = Tools.createBitmapByStream("equl_play");
        im_gun[7] = Tools.createBitmapByStream("eq_cj");
        im_gun[8] = Tools.createBitmapByStream("eq_pr");
        im_gun[9] = Tools.createBitmapByStream("xunzhang_0_0");
        im_gun[10] = Tools.createBitmapByStream("xunzhang_1_0");
        im_gun[11] = Tools.createBitmapByStream("xunzhang_2_0");
        im_gun[12] = Tools.createBitmapByStream("xunzhang_3_0");
        im_gun[13] = Tools.createBitmapByStream("xunzhang_4_0");
        im_gun[14] = Tools.createBitmapByStream("xunzhang_0_1");
        im_gun[15] = Tools.createBitmapByStream("xunzhang_1_1");
        im_gun[16] = Tools.createBitmapByStream("xunzhang_2_1");
        im_gun[17] = Tools.createBitmapByStream("xunzhang_3_1");
        im_gun[18] = Tools.createBitmapByStream("xunzhang_4_1");
        im_gun[19] = Tools.createBitmapByStream("jiahao");
        im_gun[20] = Tools.createBitmapByStream("every_but");
        im_gun[21] = Tools.createBitmapByStream("equl_lb");
        im_gun[22] = Tools.createBitmapByStream("lb_vip");
        gun_x = new int[GZBMAX];
        gun_y = new int[GZBMAX];
        gun_sx = new int[GZBMAX];
        gun_x[0] = 300;
        gun_y[0] = 200;
        gun_x[1] = 550;
        gun_y[1] = 200;
        gun_x[2] = 300;
        gun_y[2] = 366;
        gun_x[3] = 550;
        gun_y[3] = 366;
        gun_x[4] = 0;
        gun_y[4] = 0;
        gun_x[11] = 125;
        gun_y[11] = 0;
        gun_x[12] = 10;
        gun_y[12] = 320;
        gun_x[6] = 265;
        gun_y[6] = 0;
        gun_x[7] = 743;
        gun_y[7] = 400;
        gun_x[8] = 200;
        gun_y[8] = 420;
        gun_x[10] = 400;
        gun_y[10] = 420;
        gun_x[9] = 405;
        gun_y[9] = 0;
        // Right-aligns slot 5 to an 800-pixel width using the image it actually draws, im_gun[6];
        // a 100-pixel-wide image gives x = 700. This needs im_gun[6] loaded first.
        gun_x[5] = 800 - im_gun[6].getWidth();
        gun_y[5] = 0;
        for (int i = 0; i < gun_sx.length; i++) {
            gun_sx[i] = 0;
        }
        // Starting at scale 1.0 with an even lb_sleep makes the first upData call shrink the
        // images.
        lb_sx = 1.00d;
        lb_sleep = 0;
    }

    public void closeBitmap() {
        for (int i = 0; i < im_gun.length; i++) {
            Tools.closeimage(im_gun[i]);
        }
    }

    /**
     * Paint order is draw order, so the background comes first and the text drawn after each
     * button lands on top of it.
     */
    public void onDraw(Canvas g, Paint paint) {
        //背景
        Tools.drawImageME(g, im_gun[0], 0, 0, paint);
        //枪
        Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[FullVar.PACK_WEP[0]], 270, 80, 0, 0.4f, 0.4f, 0, 0, paint);
        Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[FullVar.PACK_WEP[1]], 530, 80, 0, 0.4f, 0.4f, 0, 0, paint);
        //按钮
        Tools.drawButton(g, im_gun[1], gun_x[0], gun_y[0], gun_sx[0], paint);
        //数量
        if (GameData.SaveZDMax[FullVar.PACK_WEP[0]] == 1) {
            Tools.drawStringME(g, gun_x[0] + 100, gun_y[0] + 28, 15, "无限", Color.WHITE, 0, paint);
        } else {
            Tools.drawStringME(g, gun_x[0] + 95, gun_y[0] + 28, 28, "" + GameData.SaveWepDZd[FullVar.PACK_WEP[0]], Color.WHITE, 0, paint);
        }
        Tools.drawButton(g, im_gun[2], gun_x[1], gun_y[1], gun_sx[1], paint);
        if (GameData.SaveZDMax[FullVar.PACK_WEP[1]] == 1) {
            Tools.drawStringME(g, gun_x[1] + 100, gun_y[1] + 28, 15, "无限", Color.WHITE, 0, paint);
        } else {
            Tools.drawStringME(g, gun_x[1] + 95, gun_y[1] + 28, 28, "" + GameData.SaveWepDZd[FullVar.PACK_WEP[1]], Color.WHITE, 0, paint);
        }
        Tools.drawButton(g, im_gun[3], gun_x[2], gun_y[2], gun_sx[2], paint);
        Tools.drawStringME(g, gun_x[2] + 90, gun_y[2] + 28, 28, "" + GameData.SaveLeiNumData, Color.WHITE, 0, paint);
        Tools.drawButton(g, im_gun[4], gun_x[3], gun_y[3], gun_sx[3], paint);
        Tools.drawStringME(g, gun_x[3] + 100, gun_y[3] + 28, 28, "" + GameData.SaveHpNumData, Color.WHITE, 0, paint);
        // The stored level is zero-based, so an Lvv of 0 is shown as 1.
        Tools.drawStringME(g, 237, 405, 28, "" + (GameData.Lvv + 1), Color.WHITE, 0, paint);
        //兑换码
        Tools.drawButton(g, im_gun[5], gun_x[4], gun_y[4], gun_sx[4], paint);
        Tools.drawButton(g, im_gun[6], gun_x[5], gun_y[5], gun_sx[5], paint);
        //勋章
        for (int i = 0; i < 5; i++) {
            if (i < GameData.SaveXunZhangNum) {
                Tools.drawImageME(g, im_gun[i + 14], i * 45 + 500, 419, paint);
            } else {
                Tools.drawImageME(g, im_gun[i + 9], i * 45 + 500, 419, paint);
            }
        }
        Tools.drawButton(g, im_gun[7], gun_x[6], gun_y[6], gun_sx[6], paint);
        //礼包码
        Tools.drawButton(g, im_gun[21], gun_x[11], gun_y[11], gun_sx[11], paint);
        // im_gun[22] appears only while GameLB_2 is 0 and is scaled by lb_sx about its own centre;
        // penDown and penUp use the same test, so the hidden image cannot be pressed.
        if(GameData.GameLB_2==0){
            Tools.drawRoScImage_S(g, im_gun[22], gun_x[12], gun_y[12], 0, lb_sx, lb_sx, im_gun[22].getWidth() / 2, im_gun[22].getHeight() / 2, paint);
        }

        Tools.drawButton(g, im_gun[20], gun_x[9], gun_y[9], gun_sx[9], paint);
        //金钱
        Tools.drawButton(g, im_gun[8], gun_x[7], gun_y[7], gun_sx[7], paint);
        Tools.drawStringME(g, 85, 460, 27, "" + GameData.SaveMoneyData, Color.WHITE, 0, paint);
        // Both plus icons use the same pulse scale and pivot about their centres.
        Tools.drawRoScImage_S(g, im_gun[19], gun_x[8], gun_y[8], 0, lb_sx, lb_sx, im_gun[19].getWidth() / 2, im_gun[19].getHeight() / 2, paint);
        Tools.drawRoScImage_S(g, im_gun[19], gun_x[10], gun_y[10], 0, lb_sx, lb_sx, im_gun[19].getWidth() / 2, im_gun[19].getHeight() / 2, paint);
        //幸运币
        Tools.drawStringME(g, 300, 460, 27, "" + GameData.g_SaveXinYunMoney, Color.WHITE, 0, paint);
    }

    /**
     * Tracing from 1.0: six calls at minus 0.018 reach about 0.892 (≤ 0.9), so lb_sleep becomes 1.
     * Then five calls at plus 0.05 reach about 1.142 (≥ 1.1), so it becomes 2. The value passes
     * each bound by up to one step.
     */
    public void upData() {
        if (lb_sleep % 2 == 0) {
            lb_sx -= 0.018f;
            if (lb_sx <= 0.9f) {
                lb_sleep++;
            }
        } else {
            lb_sx += 0.05f;
            if (lb_sx >= 1.1f) {
                lb_sleep++;
            }
        }
    }

    /**
     * The balance is checked with g_getAnyMoney before anything is subtracted, and the new count
     * is saved at once. id 0 costs 1000 and increments SaveLeiNumData; id 1 costs 500 and
     * increments SaveHpNumData. Any other id does nothing, and a short balance only shows a toast.
     */
    public void buyEqul(int id) {
        switch (id) {
            case 0:
                if (Gdata.g_getAnyMoney(1000)) {
                    Gdata.g_subMoney(1000);
                    GameData.SaveLeiNumData++;
                    Gdata.SaveData();
                } else {
                    Tools.ToastMoneyNull();
                }
                break;
            case 1:
                if (Gdata.g_getAnyMoney(500)) {
                    Gdata.g_subMoney(500);
                    GameData.SaveHpNumData++;
                    Gdata.SaveData();
                } else {
                    Tools.ToastMoneyNull();
                }
        }
    }

    /**
     * Only pressed flags are set here; no action runs until penUp.
     */
    public void penDown() {
        if (Tools.getPenDownRect(im_gun[19], gun_x[8], gun_y[8])) {
            gun_sx[8] = 1;
        }
        if (Tools.getPenDownRect(im_gun[19], gun_x[10], gun_y[10])) {
            gun_sx[10] = 1;
        }
        // The two weapon rectangles from zbData press slots 0 and 1.
        for (int i = 0; i < 2; i++) {
            if (Tools.getPenDownRect(zbData[i][0], zbData[i][1], zbData[i][2], zbData[i][3])) {
                switch (i) {
                    case 0:
                        gun_sx[0] = 1;
                        break;
                    case 1:
                        gun_sx[1] = 1;
                        break;
                    case 2:
                        gun_sx[2] = 1;
                        break;
                    case 3:
                        gun_sx[3] = 1;
                        break;
                }
            }
        }
        if (Tools.getPenDownRect(im_gun[3], gun_x[2], gun_y[2])) {
            gun_sx[2] = 1;
        }
        if (Tools.getPenDownRect(im_gun[4], gun_x[3], gun_y[3])) {
            gun_sx[3] = 1;
        }
        if (Tools.getPenDownRect(im_gun[5], gun_x[4], gun_y[4])) {
            gun_sx[4] = 1;
        }
        if (Tools.getPenDownRect(im_gun[6], gun_x[5], gun_y[5])) {
            gun_sx[5] = 1;
        }
        if (Tools.getPenDownRect(im_gun[7], gun_x[6], gun_y[6])) {
            gun_sx[6] = 1;
        }
        if (Tools.getPenDownRect(im_gun[20], gun_x[9], gun_y[9])) {
            gun_sx[9] = 1;
        }
        if (Tools.getPenDownRect(im_gun[8], gun_x[7], gun_y[7])) {
            gun_sx[7] = 1;
        }
        //礼包码
        if (Tools.getPenDownRect(im_gun[21], gun_x[11], gun_y[11])) {
            gun_sx[11] = 1;
        }
        if(GameData.GameLB_2==0){
            if (Tools.getPenDownRect(im_gun[22], gun_x[12], gun_y[12])) {
                gun_sx[12] = 1;
            }
        }
    }

    /**
     * Actions depend only on where the release falls, not on gun_sx, so a press that began
     * elsewhere still triggers the button under the lift point.
     */
    public void penUp() {
        if (Tools.getPenDownRect(im_gun[19], gun_x[10], gun_y[10])) {
            gun_sx[10] = 1;
            // Both plus icons do the same thing: they set FullVar.Index_BUYMONEY.
            FullVar.Index_BUYMONEY =true;
        }
        if (Tools.getPenDownRect(im_gun[19], gun_x[8], gun_y[8])) {
            gun_sx[8] = 1;
            FullVar.Index_BUYMONEY =true;
        }
        // Tapping a weapon opens the Index_EQUT screen and records in PACK_ID which packed slot (0
        // or 1) was chosen.
        for (int i = 0; i < 2; i++) {
            if (Tools.getPenDownRect(zbData[i][0], zbData[i][1], zbData[i][2], zbData[i][3])) {
                switch (i) {
                    case 0:
                        FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
                        FullVar.PACK_ID = 0;
                        break;
                    case 1:
                        FullVar.fullVar.creatIndex(FullVar.Index_EQUT);
                        FullVar.PACK_ID = 1;
                        break;
                    case 2:
                        FullVar.fullVar.setWindows(1, "是否花费1000购买手雷一颗");
                        break;
                    case 3:
                        FullVar.fullVar.setWindows(2, "是否花费500购买一个医疗包");
                        break;
                    default:
                        break;
                }
            }
        }
        // These two buttons buy directly, with no confirmation, through buyEqul ids 0 and 1.
        if (Tools.getPenDownRect(im_gun[3], gun_x[2], gun_y[2])) {
            buyEqul(0);
        }
        if (Tools.getPenDownRect(im_gun[4], gun_x[3], gun_y[3])) {
            buyEqul(1);
        }
        if (Tools.getPenDownRect(im_gun[5], gun_x[4], gun_y[4])) {
            // A new EditLayer is created on every tap of this button.
            new EditLayer(MID.mid).setEdit();
        }
        if (Tools.getPenDownRect(im_gun[6], gun_x[5], gun_y[5])) {
            FullVar.fullVar.creatIndex(FullVar.Index_LEVEL);
        }
        //礼包码
        if (Tools.getPenDownRect(im_gun[21], gun_x[11], gun_y[11])) {
            // The two gift buttons differ only in the call made: im_gun[21] calls setTwoLB and
            // im_gun[22] calls setOneLB. Both then set Index_LB.
            FullVar.fullVar.gameLB.setTwoLB();
            FullVar.fullVar.Index_LB =true;
            gun_sx[11] = 1;
        }
        if(GameData.GameLB_2==0){
            if (Tools.getPenDownRect(im_gun[22], gun_x[12], gun_y[12])) {
                FullVar.fullVar.gameLB.setOneLB();
                FullVar.fullVar.Index_LB =true;
                gun_sx[12] = 1;
            }
        }

        if (Tools.getPenDownRect(im_gun[7], gun_x[6], gun_y[6])) {
            FullVar.fullVar.creatIndex(FullVar.Index_CJ);
            gun_sx[6] = 1;
        }
        if (Tools.getPenDownRect(im_gun[20], gun_x[9], gun_y[9])) {
            FullVar.fullVar.creatIndex(FullVar.Index_EVERY);
            gun_sx[9] = 1;
        }
        if (Tools.getPenDownRect(im_gun[8], gun_x[7], gun_y[7])) {
            FullVar.fullVar.creatIndex(FullVar.Index_PRIZE);
            gun_sx[7] = 1;
        }

        // Every flag is cleared whether or not a button was hit, so no button stays drawn as
        // pressed after the finger lifts.
        for (int i = 0; i < gun_sx.length; i++) {
            gun_sx[i] = 0;
        }
    }

}
