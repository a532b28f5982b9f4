/*
 * Runs one scan at a time: scan flips the atomic flag, runs findDevices on a background thread and
 * posts the result or the failure to the main thread. findDevices sends a wake packet to every
 * host address on a shared thread pool, reads the ARP table, adds this phone, then builds the
 * Device objects on the same pool. Any exception along the way becomes onScanFailed.
 */
package lan.scanner.core.task;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import com.dorrorio.dorrorio.MApplication;
import com.evrilin.android.common.utils.DeviceInfo;

import app.service.DeviceUtils;
import com.stealthcopter.networktools.portscanning.UdpPing;
import com.stealthcopter.networktools.subnet.Device;

/**
 * Finds the devices on the Wi-Fi subnet (the /24 of DeviceUtils.getLocalIpAddress). Each address
 * of the subnet gets a UDP packet (UdpPing), which makes the system resolve its MAC; the system ARP
 * table then lists the hosts that answered, with their MACs. This phone, which is not in its own
 * ARP table, is added with its own MAC. Host names come from Device. One scan runs at a time, and
 * the callback runs on the main thread.
 */
public final class DeviceScanner {

    private static final String ARP_TABLE = "/proc/net/arp";
    private static final String NO_MAC = "00:00:00:00:00:00";
    /** NetBIOS name service: any port wakes the address, this one may also get an answer. */
    private static final int WAKE_PORT = 137;
    private static final int WAKE_TIMEOUT_MS = 200;
    private static final int POOL_THREADS = 32;

    /**
     * Shared by every caller, so only the compareAndSet winner starts a scan.
     */
    private static final AtomicBoolean scanning = new AtomicBoolean(false);

    private DeviceScanner() {
    }

    public static boolean isScanning() {
        return scanning.get();
    }

    /**
     * Starts a scan unless one is running (the caller checks isScanning first).
     */
    public static void scan(final ScanCallback callback) {
        // A call made while a scan runs returns without ever calling its callback.
        if (!scanning.compareAndSet(false, true)) {
            return;
        }
        final String localIp = DeviceUtils.INSTANCE.getLocalIpAddress(MApplication.getInstance());
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Device> found;
            try {
                // Every exception is folded into a null result, so the callback sees failure but
                // not the cause.
                found = findDevices(localIp);
            } catch (Exception e) {
                found = null;
            }
            final List<Device> devices = found;
            mainHandler.post(() -> {
                // The flag is cleared on the main thread before the callback, so the callback
                // itself may start a new scan.
                scanning.set(false);
                if (devices == null) {
                    callback.onScanFailed();
                } else {
                    callback.onDevicesFound(devices);
                }
            });
        }, "DeviceScanner").start();
    }

    private static List<Device> findDevices(String localIp) throws Exception {
        InetAddress local = InetAddress.getByName(localIp);
        // The wildcard address means Wi-Fi has no address, so the scan fails rather than probing a
        // wrong subnet.
        if (!(local instanceof Inet4Address) || local.isAnyLocalAddress()) {
            throw new IOException("no IPv4 address on Wi-Fi: " + localIp);
        }
        // The prefix keeps the trailing dot: for a.b.c.d it is "a.b.c.".
        String prefix = localIp.substring(0, localIp.lastIndexOf('.') + 1);

        List<Callable<Boolean>> wakes = new ArrayList<>();
        // Octets 1 to 254 skip the network address (.0) and the broadcast address (.255).
        for (int i = 1; i < 255; i++) {
            final InetAddress address = InetAddress.getByName(prefix + i);
            wakes.add(() -> UdpPing.isPortReachable(address, WAKE_PORT, WAKE_TIMEOUT_MS));
        }
        ExecutorService pool = Executors.newFixedThreadPool(POOL_THREADS);
        try {
            // invokeAll waits for every wake to finish before the ARP table is read; the
            // reachability results are not used.
            pool.invokeAll(wakes);

            Map<String, String> macs = readArpTable(prefix);
            if (!macs.containsKey(localIp)) {
                // This phone is added with its own MAC unless the table already lists it.
                macs.put(localIp, DeviceInfo.INSTANCE.getMacAddress().toLowerCase(Locale.ROOT));
            }
            // Device looks up each host name, which may block: the lookups run side by side.
            List<Callable<Device>> lookups = new ArrayList<>();
            // Walking the octets in order returns the devices sorted by address.
            for (int i = 1; i < 255; i++) {
                final String ip = prefix + i;
                if (macs.containsKey(ip)) {
                    lookups.add(() -> {
                        Device device = new Device(InetAddress.getByName(ip));
                        device.mac = macs.get(ip);
                        return device;
                    });
                }
            }
            List<Device> devices = new ArrayList<>();
            for (Future<Device> lookup : pool.invokeAll(lookups)) {
                // get rethrows a failed lookup, which fails the whole scan.
                devices.add(lookup.get());
            }
            return devices;
        } finally {
            // shutdownNow also stops any tasks still running after an exception.
            pool.shutdownNow();
        }
    }

    /**
     * The complete entries of the ARP table within the subnet: IP address to MAC address.
     */
    private static Map<String, String> readArpTable(String prefix) throws IOException {
        Map<String, String> macs = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            // Columns: IP address, HW type, Flags, HW address, Mask, Device; the first line is the header.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                // Entries with flags 0x0 are incomplete, and entries whose HW address equals
                // NO_MAC carry no address, so both are skipped. Short lines and hosts outside the
                // prefix are skipped as well.
                if (columns.length >= 4 && columns[0].startsWith(prefix) && !"0x0".equals(columns[2])
                        && !NO_MAC.equals(columns[3])) {
                    macs.put(columns[0], columns[3].toLowerCase(Locale.ROOT));
                }
            }
        }
        return macs;
    }
}
