package com.alvovik.educationarea.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音：用 MediaRecorder 录成 amr 文件，全局一个
 */
public class VoiceRecorder {

	private static VoiceRecorder instance;

	private final String dir;
	private MediaRecorder recorder;
	private String currentFilePath;

	private VoiceRecorder(String dir) {
		this.dir = dir;
	}

	/**
	 * The one recorder. dir is the folder recordings go to; it is taken from the first call.
	 */
	public static synchronized VoiceRecorder getInstance(String dir) {
		if (instance == null) {
			instance = new VoiceRecorder(dir);
		}
		return instance;
	}

	/**
	 * Starts recording from the microphone into a new file named by the current time, e.g.
	 * dir + "1457405100000.amr". Returns false when recording could not start, for example
	 * without the record permission or when the microphone is busy.
	 */
	public boolean start() {
		release();
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		currentFilePath = new File(folder, System.currentTimeMillis() + ".amr").getAbsolutePath();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(currentFilePath);
			recorder.prepare();
			recorder.start();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		recorder.release();
		recorder = null;
		return false;
	}

	/**
	 * Loudness now, from 0 to maxLevel, e.g. 0 to 13 for fourteen mic images. 0 when not
	 * recording.
	 */
	public int getVoiceLevel(int maxLevel) {
		if (recorder == null) {
			return 0;
		}
		try {
			// getMaxAmplitude is the peak since the last call, from 0 to 32767
			int level = maxLevel * recorder.getMaxAmplitude() / 32767;
			return Math.max(0, Math.min(maxLevel, level));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * Stops recording and frees the recorder; the file is kept. Safe to call when not recording.
	 */
	public void release() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop right after start has no data; the file is unusable
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Stops recording and deletes the file.
	 */
	public void cancel() {
		release();
		if (currentFilePath != null) {
			new File(currentFilePath).delete();
			currentFilePath = null;
		}
	}

	/**
	 * Path of the latest recording, or null before the first one and after cancel.
	 */
	public String getCurrentFilePath() {
		return currentFilePath;
	}

}
