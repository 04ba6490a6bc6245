/*
 * Stand-in for an outside billing platform, which no registry serves. Each charge point (the
 * main point is index 0) has its own notify id, and every point answers unpaid: only a test's own
 * call to setCharged marks a point paid. Nothing in the app calls setCharged.
 */
package com.sega.mobile.platform;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class ChargePlatform {

	private static final Set<Integer> charged = new HashSet<>();
	private static ChargeListener listener = null;

	public static void init(Activity activity) {
	}

	public static void setListener(ChargeListener chargeListener) {
		listener = chargeListener;
	}

	public static String getMainPointNotifyID() {
		return notifyId(0);
	}

	public static boolean isChargedByIndex(int index) {
		return charged.contains(index);
	}

	/** For tests only: marks a point paid or unpaid and reports it as a purchase would. */
	public static void setCharged(int index, boolean paid) {
		if (paid) {
			charged.add(index);
		} else {
			charged.remove(index);
		}
		if (listener != null) {
			listener.chargeStateChange(notifyId(index), paid ? 0 : 1);
		}
	}

	private static String notifyId(int index) {
		return "point" + index;
	}
}
