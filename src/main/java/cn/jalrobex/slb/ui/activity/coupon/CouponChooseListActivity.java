/*
 * Shows the coupons that can and cannot be used for one order, lets the user select at most one
 * usable coupon, and returns that choice over EventBus. Order details arrive as Intent extras,
 * which initPresenter stores and requestListData sends to the server. The response fills both
 * lists through returnListData. Clicks on the usable list change selCouponInfo, and couponPrice
 * turns it into selCouponPrice. The next button posts both and closes the screen. A token-change
 * event naming this class runs the request again, and onDestroy unregisters from EventBus.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CouponChooseListInfo;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CouponChooseListActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_available_count)
    TextView tvAvailableCount;
    @BindView(R.id.irc_available)
    IRecyclerView ircAvailable;
    @BindView(R.id.tv_unavailable_count)
    TextView tvUnavailableCount;
    @BindView(R.id.irc_unavailable)
    IRecyclerView ircUnavailable;
    @BindView(R.id.tv_invalid_coupon)
    TextView tvInvalidCoupon;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.linear_layout_available)
    LinearLayout linearLayoutAvailable;
    @BindView(R.id.linear_layout_unavailable)
    LinearLayout linearLayoutUnavailable;
    private String couponStatus = "2";
    private CouponChooseListAdapter availableAdapter;
    private CouponChooseListAdapter unavailableAdapter;
    /**
     * Both lists are replaced by the lists in the server response. availableDatas is also the list
     * that item clicks index into.
     */
    private List<CouponListInfo> availableDatas = new ArrayList<>();
    private List<CouponListInfo> unavailableDatas = new ArrayList<>();
    /**
     * These order details are sent unchanged as request fields. ton_num is also a factor in the
     * deduction that couponPrice computes.
     */
    private String mine_field,ton_num,mineral_species_id,mineral,order_type;
    /**
     * Id of the coupon chosen earlier, or 0 when the extra is absent. The matching usable coupon
     * starts out selected.
     */
    private int couponId;
    /**
     * The last coupon that was clicked or preselected. It stays set after a second click deselects
     * it, so its hasSelect flag decides what the next button posts.
     */
    private CouponListInfo selCouponInfo;
    /**
     * Deduction text that couponPrice produces for selCouponInfo. The next button copies it into
     * the coupon's coupon_price.
     */
    private String selCouponPrice;

    @Override
    public void initPresenter() {
        couponId = getIntent().getIntExtra("couponId",0);
        order_type = getIntent().getStringExtra("order_type");
        mine_field = getIntent().getStringExtra("mine_field");
        mineral_species_id = getIntent().getStringExtra("mineral_species_id");
        ton_num = getIntent().getStringExtra("ton_num");
        mineral = getIntent().getStringExtra("mineral");
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invalid_coupon_choose_list;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "料费代金券", null, null);
        initList();
        tvInvalidCoupon.setOnClickListener(this::onClick);
        btnNext.setOnClickListener(this::onClick);
        tvCoupon.setOnClickListener(this::onClick);
    }

    private void initList() {
        ircAvailable.setLayoutManager(new FullyLinearLayoutManager(this));
        ircUnavailable.setLayoutManager(new FullyLinearLayoutManager(this));
        requestListData();
    }

    private void setListInitState(){
        for (CouponListInfo info:availableAdapter.getAll()) {
            info.hasSelect = false;
        }
    }

    /**
     * If there is no user id, this returns before the loading dialog is shown or any request is
     * made.
     */
    private void requestListData() {
        String userId = SLBAppCache.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)){
            return;
        }
        // Every order detail goes in as a string and may be null if its extra was missing.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_type",order_type);
        map.put("userid",userId);
        map.put("mine_field",mine_field);
        map.put("ton_num",ton_num);
        map.put("mineral",mineral);
        map.put("mineral_species_id",mineral_species_id);
        // Both callbacks dismiss the dialog. A null or unsuccessful response leaves the lists as
        // they were.
        showLoadingDialog();
        Call<BaseRespose<CouponChooseListInfo>> call = Api.getDefault(5).requestCouponChooseList(map);
        call.enqueue(new BaseCallBack<BaseRespose<CouponChooseListInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CouponChooseListInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CouponChooseListInfo>> call, BaseRespose<CouponChooseListInfo> baseResponse) {
                super.onBaseResponse(call, baseResponse);
                dismissLoadingDialog();
                if(null == baseResponse){
                    return;
                }
                if(baseResponse.success()){
                    returnListData(baseResponse.data);
                }
            }
        });
    }

    /**
     * The count labels use the counts the server reports, not the sizes of the lists.
     */
    public void returnListData(CouponChooseListInfo info){
        if(null == info){
            return;
        }
        tvAvailableCount.setText(info.getAvailable_count()+"张");
        tvUnavailableCount.setText(info.getUnavailable_count()+"张");
        availableDatas = info.getAvailable();
        // The unavailable list is filled after this branch, so it is shown even when no coupon is
        // available.
        if(null != availableDatas && availableDatas.size() != 0){
            // Every item whose id equals couponId is marked and priced. If several match, the last
            // one becomes selCouponInfo.
            for (CouponListInfo item:availableDatas) {
                if(couponId == item.getId()){
                    item.hasSelect = true;
                    selCouponInfo = item;
                    couponPrice();
                }
            }
            // Type "1" gives the usable-coupon layout, with a checkbox bound to hasSelect.
            availableAdapter = new CouponChooseListAdapter(this, availableDatas,"1");
            ircAvailable.setAdapter(availableAdapter);
            availableAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                    // The clicked position indexes availableDatas, the same list the adapter was
                    // built with.
                    selCouponInfo = availableDatas.get(position);
                    if(null == selCouponInfo){
                        return;
                    }
                    // All items are cleared first and then the clicked one is toggled. A second
                    // click on the selected coupon deselects it.
                    boolean wasSelected = selCouponInfo.hasSelect;
                    setListInitState();
                    if(wasSelected){
                        selCouponInfo.hasSelect = false;
                    }else{
                        selCouponInfo.hasSelect = true;
                    }
                    availableAdapter.notifyDataSetChanged();
                    // The price is recalculated even after a deselect; the next button then sends
                    // no coupon.
                    couponPrice();
                }
            });
        }
        unavailableDatas = info.getUnavailable();
        // Type "2" gives the unusable layout, which has no checkbox and no selection.
        unavailableAdapter = new CouponChooseListAdapter(this, unavailableDatas,"2");
        ircUnavailable.setAdapter(unavailableAdapter);
    }

    /**
     * 计算优惠券抵扣价格
     */
    private void couponPrice(){
        String dec_per_ton = selCouponInfo.getDec_per_ton();
        String coupon_price = selCouponInfo.getCoupon_price();
        selCouponPrice = Double.toString(ArithUtil.mul(StringUtils.parseDouble(ton_num),StringUtils.parseDouble(dec_per_ton)));
        if(!TextUtils.isEmpty(coupon_price) && new BigDecimal(coupon_price).compareTo(BigDecimal.ZERO) != 0){
            if(ArithUtil.compareTo(selCouponPrice,coupon_price) == 1){
                selCouponPrice = coupon_price;
            }
        }
        tvCouponPrice.setText("¥"+selCouponPrice);
    }

    /**
     * Opens the invalid-coupon list, confirms the choice, or opens the usage rules in a web view.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_invalid_coupon:
                startActivity(InvalidCouponListActivity.class);
                break;
            case R.id.btn_next:
                // The coupon's coupon_price is overwritten with the computed deduction, so the
                // receiver gets the deduction and not the original cap. A deselected coupon is
                // posted as null. If nothing was ever clicked or preselected, nothing is posted,
                // but the screen still closes.
                if(null != selCouponInfo){
                    selCouponInfo.setCoupon_price(selCouponPrice);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_COUPON_CHOOSE, selCouponInfo.hasSelect ? selCouponInfo : null));
                }
                finish();
                break;
            case R.id.tv_coupon:
                Intent intent = new Intent(this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example/admin99/coupon.html");
                intent.putExtra("title", "优惠券使用规则");
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread. The list is requested again only when a token-change event's
     * message contains this class's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN&&messageEvent.message.contains(getClass().getName()) ) {
            requestListData();
        }
    }

    /**
     * Pairs with the registration in initPresenter, so events stop reaching this screen once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
}
