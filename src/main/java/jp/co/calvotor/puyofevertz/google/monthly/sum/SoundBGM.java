/*
 * Wraps one MediaPlayer for one BGM track at a time. load picks the track by BGM_LIST index, and
 * then play, pause, restart and stop drive it. pause_flag records the paused state so that restart
 * resumes only a paused player. Volumes above 1.0 are clamped, and Silent forces zero. Every
 * MediaPlayer exception is swallowed.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * MediaPlayerを用いてBGMを再生する
 */
class SoundBGM {

	private Activity activity = null;
	private MediaPlayer player = null;
	/**
	 * Stays -1 until setVolume; because it differs from any real volume, the first
	 * setVolume(float) call always applies.
	 */
	private float volume = -1.0f;
	private boolean pause_flag = false;
	
	/**
	 * Order must match the raw resource ids: entry j is played as R.raw.bgm00 + j.
	 */
	private final String[] sound_name = {
		"bgm00", "bgm01", "bgm03",
		"ch07vo00", "ch07vo01", "ch07vo02", "ch07vo03", "ch07vo04", 
		"ch07vo05", "ch07vo06", "ch07vo07", "ch07vo09", "ch07vo10", 
		"ch07vo11", "ch07vo12", "ch07vo13", "ch07vo14", "ch07vo15", 
		"ch07vo16", "ch07vo17", "ch07vo18", "ch07vo19", "ch07vo20",
		"clear", "fever",
		"lose",
		"manzai1", "manzai2", "pinch",
		"se01", "se02", "se03", "se04", "se05", 
		"se06", "se07", "se08", "se09", "se10", 
		"se13", "se14", "se16",
		"se21", "se22", "se23", "se24", "se26", 
		"se27", "se28", "se30", "se34",
		"taisen1", "taisen2", "taisen3", "taisen4",
		"toko",
		"voice00", "voice01", "voice02", "voice03", "voice05", 
		"voice06", "voice07", "voice08", "voice09", "voice10", 
		"voice12", "voice13", "voice14", "voice15", "voice16", 
		"voice17", "voice18", "voice19", "voice20"
	};
	/**
	 * Maps a BGM number to a name. For example, load(2) gives "taisen1", found at sound_name index
	 * 51, which plays R.raw.bgm00 + 51.
	 */
	private final String[] BGM_LIST = {
			"bgm00",	// 0
			"bgm01",	// 1
			"taisen1",	// 2
			"taisen2",	// 3
			"taisen3",	// 4
			"pinch",	// 5
			"fever",	// 6
			"bgm03",	// 7
			"manzai1",	// 8
			"manzai2",	// 9
			"taisen4",	// 10
			"toko",		// 11
	};
	
	/**
	 * コンストラクタ
	 * @param p_activity アクティビティ
	 */
	SoundBGM(Activity p_activity) {
		this.activity = p_activity;
	}
	
	/**
	 * MediaPlayerを生成する
	 * @param number サウンド番号
	 */
	void load(int number) {
		// Linear search by name. An out-of-range number throws and is swallowed, and a name with
		// no match leaves player unchanged.
		try {
			for (int j = 0; j < sound_name.length; j++) {
				if (BGM_LIST[number].equals(sound_name[j])) {
					player = MediaPlayer.create(activity, R.raw.bgm00 + j);
					break;
				}
			}
			pause_flag = false;
		}
		catch(Exception e) {
			
		}
	}
	
	/**
	 * MediaPlayerを再生する
	 * @param loop_flag trueの場合ループ再生
	 */
	void play(boolean loop_flag) {
		try {
			if (player != null) {
				player.setLooping(loop_flag);
				// Only the upper bound is clamped; a value such as 1.5 becomes 1.0.
				float temp = volume;
				if (volume > 1.0f) {
					temp = 1.0f;
				}
				if( Silent.getInstance().isSilent() ){
					player.setVolume(0.0f, 0.0f);
				}else{
					player.setVolume(temp, temp);
				}
				// Rewinds to 0, so play always starts from the beginning, while restart continues
				// from the paused position.
				player.seekTo(0);
				player.start();
				pause_flag = false;
			}
		}
		catch (Exception ex) {
			
		}
	}
	
	/**
	 * 一時停止中のMediaPlayerを再開する
	 * @param loop_flag trueの場合ループ再生
	 */
	void restart(boolean loop_flag) {
		try {
			// Does nothing unless pause was called since the last load, play or stop.
			if (player != null && pause_flag) {
				player.setLooping(loop_flag);
				float temp = volume;
				if (volume > 1.0f) {
					temp = 1.0f;
				}
				if( Silent.getInstance().isSilent() ){
					player.setVolume(0.0f, 0.0f);
				}else{
					player.setVolume(temp, temp);
				}
				// ここでseekTo(0)した場合、前回の続きから再生されない.
				player.start();
				pause_flag = false;
			}
		}
		catch(Exception e){
			
		}
	}
	
	/**
	 * MediaPlayerの再開設定のみ行う（再生は開始しない）
	 * @param loop_flag trueの場合ループ再生
	 */
	void restart2(boolean loop_flag) {
		try {
			if (player != null) {
				player.setLooping(loop_flag);
				float temp = volume;
				if (volume > 1.0f) {
					temp = 1.0f;
				}
				if( Silent.getInstance().isSilent() ){
					player.setVolume(0.0f, 0.0f);
				}else{
					player.setVolume(temp, temp);
				}
				// Applies looping and volume but does not start playback; clearing pause_flag also
				// makes a later restart a no-op.
				pause_flag = false;
			}
		}
		catch(Exception e){
			
		}
	}
	
	/**
	 * MediaPlayerを停止する
	 */
	void stop() {
		try {
			if (player != null) {
				// A paused player is stopped too, so that restart cannot resume it.
				if( player.isPlaying() || pause_flag ){
					player.stop();
					try{
						// A stopped MediaPlayer must be prepared again before start, so that play
						// can reuse it.
						player.prepare();
					}
					catch( Exception e ){

					}
				}
				pause_flag = false;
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
				// Stops first, which also clears pause_flag, and then releases and drops the
				// player.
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
	 * MediaPlayerを一時停止する
	 */
	void pause() {
		try{ 
			if (player != null){
				player.pause();
				pause_flag = true;
			}
		}
		catch(Exception ex) {
			
		}
	}
	
	/**
	 * MediaPlayerが一時停止中か否か
	 * @return 一時停止中ならばtrue
	 */
	boolean isPause() {
		return pause_flag;
	}
	
	/**
	 * MediaPlayerの音量を設定する
	 * @param p_volume 音量
	 */
	void setVolume(float p_volume) {
		// Repeated equal values are skipped, so Silent is rechecked only when the volume changes.
		if (volume != p_volume) {
			volume = p_volume;
			if (player != null) {
				float temp = volume;
				if (volume > 1.0f) {
					temp = 1.0f;
				}
				if( Silent.getInstance().isSilent() ){
					player.setVolume(0.0f, 0.0f);
				}else{
					player.setVolume(temp, temp);
				}
			}
		}
	}
	
	/**
	 * MediaPlayerの音量を現在の設定値で再設定する
	 */
	void setVolume() {
		// Unlike setVolume(float), ignores Silent and re-applies the clamped stored volume.
		float temp = volume;
		if (volume > 1.0f) {
			temp = 1.0f;
		}
		if (player != null) {
			player.setVolume(temp, temp);
		}
	}
	
	/**
	 * MediaPlayerの音量を直接設定する
	 * @param p_volume 音量
	 */
	void setVolume3(float p_volume)
	{
		// Skips clamping, Silent and the stored volume; the next play or restart re-applies the
		// stored value.
		if (player != null) {
			player.setVolume(p_volume, p_volume);
		}
	}
	
	/**
	 * MediaPlayerの音量を取得する
	 * @return 音量
	 */
	float getVolume() {
		return volume;
	}
}
