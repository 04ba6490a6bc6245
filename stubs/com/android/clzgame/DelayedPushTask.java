/*
 * Stand-in for an outside push SDK's start-up task, which no registry serves: it does nothing
 * visible.
 */
package com.android.clzgame;

import android.app.Activity;

public class DelayedPushTask implements Runnable {

	public DelayedPushTask(Activity activity) {
	}

	@Override
	public void run() {
	}
}
