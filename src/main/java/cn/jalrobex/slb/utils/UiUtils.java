/*
 * A lazily created shared instance offers two helpers. One asks the server whether the cached user
 * has a driver licence on record and reports the answer asynchronously through
 * OnDriverUpdateListener. The other tests whether a path ends in a video file extension.
 */
package cn.jalrobex.slb.utils;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

public class UiUtils {
    public static UiUtils instance;

    /**
     * Builds the instance on the first call; later calls return that same object unless the public
     * field is replaced.
     */
    public static UiUtils getInstance() {
        if (null == instance) {
            instance = new UiUtils();
        }
        return instance;
    }

    /**
     * 是否是车主
     *
     * @param onDriverUpdateListener
     */

    public void isDriverUpdate(OnDriverUpdateListener onDriverUpdateListener) {

        // The request carries only the cached user id. The method returns at once, and the answer
        // arrives later in one of the callbacks below.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).getDriverInfo(map).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                super.onFailure(call, t);
                if (null != onDriverUpdateListener) {
                    onDriverUpdateListener.onDriverUpdate(false);
                }
            }

            // Network failure reports false. The listener may be null, so every path checks it
            // before calling.
            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> respose) {
                super.onBaseResponse(call, respose);
                // Reports true only when the response is non-null and successful, has data, and
                // has a non-null, non-empty driver_license. Every other branch reports false.
                if (null == respose) {
                    if (null != onDriverUpdateListener) {
                        onDriverUpdateListener.onDriverUpdate(false);
                    }
                    return;
                } else if (!respose.success()) {
                    if (null != onDriverUpdateListener) {
                        onDriverUpdateListener.onDriverUpdate(false);
                    }
                    return;
                }
                if (null != respose.data) {
                    if (null != respose.data.driver_license && !respose.data.driver_license.isEmpty()) {
                        if (null != onDriverUpdateListener) {
                            onDriverUpdateListener.onDriverUpdate(true);
                        }
                    } else {
                        if (null != onDriverUpdateListener) {
                            onDriverUpdateListener.onDriverUpdate(false);
                        }
                    }
                } else {
                    if (null != onDriverUpdateListener) {
                        onDriverUpdateListener.onDriverUpdate(false);
                    }
                }
            }
        });
    }

    public interface OnDriverUpdateListener {
        void onDriverUpdate(boolean isUpdate);
    }

    /**
     * A case-sensitive suffix match without a dot, so "clip.MP4" fails while any name ending in
     * "mp4" passes. A null path throws.
     */
    public boolean isVideo(String path) {
        return path.endsWith("mp4") || path.endsWith("mkv") || path.endsWith("avi") || path.endsWith("rmvb");
    }
}
