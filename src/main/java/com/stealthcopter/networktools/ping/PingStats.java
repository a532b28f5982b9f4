package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

/**
 * @Description PingStats 基础类，用于存储重复Ping的结果
 */
public class PingStats {
    private final InetAddress address;
    private final long pingCount;
    private final long packetsLost;
    private final float averageTime;
    private final float minTime;
    private final float maxTime;

    private final boolean received;

    /**
     * Times are stored as given and only the average is derived, e.g. totalTime 30 over pingCount
     * 3 gives 10.
     */
    public PingStats(InetAddress address, long pingCount, long packetsLost, float totalTime, float minTime, float maxTime) {
        this.address = address;
        this.pingCount = pingCount;
        this.packetsLost = packetsLost;
        // This is float division, so pingCount 0 gives NaN or Infinity rather than an exception.
        this.averageTime = totalTime / pingCount;
        this.minTime = minTime;
        this.maxTime = maxTime;
        // True when at least one ping was answered, e.g. 4 sent and 4 lost gives false.
        this.received = pingCount - packetsLost > 0;
    }

    public InetAddress getAddress() {
        return address;
    }

    public float getAverageTime() {
        return averageTime;
    }

    /**
     * Multiplies by 1000 and truncates toward zero, e.g. 0.0125 gives 12.
     */
    public long getAverageTimeMillis() {
        return (long) (averageTime * 1000);
    }

    public float getMaxTime() {
        return maxTime;
    }

    public long getMaxTimeMillis() {
        return (long) (maxTime * 1000);
    }

    public float getMinTime() {
        return minTime;
    }

    public long getMinTimeMillis() {
        return (long) (minTime * 1000);
    }

    public long getPingCount() {
        return pingCount;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public boolean hasReplies() {
        return received;
    }

    @Override
    public String toString() {
        return "PingStats{" +
                "ia=" + address +
                ", noPings=" + pingCount +
                ", packetsLost=" + packetsLost +
                ", averageTimeTaken=" + averageTime +
                ", minTimeTaken=" + minTime +
                ", maxTimeTaken=" + maxTime +
                '}';
    }
}
