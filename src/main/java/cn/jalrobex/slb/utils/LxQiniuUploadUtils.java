/*
 * Uploads a local file to Qiniu storage with an upload token built on the device. It writes a put
 * policy as JSON (scope and a one-hour deadline), URL-safe Base64 encodes it and signs the encoded
 * text with HMAC-SHA1. It then joins access key, signature and encoded policy with colons and
 * passes the token to UploadManager. The caller's handler receives the key generated here, with
 * the SDK's info and response.
 */
package cn.jalrobex.slb.utils;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.File;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class LxQiniuUploadUtils {
    private static String AccessKey = "YOUR_QINIU_ACCESS_KEY";
    private static String SecretKey = "YOUR_QINIU_SECRET_KEY";
    private static final String ENCODING = "UTF-8";
    private static final String MAC_NAME = "HmacSHA1";

    public static void uploadPic(String path, final UpCompletionHandler upCompletionHandler) {
        File file = new File(path);
        // A nonexistent path returns without calling the handler, so the caller gets no completion
        // at all.
        if (!file.exists()) {
            return;
        }
        // Prefixing the current milliseconds keeps repeated uploads of the same file name apart,
        // for example "<millis>_photo.jpg".
        final String keys = System.currentTimeMillis() + "_" + file.getName();

        try {
            JSONObject json = new JSONObject();
            // The deadline is in seconds: for instance, 1000000 s now gives 1003600, one hour
            // ahead.
            long expire = System.currentTimeMillis() / 1000 + 3600;//设置上传token过期时间,这里设置一个小时
            json.put("deadline", expire);//有效时间为一个小时
            json.put("scope", "cxgimg");

            //使用七牛的UrlSafeBase64编码
            String encodedPutPolicy = UrlSafeBase64.encodeToString(json.toString().getBytes());
              // The signature covers the encoded policy text, not the raw JSON.
              String sign =  UrlSafeBase64.encodeToString(HmacSHA1Encrypt(encodedPutPolicy, SecretKey));
              String encodedSign = sign;

            //获得seesionToken凭证
            String seesionTokenl = AccessKey + ":" + encodedSign + ":" + encodedPutPolicy;

            UploadManager uploadManager = new UploadManager();
            uploadManager.put(file, keys, seesionTokenl,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            //response 包含hash、key等信息，具体字段取决于上传策略的设置
                            Log.i("MainActivity", "Info=" + response + "  info=" + info);
                            // Passes the locally generated key, not the key argument from the SDK.
                            upCompletionHandler.complete(keys, info, response);
                        }
                    }, null);
        } catch (Exception e) {
            // Any error while building the token is printed, and the handler is never called.
            e.printStackTrace();
        }

    }

    /**
     * 使用 HMAC-SHA1 签名方法对encryptText进行签名
     *
     * @param encryptText 被签名的字符串（base64）
     * @param encryptKey  密钥
     * @return 签名结果
     * @throws Exception
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey)
            throws Exception {
        // Both key and text are converted as UTF-8 bytes; the returned HMAC-SHA1 digest is 20
        // bytes long, and the caller Base64-encodes it.
        byte[] data = encryptKey.getBytes(ENCODING);
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        // 完成 Mac 操作
        return mac.doFinal(text);
    }


}
