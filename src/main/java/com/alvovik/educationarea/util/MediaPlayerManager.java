package com.alvovik.educationarea.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放：全局一个 MediaPlayer，同一时间只放一段
 */
public class MediaPlayerManager {

	private static MediaPlayer mediaPlayer;

	/**
	 * Plays the sound file at filePath, stopping whatever was playing. onCompletion runs when it
	 * ends, and may be null. A file that cannot be played is logged and skipped.
	 */
	public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletion) {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnErrorListener(new ResetOnError());
		} else {
			mediaPlayer.reset();
		}
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(onCompletion);
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
			mediaPlayer.reset();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			mediaPlayer.reset();
		}
	}

	/**
	 * Stops playback and frees the player; the next playSound makes a new one. Called when the
	 * chat screen is destroyed.
	 */
	public static void destory() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/** 出错后复位，下次还能播放 */
	private static class ResetOnError implements MediaPlayer.OnErrorListener {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			mp.reset();
			return true;
		}
	}

}
