/*
 * A scan history entry. It is Serializable, so it can go into Intent extras, and id and
 * scanTimeStr start non-null.
 */
package com.dorrorio.dorrorio.model;

import java.io.Serializable;

public class HistoryDetailModel implements Serializable {
    public String id = "";
    public String netName;
    /**
     * Scan time, seconds as text.
     */
    public String scanTimeStr = "0";
    public int deviceCount;
    public String latitude;
    public String longitude;
}
