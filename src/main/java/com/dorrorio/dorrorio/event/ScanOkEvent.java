/*
 * An empty event object; its type alone is the message.
 */
package com.dorrorio.dorrorio.event;

public class ScanOkEvent {
    public ScanOkEvent() {

    }
}
