package com.billing.stub;

/**
 * Stands in for the operator billing SDK, which cannot be had here: nothing is ever charged.
 * An order answers unpaid unless a test's own call to setPaying(true) says otherwise; nothing
 * in the app calls setPaying.
 */
public class Billing {
	/** The pay code of the last order, so a test can see which purchase was asked for. */
	public static String lastPayCode;
	private static boolean paying;

	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public static boolean order(String payCode) {
		lastPayCode = payCode;
		return paying;
	}
}
