/*
 * Holds the activity class used for the notification's back stack and the intent opened on tap.
 */
package com.alvovik.educationarea.service;

import android.content.Intent;

/**
 * Description: 数据结构定义.
 */
class NotificationTarget {
    final PushDataService service;
    Class activityClass;
    Intent intent;

    NotificationTarget(PushDataService service, Class activityClass, Intent intent) {
        this.service = service;
        this.activityClass = activityClass;
        this.intent = intent;
    }
}
