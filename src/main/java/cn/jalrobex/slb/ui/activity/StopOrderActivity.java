/*
 * Lets the user pause taking an order by entering a reason of at most 50 characters and sending it
 * to the server. initPresenter registers with EventBus and reads the order details from the intent
 * extras, and initView shows those details and caps the reason field. onClick checks the reason
 * for btn_submit and calls stopOrder. A main-thread EventBus token event naming this class sends
 * the request again, and onDestroy unregisters.
 */
package cn.jalrobex.slb.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class StopOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_pause_reason)
    EditText etPauseReason;
    @BindView(R.id.tv_reason_num)
    TextView tvReasonNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_stone_name)
    TextView txtStoneName;
    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.tv_remain_ton)
    TextView tvRemainTon;
    @BindView(R.id.tv_order_index)
    TextView tvOrderIndex;


    /**
     * 0 sends mod dahu_ton together with the order's orderxh; 1 sends mod fixed without it; any
     * other value sends neither mod nor act.
     */
    private int stopOrderTag = 0;
    /**
     * Read from intent extras in initPresenter; a missing extra leaves the field null.
     */
    private String order_index, orderno, order_xh, mineral_species;
    private String remain_ton, ton_num;

    /**
     * Longest reason allowed, in characters; afterTextChanged cuts longer input and the counter
     * shows the length against it.
     */
    private static final int MAX_NUM = 50;
    /**
     * Trimmed reason captured at submit; stopOrder reuses it when an EventBus event sends the
     * request again.
     */
    private String pauseReason;

    @Override
    public void initPresenter() {
        // 注册EventBus
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // initPresenter must run before initView, because initView displays these values.
        stopOrderTag = getIntent().getIntExtra("stopOrderTag", 0);
        order_index = getIntent().getStringExtra("order_index");
        orderno = getIntent().getStringExtra("orderno");
        order_xh = getIntent().getStringExtra("orderXh");
        mineral_species = getIntent().getStringExtra("mineral_species");
        ton_num = getIntent().getStringExtra("tonNum");
        remain_ton = getIntent().getStringExtra("remainTon");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "暂停接单", null, null);

        tvOrderIndex.setText("暂停运单 " + (TextUtils.isEmpty(order_index) ? "" : order_index));
        txtStoneName.setText(mineral_species);
        // A missing extra shows as "null" before the unit, because string concatenation turns null
        // into that text.
        txtTonNumber.setText(ton_num + "吨");
        tvRemainTon.setText(remain_ton + "吨");

        etPauseReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field that is blank after trimming, including one just cleared, shows this
                // toast on every edit.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    showShortToast("不能仅输入空格");
                }
                int maxNum = MAX_NUM;
                //超出最大字数时截掉多余部分
                if (s.length() > maxNum) s.delete(maxNum, s.length());
                int num = maxNum - s.length();//计算剩余字数
                // Shows how many characters are used against the limit, for example "12/50".
                tvReasonNum.setText(s.length() + "/" + MAX_NUM);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_stop_order;
    }


    @Override
    public void onClick(View v) {
        // Whitespace-only input trims to empty and is rejected before any request is sent.
        if (v.getId() == R.id.btn_submit) {
            pauseReason = etPauseReason.getText().toString().trim();
            if (TextUtils.isEmpty(pauseReason)) {
                ToastUitl.showLong("请输入暂停接单原因");
                return;
            }
            KeyBordUtil.hideSoftKeyboard(etPauseReason);
            stopOrder();
        }
    }

    /**
     * 暂停接单
     */
    private void stopOrder() {
        showLoadingDialog();
        HashMap<String, String> args = new HashMap<String, String>();
        // The tag chooses the server module; only the tag 0 path sends orderxh.
        if (stopOrderTag == 0) {
            args.put("mod", "dahu_ton");
            args.put("act", "stop_order");
            args.put("orderxh", order_xh);
        } else if (stopOrderTag == 1) {
            args.put("mod", "fixed");
            args.put("act", "stop_order");
        }
        args.put("userid", SLBAppCache.getInstance().getUserId());
        args.put("orderno", orderno);
        // pause_reason is left out when no reason has been captured, for example when an event
        // arrives before any submit.
        if (!TextUtils.isEmpty(pauseReason))
            args.put("pause_reason", pauseReason);
        args.put("type", "1");
        Api.getDefaultHost().stopOrder(args).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null body keeps the screen open so the user can submit again.
                if (respose == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                // errid 402 leaves the screen open with no toast; every other reply, success or
                // not, shows its message and closes the screen.
                if (respose.errid == 402) {

                } else {
                    showLongToast(respose.message);
                    finish();
                }
            }
        });
    }

    // 不论事件是在哪个线程中发布出来的，onMessageEvent这个方法都会在UI线程中执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The request is sent again only when the event's message contains this class's fully
        // qualified name; event.message must not be null here.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            stopOrder();
        }
    }

    //解除事件
    @Override
    protected void onDestroy() {
        // Unregistering stops later events from calling stopOrder on a destroyed screen; the
        // exception is swallowed when the screen was never registered.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
