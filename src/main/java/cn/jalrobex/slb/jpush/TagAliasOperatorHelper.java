/*
 * Each of the four handlers checks the message's error code and writes one log line. On success it
 * logs the result details, and on failure it logs the sequence and the code. Nothing is kept
 * between calls, so the shared instance is just a common object for callers to reach.
 */
package cn.jalrobex.slb.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.jalrobex.common.weight.Logger;

/**
 * 处理tag alias相关的逻辑: logs how each tag, alias and mobile-number operation reported by the
 * push receiver ended. Error code 0 is success.
 */
public class TagAliasOperatorHelper {
    /**
     * One tag for all four handlers, so their log lines can be filtered together.
     */
    private static final String TAG = "JIGUANG-TagAliasHelper";

    private static TagAliasOperatorHelper mInstance;

    private TagAliasOperatorHelper() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance. The object is created on
     * first use.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * The sequence is logged in both branches so a result can be matched to the request that
     * started it.
     */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i(TAG, "tag action succeed, sequence:" + jPushMessage.getSequence() + ",tags:" + jPushMessage.getTags());
        } else {
            Logger.e(TAG, "tag action failed, sequence:" + jPushMessage.getSequence() + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }

    /**
     * On success, logs the checked tag together with its bind state.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i(TAG, "check tag succeed, sequence:" + jPushMessage.getSequence() + ",tag:" + jPushMessage.getCheckTag()
                    + ",bind state:" + jPushMessage.getTagCheckStateResult());
        } else {
            Logger.e(TAG, "check tag failed, sequence:" + jPushMessage.getSequence() + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }

    /**
     * On success, logs the alias the operation reports.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i(TAG, "alias action succeed, sequence:" + jPushMessage.getSequence() + ",alias:" + jPushMessage.getAlias());
        } else {
            Logger.e(TAG, "alias action failed, sequence:" + jPushMessage.getSequence() + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }

    /**
     * On success, logs the mobile number the operation reports.
     */
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.i(TAG, "mobile number set succeed, sequence:" + jPushMessage.getSequence() + ",mobile:" + jPushMessage.getMobileNumber());
        } else {
            Logger.e(TAG, "mobile number set failed, sequence:" + jPushMessage.getSequence() + ",errorCode:" + jPushMessage.getErrorCode());
        }
    }
}
