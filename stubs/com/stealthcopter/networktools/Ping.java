// Stand-in for AndroidNetworkTools' com.stealthcopter.networktools.Ping (not served), on the library's ping classes that src/main/java carries (com.stealthcopter.networktools.ping).
package com.stealthcopter.networktools;

import java.net.InetAddress;
import java.net.UnknownHostException;

import com.stealthcopter.networktools.ping.PingConfig;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
import com.stealthcopter.networktools.ping.Pinger;

/**
 * Pings one address a number of times on a background thread and reports each result, then the
 * totals, to a PingListener.
 */
public class Ping {

    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String addressString;
    private final PingConfig config = new PingConfig();
    private int times = 1;
    private volatile boolean cancelled = false;

    private Ping(String addressString) {
        this.addressString = addressString;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        config.setTimeout(timeOutMillis);
        return this;
    }

    public Ping setTimes(int noTimes) {
        this.times = noTimes;
        return this;
    }

    public Ping doPing(final PingListener pingListener) {
        new Thread(() -> {
            InetAddress address;
            try {
                address = InetAddress.getByName(addressString);
            } catch (UnknownHostException e) {
                pingListener.onError(e);
                return;
            }
            long lost = 0;
            float total = 0, min = -1, max = -1;
            // With times 0 this loop runs no ping and onFinished comes at once;
            // AndroidNetworkTools' Ping treats 0 as pinging until cancelled.
            for (int i = 0; i < times; i++) {
                PingResult result = Pinger.ping(address, config);
                if (cancelled) {
                    return;
                }
                pingListener.onResult(result);
                if (!result.isReachable()) {
                    lost++;
                } else {
                    float t = result.getTimeTaken();
                    total += t;
                    if (min == -1 || t < min) min = t;
                    if (max == -1 || t > max) max = t;
                }
            }
            pingListener.onFinished(new PingStats(address, times, lost, total, min, max));
        }).start();
        return this;
    }

    /** Stops the series once the ping in progress ends; nothing more is reported to the listener. */
    public void cancel() {
        cancelled = true;
    }
}
