/*
 * The three-argument constructor makes a row from raw scan data and leaves everything else at its
 * defaults; copyFromOne later layers in the server's record for the same device. Most string
 * fields default to empty, and inTimeStr defaults to "0", so display and parsing code meet no null
 * there. aliasName, suspectedName, the vendor fields and mainProduct stay null until something
 * fills them.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

/**
 * One device of a scan: what the scan found (name, MAC, IP), what MainActivity adds (type,
 * network and location), and what the server knows (id, alias, vendor, first join time).
 */
public class WifiDeviceModel {
    public String id;
    public String deviceName = "";
    public String macAddress = "";
    public String ipAddress = "";
    public String aliasName;
    public String suspectedName;
    public String deviceType = "";
    public boolean ifMime;
    public boolean isCamera;
    public boolean isLocalDevice;
    public String netId = "";
    public String brandName = "";
    public String carrierName = "";
    public String isoCountryCode = "";
    public String mobileCountryCode = "";
    public String mobileNetworkCode = "";
    public String routerMacAddress = "";
    public String subnetMark = "";
    public String latitude = "";
    public String longitude = "";
    /**
     * First join time, seconds as text.
     */
    public String inTimeStr = "0";
    public String deviceImgUrl;
    public String chineseOrganizationName;
    public String companyWebsite;
    public String businessUrl;
    public String chineseAddress;
    public String brandAddress;
    public ArrayList<String> mainProduct;

    public WifiDeviceModel() {
    }

    public WifiDeviceModel(String deviceName, String macAddress, String ipAddress) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.ipAddress = ipAddress;
    }

    /**
     * Takes what the server keeps for this device (after a save) into this scanned row; the
     * scan's own IP, type and network fields stay.
     */
    public void copyFromOne(WifiDeviceModel one) {
        id = one.id;
        netId = one.netId;
        // An empty or null server name never replaces the scanned one. A scanned "Phone" with a
        // server name of "" keeps "Phone", while a server name of "Kitchen" replaces it.
        if (one.deviceName != null && !one.deviceName.isEmpty()) {
            deviceName = one.deviceName;
        }
        // These fields are copied even when null, which clears any earlier values.
        aliasName = one.aliasName;
        suspectedName = one.suspectedName;
        ifMime = one.ifMime;
        isCamera = one.isCamera;
        brandName = one.brandName;
        inTimeStr = one.inTimeStr;
        deviceImgUrl = one.deviceImgUrl;
        chineseOrganizationName = one.chineseOrganizationName;
        companyWebsite = one.companyWebsite;
        businessUrl = one.businessUrl;
        chineseAddress = one.chineseAddress;
        brandAddress = one.brandAddress;
        // The list reference is shared, not copied, so a later change to one row's mainProduct
        // shows in the other row too.
        mainProduct = one.mainProduct;
    }

    @Override
    public String toString() {
        // Prints only name, MAC and IP.
        return "WifiDeviceModel{" + deviceName + ", " + macAddress + ", " + ipAddress + "}";
    }
}
