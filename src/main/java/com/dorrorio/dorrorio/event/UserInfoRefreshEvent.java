/*
 * An empty marker event; its type alone is the message.
 */
package com.dorrorio.dorrorio.event;

public class UserInfoRefreshEvent {
    public UserInfoRefreshEvent() {

    }
}
