package com.stealthcopter.networktools.ping;

import java.io.IOException;
import java.net.InetAddress;

public class Pinger {
    /**
     * 禁止实例化
     */
    private Pinger() {
    }

    /**
     * 傳統 PING 方式
     *
     * @param ia     要检测的IP
     * @param config ping 配置
     * @return PingResult
     */
    public static PingResult pingIcmp(InetAddress ia, PingConfig config) {
        // A null address returns unreachable with no error and timeTaken 0.
        PingResult pingResult = new PingResult(ia);

        if (ia == null) {
            pingResult.reachable = false;
            return pingResult;
        }
        try {
            long start = System.nanoTime();
            // A null interface lets the system choose one; ttl and timeout come from the clamped
            // config.
            boolean reachable = ia.isReachable(null, config.getTtl(), config.getTimeout());
            // Nanoseconds become fractional milliseconds, e.g. 1,500,000 ns gives 1.5.
            pingResult.timeTaken = (System.nanoTime() - start) / 1e6f;
            pingResult.reachable = reachable;
            if (!reachable) {
                pingResult.error = "Timed Out";
            }
        } catch (IOException e) {
            pingResult.reachable = false;
            pingResult.error = "IOException: " + e.getMessage();
        }

        return pingResult;
    }

    /**
     * 交给 PingRunner 执行 ping，出错时抛出异常
     *
     * @param ia     要检测的IP
     * @param config ping 配置
     * @throws IOException
     * @throws InterruptedException
     */
    public static PingResult pingOrThrow(InetAddress ia, PingConfig config) throws IOException, InterruptedException {
        return PingRunner.ping(ia, config);
    }

    /**
     * 检测IP 优先使用 pingOrThrow，失败则使用 pingIcmp
     *
     * @param host   要检测的IP
     * @param config ping 配置
     * @return PingResult 结果
     */
    public static PingResult ping(InetAddress host, PingConfig config) {
        PingResult result;
        try {
            // An interrupt returns at once without the fallback; any other exception, including
            // runtime ones, falls back to pingIcmp.
            result = pingOrThrow(host, config);
        } catch (InterruptedException e) {
            result = new PingResult(host);
            result.reachable = false;
            result.error = "Interrupted";
        } catch (Exception e) {
            result = pingIcmp(host, config);
        }
        return result;
    }
}
