/*
 * Stand-in for an outside game-services SDK, which no registry serves: it does nothing visible.
 */
package com.android.clzgame;

import android.app.Activity;

public class CorePlay {

	public CorePlay(Activity activity) {
	}

	public void doGame() {
	}
}
