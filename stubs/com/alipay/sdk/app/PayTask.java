// Stand-in for the Alipay SDK: no Alipay here, so payV2 answers "6001" (user cancelled) unless a test sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static Map<String, String> nextTestAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the answer of the next payV2 call only (keys resultStatus, result, memo). */
    public static synchronized void setNextAnswerForTest(String resultStatus, String result, String memo) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", result);
        answer.put("memo", memo);
        nextTestAnswer = answer;
    }

    private static synchronized Map<String, String> takeTestAnswer() {
        Map<String, String> answer = nextTestAnswer;
        nextTestAnswer = null;
        return answer;
    }

    /**
     * Both arguments are ignored here. Alipay parses orderInfo and may show a loading view.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = takeTestAnswer();
        if (answer != null) return answer;
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", STATUS_CANCELLED);
        cancelled.put("result", "");
        cancelled.put("memo", "用户取消");
        return cancelled;
    }
}
