/*
 * One payment option: name and logo are shown in the list, and code decides how the order is paid.
 */
package com.dorrorio.dorrorio.model;

public class PayTypeModel {
    public String id;
    /**
     * "ALIPAY" or "WXPAY": which SDK pays.
     */
    public String code;
    public String name;
    public String logo;
}
