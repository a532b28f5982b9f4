/*
 * Listens for Wi-Fi network state broadcasts and turns them into a WifiChangeEvent posted on the
 * default event bus, so subscribers never handle the intent themselves.
 */
package com.dorrorio.dorrorio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.dorrorio.dorrorio.event.WifiChangeEvent;

import com.evrilin.android.common.utils.event.EventBus;

public class WifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A disconnect posts the event whatever the network type; intermediate states such as
            // connecting post nothing.
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)){
                EventBus.getDefault().post(new WifiChangeEvent());
            }else if (info.getState().equals(NetworkInfo.State.CONNECTED)){
                // only a Wi-Fi connection counts here
                if(info.getType() != ConnectivityManager.TYPE_WIFI)
                    return;
                EventBus.getDefault().post(new WifiChangeEvent());
            }
        }
    }
}
