/*
 * This activity checks the au Smart Pass license before the game starts. onCreate shows the
 * au_smp_err0 layout, binds an ALMLClient and asks it to authorize this package. The callback then
 * either opens PuyoFeverTBU or calls setError, which stores an error code in au_smp_n and opens
 * monthly_sum_au_smp2. Every exit unbinds the client and finishes this activity.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.kddi.market.alml.lib.ALMLClient;

import java.util.Map;

/**
 * Auスマートパス用チェッククラス
 */

public class monthly_sum_au_smp extends Activity {

	// 自身のポインタ
	private static monthly_sum_au_smp mMonthly_sum_au = null;

	// アプリ用シード
	private static final String SEED = "YOUR_ALML_SEED";

	/**
	 * This is the error code that monthly_sum_au_smp2 reads: 1 when binding fails, 2 when
	 * authorization fails.
	 */
	public static int au_smp_n = 0;

	private static ALMLClient mAlmlClient = null;
	private ALMLClient.IALMLClientCallback mAlmlCallback = new ALMLClient.IALMLClientCallback() {
		@Override
		public void onAuthorizeLicenseResult(int errorCode, String errorMessage, String signature, Map<String, Object> purcaseData) {

			// Only errorCode 0 with apassStatus equal to 1 passes; a missing key or a non-numeric
			// value throws and counts as a failure.
			boolean err = true;
			if (errorCode == 0) {
				try {
					int state = Integer.valueOf(purcaseData.get("apassStatus").toString());
					if (1 == state) {
						err=false;
					}
				}
				catch (Exception e) {
				}
			}

			if (err) {
				setError(2);
			}
			else {

				if (mAlmlClient != null) {
					mAlmlClient.unbind();
				}
				mAlmlClient = null;


				Intent i = new Intent(getApplicationContext(), PuyoFeverTBU.class);
				startActivity(i);
				if (mMonthly_sum_au != null) {
					mMonthly_sum_au.finish();
				}
				mMonthly_sum_au = null;

			}
		}
	};



	// OnCreate
	/* CHECKSTYLE:OFF */

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mMonthly_sum_au = this;

		setError(0);

		mAlmlClient = new ALMLClient();
		int result = mAlmlClient.bind(this);

		if (result == 0) {

			mAlmlClient.authorizeLicense(getPackageName(), mAlmlCallback, SEED);

		} else {

			setError(1);

		}

	}

	// エラーセット
	private void setError(int n) {

		if (n == 0) {
			// requestWindowFeature must run before setContentView, so setError(0) comes right
			// after super.onCreate.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.au_smp_err0);
		} else {
			au_smp_n = n;

			if (mAlmlClient != null) {
				mAlmlClient.unbind();
			}
			mAlmlClient = null;

			Intent i = new Intent(getApplicationContext(), monthly_sum_au_smp2.class);
			startActivity(i);

			if (mMonthly_sum_au != null) {
				mMonthly_sum_au.finish();
			}
			mMonthly_sum_au = null;

		}

	}

	// OnDestroy
	@Override
	public void onDestroy() {

		super.onDestroy();

		if (mAlmlClient != null) {
			mAlmlClient.unbind();
		}
		mAlmlClient = null;

		mMonthly_sum_au = null;

	}

	/* CHECKSTYLE:ON */
}
