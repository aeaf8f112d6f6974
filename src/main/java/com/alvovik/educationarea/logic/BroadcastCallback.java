/*
 * Callback that ReceiverProxy passes each broadcast to when the broadcast matches the registered
 * actions.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;
import android.content.Intent;

public abstract interface BroadcastCallback {
    public abstract void onReceive(Context context, Intent intent);
}
