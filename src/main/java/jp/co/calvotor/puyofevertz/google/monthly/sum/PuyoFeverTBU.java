/*
 * Chooses between the full game view and the trial view according to whether the main charge point
 * is paid, and swaps them while running. onCreate reads the charge state once and builds one view.
 * After that, the charge listener posts message 0 or 1 to the static handler, which replaces the
 * view. The static isCharged and activity fields are shared by the handler, the listener and the
 * lifecycle callbacks. Each callback forwards pause and resume to whichever view isCharged
 * selects.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.android.clzgame.CorePlay;
import com.android.clzgame.DelayedPushTask;
import com.kuguo.ad.KuguoAdsManager;
import com.sega.mobile.platform.ChargeListener;
import com.sega.mobile.platform.ChargePlatform;

/**
 * アプリケーションの親
 */
public class PuyoFeverTBU extends Activity {
	
	public static final boolean IS_TEST = false;
	public static final boolean DEBUG_BEGIN_FORMALLY_MODE = false; //本料金モードで開始
	public static final boolean DEBUG_BEGIN_EXP_MODE = false; //試用版モードで開始
	/**
	 * Picks the current view in every lifecycle callback; the handler updates it before it builds
	 * the new view.
	 */
	public static boolean isCharged = false;
	
	/**
	 * Index passed to ChargePlatform.isChargedByIndex to read whether the main point is charged.
	 */
	public static final int MAIN_POINT=0;
	/**
	 * Assigned in onCreate; the static handler reaches the views only through this reference.
	 */
	private static PuyoFeverTBU activity = null;
	private purchaseStateChanged chargeListener = new purchaseStateChanged();
	/**
	 * Message 0 switches to the full view and message 1 to the trial view. The old view's running
	 * flag is cleared and its reference dropped before the new view is built and set as content.
	 */
	public static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			System.out.println("handleMessage  --msg.what="+msg.what);
			switch(msg.what){
			case 0:
				isCharged = true;
				if(activity.expgame != null){
					activity.expgame.running = false;
					activity.expgame = null;
				}
				System.gc();
				activity.game = new SurfaceViewView(activity);
				activity.game.resume_flag = false;
				activity.setContentView(activity.game);
				break;
			case 1:
				isCharged = false;
				if(activity.game != null){
					activity.game.running = false;
					activity.game = null;
				}
				System.gc();
				activity.expgame = new SurfaceViewView_exp(activity);
				activity.expgame.resume_flag = false;
				activity.setContentView(activity.expgame);
				break;
			}
			
		}
	};
	/**
	 * Only queues the message, so the view switch runs later on the handler's looper thread, not
	 * in the caller.
	 */
	public static void sendMessage(int what,Object obj){
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	/** ゲームパネル */
	private SurfaceViewView game = null;
	/**
	 * After onCreate and after each handler switch, exactly one of game and expgame is non-null.
	 */
	private SurfaceViewView_exp expgame = null;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleAds();
	}

	  
	/**
	 * CorePlayを起動し、別スレッドでタスクを開始
	 */
	private void startCoreGame() {
		CorePlay play = new CorePlay(this);
		play.doGame();
		// doGame runs on the calling thread; DelayedPushTask then runs on a separate new thread.
		new Thread(new DelayedPushTask(this)).start();
	}
	
	/**
	 * 快游ads：摧毁组件
	 */
	private void recycleAds(){
		KuguoAdsManager.getInstance().recycle(this);
	}

	/** 生成 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startCoreGame();

		
		activity = this;
		System.gc();
		
		// スクリーンを常にオンにする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// フルスクリーン化
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires requestWindowFeature before setContentView, which is why it comes ahead
		// of the view setup below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		

		// init runs before setListener and the charge query. The charge result decides which view
		// is built: true gives SurfaceViewView, false gives SurfaceViewView_exp.
		ChargePlatform.init(this);
		ChargePlatform.setListener(chargeListener);
		System.out.println(",ChargePlatform.getMainPointNotifyID()=" + ChargePlatform.getMainPointNotifyID());
		isCharged = ChargePlatform.isChargedByIndex(MAIN_POINT);
		if(isCharged){
			// ゲームパネル
			game = new SurfaceViewView(activity);
			game.resume_flag = false;
			// 画面セット
			setContentView(game);
		}
		else{
			expgame = new SurfaceViewView_exp(activity);
			expgame.resume_flag = false;
			// 画面セット
			setContentView(expgame);
		}
		
	}

	/** スタート */
	@Override
	public void onStart() {
		super.onStart();
		if(isCharged){
			if( game != null ){
				// ゲームに戻る
				game.resume_flag = false; 
			}
		}else{
			if( expgame != null ){
				// ゲームに戻る
				expgame.resume_flag = false; 
			}
		}
	}

	/** 再開 */
	@Override
	public void onResume() {
		super.onResume();
		// Calls IntoGamePause and then clears resume_flag, undoing the flag that onPause and
		// onStop set.
		if(isCharged){
			if( game != null ){
				// ポーズ処理
				game.IntoGamePause();
				game.resume_flag = false;
			}
		}else{
			if( expgame != null ){
				// ポーズ処理
				expgame.IntoGamePause();
				expgame.resume_flag = false;
			}
		}
	}

	/** ポーズ */
	@Override
	public void onPause() {
		super.onPause();
		// Marks the current view as needing resume and calls InitGamePause(1); onStop repeats
		// this.
		if(isCharged){
			if( game != null ){
				// ポーズ発生
				game.resume_flag = true; 
				game.InitGamePause( 1 );
				
			}
		}else{
			if( expgame != null ){
				// ポーズ発生
				expgame.resume_flag = true; 
				expgame.InitGamePause( 1 );
				
			}
		}
	}

	/** 停止 */
	@Override
	public void onStop() {
		super.onStop();
		if(isCharged){
			if( game != null ){
				// ゲームを一時停止する。
				game.resume_flag = true; 
				game.InitGamePause( 1 );
				
	
				// wSound may still be null, so BGM, SE and voice are muted only when it exists.
				if( game.wSound != null ){
					game.wSound.setBGMVolume( 0.0f );
					game.wSound.setSEVolume( 0.0f );
					game.wSound.setVoiceVolume( 0.0f );
				}
			}
		}else{
			if( expgame != null ){
				// ゲームを一時停止する。
				expgame.resume_flag = true; 
				expgame.InitGamePause( 1 );
				
	
				if( expgame.wSound != null ){
					expgame.wSound.setBGMVolume( 0.0f );
					expgame.wSound.setSEVolume( 0.0f );
					expgame.wSound.setVoiceVolume( 0.0f );
				}
			}
		}
	}

	
	/**
	 * 課金
	 */
	class purchaseStateChanged implements ChargeListener{
		/**
		 * Only chargeStateChange acts; the other four callbacks just log.
		 */
		@Override
		public void chargeStart(int newinstate) {
			System.out.println("chargeStart");
		}

		@Override
		public void chargeExit(int newinstate) {
			System.out.println("chargeExit");
		}

		@Override
		public void chargeFailed(int newinstate) {
			System.out.println("chargeFailed");
		}

		@Override
		public void chargeSuccessed(int newinstate) {
			System.out.println("chargeSuccessed");
		}
		
		@Override
		public void chargeStateChange(String ChargeCallback, int state) {
			System.out.println("chargeStateChange ChargeCallback="+ChargeCallback+",state="+state+",ChargePlatform.getMainPointNotifyID()="+ChargePlatform.getMainPointNotifyID());
			// Only the main point's notify id matters. State 0 sends message 0, which builds the
			// full view; any other state sends 1, the trial view. The change goes through the
			// handler rather than touching views on the listener's thread.
			if(ChargeCallback.equals(ChargePlatform.getMainPointNotifyID())){
				if(state==0){
					sendMessage(0, null);
				}else{
					sendMessage(1,null);
				}
			}
		}
		
		
	}
}
