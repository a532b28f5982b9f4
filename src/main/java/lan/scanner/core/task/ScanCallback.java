/*
 * Receives the outcome of DeviceScanner.scan: exactly one of these methods is called per started
 * scan.
 */
package lan.scanner.core.task;

import java.util.List;

import com.stealthcopter.networktools.subnet.Device;

/**
 * Result of a DeviceScanner scan, delivered on the main thread.
 */
public interface ScanCallback {

    void onDevicesFound(List<? extends Device> devices);

    void onScanFailed();
}
