package cn.jalrobex.slb.utils;

import android.net.Uri;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONObject;

/**
 * Uploads a picture with the Qiniu SDK (form upload: token, key, file). The upload host is the
 * app's own server (Api.getBaseUrl), which stores the file and serves it back under the key, so
 * success gets ApiConstants.getImageUrl(key). The token is made on the device as in
 * LxQiniuUploadUtils (bucket cxgimg, valid one hour).
 */
public class QnUploadHelper {

    private static final String ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_QINIU_SECRET_KEY";
    private static final String BUCKET = "cxgimg";

    private UploadManager uploadManager;
    private String token;

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }

    /** Builds the upload manager for the server address and a fresh token. */
    public void init() {
        Uri base = Uri.parse(Api.getBaseUrl());
        String host = base.getPort() > 0 ? base.getHost() + ":" + base.getPort() : base.getHost();
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps("https".equals(base.getScheme()))
                .build();
        uploadManager = new UploadManager(config);
        // The token expires one hour from this call. Uploads after that need init() to run again.
        token = makeToken();
    }

    public void uploadPic(String filePath, String key, final UploadCallBack callBack) {
        // The first upload builds the manager and token on demand.
        if (uploadManager == null) {
            init();
        }
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // With a null callback the upload still runs, but its result is dropped.
                if (callBack == null) {
                    return;
                }
                // A null or non-OK info goes to fail together with the key.
                if (info != null && info.isOK()) {
                    callBack.success(ApiConstants.getImageUrl(key));
                } else {
                    callBack.fail(key, info);
                }
            }
        }, null);
    }

    private static String makeToken() {
        try {
            JSONObject policy = new JSONObject();
            policy.put("scope", BUCKET);
            // The deadline is in Unix seconds: now in milliseconds / 1000, plus 3600.
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encodedPolicy = UrlSafeBase64.encodeToString(policy.toString().getBytes("UTF-8"));
            String sign = UrlSafeBase64.encodeToString(LxQiniuUploadUtils.HmacSHA1Encrypt(encodedPolicy, SECRET_KEY));
            // Upload token layout is access key : URL-safe Base64 HMAC-SHA1 of the encoded policy
            // : encoded policy.
            return ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            // Without a token the SDK reports the upload as failed through fail().
            return "";
        }
    }
}
