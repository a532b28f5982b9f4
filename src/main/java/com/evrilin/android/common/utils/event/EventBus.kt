/*
 * Callers go through this object to reach greenrobot's default bus, so registrations and posts
 * share one instance.
 */
package com.evrilin.android.common.utils.event

/**
 * The app's event bus is greenrobot's default bus, where the @Subscribe methods are found.
 */
object EventBus {

    @JvmStatic
    fun getDefault(): org.greenrobot.eventbus.EventBus = org.greenrobot.eventbus.EventBus.getDefault()
}
