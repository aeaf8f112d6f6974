/*
 * A TimerTask that, on each timer tick while its BannerIndicator owner is resumed, increments the
 * owner's shared index and posts the new value to the owner's Handler as a message.
 */
package com.alvovik.educationarea.logic;

import android.os.Message;

import java.util.TimerTask;

/**
 * 广告自动滚动发送异步通知更新ViewPager
 */
class AutoScrollTask extends TimerTask {
	final BannerIndicator owner;

	AutoScrollTask(BannerIndicator indicator) {
		owner = indicator;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
		// run executes on the Timer's background thread, so the message carries the index to
		// whatever thread the handler serves; while paused the tick changes nothing.
		if (owner.resumed) {
			// 获取要发送的消息
			Message message = owner.handler.obtainMessage();
			// 消息what
			message.what = owner.messageWhat;
			// 广告索引++
			owner.currentIndex++;
			// 获取当前广告索引
			message.arg1 = owner.currentIndex;
			// 发送更新广告更新异步通知
			owner.handler.sendMessage(message);
		}
	}

}
