/*
 * Robolectric tests of the launch path. The launcher activity shows a waiting screen, records
 * error 2 in monthly_sum_au_smp.au_smp_n, starts monthly_sum_au_smp2 and finishes.
 * monthly_sum_au_smp2 then shows the message for that error and closes on its button.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the launch through the licence check and its error screen. */
@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {

	/** Starts the app as the launcher does; the README's start command runs this test. */
	@Test
	public void launchShowsTheWaitingScreenThenErrorScreenTwo() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher is read from the manifest's launch intent, so the test follows the manifest
		// rather than a fixed class name, and the activity gets that same intent.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(monthly_sum_au_smp.class, launcher);
		assertNotNull(activity.findViewById(R.id.progressbar_large));
		assertEquals(2, monthly_sum_au_smp.au_smp_n);
		assertEquals(monthly_sum_au_smp2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	private static String message(Activity activity) {
		// Assumes the message is the first child of the view that holds the button.
		ViewGroup screen = (ViewGroup) activity.findViewById(R.id.button).getParent();
		return ((TextView) screen.getChildAt(0)).getText().toString();
	}

	@Test
	public void errorScreenTellsTheErrorAndCloses() {
		// au_smp_n is static and is set before building, since the screen picks its message when
		// created: 1 gives the unreachable text, 2 the refusal.
		monthly_sum_au_smp.au_smp_n = 1;
		Activity unreachable = Robolectric.buildActivity(monthly_sum_au_smp2.class).setup().get();
		assertEquals("The licence service could not be reached.", message(unreachable));

		monthly_sum_au_smp.au_smp_n = 2;
		Activity refused = Robolectric.buildActivity(monthly_sum_au_smp2.class).setup().get();
		assertEquals("The licence was not confirmed.", message(refused));

		Button close = refused.findViewById(R.id.button);
		assertEquals("Close", close.getText().toString());
		close.performClick();
		assertTrue(refused.isFinishing());
	}
}
