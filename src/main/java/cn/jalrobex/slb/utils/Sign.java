/*
 * Makes request signatures by encrypting a string with RsaUtils and Base64-encoding the result.
 * The first getSign encrypts a given string as is. The second builds
 * "method=…&nonce_str=…&parameters=<JSON>&partnerid=…" with keys in that fixed order, then
 * encrypts it, encodes it and escapes it for a URL.
 */
package cn.jalrobex.slb.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sign {
    public final static String PARTNERID = "YOUR_PARTNER_ID";
    public static String getSign(Context context,String memberSendPassword) {
        byte[] encryptedBytes;
        String sign = "";
        //RSA加密获取sign
        encryptedBytes = RsaUtils.encryptData((memberSendPassword).getBytes(), context);
        // A null or empty encryption result gives an empty sign instead of an exception.
        if (encryptedBytes != null && encryptedBytes.length != 0) {
            sign = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            Logger.d("sign=" + sign);
        } else {
            //RSA加密失败
            return "";
        }
        return sign;
    }

    /*
   模拟解析
   */
    public static String getParam(Context context, String params) {
        String result = "";
        String decode = Uri.decode(params);
        Base64.decode(decode, Base64.DEFAULT);
        return result;
    }

    //规则按照参数名ASCII字典序排序如下：
    //method=XXX&nonce_str=XXX & parameters=XXX& partnerid=xxx
    public static String getSign(Context context,String method ,String nonce_str ,HashMap<String,Object> hashMap) throws Exception {
        JSONObject jsonObject = new JSONObject();
        String memberSendPassword = "";
        try {
            // A null or empty map leaves parameters empty, as in
            // "method=m&nonce_str=n&parameters=&partnerid=…". Key order inside the JSON follows
            // the HashMap's iteration order.
            if(hashMap!=null&&!hashMap.isEmpty()) {
                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                memberSendPassword = jsonObject.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuffer sb = new StringBuffer();
        StringBuffer param = sb.append("method=").append(method+"&")
                .append("nonce_str=").append(nonce_str+"&")
                .append("parameters=").append(memberSendPassword+"&")
                .append("partnerid=").append(PARTNERID);
        String memberSendPassword0 = param.toString();

        //RSA加密获取sign
        byte[] encryptedBytes = RsaUtils.encryptData((memberSendPassword0).getBytes(), context);
        String sign = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        //注意base64特殊字符处理
        String encode = Uri.encode(sign);
        return encode;
    }
}
