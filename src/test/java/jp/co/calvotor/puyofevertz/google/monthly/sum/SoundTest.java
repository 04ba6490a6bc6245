/*
 * Robolectric tests of WrapperSound on a plain activity, driven as the panel drives it: every
 * request is followed by frame(). The players are private, so player() reads the field by
 * reflection, from SoundBGM or else from SoundSE, which also declares SoundVoice's field. tearDown
 * clears Silent, a shared singleton that would otherwise mute later tests.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 6, 7 and 8: BGM playback, sound mixing and mute all, through WrapperSound as the panel drives it. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	private Activity activity;
	private WrapperSound sound;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		sound = new WrapperSound(activity);
		// BGM starts at 0.5 so that the cap at 1.0 shows later; SE and voice start at full level.
		sound.setBGMVolume(0.5f);
		sound.setSEVolume(1.0f);
		sound.setVoiceVolume(1.0f);
	}

	@After
	public void tearDown() {
		Silent.getInstance().setSilent(false);
	}

	/** One frame of the panel's loop. */
	private void frame() {
		sound.exe();
		sound.exe2();
	}

	private static MediaPlayer player(Object channel) throws Exception {
		Field field = (channel instanceof SoundBGM ? SoundBGM.class : SoundSE.class).getDeclaredField("player");
		field.setAccessible(true);
		return (MediaPlayer) field.get(channel);
	}

	private String soundName(Object channel) throws Exception {
		return activity.getResources().getResourceEntryName(shadowOf(player(channel)).getSourceResId());
	}

	@Test
	public void bgmPlaysTheListedSoundLoopingAtItsCappedLevel() throws Exception {
		sound.sound_play_bgm(2, true);
		frame();
		MediaPlayer bgm = player(sound.bgm);
		assertEquals("taisen1", soundName(sound.bgm));
		assertTrue(bgm.isPlaying());
		assertTrue(bgm.isLooping());
		assertEquals(0.5f, shadowOf(bgm).getLeftVolume(), 0);

		// 3.0 is stored but applied as min(3.0, 1.0) = 1.0.
		sound.setBGMVolume(3.0f);
		assertEquals(1.0f, shadowOf(bgm).getLeftVolume(), 0);

		sound.sound_pause();
		sound.sound_restart();
		assertTrue(bgm.isPlaying());
		sound.sound_pause();
		// Stopping while paused must keep restart from playing; the player is left stopped and
		// prepared again, ready to start.
		sound.sound_stop_bgm();
		frame();
		sound.sound_restart();
		assertFalse(bgm.isPlaying());
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(bgm).getState());

		// With 12 the channel is expected to end up with no player, and the old one silent.
		sound.sound_play_bgm(12, true);
		frame();
		assertNull(player(sound.bgm));
		assertFalse(bgm.isPlaying());
	}

	@Test
	public void seAndVoiceChannelsShareTheirSoundsAndStop() throws Exception {
		sound.sound_play_se(0, false);
		frame();
		// A second SE request goes to se2 while se still plays; 23 reaches the lose group after
		// the se and clear sounds.
		sound.sound_play_se(23, false);
		frame();
		assertEquals("se01", soundName(sound.se));
		assertEquals("lose", soundName(sound.se2));
		assertTrue(sound.se.isPlaying() && sound.se2.isPlaying());
		// -1 stops both SE channels.
		sound.sound_play_se(-1, false);
		frame();
		assertFalse(sound.se.isPlaying() || sound.se2.isPlaying());

		// 19 counts past the 19 voice sounds into the ch07vo group, giving ch07vo00; the next
		// request takes voice2.
		sound.sound_play_voice(19);
		frame();
		sound.sound_play_voice(2);
		frame();
		assertEquals("ch07vo00", soundName(sound.voice));
		assertEquals("voice02", soundName(sound.voice2));
		assertTrue(sound.voice.isPlaying() && sound.voice2.isPlaying());
		// A third voice goes to voice3 and stops the first two.
		sound.sound_play_voice(0);
		frame();
		assertEquals("voice00", soundName(sound.voice3));
		assertFalse(sound.voice.isPlaying() || sound.voice2.isPlaying());
		assertTrue(sound.voice3.isPlaying());

		sound.sound_play_bgm(0, true);
		frame();
		MediaPlayer first = player(sound.bgm);
		sound.sound_play_bgm(1, false);
		frame();
		assertNotSame(first, player(sound.bgm));
		assertFalse(first.isPlaying());
		assertEquals("bgm01", soundName(sound.bgm));
		assertTrue(sound.sound_isplay_bgm());
	}

	@Test
	public void silentMutesASoundSetToFullLevel() throws Exception {
		// Silent overrides the stored 1.0, because SoundSE checks the flag at every play.
		Silent.getInstance().setSilent(true);
		sound.sound_play_se(5, false);
		frame();
		assertTrue(sound.se.isPlaying());
		assertEquals(0.0f, shadowOf(player(sound.se)).getLeftVolume(), 0);
	}
}
