/*
 * Stand-in for an outside billing platform's listener, which no registry serves.
 */
package com.sega.mobile.platform;

public interface ChargeListener {
	void chargeStart(int newinstate);

	void chargeExit(int newinstate);

	void chargeFailed(int newinstate);

	void chargeSuccessed(int newinstate);

	/** A charge point changed: state 0 when it is paid, any other state when it is not. */
	void chargeStateChange(String notifyId, int state);
}
