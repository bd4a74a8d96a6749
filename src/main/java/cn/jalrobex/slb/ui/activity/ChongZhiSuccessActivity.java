/*
 * Shows the recharge success screen with the amount passed in the intent. The back button closes
 * it.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;

public class ChongZhiSuccessActivity extends BaseActivity {

    private String amount;
    @BindView(R.id.txt_money)
    TextView txtMoney;

    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    public void initPresenter() {

        // Null if the "amount" extra is missing; it is shown as-is, with no formatting.
        amount = getIntent().getStringExtra("amount");
    }

    @Override
    public void initView() {

        setToolBarInfo(true, "充值", null, null);

        // Relies on initPresenter having stored the amount before this runs.
        txtMoney.setText(amount);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi_success;
    }
}
