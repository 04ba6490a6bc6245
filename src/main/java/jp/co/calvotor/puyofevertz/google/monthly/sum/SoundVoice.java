/*
 * Voice channel: the load it inherits counts the voice sounds first, then the ch07vo ones.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;

/**
 * MediaPlayerを用いてボイスを再生する
 */
class SoundVoice extends SoundSE {

	/**
	 * コンストラクタ
	 * @param p_activity アクティビティ
	 */
	SoundVoice(Activity p_activity) {
		super(p_activity);
	}

	@Override
	String[] soundGroups() {
		return new String[] { "voice", "ch07vo" };
	}
}
