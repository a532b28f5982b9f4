/*
 * Whether the expandable text is currently expanded or collapsed.
 */
package com.dorrorio.dorrorio.common.view.expandabletextview;

/**
 * 根据状态进行不同的点击展开、收缩
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
