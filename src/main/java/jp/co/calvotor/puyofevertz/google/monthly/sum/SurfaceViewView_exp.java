/*
 * Trial panel: it adds nothing, so it plays exactly as the paid one.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;

/**
 * ゲームパネル（試用版）
 */
class SurfaceViewView_exp extends SurfaceViewView {

	SurfaceViewView_exp(Activity activity) {
		super(activity);
	}
}
