/*
 * Device categories, each keeping its name as a string in typeStr.
 */
package com.dorrorio.dorrorio.model;

public enum DeviceType {
    MINE("MINE"),
    ROUTER("ROUTER"),
    OTHER("OTHER");

    public final String typeStr;

    DeviceType(String typeStr) {
        this.typeStr = typeStr;
    }
}
