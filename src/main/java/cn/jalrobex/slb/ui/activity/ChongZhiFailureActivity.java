/*
 * Shows the recharge failure screen. Both of its buttons simply close it and return to the
 * previous screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;

public class ChongZhiFailureActivity extends BaseActivity {

    @BindView(R.id.btn_chongzhi)
    Button btnChongzhi;

    @BindView(R.id.btn_back)
    Button btnBack;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {


        setToolBarInfo(true, "充值", null, null);


        // This button does nothing more than close the screen, so any retry happens on the screen
        // below it.
        btnChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi_failure;
    }
}
