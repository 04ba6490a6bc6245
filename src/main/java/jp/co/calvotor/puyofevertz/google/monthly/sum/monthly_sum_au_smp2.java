/*
 * Shows the error screen for the code left in monthly_sum_au_smp.au_smp_n, with au_smp_err1 for a
 * bind failure and au_smp_err2 otherwise, and closes when its button is tapped.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class monthly_sum_au_smp2 extends Activity {

	// OnCreate
	@Override
	/* CHECKSTYLE:OFF */

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView((monthly_sum_au_smp.au_smp_n == 1) ? R.layout.au_smp_err1 : R.layout.au_smp_err2);

		// 閉じるボタン
		Button button = findViewById(R.id.button);
		button.setOnClickListener(
			new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
			}
		);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/* CHECKSTYLE:ON */

}
