/*
 * Stand-in for an outside app market's licence client, which no registry serves.
 * It stands for the licence server, so it always refuses: every request is answered with a
 * non-zero error code, and no key, seed, setting or call makes it grant a licence.
 */
package com.kddi.market.alml.lib;

import android.content.Context;

import java.util.Map;

public class ALMLClient {

	public interface IALMLClientCallback {
		void onAuthorizeLicenseResult(int errorCode, String errorMessage, String signature, Map<String, Object> purchaseData);
	}

	/** Binds to the licence service; 0 means bound. */
	public int bind(Context context) {
		return 0;
	}

	public void unbind() {
	}

	/** Answers at once that the licence is not confirmed. */
	public void authorizeLicense(String packageName, IALMLClientCallback callback, String seed) {
		callback.onAuthorizeLicenseResult(1, "licence not confirmed", null, null);
	}
}
