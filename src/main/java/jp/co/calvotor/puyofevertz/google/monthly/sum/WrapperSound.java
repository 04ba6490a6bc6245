/*
 * Sound requests are queued first and carried out later by exe and exe2. The play and stop methods
 * only store a pending index in bgm_temp, se_temp or voice_temp, where -999 means nothing is
 * pending and -1 means stop. exe handles voice requests by picking a free one of three voice
 * players, and it marks a BGM change by setting bgm_mode. exe2 handles SE requests the same way
 * across three SE players, and when no SE is pending it rebuilds the BGM player from back_bgm. So
 * exe must run before exe2 for a BGM request to start, while the volume setters act at once on the
 * live players.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.util.Log;

/**
 * サウンド用のラッパークラス
 * 複数のサウンドクラス（主にSE）を適切に制御して
 * 再生してくれます。
 */

class WrapperSound {

	// 変数---------------------------------------------------

	// アクティビティ
	private Activity activity = null;

	// 最後に再生したBGM
	private int back_index = -1;

	// BGMのループ設定
	private boolean isBGMLoop = false;

	// 各音量
	private float volume_bgm = -1;
	/**
	 * The volume fields stay -1 until a set*Volume call stores a level; exe and exe2 give these
	 * stored levels to every player they rebuild.
	 */
	private float volume_se = -1;
	private float volume_voice = -1;

	// サウンドオブジェクト
	SoundBGM bgm = null;
	SoundSE se = null;
	SoundSE se2 = null;
	SoundSE se3 = null;
	SoundVoice voice = null;
	SoundVoice voice2 = null;
	SoundVoice voice3 = null;
	/**
	 * These hold pending requests: -999 means none, -1 means stop, and any other value is the
	 * index handed to load.
	 */
	int bgm_temp = -999;
	int se_temp = -999;
	int voice_temp = -999;
	boolean bgm_loop = false;
	boolean se_loop = false;

	/**
	 * These hold the index last loaded into each player, so exe2 can skip reloading an SE player
	 * that already holds the requested index, and can rebuild the BGM from back_bgm.
	 */
	int back_bgm = -1;
	int back_se = -1;
	int back_se2 = -1;
	int back_se3 = -1;
	int back_voice = -1;

	// モード
	int bgm_mode = -1;

	// 関数---------------------------------------------------

	/**
	 * コンストラクタ
	 */
	WrapperSound(Activity activity_) {
		// アクティビティをコピー
		activity = activity_;

		if (bgm == null) {
			bgm = new SoundBGM(activity);
		}
		if (se == null) {
			se = new SoundSE(activity);
		}
		if (se2 == null) {
			se2 = new SoundSE(activity);
		}
		if (se3 == null) {
			se3 = new SoundSE(activity);
		}
		if (voice == null) {
			voice = new SoundVoice(activity);
		}
		if (voice2 == null) {
			voice2 = new SoundVoice(activity);
		}
		if (voice3 == null) {
			voice3 = new SoundVoice(activity);
		}

	}

	/**
	 * BGMを再生しているか
	 */
	boolean sound_isplay_bgm() {
		// サウンドがnullなら
		if (bgm == null) {
			return false;
		}

		// すでに使用中なら
		if (bgm_mode != -1) {
			// A BGM start queued by exe but not yet performed by exe2 already counts as playing.
			return true;
		} else {	// 使用中じゃないなら
			return bgm.isPlaying();
		}
	}

	/**
	 * ボイスを再生しているか
	 */
	boolean sound_isplay_voice() {

		if (voice == null) {
			return false;
		}

		return voice.isPlaying();
	}


	/**
	 * 一時停止
	 */
	void sound_pause() {

		if (bgm != null) {
			bgm.pause();
		}

	}


	/**
	 * 再開
	 */
	void sound_restart() {

		if (bgm != null) {
			// Resumes with the loop flag stored when exe2 last started the BGM.
			bgm.restart(isBGMLoop);
		}

	}

	/**
	 * BGM再生（前と同じ音なら何もしない）
	 */
	void sound_play_bgm(int idx_, boolean bloop_) {

		// 前と違う音なら
		if (back_index != idx_) {
			// A repeat of the current index is ignored, but stopping resets back_index to -1, so
			// the same track can be queued again afterwards.
			bgm_loop = bloop_;
			bgm_temp = idx_;
			back_index = idx_;
		}

	}

	/**
	 * BGM停止
	 */
	void sound_stop_bgm() {
		bgm_temp = -1;
		back_index = -1;
	}


	/**
	 * SE再生
	 */
	void sound_play_se(int idx_, boolean bloop_) {

		// Every call overwrites the pending SE, so of two calls before exe2 only the last is
		// played.
		se_temp = idx_;
		se_loop = bloop_;

	}


	/**
	 * SE停止
	 */
	void sound_stop_se() {

		se_temp = -1;

	}


	/**
	 * ボイス再生
	 */
	void sound_play_voice(int idx) {

		// Only the last request before the next exe is played; an index of 0 also stops the other
		// busy voice players.
		voice_temp = idx;

	}


	/**
	 * ボイス停止
	 */
	void sound_stop_voice() {

		voice_temp = -1;

	}


	/**
	 * BGM音量セット
	 */
	void setBGMVolume(float vol) {

		// 音量セット
		volume_bgm = vol;
		if (bgm != null) {
			bgm.setVolume(volume_bgm);
		}

	}

	/**
	 * BGM音量セット
	 */
	void setBGMVolume2() {

		// 音量セット
		if (bgm != null) {
			bgm.setVolume();
		}

	}

	/**
	 * BGM音量セット
	 */
	void setBGMVolume3(float vol) {

		// 音量セット
		if (bgm != null) {
			bgm.setVolume3(vol);
		}

	}

	/**
	 以下はSEのセット関数
	 */
	void setSEVolume(float vol) {

		// 音量セット
		volume_se = vol;
		if (se != null) {
			se.setVolume(volume_se);
		}
		if (se2 != null) {
			se2.setVolume(volume_se);
		}
		if (se3 != null) {
			se3.setVolume(volume_se);
		}

	}
	void setSEVolume2() {

		// 音量セット
		if (se != null) {
			se.setVolume();
		}
		if (se2 != null) {
			se2.setVolume();
		}
		if (se3 != null) {
			se3.setVolume();
		}

	}
	void setSEVolume3(float vol) {

		// 音量セット
		if (se != null) {
			se.setVolume3(vol);
		}
		if (se2 != null) {
			se2.setVolume3(vol);
		}
		if (se3 != null) {
			se3.setVolume3(vol);
		}

	}

	/**
	 以下はボイスのセット関数
	 */
	void setVoiceVolume(float vol) {

		// 音量セット
		volume_voice = vol;
		if (voice != null) {
			voice.setVolume(volume_voice);
		}
		if (voice2 != null) {
			voice2.setVolume(volume_voice);
		}
		if (voice3 != null) {
			voice3.setVolume(volume_voice);
		}

	}
	void setVoiceVolume2() {

		// 音量セット
		if (voice != null) {
			voice.setVolume();
		}
		if (voice2 != null) {
			voice2.setVolume();
		}
		if (voice3 != null) {
			voice3.setVolume();
		}

	}
	void setVoiceVolume3(float vol) {

		// 音量セット
		if (voice != null) {
			voice.setVolume3(vol);
		}
		if (voice2 != null) {
			voice2.setVolume3(vol);
		}
		if (voice3 != null) {
			voice3.setVolume3(vol);
		}

	}


	void sound_bgm_reserve(int idx) {
	}

	void nowBGMState() {
	}

	void createSE() {
	}

	void createVoice() {
	}

	void nowSEState() {
	}

	void nowVoiceState() {
	}

	void createBGM() {
	}


	/**
	 * ループ処理
	 */
	void exe() {


		// The first free player is chosen in the order voice, voice2, voice3, and a later one is
		// used only while all earlier ones are playing. For example, voice playing and voice2 idle
		// gives voice2 a fresh player, which is loaded and played. If all three are busy, the
		// request is dropped.
		if (voice_temp != -999) {

			boolean stopflg = false;

			if (voice_temp == 0) stopflg = true;

			if (voice_temp == -1) {
				if (voice != null) if (voice.isPlaying())
					voice.stop();
				if (voice2 != null) if (voice2.isPlaying())
					voice2.stop();
				if (voice3 != null) if (voice3.isPlaying())
					voice3.stop();
			}
			else if (voice != null && voice.isPlaying() && voice2 != null && voice2.isPlaying() && voice3 != null && !voice3.isPlaying()) {

				if (stopflg) {
					voice.stop();
					voice2.stop();
				}

				voice3.release();
				voice3 = null;
				voice3 = new SoundVoice(activity);
				voice3.load(voice_temp);
				voice3.setVolume(volume_voice);
				voice3.play();
			}
			else if (voice != null && voice.isPlaying() && voice2 != null && !voice2.isPlaying()) {

				if (stopflg) {
					voice.stop();
					voice3.stop();
				}

				voice2.release();
				voice2 = null;
				voice2 = new SoundVoice(activity);
				voice2.load(voice_temp);
				voice2.setVolume(volume_voice);
				voice2.play();
			}
			else if (voice != null && !voice.isPlaying()) {

				if (stopflg) {
					voice2.stop();
					voice3.stop();
				}

				voice.release();
				voice = null;
				voice = new SoundVoice(activity);
				voice.load(voice_temp);
				voice.setVolume(volume_voice);
				voice.play();
			}

			// This is cleared whether or not a player was free, so a voice request never carries
			// over to the next call.
			voice_temp = -999;
		}


		// No BGM is loaded here: a start only records back_bgm and sets bgm_mode, and exe2
		// rebuilds the player.
		if (bgm_temp != -999) {

			if (bgm_temp == -1) {
				if (bgm != null) bgm.stop();
				back_bgm = -1;
				back_index = -1;

			} else if (bgm != null) {
				if (back_bgm != bgm_temp) {
					back_bgm = bgm_temp;
					back_index = bgm_temp;
				}

				// サウンド再生モードにする
				bgm_mode = 0;
			}
			bgm_temp = -999;
		}

	}

	/**
	 * ループ処理
	 */
	void exe2() {


		try {


			// Uses the same free-player search as voice, but a player that already holds the
			// requested index is reused instead of released.
			if (se_temp != -999) {

				if (se_temp == -1) {
					if (se != null) se.stop();
					if (se2 != null) se2.stop();
					if (se3 != null) se3.stop();
					back_se = -1;
					back_se2 = -1;
					back_se3 = -1;

				} else if (se != null && se.isPlaying() && se2 != null && se2.isPlaying() && se3 != null && !se3.isPlaying()) {

					if (back_se3 != se_temp) {
						back_se3 = se_temp;
						se3.release();
						se3 = null;
						se3 = new SoundSE(activity);
						se3.load(se_temp);
					}
					se3.setVolume(volume_se);
					se3.play();

				} else if (se != null && se.isPlaying() && se2 != null && !se2.isPlaying()) {

					if (back_se2 != se_temp) {
						back_se2 = se_temp;
						se2.release();
						se2 = null;
						se2 = new SoundSE(activity);
						se2.load(se_temp);
					}
					se2.setVolume(volume_se);
					se2.play();

				} else if (se != null && !se.isPlaying()) {

					if (back_se != se_temp) {
						back_se = se_temp;
						se.release();
						se = null;
						se = new SoundSE(activity);
						se.load(se_temp);
					}
					se.setVolume(volume_se);
					se.play();

				}

				se_temp = -999;

			} else {

				// The BGM rebuild runs only on a call with no SE pending, so a queued SE holds
				// back a BGM start by one exe2 call.
				if (bgm_mode != -1) {
					if (bgm != null) {

						// 再生中なら止めてから作り直す
						if (bgm.isPlaying()) bgm.stop();
						bgm.release();
						bgm = null;
						bgm = new SoundBGM(activity);

						bgm.load(back_bgm);
						bgm.setVolume(volume_bgm);
						bgm.play(bgm_loop);
						isBGMLoop = bgm_loop;
					}
					bgm_mode = -1;
				}

			}
		}
		catch (Exception e) {
			// Exceptions are only logged; a request that fails before its reset line stays pending
			// and is tried again on the next call.
			Log.v("Game", "exe2 : " + e);
		}

	}

}
