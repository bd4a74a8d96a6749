/*
 * Shows how many coupons the current order can use and lets the user open the coupon chooser. The
 * host calls updateCouponInfo with the order's type, field, stone details, current coupon id and
 * pre-order flag. That stores them and requests the count for the cached user. When a non-zero
 * count comes back, the label turns into a red badge and the row opens CouponChooseListActivity
 * for a result on the host activity. After a choice, selCouponPrice records the coupon id and
 * shows its discount. hasCoupon reports the last count received.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

public class CouponOrderLayout extends LinearLayout {

    /**
     * Request code for the chooser; the result arrives in the hosting activity's onActivityResult
     * because the start goes through that activity.
     */
    private static final int REQUEST_LIAOFEI = 97;
    @BindView(R.id.txt_liaofei)
    TextView txtLiaofei;
    @BindView(R.id.relay_liaofei)
    RelativeLayout relayLiaofei;

    private Context mContext;
    private LayoutInflater layoutInflater;
    private View rootView;
    /**
     * Count from the last successful response; it stays 0 until one arrives, so hasCoupon is false
     * before then.
     */
    private int couponCount;
    private int couponId;

    private String order_type;
    private String mine_field;
    private String ton_num;
    private String mineral;
    private String mineral_species_id;
    private int preOrder;

    public CouponOrderLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CouponOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CouponOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);
        // Inflates with this view as parent so the coupon layout becomes its child, and binding
        // against that root fills the two @BindView fields.
        rootView = layoutInflater.inflate(R.layout.layout_order_coupon, this);
        ButterKnife.bind(rootView);

    }

    /**
     * Records the chosen coupon's id even when its price is empty. Only a non-empty price replaces
     * the label with "-¥" and the price in red on white.
     */
    public void selCouponPrice(CouponListInfo couponListInfo) {
        if (couponListInfo == null) {
            return;
        }
        couponId = couponListInfo.getId();
        String coupon_price = couponListInfo.getCoupon_price();
        if (TextUtils.isEmpty(coupon_price)) {
            return;
        }
        txtLiaofei.setText("-¥" + coupon_price);
        txtLiaofei.setBackgroundColor(getResources().getColor(R.color.white));
        txtLiaofei.setTextColor(getResources().getColor(R.color.red));

    }

    /**
     * stoneSeleInfo must be non-null because its fields are read directly. Each call replaces all
     * stored parameters and sends a fresh count request.
     */
    public void updateCouponInfo(String order_type, String mine_field, StoneSeleInfo stoneSeleInfo, int couponId, int preOrder) {
        this.couponId = couponId;
        this.order_type = order_type;
        this.mine_field = mine_field;
        this.ton_num = stoneSeleInfo.ton_num;
        this.mineral = stoneSeleInfo.mineral_species;
        this.mineral_species_id = stoneSeleInfo.mineral_species_id;
        this.preOrder = preOrder;
        requestCouponCount();
    }

    /**
     * Without a cached user id nothing is requested and the label keeps its previous text. Empty
     * parameters are left out of the map, while pre_order is always sent as a decimal string.
     */
    private void requestCouponCount() {
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userId);
        if (!TextUtils.isEmpty(order_type)) {
            map.put("order_type", order_type);
        }
        if (!TextUtils.isEmpty(mine_field)) {
            map.put("mine_field", mine_field);
        }
        if (!TextUtils.isEmpty(ton_num)) {
            map.put("ton_num", ton_num);
        }
        if (!TextUtils.isEmpty(mineral)) {
            map.put("mineral", mineral);
        }
        if (!TextUtils.isEmpty(mineral_species_id)) {
            map.put("mineral_species_id", mineral_species_id);
        }
        map.put("pre_order", preOrder + "");
        Api.getDefault(5).requestHasAnyCoupons(map).enqueue(new BaseCallBack<BaseRespose<CouponListInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CouponListInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CouponListInfo>> call, BaseRespose<CouponListInfo> response) {
                super.onBaseResponse(call, response);
                // A null body or an unsuccessful response leaves the label and count unchanged.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                CouponListInfo couponListInfo = response.data;
                responseData(couponListInfo);
            }
        });
    }

    /**
     * A count of 0 sets grey "暂无可用" text and returns without changing the background or setting a
     * click listener. A count of 3, for example, shows "3张可用" on a red background and makes the
     * row clickable.
     */
    private void responseData(CouponListInfo couponListInfo) {
        if (couponListInfo == null) {
            return;
        }
        couponCount = couponListInfo.getCoupon_count();
        if (couponCount == 0) {
            txtLiaofei.setText("暂无可用");
            txtLiaofei.setTextColor(getResources().getColor(R.color.txt_color));
            return;
        }
        txtLiaofei.setText(couponCount + "张可用");
        txtLiaofei.setTextColor(getResources().getColor(R.color.white));
        txtLiaofei.setBackgroundColor(getResources().getColor(R.color.colors_e61515));
        txtLiaofei.setPadding(10, 0, 10, 0);
        relayLiaofei.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current parameters to the chooser so it can filter the same way.
                // couponId marks the selection already made.
                Intent intent = new Intent(mContext, CouponChooseListActivity.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("order_type", order_type);
                intent.putExtra("mine_field", mine_field);
                intent.putExtra("mineral_species_id", mineral_species_id);
                intent.putExtra("ton_num", ton_num);
                intent.putExtra("mineral", mineral);
                ((BaseActivity) mContext).startActivityForResult(intent, REQUEST_LIAOFEI);
            }
        });

    }

    /**
     * True after any response with a non-zero count.
     */
    public boolean hasCoupon() {
        return couponCount == 0 ? false : true;
    }
}
