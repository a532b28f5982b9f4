/*
 * Subclasses the push SDK's common service without overriding anything, so all behaviour is
 * inherited.
 */
package com.dorrorio.dorrorio.push;

import cn.jpush.android.service.JCommonService;

public class StreamPushService extends JCommonService {
}
