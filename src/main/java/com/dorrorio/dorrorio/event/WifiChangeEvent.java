/*
 * Empty event posted by WifiReceiver; its type alone tells subscribers that the connection
 * changed.
 */
package com.dorrorio.dorrorio.event;

public class WifiChangeEvent {
    public WifiChangeEvent() {

    }
}
