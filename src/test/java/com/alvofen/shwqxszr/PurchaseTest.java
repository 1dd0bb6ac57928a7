/*
 * Checks the paid purchase flows with the billing class's paying switch. The buy helper plays one
 * flow twice, unpaid then paid, and checks the pay code ordered, that no window or purchase flag
 * is left, the success toast and two SaveEveryDay counters. Each test then checks the flow's own
 * grant. Separate tests cover cancelling and invite codes against a local server process.
 */
package com.alvofen.shwqxszr;

import static org.junit.Assert.*;

import com.billing.stub.Billing;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Before
	public void setUp() throws Exception {
		// Statics go back to their load-time values before start, so no earlier test's state leaks
		// in.
		Game.fresh();
		Game.start();
	}

	/** Plays a purchase unpaid, then paid; checks the order, the window and the grant's common part. */
	private void buy(int id, String text, Runnable play) {
		// The play runnable runs twice, so it must leave the game where it can run again; the
		// snapshot on the next line is retaken each pass.
		for (int pay = 0; pay < 2; pay++) {
			Billing.setPaying(pay > 0);
			ShadowToast.reset();
			// A paid order adds 1 to SaveEveryDay[1][1] and the price field simStrData[id][1] to
			// SaveEveryDay[2][1]; an unpaid one adds 0 to both.
			int gold = GameData.SaveMoneyData, n = GameData.SaveEveryDay[1][1], yuan = GameData.SaveEveryDay[2][1];
			play.run();
			// A null text means the flow opens no confirm window of its own, as with the revive.
			if (text != null) {
				assertTrue(Game.dialogText(Game.dialog()).endsWith(": " + text));
				Game.ok();
			}
			// The order is placed in both passes; only the paying switch decides the result.
			assertEquals(Demo.simStrData[id][2], Billing.lastPayCode);
			assertNull(Game.dialog());
			assertFalse(FullVar.Index_InGameBuy || FullVar.fullVar.Index_LB || FullVar.m_enterSimLB);
			assertEquals(pay > 0, ShadowToast.showedToast("购买成功"));
			assertEquals(n + pay, GameData.SaveEveryDay[1][1]);
			assertEquals(yuan + pay * Integer.parseInt(Demo.simStrData[id][1]), GameData.SaveEveryDay[2][1]);
			// Gold is checked here only for the unpaid pass; the caller checks the one grant after
			// both passes.
			if (pay == 0) assertEquals(gold, GameData.SaveMoneyData);
		}
	}

	/** A gold pack, a weapon short of gold and the revive, unpaid then paid. */
	@Test
	public void purchases() {
		Game.toArmory();
		assertEquals(18, MC.canvasIndex);
		int gold = GameData.SaveMoneyData, luck = GameData.g_SaveXinYunMoney;
		buy(9, "花费2元可获得10000金币、10幸运币,确定购买吗？", () -> {
			Game.tap(220, 440);
			Game.tap(290, 358);
		});
		// One grant from the paid pass: 10000 gold and 10 lucky coins over the starting amounts.
		assertEquals(gold + 10000, GameData.SaveMoneyData);
		assertEquals(luck + 10, GameData.g_SaveXinYunMoney);
		assertFalse(FullVar.Index_BUYMONEY);

		Game.tap(385, 160);
		assertEquals(21, MC.canvasIndex);
		Game.tap(610, 97);
		Game.tap(640, 150);
		// The weapon costs more gold than the player holds, so after the gold confirm is accepted
		// a pay confirm follows.
		buy(18, "花费2元购买武器Dester-Eagle，确定购买吗？", () -> {
			Game.tap(140, 370);
			assertTrue(Game.dialogText(Game.dialog()).endsWith(": 是否花费70000购买Dester-Eagle"));
			Game.ok();
		});
		// 0 is the value a bought weapon holds, as the result tests also check.
		assertEquals(0, GameData.SaveWepData[1]);

		FullVar.fullVar.creatIndex(FullVar.Index_GAME);
		// getLife opens the revive layer; with HP set to 0 the tap at (407, 340) orders the
		// revive.
		buy(14, null, () -> {
			FullVar.fullVar.addLifeLayer.getLife();
			RoleNode.roleHp = 0;
			Game.tap(407, 340);
		});
		assertFalse(FullVar.m_addLifeData);
		assertEquals(1f, RoleNode.roleHp, 0);
		Game.shot();
	}

	/** Cancelling a confirm window orders nothing, even when billing would pay. */
	@Test
	public void cancelOrdersNothing() {
		// Paying is on, so a missing order proves the cancel itself stops it.
		Billing.setPaying(true);
		Game.toArmory();
		int gold = GameData.SaveMoneyData;
		Game.tap(220, 440);
		Game.tap(290, 358);
		Game.cancel();
		assertNull(Billing.lastPayCode);
		assertEquals(gold, GameData.SaveMoneyData);
		assertEquals(0, GameData.SaveEveryDay[1][1]);
	}

	/** Invite codes against the stand-in server, then with none. */
	@Test
	public void invite() throws Exception {
		int port;
		// Binding port 0 picks a free port, which is released so the server process can take it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		File codes = File.createTempFile("codes", ".txt");
		codes.deleteOnExit();
		Files.writeString(codes.toPath(), "GIFT7 300\nOTHER 5\n");
		// Runs the server source file with the java launcher, so the working directory must hold
		// stubs/.
		Process p = new ProcessBuilder("java", "stubs/InviteServer.java", "" + port, codes.getPath()).start();
		try {
			// Polls until the server accepts connections: 300 tries 100 ms apart, about 30 seconds
			// at most.
			for (int i = 0; ; i++) {
				try (Socket s = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception e) {
					assertTrue(i < 300);
					Thread.sleep(100);
				}
			}
			System.setProperty("invite.url", "http://127.0.0.1:" + port + "/");
			assertEquals(300, HttpUtil.getInviteData("GIFT7"));
			assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
			// GIFT7 is already used and NONE was never listed, so both answer 0.
			for (String c : new String[] {"GIFT7", "NONE"}) {
				ShadowToast.reset();
				assertEquals(0, HttpUtil.getInviteData(c));
				assertEquals("礼品卡ID无效,请重新输入", ShadowToast.getTextOfLatestToast());
			}
			p.destroy();
			p.waitFor();
			ShadowToast.reset();
			assertEquals(0, HttpUtil.getInviteData("OTHER"));
			assertTrue(ShadowToast.showedToast("请求服务器连接失败,请重试"));
		} finally {
			// Runs again on early failure; clearing the property keeps later tests off this port.
			p.destroy();
			System.clearProperty("invite.url");
		}
	}
}
