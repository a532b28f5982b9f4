/*
 * One membership offer. Currency and price are kept as strings and shown joined on the product
 * row.
 */
package com.dorrorio.dorrorio.model;

public class VipProductModel {
    public String id;
    public String productCode;
    public String productName;
    public String productDesc;
    public String currency;
    public String price;
    public String discount;
}
