package com.alvovik.educationarea.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 录音计时：录音时定时给 handler 发消息（刷新音量图），到最长时长时回调，
 * 停止后判断时长是否够保存
 */
public class TimeOutTimer {

	/** 最长录音时长（毫秒） */
	private static final long MAX_DURATION = 60 * 1000L;
	/** 短于它的录音不保存（毫秒） */
	private static final long MIN_DURATION = 1000L;
	/** 发 tick 消息的间隔（毫秒） */
	private static final long TICK_INTERVAL = 100L;

	private final Handler handler;
	private final int what;
	private final Runnable tick = new Tick();
	private final Runnable timeOutTask = new TimeOutTask();
	private OnTimeOutListener listener;
	private long startTime;
	private long duration;
	private boolean running;

	/**
	 * While running, an empty message with this what is sent to handler every 100 ms. All
	 * work happens on handler's thread.
	 */
	public TimeOutTimer(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	/**
	 * Called on handler's thread when a recording reaches 60 seconds; the timer stops first.
	 */
	public void setTimeOut(OnTimeOutListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts timing a new recording, dropping any earlier one.
	 */
	public void start() {
		handler.removeCallbacks(tick);
		handler.removeCallbacks(timeOutTask);
		startTime = SystemClock.elapsedRealtime();
		duration = 0;
		running = true;
		handler.post(tick);
		handler.postDelayed(timeOutTask, MAX_DURATION);
	}

	/**
	 * Stops the ticks and the time limit and keeps the length for getSave. A second stop
	 * changes nothing.
	 */
	public void stop() {
		handler.removeCallbacks(tick);
		handler.removeCallbacks(timeOutTask);
		if (running) {
			duration = SystemClock.elapsedRealtime() - startTime;
			running = false;
		}
	}

	/**
	 * Whether the last stopped recording lasted at least one second and so is worth sending.
	 */
	public boolean getSave() {
		return duration >= MIN_DURATION;
	}

	/** 到最长时长 */
	public interface OnTimeOutListener {
		void onTimeOut();
	}

	private class Tick implements Runnable {
		@Override
		public void run() {
			if (running) {
				handler.sendEmptyMessage(what);
				handler.postDelayed(this, TICK_INTERVAL);
			}
		}
	}

	private class TimeOutTask implements Runnable {
		@Override
		public void run() {
			stop();
			if (listener != null) {
				listener.onTimeOut();
			}
		}
	}

}
