// Stand-in for ShareSDK OnekeyShare: a plain platform list; the chosen share ends in onError (no client), closing it in onCancel.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private static final String[] PANEL = {"Wechat", "WechatMoments"};

    private String platform;
    private boolean ssoDisabled;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** With a platform set it shares at once; otherwise an activity gets the platform list. */
    public void show(Context context) {
        if (platform != null) {
            share(platform);
        } else if (context instanceof Activity) {
            new AlertDialog.Builder(context)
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
