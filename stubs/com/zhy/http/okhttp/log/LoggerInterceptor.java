// Stand-in for the okhttputils library: an interceptor that logs each request and its response, written from this project's calls.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Unlike okhttputils, where the one-argument constructor leaves response logging off, this stub
 * logs every text response body, up to 64 KiB.
 */
public class LoggerInterceptor implements Interceptor {

    private static final long MAX_BODY_LOG = 64 * 1024;

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag == null || tag.isEmpty() ? "OkHttpUtils" : tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(tag, "---> " + request.method() + " " + request.url());
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.e(tag, "requestBody: " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        Log.e(tag, "<--- " + response.code() + " " + response.message() + " " + response.request().url());
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            Log.e(tag, "responseBody: " + response.peekBody(MAX_BODY_LOG).string());
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        if ("text".equals(type.type())) return true;
        String sub = type.subtype();
        return sub.contains("json") || sub.contains("xml") || sub.contains("html") || sub.contains("x-www-form-urlencoded");
    }
}
