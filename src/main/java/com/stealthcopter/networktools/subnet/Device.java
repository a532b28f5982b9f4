package com.stealthcopter.networktools.subnet;

import java.net.InetAddress;

public class Device {

    public float time = 0;
    public String ip;
    public String hostname;
    public String mac;

    public Device(InetAddress address) {
        ip = address.getHostAddress();
        // May perform a reverse lookup and block, and a null address throws here. mac stays null
        // until set.
        hostname = address.getCanonicalHostName();
    }

    @Override
    public String toString() {
        return "Device{" +
                "ip='" + ip + '\'' +
                ", hostname='" + hostname + '\'' +
                ", mac='" + mac + '\'' +
                ", time=" + time +
                '}';
    }
}
