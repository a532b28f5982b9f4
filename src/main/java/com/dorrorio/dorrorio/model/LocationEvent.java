/*
 * An event carrying one latitude and longitude pair as doubles, set by the constructor.
 */
package com.dorrorio.dorrorio.model;

public class LocationEvent {
    public double latitude;
    public double longitude;

    public LocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
