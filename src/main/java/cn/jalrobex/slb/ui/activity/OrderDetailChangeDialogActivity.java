/*
 * Lets the user change where an order is unloaded. initView reads the order number, current
 * bmixname, mineral species and per-ton price from the launching Intent and shows them. Picking a
 * new bmix goes through SelectBmixActivity, and its result is handled in onActivityResult, which
 * stores new_bmixid. The change button runs validateForm and then requestChangeDestination, which
 * posts the form through Api and finishes the activity on success. An EVENT_CHANGE_TOKEN event
 * naming this class sends the same request again, so the activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 更改卸货地的页面
 */
public class OrderDetailChangeDialogActivity extends FragmentActivity {


    /**
     * Request code that links the SelectBmixActivity launch in onClick to its result in
     * onActivityResult, so both must use this value.
     */
    public static final int REQUEST_BMIX = 101;

    @BindView(R.id.tv_bmixname)
    MarqueeTextView tvBmixname;
    @BindView(R.id.tv_mineral_species)
    TextView tvMineralSpecies;
    @BindView(R.id.tv_xhdw)
    TextView tvXhdw;
    @BindView(R.id.txt_stone_name)
    MarqueeTextView txtStoneName;

    @BindView(R.id.edit_xieHuo)
    EditText editXieHuo;
    @BindView(R.id.edit_bangdaninfo)
    EditText editBangdaninfo;
    @BindView(R.id.edit_transprice)
    EditText editTransprice;
    @BindView(R.id.tv_price_per_mine)
    TextView tvPricePerMine;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Copied from the launching Intent in initView. Without orderno the change button still
     * validates the form but sends nothing.
     */
    private String bmixname;
    private String orderno;
    private String mineral_species;
    private String price_per_mine;
    /**
     * Id of the bmix picked in SelectBmixActivity. It stays null until a result with a non-null
     * BMix arrives and is sent as new_bmixid.
     */
    private String new_bmixid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_detail_change);
        ButterKnife.bind(this);
        // The try block keeps a failure from register from stopping initView. The exception is
        // only filled in and is not reported.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        initView();


    }

    private void initView() {
        bmixname = getIntent().getStringExtra("bmixname");
        orderno = getIntent().getStringExtra("orderno");
        mineral_species = getIntent().getStringExtra("mineral_species");
        price_per_mine = getIntent().getStringExtra("price_per_mine");
        tvBmixname.setText("当前:" + bmixname);
        tvMineralSpecies.setText(mineral_species);
        tvPricePerMine.setText("当前:" + price_per_mine + "元/吨");

        // A touch outside the window finishes the activity, and any fields already entered are
        // lost.
        setFinishOnTouchOutside(true);

    }


    @OnClick({R.id.btn_change, R.id.txt_stone_name})
    public void onClick(View view) {
        switch (view.getId()) {
            //去选择新的收货单位
            case R.id.txt_stone_name: {
                Intent intent = new Intent(this, SelectBmixActivity.class);
                intent.putExtra("isUserid",true);
                // The pick comes back through onActivityResult under REQUEST_BMIX.
                startActivityForResult(intent, REQUEST_BMIX);

            }
            break;
            //修改卸货地
            case R.id.btn_change: {
                // Nothing is sent unless every field passes.
                if (!validateForm()) return;
                requestChangeDestination();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request code, leaves the label and new_bmixid
        // as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_BMIX) {
            BMixInfo select = (BMixInfo) data.getSerializableExtra("BMix");
            if (select == null) return;
            txtStoneName.setText(select.getBmixname());//点击之后跳回来选择后的数据
            new_bmixid = select.getId();
        }
    }

    //验证修改表单数据
    private boolean validateForm() {

        // Checks run in screen order and stop at the first failure, so each tap shows at most one
        // toast. This check reads the label text, not new_bmixid.
        if (TextUtils.isEmpty(txtStoneName.getText().toString().trim())) {
            ToastUitl.showLong("请选择新的收货单位!");
            return false;
        }

        if (TextUtils.isEmpty(editXieHuo.getText().toString().trim())) {
            ToastUitl.showLong("请输入卸货户名!");
            return false;
        }

        if (TextUtils.isEmpty(editBangdaninfo.getText().toString().trim())) {
            ToastUitl.showLong("请输入磅单交付方式!");
            return false;
        }

        if (TextUtils.isEmpty(editTransprice.getText().toString().trim())) {
            ToastUitl.showLong("请输入运费!");
            return false;
        }

        // The trimmed freight is parsed and compared with 1. For example, 0.5 is rejected, while 1
        // and 12.5 pass.
        if (StringUtils.parseDouble(editTransprice.getText().toString().trim()) < 1) {
            ToastUitl.showLong("运费单价需大于等于1元/吨");
            return false;
        }

        return true;
    }


    private void requestChangeDestination() {
        // Without an order number the method returns with no toast. The same guard applies to
        // resends from onMessageEvent.
        if (TextUtils.isEmpty(orderno)) return;
        // The user id and every form field are read at call time, so a resend from onMessageEvent
        // uses the current cache and form values.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "dahu_ton");
        map.put("act", "change_destination");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno",orderno);
        map.put("new_bmixid",new_bmixid);
        map.put("new_unloadinfo",editXieHuo.getText().toString().trim());
        map.put("new_bangdan_info",editBangdaninfo.getText().toString().trim());
        map.put("new_trans_price",editTransprice.getText().toString().trim());
        // The call is asynchronous, and only the callback decides whether the activity closes.
        Api.getDefaultHost().changeDestination(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                // An errid of 402 ends handling right after the base callback, with no toast and
                // no finish.
                if (respose.errid == 402) {
                    return;
                }
                if (!TextUtils.isEmpty(respose.message)) {
                    ToastUitl.showLong(respose.message);
                }
                // The screen closes only on success. Otherwise the form stays filled, so the user
                // can tap the button again.
                if (respose.success()) {
                    finish();
                }

            }
        });

    }




    /**
     * Runs on the main thread. The request is repeated only when the event message contains this
     * class's full name, so events meant for other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                requestChangeDestination();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // This balances the register call in onCreate, so EventBus keeps no reference to a
        // destroyed activity.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
