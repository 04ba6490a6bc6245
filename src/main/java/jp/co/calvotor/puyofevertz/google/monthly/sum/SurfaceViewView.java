/*
 * Game panel that runs a loop on its own thread while its surface exists. Each frame lets
 * WrapperSound act and clears the screen to black. That work is skipped while a pause is pending
 * or resume_flag is set. InitGamePause and IntoGamePause bracket a pause: the first pauses the
 * sound, the second restores its volume and restarts it.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * ゲームパネル（本料金版）
 * Runs the frame loop on its own thread while its surface exists; the game's play itself is not
 * part of these sources.
 */
class SurfaceViewView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	/** 1フレームの時間（ミリ秒） */
	private static final long FRAME_TIME = 33;

	/** Set false to end the loop, as the activity does when it swaps panels. */
	volatile boolean running = false;
	/** 中断中ならtrue */
	volatile boolean resume_flag = false;
	/** サウンド */
	WrapperSound wSound = null;

	/** 0 when no pause is pending, else the kind given to InitGamePause */
	private volatile int pause_mode = 0;
	private Thread thread = null;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	SurfaceViewView(Activity activity) {
		super(activity);
		getHolder().addCallback(this);
		wSound = new WrapperSound(activity);
		setVolumes();
	}

	/**
	 * BGM・SE・ボイスの音量をセットする
	 */
	private void setVolumes() {
		wSound.setBGMVolume(1.0f);
		wSound.setSEVolume(1.0f);
		wSound.setVoiceVolume(1.0f);
	}

	/**
	 * ポーズ発生：ループを止め、BGMを一時停止する
	 * @param mode ポーズの種類
	 */
	void InitGamePause(int mode) {
		pause_mode = mode;
		wSound.sound_pause();
	}

	/**
	 * ポーズ処理：ポーズ中なら音量を戻してBGMを再開する
	 */
	void IntoGamePause() {
		if (pause_mode != 0) {
			// Volumes go back to 1.0 before the restart, so sound resumes at full level whatever
			// level was set while paused.
			setVolumes();
			wSound.sound_restart();
			pause_mode = 0;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		running = true;
		// A new thread is made each time the surface is created; the old one ended when the
		// surface was destroyed.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
		try {
			// Joining makes this callback wait until the loop has ended, so the thread never locks
			// the canvas of a surface that is gone.
			thread.join();
		}
		catch (InterruptedException e) {
		}
	}

	/**
	 * ループ処理
	 */
	@Override
	public void run() {
		while (running) {
			if (pause_mode == 0 && !resume_flag) {
				wSound.exe();
				wSound.exe2();
				Canvas canvas = getHolder().lockCanvas();
				// lockCanvas gives null when no surface is ready; that frame then draws nothing.
				if (canvas != null) {
					canvas.drawColor(Color.BLACK);
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(FRAME_TIME);
			}
			catch (InterruptedException e) {
			}
		}
	}
}
