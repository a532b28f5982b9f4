/*
 * Wraps a list of unread message entries under the field records.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class UnreadListInfoModel {

    public ArrayList<UnreadMsgModel> records;

}
