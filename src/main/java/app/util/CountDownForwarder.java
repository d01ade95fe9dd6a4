/*
 * Adapts Android's CountDownTimer to a CountDownListener. Each tick and the finish event are
 * passed on to the listener, and a null listener makes the timer run silently.
 */
package app.util;

import android.os.CountDownTimer;

import app.timer.CountDownListener;

/**
 * 执行进度转发类，继承 CountDownTimer，负责将执行进度转发给监听器
 */
public class CountDownForwarder extends CountDownTimer {

	/**
	 * May be null; every callback checks it before use.
	 */
	private CountDownListener listener;
	
	public CountDownForwarder(long millisInFuture, long countDownInterval,CountDownListener listener) {
		super(millisInFuture, countDownInterval);
		this.listener = listener;
	}
	
	@Override
	public void onFinish() {
		if(null != this.listener){
			this.listener.onFinish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if(null != this.listener){
			// Each tick reaches the listener twice with the same remaining milliseconds: first
			// onProgress, then onTick.
			this.listener.onProgress(millisUntilFinished);
			this.listener.onTick(millisUntilFinished);
		}
	}

}
