// Stand-in for the Umeng analytics SDK: records the settings; sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean policyGranted;
    private static boolean initialized;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Initialises only after the policy was granted. */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = policyGranted;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static boolean isInit() {
        return initialized;
    }
}
