package com.stealthcopter.networktools.portscanning;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

public class UdpPing {
    private UdpPing() {
    }

    public static boolean isPortReachable(InetAddress ip, int port, int timeout) {
        int bufferSize = 128;
        DatagramSocket ds = null;
        try {
            // bufferSize sizes both the buffer and the packet, so 128 zero bytes are sent and up
            // to 128 received.
            byte[] buf = new byte[bufferSize];
            DatagramPacket dp = new DatagramPacket(buf, bufferSize);
            ds = new DatagramSocket();
            ds.setSoTimeout(timeout);
            ds.connect(ip, port);
            ds.send(dp);
            ds.isConnected();
            ds.receive(dp);
            return true;
        } catch (SocketTimeoutException e) {
            // 超时视为可达
            return true;
        } catch (Exception e) {
        } finally {
            // Runs on every path, including the early return on timeout.
            if (ds != null) {
                ds.close();
            }
        }
        return false;
    }
}
