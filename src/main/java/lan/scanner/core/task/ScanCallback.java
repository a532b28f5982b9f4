package lan.scanner.core.task;

import java.util.List;

import net.velraria.Device;

/**
 * Result of a DeviceScanner scan, delivered on the main thread.
 */
public interface ScanCallback {

    void onDevicesFound(List<? extends Device> devices);

    void onScanFailed();
}
