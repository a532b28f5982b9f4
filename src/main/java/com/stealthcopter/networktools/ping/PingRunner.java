/*
 * Runs the system ping once and turns its text output into a PingResult. ping builds and starts
 * the command, reads all of its output, waits for it to exit, then hands the text and exit code to
 * parse, which decides reachability and fills in the timings or an error.
 */
package com.stealthcopter.networktools.ping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 调用系统的 ping 命令执行一次 ping，并解析其输出
 */
public class PingRunner {
    /* rtt min/avg/max/mdev = 0.251/0.285/0.300/0.019 ms */
    private static final Pattern RTT = Pattern.compile("min/avg/max\\S* = ([\\d.]+)/([\\d.]+)/([\\d.]+)\\S* ms");

    /**
     * 禁止实例化
     */
    private PingRunner() {
    }

    /**
     * 执行一次系统 ping（-c 1），超时与最大跳数取自 config
     *
     * @param ia     要检测的IP
     * @param config ping 配置
     * @return PingResult，fullString 为命令输出，result 为 min/avg/max
     * @throws IOException          无法运行 ping 命令
     * @throws InterruptedException 等待命令时被中断
     */
    public static PingResult ping(InetAddress ia, PingConfig config) throws IOException, InterruptedException {
        PingResult pingResult = new PingResult(ia);
        // A null address returns an unreachable result without running any command.
        if (ia == null) {
            pingResult.reachable = false;
            return pingResult;
        }
        // IPv6 addresses need the separate ping6 binary.
        String command = ia instanceof Inet6Address ? "ping6" : "ping";
        // -W takes whole seconds: a timeout of 500 ms gives 0, raised to 1; 2500 ms gives 2.
        int timeoutSeconds = Math.max(config.getTimeout() / 1000, 1);
        // The error stream is merged so that messages such as "unknown host" land in the parsed
        // output.
        Process process = new ProcessBuilder(command, "-c", "1", "-W", String.valueOf(timeoutSeconds),
                "-t", String.valueOf(config.getTtl()), ia.getHostAddress()).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        // All output is read before waitFor, so the process cannot stall on a full output pipe.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
        }
        int exit = process.waitFor();
        return parse(pingResult, output.toString(), exit);
    }

    /**
     * 解析 ping 的输出：退出码 0 且有 rtt 统计行时为连通，timeTaken 取平均耗时
     */
    static PingResult parse(PingResult pingResult, String output, int exit) {
        pingResult.fullString = output;
        Matcher matcher = RTT.matcher(output);
        // A zero exit code without an rtt line still counts as unreachable.
        if (exit == 0 && matcher.find()) {
            pingResult.reachable = true;
            pingResult.result = matcher.group(1) + "/" + matcher.group(2) + "/" + matcher.group(3);
            // For "0.251/0.285/0.300", result keeps all three numbers and timeTaken is the middle
            // one, 0.285.
            pingResult.timeTaken = Float.parseFloat(matcher.group(2));
        } else {
            pingResult.reachable = false;
            // The first matching text wins; otherwise the exit code is reported.
            if (output.contains("unknown host")) {
                pingResult.error = "unknown host";
            } else if (output.contains("100% packet loss")) {
                pingResult.error = "100% packet loss";
            } else {
                pingResult.error = "failed, exit = " + exit;
            }
        }
        return pingResult;
    }
}
