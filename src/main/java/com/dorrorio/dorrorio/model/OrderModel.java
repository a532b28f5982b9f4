/*
 * An order as the server returns it. It holds common order fields plus two sets of payment
 * strings, payInfo for Alipay and the PayReq fields for WeChat. VipUpgradeActivity passes the set
 * that matches the chosen pay type to its SDK.
 */
package com.dorrorio.dorrorio.model;

public class OrderModel {
    public String id;
    public String productId;
    public String productName;
    public String productDesc;
    public String price;
    public String paymentWay;
    public String paymentWayLogo;
    public String orderStatus;
    /**
     * Seconds.
     */
    public long createdTime;
    /**
     * Alipay's order string for PayTask.payV2.
     */
    public String payInfo;
    /**
     * WeChat pay request fields (PayReq).
     */
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
