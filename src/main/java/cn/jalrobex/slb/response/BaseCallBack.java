package cn.jalrobex.slb.response;

import cn.jalrobex.slb.utils.LoginOut;

import com.jalrobex.common.basebean.BaseRespose;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for every ApiService request. onBaseResponse gets the parsed envelope, or null when
 * the server answered without one (HTTP error, unreadable body); onFailure gets a broken
 * connection or a request that could not be built (e.g. a null query value). An envelope with
 * errid 402 (token replaced by another login) refreshes the token, and the refresh posts event
 * 30 naming this callback's class so its screen can retry.
 */
public class BaseCallBack<T> implements Callback<T> {
    private static final String CHANGE_TOKEN_PATH = "/api/Usertoken/changeToken";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response == null ? null : response.body();
        // Only answers without a body are logged. The null body still goes to onBaseResponse,
        // which subclasses must accept.
        if (body == null && response != null) {
            Logger.e("request " + call.request().url() + " answered " + response.code());
        }
        onBaseResponse(call, body);
    }

    /** Called with the envelope, or null when there is none; subclasses call super first. */
    public void onBaseResponse(Call<T> call, T response) {
        if (response instanceof BaseRespose
                && ((BaseRespose<?>) response).errid == 402
                && !call.request().url().encodedPath().endsWith(CHANGE_TOKEN_PATH)) {
            // The name of the runtime subclass, named or anonymous, is what event 30 carries back.
            LoginOut.requestChangeToken(getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Only t: call.request() would throw again for a request that could not be built.
        Logger.e("request failed: " + t);
    }
}
