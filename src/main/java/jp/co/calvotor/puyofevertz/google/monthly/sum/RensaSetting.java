package jp.co.calvotor.puyofevertz.google.monthly.sum;

/**
 * Plain data holder; unset fields default to 0 and false.
 */
class RensaSetting {

	/** X座標 */
	float x;
	/** Y座標 */
	float y;
	/** HIT */
	boolean flg;
	/** HIT 時間*/
	int time;
	/** 音声ナンバー*/
	int vol;
	
}
