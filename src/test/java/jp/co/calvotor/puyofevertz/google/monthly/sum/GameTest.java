/*
 * Robolectric tests of PuyoFeverTBU. They check which panel it shows from the main charge point's
 * paid state, how it swaps panels when that state changes, and how pause, stop and resume hold the
 * loop and the BGM. ChargePlatform keeps static state, so setUp clears it before each test.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.sega.mobile.platform.ChargePlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** Jobs 3, 4 and 5: the game's start behind the paid/trial check, the switch and the lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
		// Gives every source default media info, which Robolectric's shadow player needs before a
		// MediaPlayer can be set up.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ChargePlatform.setListener(null);
		ChargePlatform.setCharged(PuyoFeverTBU.MAIN_POINT, false);
	}

	private static SurfaceViewView panel(PuyoFeverTBU activity) {
		// The activity's content view is taken as its panel; the cast fails if it is not a
		// SurfaceViewView.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (SurfaceViewView) content;
	}

	@Test
	public void startShowsTheTrialPanelUnlessTheMainPointIsPaid() {
		// Classes are compared exactly: SurfaceViewView_exp is a SurfaceViewView, so instanceof
		// could not tell the two apart.
		assertEquals(SurfaceViewView_exp.class, panel(Robolectric.buildActivity(PuyoFeverTBU.class).setup().get()).getClass());

		ChargePlatform.setCharged(PuyoFeverTBU.MAIN_POINT, true);
		assertEquals(SurfaceViewView.class, panel(Robolectric.buildActivity(PuyoFeverTBU.class).setup().get()).getClass());
	}

	@Test
	public void mainPointChangesSwitchThePanel() throws Exception {
		PuyoFeverTBU activity = Robolectric.buildActivity(PuyoFeverTBU.class).setup().get();
		SurfaceViewView trial = panel(activity);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(trial).getFakeSurfaceHolder();
		// Robolectric never creates the surface itself, so the test calls the callbacks to start
		// the loop thread.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertTrue(trial.running);

		// Index 1 is not the main point, so the same panel must stay.
		ChargePlatform.setCharged(1, true);
		// Idling the main looper runs any work the change posted to the UI thread before the
		// check.
		ShadowLooper.idleMainLooper();
		assertSame(trial, panel(activity));

		ChargePlatform.setCharged(PuyoFeverTBU.MAIN_POINT, true);
		ShadowLooper.idleMainLooper();
		assertEquals(SurfaceViewView.class, panel(activity).getClass());
		assertFalse(trial.running);

		ChargePlatform.setCharged(PuyoFeverTBU.MAIN_POINT, false);
		ShadowLooper.idleMainLooper();
		assertEquals(SurfaceViewView_exp.class, panel(activity).getClass());
	}

	@Test
	public void pauseStopAndResumeHoldTheGameAndItsSound() {
		ActivityController<PuyoFeverTBU> controller = Robolectric.buildActivity(PuyoFeverTBU.class).setup();
		SurfaceViewView game = panel(controller.get());
		// Requests the first BGM, looping; the two exe calls act on it as one loop frame would.
		game.wSound.sound_play_bgm(0, true);
		game.wSound.exe();
		game.wSound.exe2();
		assertTrue(game.wSound.bgm.isPlaying());

		controller.pause();
		assertTrue(game.resume_flag);
		assertFalse(game.wSound.bgm.isPlaying());

		controller.stop();
		// Stop leaves the BGM at volume 0; resume must bring it back to 1.0 and playing.
		assertEquals(0.0f, game.wSound.bgm.getVolume(), 0);

		controller.start().resume();
		assertFalse(game.resume_flag);
		assertEquals(1.0f, game.wSound.bgm.getVolume(), 0);
		assertTrue(game.wSound.bgm.isPlaying());
	}
}
