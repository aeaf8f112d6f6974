package com.alvovik.educationarea.logic;

import android.content.Context;

/**
 * Registers one receiver for the given actions at construction, like BroadcastRegistrar; intents
 * go to the listener set with setOnMyBroadCastListener, and onDestroy unregisters it.
 */
public class ModelBroadcastReceiver extends BroadcastRegistrar {

	public ModelBroadcastReceiver(Context context, String[] actions) {
		super(context, actions);
	}
}
