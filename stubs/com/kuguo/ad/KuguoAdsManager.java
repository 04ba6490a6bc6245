/*
 * Stand-in for an outside ad service, which no registry serves: it shows no ads, so recycle has
 * nothing to release.
 */
package com.kuguo.ad;

import android.content.Context;

public class KuguoAdsManager {

	private static final KuguoAdsManager instance = new KuguoAdsManager();

	public static KuguoAdsManager getInstance() {
		return instance;
	}

	public void recycle(Context context) {
	}
}
