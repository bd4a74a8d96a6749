/*
 * Dialog-style activity that shows the current minimum, passed in as the authMinNum extra, and
 * asks for a new one. The next button trims the input and, if it is not empty, returns it under
 * the same authMinNum key with RESULT_OK, which LimitSettingActivity reads in onActivityResult.
 * The close button finishes with no result.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;

import com.jalrobex.common.commonutils.ToastUitl;

/**
 * 客户管理-授信列表-弹框界面
 */

public class LimitSettingMinimumDialogActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.tv_auth_min_num)
    TextView tvAuthMinNum;
    @BindView(R.id.edit_new_auth_min_num)
    EditText editNewAuthMinNum;

    private String newAuthMinNum;
    private String authMinNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cm_minimun_limite_setting);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        authMinNum = getIntent().getStringExtra("authMinNum");

        // Shows the current minimum as received, prefixed with the ¥ sign.
        tvAuthMinNum.setText("¥" + authMinNum);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_close: {
                finish();
                break;
            }
            case R.id.btn_next: {
                newAuthMinNum = editNewAuthMinNum.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(newAuthMinNum)) {
                    ToastUitl.showLong("请输入最低调整额度");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("authMinNum", newAuthMinNum);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
        }
    }

}
