package cn.jalrobex.slb.api;

import android.text.TextUtils;

import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Requests sent by path and parameter map through ApiService's generic methods, and the
 * behaviour records (埋点) the screens add.
 */
public class RequestUtils {
    /** 用户行为记录 */
    public static final String REQUEST_ADD_RECORD = "/api/behavior/addRecord";
    /** 矿区营业执照验证 */
    public static final String REQUEST_MINE_BUSINESSVERIFY = "/api/mine/businessVerify";

    /**
     * Volatile so double-checked locking never hands out a partly built instance.
     */
    private static volatile RequestUtils sInstance;

    private RequestUtils() {
    }

    public static RequestUtils getInstance() {
        if (sInstance == null) {
            synchronized (RequestUtils.class) {
                if (sInstance == null) {
                    sInstance = new RequestUtils();
                }
            }
        }
        return sInstance;
    }

    public interface OnRequestListener<T> {
        void onRequestResponse(BaseRespose<T> response);

        void onRequestError(String error);
    }

    /** Form POST of params to url. */
    public <T> void post(ApiService service, String url, Map<String, String> params, OnRequestListener<T> listener) {
        enqueue(service.executePost(url, clean(params)), listener);
    }

    /** GET with params in the query string. */
    public <T> void get(ApiService service, String url, Map<String, String> params, OnRequestListener<T> listener) {
        enqueue(service.executeGet(url, clean(params)), listener);
    }

    /** POST with params in the query string, as the "/slb.php" endpoints read them. */
    public <T> void oldPost(ApiService service, String url, Map<String, String> params, OnRequestListener<T> listener) {
        enqueue(service.executeOldPost(url, clean(params)), listener);
    }

    /**
     * Records one user behaviour (type, event_id, parameter_id ...) for the logged-in user; the
     * answer is not used.
     */
    public void addRecord(Map<String, String> params) {
        // Copied so the caller's map is not changed.
        Map<String, String> map = new HashMap<>(params);
        // A userid the caller put in is kept even when null, and is then sent as "".
        if (!map.containsKey("userid")) {
            map.put("userid", SLBAppCache.getInstance().getUserId());
        }
        // No listener: the answer and any failure are dropped after BaseCallBack's own handling.
        post(Api.getDefault(Api.HOST_DEFAULT), REQUEST_ADD_RECORD, map, null);
    }

    /** Retrofit refuses null keys and values: a null value is sent as "". */
    private static Map<String, String> clean(Map<String, String> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key are dropped, not sent.
                if (entry.getKey() != null) {
                    map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> void enqueue(Call<BaseRespose> call, final OnRequestListener<T> listener) {
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                // The base handling runs first, even when no listener is given.
                super.onBaseResponse(call, response);
                if (listener == null) {
                    return;
                }
                if (response == null) {
                    listener.onRequestError("empty response");
                    return;
                }
                // The cast is unchecked, so a data type other than T shows up only where the
                // caller reads it.
                listener.onRequestResponse((BaseRespose<T>) response);
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                if (listener != null) {
                    String message = t == null ? null : t.getMessage();
                    // A null throwable or a blank message gives "network error".
                    listener.onRequestError(TextUtils.isEmpty(message) ? "network error" : message);
                }
            }
        });
    }
}
