package common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 可以使用运行在主线程中的handler功能的接口
 */
public interface HandlerHost {

    /**
     * Created once when the interface is initialized and bound to the main looper, so everything
     * posted through it runs on the UI thread.
     */
    Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * @Title 删除所有的callback和消息
     */
    void removeAllCallbacks();

    /**
     * @Title 获取HandleHost的handler
     */
    Handler getHandler();

    /**
     * @param r Runnable对象
     * @Title 删除Handler中对应Runnable的回调，主要用于清理消息队列
     */
    void removeCallbacks(Runnable r);

    /**
     * @param r           Runnable对象
     * @param uptimeMillis 执行消息的时间点 (uptimeMillis)
     * @Title 在指定时间点向Handler中发送消息
     */
    boolean postAtTime(Runnable r, long uptimeMillis);

    /**
     * @param r 发送到Handler对象中的Runnable
     * @Title 向Handler中发送消息
     */
    boolean post(Runnable r);

    /**
     * @param r           Runnable对象
     * @param delayMillis 需要推迟处理的毫秒
     * @Title 在延迟指定毫秒后将Runnable对象发送到消息队列
     */
    boolean postDelayed(Runnable r, long delayMillis);
}
