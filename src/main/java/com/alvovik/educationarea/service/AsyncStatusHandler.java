/*
 * Turns the server's reply to a profile-binding request into an app-wide broadcast when the bind
 * succeeded. The handler is created by AsyncStatusService with a no-argument Handler constructor,
 * so it runs on the looper of the thread that builds the service. It uses the service only as the
 * Context for sending the broadcast.
 */
package com.alvovik.educationarea.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alvovik.educationarea.business.response.BindProfileResp;
import com.alvovik.educationarea.util.Logger;

/**
 * Description: 处理来自服务端绑定用户信息应答.
 */
class AsyncStatusHandler extends Handler {
    final AsyncStatusService service;

    AsyncStatusHandler(AsyncStatusService asyncstatusservice) {
        super();
        this.service = asyncstatusservice;
    }

    @Override
    public void handleMessage(Message msg) {

        // Only what == 1 is handled, and msg.obj must then be a BindProfileResp; other message
        // codes are ignored.
        switch (msg.what) {
            case 1:
                final BindProfileResp bindProfile = (BindProfileResp) msg.obj;
                Logger.D("BindProfileResp:" + ((BindProfileResp) msg.obj).toString());
                // A profile status of 1 means success; any other value, including a failure code,
                // sends nothing, so listeners hear only about successful saves.
                if (bindProfile.getProfile_status() == 1) {
                    Logger.D("绑定成功！");
                    Intent intent = new Intent();
                    intent.setAction("BROADCAST_USER_IDENTITY_SAVE_SUCESS");
                    service.sendBroadcast(intent);
                }
                break;
        }
    }
}
