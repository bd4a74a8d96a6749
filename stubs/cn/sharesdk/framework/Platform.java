// Stand-in for ShareSDK: a share/sign-in platform; no platform client exists here, so actions end in onError, never success.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public Object get(String key) {
            return params.get(key);
        }
    }

    private final String name;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform's app is installed: never here. */
    public void isClientValid(ShareSDKCallback<Boolean> callback) {
        if (callback != null) callback.onCallback(false);
    }

    /**
     * Always false in this stub, unlike ShareSDK, where it is true once the platform holds a valid
     * authorization.
     */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Does nothing in this stub; in ShareSDK it drops the platform's stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** Sign-in: fails, as the platform's client is missing. */
    public void showUser(String account) {
        if (listener != null) listener.onError(this, ACTION_USER_INFOR, clientMissing());
    }

    /** Share: fails, as the platform's client is missing. */
    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, clientMissing());
    }

    private Throwable clientMissing() {
        return new IllegalStateException(name + "ClientNotExistException");
    }
}
