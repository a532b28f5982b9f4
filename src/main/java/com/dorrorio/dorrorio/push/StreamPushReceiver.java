/*
 * Subclasses the push SDK's message receiver without overriding anything, so all behaviour is
 * inherited.
 */
package com.dorrorio.dorrorio.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class StreamPushReceiver extends JPushMessageReceiver {
}
