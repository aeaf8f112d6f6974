/*
 * Drives voice recording from touch events on the press-to-speak button, sharing isRecording,
 * recordingHint, recordingContainer and voiceTimer with ChatActivity. Down starts the recorder and
 * timer, move only swaps the hint, up hands off to stopVoiceRecording, and any other action drops
 * the recording.
 */
package com.alvovik.educationarea.ui.message;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.pay.Md5Util;
import com.alvovik.educationarea.util.AppDirs;
import com.alvovik.educationarea.util.VoiceRecorder;

/**
 * 按住说话：按下开始录音，手指移出按钮上方提示松开取消，松开时交给 ChatActivity 发送或取消。
 */
class PressToSpeakListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With no external storage nothing starts, so isRecording stays false and a later up
			// does nothing.
			if (!Md5Util.isExitsSdcard()) {
				Toast.makeText(activity, activity.getString(R.string.sd_card_does_not_exist),
						Toast.LENGTH_SHORT).show();
				return false;
			}
			v.setPressed(true);
			activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
			activity.recordingHint.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			// If start fails, the pressed state is undone and isRecording stays false, so up skips
			// stopVoiceRecording.
			if (!VoiceRecorder.getInstance(AppDirs.VOICE_DIR).start()) {
				v.setPressed(false);
				Toast.makeText(activity, activity.getString(R.string.Recording_without_permission),
						Toast.LENGTH_SHORT).show();
				return false;
			}
			// isRecording is set only after the recorder has actually started.
			activity.isRecording = true;
			activity.recordingContainer.setVisibility(View.VISIBLE);
			activity.voiceTimer.start();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Above the button means the recording will be dropped on release.
			if (event.getY() < 0) {
				activity.recordingHint.setText(activity.getString(R.string.release_to_cancel));
				activity.recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
			} else {
				activity.recordingHint.setText(activity.getString(R.string.move_up_to_cancel));
				activity.recordingHint.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			}
			return true;
		case MotionEvent.ACTION_UP:
			// ChatActivity decides from v and event whether to send or cancel.
			if (activity.isRecording) {
				activity.stopVoiceRecording(v, event);
			}
			return true;
		default:
			// The gesture was taken away (e.g. by the list): drop the recording.
			v.setPressed(false);
			if (activity.isRecording) {
				// Undoes what the down branch set and discards the recorded audio.
				activity.isRecording = false;
				activity.recordingContainer.setVisibility(View.INVISIBLE);
				activity.voiceTimer.stop();
				VoiceRecorder.getInstance(AppDirs.VOICE_DIR).cancel();
			}
			return false;
		}
	}

	final ChatActivity activity;

	PressToSpeakListener(ChatActivity activity) {
		this.activity = activity;
	}
}
