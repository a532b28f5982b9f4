/*
 * A class gains main-thread posting just by implementing this interface. Every HandlerHost method
 * already forwards to HandlerHelper with the implementer itself as the owner argument, so hosts
 * sharing the one main handler keep separate callback sets.
 */
package com.dorrorio.dorrorio.common.action

import android.os.Handler
import common.handler.HandlerHelper
import common.handler.HandlerHost

/**
 * HandlerHost with its bodies: everything goes to the main-thread handler, tagged with this host
 * so removeAllCallbacks clears only its own callbacks.
 */
interface HandlerAction : HandlerHost {

    override fun getHandler(): Handler = HandlerHelper.getMainHandler(this)

    override fun post(r: Runnable): Boolean = HandlerHelper.post(this, r)

    override fun postDelayed(r: Runnable, delayMillis: Long): Boolean = HandlerHelper.postDelayed(this, r, delayMillis)

    override fun postAtTime(r: Runnable, uptimeMillis: Long): Boolean = HandlerHelper.postAtTime(this, r, uptimeMillis)

    override fun removeCallbacks(r: Runnable) = HandlerHelper.removeCallbacks(this, r)

    override fun removeAllCallbacks() = HandlerHelper.removeAllCallbacks(this)
}
