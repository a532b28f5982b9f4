package com.stealthcopter.networktools.ping;

public class PingConfig {
    private int ttl = 128;//最大跳数 默认128
    private int timeout = 1000 * 1;//超时时间 默认1秒

    /**
     * 获取最大跳数
     *
     * @return 最大跳数
     */
    public int getTtl() {
        return ttl;
    }

    /**
     * 获取超时时间
     *
     * @return 超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 设置最大跳数, 最小为1
     *
     * @param ttl 最大跳数
     */
    public void setTtl(int ttl) {
        // Values below 1, e.g. 0 or -5, become 1.
        this.ttl = Math.max(ttl, 1);
    }

    /**
     * 设置超时时间, 最小1000毫秒
     *
     * @param timeout 超时时间
     */
    public void setTimeout(int timeout) {
        // Values below 1000 milliseconds, e.g. 500, become 1000.
        this.timeout = Math.max(timeout, 1000);
    }
}
