package cn.jalrobex.slb.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.config.SLBAppCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalrobex.common.baseapp.BaseApplication;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds and caches the Retrofit ApiService, one per host type. The server address comes from
 * the resource string base_url (res/values/network.xml); the system property "slb.base_url" or
 * setBaseUrl overrides it.
 */
public class Api {
    public static final String BASE_URL_PROPERTY = "slb.base_url";
    /** Host type every caller uses. */
    public static final int HOST_DEFAULT = 5;
    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 30;

    /**
     * One service per host type; every type is built from the same base address, so each still
     * gets its own client.
     */
    private static final SparseArray<ApiService> sServices = new SparseArray<>();
    private static String sBaseUrl;

    private Api() {
    }

    /** Points every service built after this call at url; null falls back to the setting. */
    public static synchronized void setBaseUrl(String url) {
        sBaseUrl = url;
        // Services already built keep their old address; clearing forces the next getDefault to
        // rebuild with the new one.
        sServices.clear();
    }

    public static synchronized String getBaseUrl() {
        String url = sBaseUrl;
        // Order of precedence: setBaseUrl, then the system property, then the resource, then the
        // loopback fallback.
        if (TextUtils.isEmpty(url)) {
            url = System.getProperty(BASE_URL_PROPERTY);
        }
        if (TextUtils.isEmpty(url)) {
            // Null before the application exists; the resource step is then skipped.
            Context context = BaseApplication.getBaseAppContext();
            if (context != null) {
                url = context.getString(R.string.base_url);
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://127.0.0.1:8080/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so two threads can't each build a service for the same host type.
     */
    public static synchronized ApiService getDefault(int hostType) {
        ApiService service = sServices.get(hostType);
        if (service == null) {
            service = createRetrofit(getBaseUrl()).create(ApiService.class);
            sServices.put(hostType, service);
        }
        return service;
    }

    public static ApiService getDefaultHost() {
        return getDefault(HOST_DEFAULT);
    }

    /** The older "/slb.php" endpoints live on the same server. */
    public static ApiService getHost() {
        return getDefault(HOST_DEFAULT);
    }

    /** Drops the built services so the next request starts with fresh login state. */
    public static synchronized void clearRequestCache() {
        sServices.clear();
    }

    private static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
        // Null fields are written as JSON null instead of being left out.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new MainThreadExecutor())
                .build();
    }

    /** Callbacks touch views, so they always run on the main thread. */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Always posted, never run inline, even when already on the main thread.
            handler.post(command);
        }
    }

    /** Sends the login token the server checks (header "utoken", as the download requests do). */
    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String token = null;
            // The token is read on every request, not when the client is built.
            if (BaseApplication.getBaseAppContext() != null) {
                token = SLBAppCache.getInstance().getUToken();
            }
            if (!TextUtils.isEmpty(token)) {
                // An empty or absent token sends no header at all.
                builder.header("utoken", token);
            }
            return chain.proceed(builder.build());
        }
    }
}
