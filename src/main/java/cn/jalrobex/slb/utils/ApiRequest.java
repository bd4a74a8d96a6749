/*
 * Sends app requests without waiting for a result: requestInsertRanks puts the current user's id,
 * fixed rank values and an optional order number into a map and queues it on the Api client,
 * leaving the reply to BaseCallBack's default handling.
 */
package cn.jalrobex.slb.utils;

import android.text.TextUtils;

import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 说明：接口请求工具类
 */
public class ApiRequest {

    /**
     * 增加会员打卡次数
     *
     * @param orderNo 订单编号，可为空
     */
    public static void requestInsertRanks(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("rankType", "3");
        params.put("rankNum", "2");
        // A null or empty order number leaves the orderno key out rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderno", orderNo);
        }
        // enqueue returns at once, so the caller gets no result or error back.
        Api.getDefault(5)
                .requestInsertRanks(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                    }
                });
    }

    /**
     * 埋点
     */
    public static void requestBuriedPoint(int Cid, String orderNo) {
    }


}
