/*
 * Holds a single count value with no logic.
 */
package com.dorrorio.dorrorio.model;

public class NoticeModel {
    public int count;
}
