/*
 * An event object carrying one device's id, name and ifMime flag.
 */
package com.dorrorio.dorrorio.event;

public class DeviceUpdateEvent {

    public String id;
    public String name;
    public boolean ifMime;

    public DeviceUpdateEvent(String id, String name, boolean ifMime) {
        this.id = id;
        this.name = name;
        this.ifMime = ifMime;
    }

}
