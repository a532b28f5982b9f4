package common.handler;

import android.os.Handler;
import android.os.SystemClock;

/**
 * handler帮助类，可以运行在主UI线程
 */
public final class HandlerHelper {

    /**
     * @param host Handler接口
     * @return 主线程Handler
     * @Title 获取主线程中的Handler
     */
    public static Handler getMainHandler(HandlerHost host) {
        // The argument is not used; every host shares the one main-thread handler.
        return HandlerHost.MAIN_HANDLER;
    }

    /**
     * @param host Handler接口
     * @param r      需要发送到Handler对象中的Runnable
     * @return 投递结果
     * @Title 立即向Handler中发送消息
     */
    public static boolean post(HandlerHost host, Runnable r) {
        return host.postDelayed(r, 0);
    }

    /**
     * @param host        Handler接口
     * @param r           需要发送到Handler对象中的Runnable
     * @param uptimeMillis 执行消息的时间点 (uptimeMillis)
     * @return 投递结果
     * @Title 向Handler发送消息
     */
    public static boolean postAtTime(HandlerHost host, Runnable r, long uptimeMillis) {
        // The host is passed as the token, which lets removeCallbacks and removeAllCallbacks clear
        // only its entries.
        return HandlerHost.MAIN_HANDLER.postAtTime(r, host, uptimeMillis);
    }

    /**
     * @param host        Handler接口
     * @param r           需要发送到Handler对象中的Runnable
     * @param delayMillis 需要推迟处理的毫秒，负数按0处理
     * @return 投递结果
     * @Title 向Handler发送消息
     */
    public static boolean postDelayed(HandlerHost host, Runnable r, long delayMillis) {
        // Negative delays clamp to zero, e.g. -50 schedules at the current uptime.
        long delay = delayMillis < 0 ? 0 : delayMillis;
        return host.postAtTime(r, SystemClock.uptimeMillis() + delay);
    }

    /**
     * @param host Handler接口
     * @param r      Runnable对象
     * @Title 删除Handler中对应Runnable的回调，主要用于清理消息队列
     */
    public static void removeCallbacks(HandlerHost host, Runnable r) {
        HandlerHost.MAIN_HANDLER.removeCallbacks(r, host);
    }

    /**
     * @param host Handler接口
     * @Title 删除所有的回调和消息
     */
    public static void removeAllCallbacks(HandlerHost host) {
        // A null host token would match every pending callback and message on the main handler.
        HandlerHost.MAIN_HANDLER.removeCallbacksAndMessages(host);
    }
}
