/*
 * Enters the foreground once, in onCreate, so later start requests reach the running service
 * without showing the notification again. START_STICKY asks the system to recreate the service
 * after it is killed. Because onBind returns null, the service can only be started, never bound.
 */
package com.dorrorio.dorrorio.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.service.ServiceNotifications

/**
 * Keeps the app running in the foreground with ServiceNotifications' ongoing notification.
 */
class MetronomeService : Service() {

    override fun onCreate() {
        super.onCreate()
        ServiceNotifications.showForegroundNotification(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
