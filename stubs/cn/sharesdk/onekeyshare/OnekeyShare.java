// Stand-in for ShareSDK OnekeyShare: a plain platform list; the chosen share ends in onError (no client), closing it in onCancel.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

public class OnekeyShare {
    private static final String[] PANEL = {"Wechat", "WechatMoments"};

    private String platform;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * This is only recorded here and nothing reads it. OnekeyShare then authorizes without the
     * platform's app.
     */
    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** With a platform set it shares at once; otherwise the platform list shows on the given activity, or else on the one in front. */
    public void show(Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : MobSDK.getFrontActivity();
        if (platform != null) {
            share(platform);
        } else if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setItems(PANEL, (dialog, which) -> share(PANEL[which]))
                    .setOnCancelListener(dialog -> cancelled())
                    .show();
        } else {
            cancelled();
        }
    }

    private void share(String name) {
        Platform p = ShareSDK.getPlatform(name);
        Platform.ShareParams params = new Platform.ShareParams();
        if (customizeCallback != null) customizeCallback.onShare(p, params);
        p.setPlatformActionListener(callback);
        p.share(params);
    }

    private void cancelled() {
        if (callback != null) callback.onCancel(null, Platform.ACTION_SHARE);
    }
}
