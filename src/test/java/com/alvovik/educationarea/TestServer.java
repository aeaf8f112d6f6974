package com.alvovik.educationarea;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvovik.educationarea.server.StubServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in, started once for the whole test run on a free loopback port; the app is
 * pointed at it through its one setting, edu.server, before any request class loads.
 */
public final class TestServer {
	private static StubServer server;

	public static synchronized void start() throws java.io.IOException {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("edu.server", server.baseUrl());
		}
	}

	/** A main-thread Handler that keeps every message the app sends it. */
	public static class Recorder extends Handler {
		public final List<Message> messages = new ArrayList<Message>();

		public Recorder() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}

		/** Runs the main looper until a message with this what arrives (10 s at most). */
		public Message await(int what) throws InterruptedException {
			for (int i = 0; i < 500; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				for (Message m : messages) {
					if (m.what == what) {
						return m;
					}
				}
				Thread.sleep(20);
			}
			throw new AssertionError("no message " + what + ", got " + messages);
		}
	}
}
