/*
 * Lazily created singleton holding one flag; while it is set, SoundBGM applies zero volume
 * whatever its stored volume is.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

/**
 * サウンドを一斉消音する時に使う
 *
 */
class Silent {
	private static Silent instance = null;
	private boolean isSilent = false;
	public static Silent getInstance(){
		if(instance==null){
			instance=new Silent();
		}
		return instance;
	}
	/**
	 * 一斉消音するかどうか
	 */
	boolean isSilent() {
		return isSilent;
	}
	/**
	 * 一斉消音する場合に呼ぶ
	 */
	void setSilent(boolean silent) {
		isSilent = silent;
	}
	
	
}
