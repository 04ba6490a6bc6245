/*
 * Plays one sound at a time through a single MediaPlayer. load chooses a raw resource by counting
 * names that match the prefixes from soundGroups. play, stop, release and the setVolume methods
 * then act on that player, and each does nothing while no player exists. The stored volume lives
 * apart from the player, so it can be set before any load; play applies it each time.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.content.res.Resources;
import android.media.MediaPlayer;

/**
 * MediaPlayerを用いてSEを再生する
 */
class SoundSE {

	private Activity activity = null;
	private MediaPlayer player = null;
	/**
	 * A value of -1 means no volume has been set yet; setVolume(float) only applies a value that
	 * differs from this one.
	 */
	private float volume = -1.0f;

	/**
	 * Name prefixes of this channel's raw sounds: a number counts through the sounds of the first
	 * prefix in R.raw's order, then through those of the next.
	 */
	String[] soundGroups() {
		return new String[] { "se", "clear", "lose" };
	}

	/**
	 * コンストラクタ
	 * @param p_activity アクティビティ
	 */
	SoundSE(Activity p_activity) {
		this.activity = p_activity;
	}

	/**
	 * MediaPlayerを生成する
	 * @param number サウンド番号
	 */
	void load(int number) {
		try {
			Resources res = activity.getResources();
			int n = number;
			// n falls only on a name that matches, so number 2 takes the third se sound, and
			// counting goes on into the clear sounds once the se ones run out. A negative number
			// never reaches 0, so it matches nothing.
			for (String group : soundGroups()) {
				for (int id = R.raw.bgm00; id <= R.raw.voice20; id++) {
					// A number outside the list matches no sound and leaves player unchanged.
					if (res.getResourceEntryName(id).startsWith(group) && n-- == 0) {
						player = MediaPlayer.create(activity, id);
						return;
					}
				}
			}
		}
		catch(Exception e) {

		}
	}

	/**
	 * MediaPlayerを先頭から再生する
	 */
	void play() {
		try {
			if (player != null) {
				// Volume is applied again on every play, so a change to the Silent flag takes
				// effect at the next play; seekTo(0) restarts a sound that is already playing.
				applyVolume();
				player.seekTo(0);
				player.start();
			}
		}
		catch (Exception ex) {

		}
	}

	/**
	 * MediaPlayerを停止する
	 */
	void stop() {
		try {
			if (player != null && player.isPlaying()) {
				player.stop();
				try{
					// A stopped MediaPlayer must be prepared again before start can be called.
					player.prepare();
				}
				catch( Exception e ){

				}
			}
		}
		catch (Exception ex) {

		}
	}

	/**
	 * MediaPlayerを停止・解放する
	 */
	void release() {
		try {
			if (player != null) {
				// stop runs first, so a playing sound halts before release. Afterwards player is
				// null, so play and stop do nothing and isPlaying answers false until the next
				// load.
				this.stop();
				player.release();
				player = null;
			}
		}
		catch(Exception ex) {

		}
	}

	/**
	 * MediaPlayerを再生中か否か
	 * @return 再生中ならばtrue
	 */
	boolean isPlaying() {
		return (player == null) ? false : player.isPlaying();
	}

	/**
	 * MediaPlayerの音量を設定する
	 * @param p_volume 音量
	 */
	void setVolume(float p_volume) {
		// Example: setVolume(3.0f) stores 3.0 and the player gets min(3.0, 1.0) = 1.0; with no
		// player the value is only stored and is applied at the next play.
		if (volume != p_volume) {
			volume = p_volume;
			if (player != null) {
				applyVolume();
			}
		}
	}

	/**
	 * MediaPlayerの音量を現在の設定値で再設定する
	 */
	void setVolume() {
		// Reapplies the stored, capped volume without consulting the Silent flag, as SoundBGM does.
		if (player != null) {
			float temp = Math.min(volume, 1.0f);
			player.setVolume(temp, temp);
		}
	}

	/**
	 * MediaPlayerの音量を直接設定する
	 * @param p_volume 音量
	 */
	void setVolume3(float p_volume) {
		// The level here is neither stored, nor capped, nor muted, so the next play or setVolume()
		// brings back the stored level.
		if (player != null) {
			player.setVolume(p_volume, p_volume);
		}
	}

	/**
	 * Applies the stored volume capped at 1.0; the global Silent flag forces 0.
	 */
	private void applyVolume() {
		float temp = Silent.getInstance().isSilent() ? 0.0f : Math.min(volume, 1.0f);
		player.setVolume(temp, temp);
	}
}
