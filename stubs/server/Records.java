// Stands in for the app's own server (paths in app.presenter.ApiUrlPath): the records it keeps
// in memory. Field names are the JSON names the app's models read; StubServer fills them only
// from what the app sent, from its seed data, or from a test's own call.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

public final class Records {

    private Records() {
    }

    public static class User {
        public String id;
        public String deviceId;
        public String nickname;
        /** "TRIAL" when registered; only a test's call (markPaid, makeUserPaid) changes it. */
        public String vipType = "TRIAL";
        public String avatar = "";
        /** Membership end, milliseconds as text ("0" while none). */
        public String expiredTime = "0";
        public transient String jgToken = "";
    }

    public static class History {
        public String id;
        public transient String userId;
        public String netName;
        public String carrierName;
        public String ipAddress;
        public String routerMacAddress;
        public String mobileCountryCode;
        public String mobileNetworkCode;
        public String isoCountryCode;
        public String subnetMark;
        public String latitude;
        public String longitude;
        /** Seconds as text. */
        public String scanTimeStr;
        public int deviceCount;
    }

    public static class Device {
        public String id;
        public transient String userId;
        public String netId;
        public String deviceName;
        public String macAddress;
        public String ipAddress;
        public String deviceType;
        public String aliasName;
        public String suspectedName;
        public boolean ifMime;
        public boolean isCamera;
        public boolean isLocalDevice;
        public String brandName;
        /** First time this user's scans saw this device, seconds as text. */
        public String inTimeStr;
        public String deviceImgUrl;
        public String chineseOrganizationName;
        public String companyWebsite;
        public String businessUrl;
        public String chineseAddress;
        public String brandAddress;
        public List<String> mainProduct;
    }

    /** Maker data looked up by the first three bytes of a MAC (seed data, or a test's addVendor). */
    public static class Vendor {
        public String macPrefix;
        public String name;
        public String address;
        public String website;
        public String businessUrl;
        public String brandAddress;
        public String logoUrl;
        public boolean camera;
        public List<String> products = new ArrayList<>();
    }

    public static class Product {
        public String id;
        public String productCode;
        public String productName;
        public String productDesc;
        public String currency;
        public String price;
        public String discount;
        /** What a paid order of it makes the user, and for how many days (0 = for life). */
        public transient String vipType;
        public transient int days;
    }

    public static class PayType {
        public String id;
        public String code;
        public String name;
        public String logo;
    }

    public static class Order {
        public String id;
        public transient String userId;
        public String productId;
        public String productName;
        public String productDesc;
        public String price;
        public String paymentWay;
        public String paymentWayLogo;
        /** "WAITPAY" when created; "ACCOUNTPAID" only after a test's markPaid. */
        public String orderStatus;
        /** Seconds. */
        public long createdTime;
        public String payInfo;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String packageValue;
        public String sign;
    }

    public static class Topic {
        public String id;
        public String userId;
        public String content;
        public List<String> imgs = new ArrayList<>();
        /** Seconds. */
        public long inTimeStr;
        public boolean deleted;
        /** Users who reported or unliked it: it leaves their list. */
        public List<String> hiddenFor = new ArrayList<>();
        public List<String> reportedBy = new ArrayList<>();
        public List<String> opts = new ArrayList<>();
    }

    public static class Comment {
        public String id;
        public String topicId;
        public String userId;
        public String content;
        /** Seconds. */
        public long inTimeStr;
    }

    /** A comment on a user's topic by someone else, until that user reads it. */
    public static class Notice {
        public String id;
        public String userId;
        public String fromUserId;
        public String topicId;
        public String commentContent;
        /** Seconds as text. */
        public String createdTimeStr;
        public boolean read;
    }

    public static class StoredFile {
        public String id;
        public String name;
        public String contentType;
        public byte[] bytes;
        public String src;
    }

    /** One request as the server got it: path and the parameters of query, form or JSON body. */
    public static class Request {
        public String method;
        public String path;
        public java.util.Map<String, String> params;
        public java.util.Map<String, String> headers;
    }
}
