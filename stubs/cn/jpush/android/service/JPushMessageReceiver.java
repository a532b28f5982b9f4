// Stand-in for JPush (not served here): the receiver the real SDK hands its messages to. No push message arrives
// here, so a broadcast reaching it carries nothing to hand on.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Every broadcast is dropped here, where the real receiver passes broadcasts on to its message
     * callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
