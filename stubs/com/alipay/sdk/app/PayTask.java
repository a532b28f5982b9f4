// Stand-in for Alipay's SDK PayTask (not served here). No Alipay client or server is reached: every payment answers
// unpaid (resultStatus "6001", cancelled). Only a test's own call to setResultStatusForTest makes it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatusForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payments answer ("9000" is paid); null goes back to unpaid. */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    /**
     * orderInfo and isShowPayLoading are ignored and nothing is shown or awaited, unlike the real
     * payV2, which runs the payment and blocks until it ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatusForTest != null ? resultStatusForTest : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        return result;
    }
}
