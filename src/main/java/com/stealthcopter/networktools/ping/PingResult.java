package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

/**
 * @Description PingResult基础类，用于保存一次Ping的结果
 */
public class PingResult {
    /*IP地址*/
    public final InetAddress address;
    /*是否连通*/
    public boolean reachable;
    /*耗时 （毫秒）*/
    public float timeTaken;
    /*错误信息*/
    public String error = null;

    public String fullString;
    public String result;

    /**
     * reachable starts false, timeTaken 0 and error null until a ping fills them in.
     */
    public PingResult(InetAddress address) {
        this.address = address;
    }

    public InetAddress getAddress() {
        return address;
    }

    public String getError() {
        return error;
    }

    public float getTimeTaken() {
        return timeTaken;
    }

    /**
     * This is independent of reachable: a result for a null address is unreachable yet has no
     * error.
     */
    public boolean hasError() {
        return error != null;
    }

    public boolean isReachable() {
        return reachable;
    }

    @Override
    public String toString() {
        return "PingResult{" +
                "ia=" + address +
                ", isReachable=" + reachable +
                ", error='" + error + '\'' +
                ", timeTaken=" + timeTaken +
                ", fullString='" + fullString + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
