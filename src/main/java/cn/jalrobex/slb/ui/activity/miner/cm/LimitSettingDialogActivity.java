/*
 * Collects three amounts in a dialog-style activity and returns them to the caller. When the next
 * button is pressed, validateForm reads and trims the three fields in order and stops at the first
 * empty one with a toast. Only when all three are filled are they put in the result intent with
 * RESULT_OK. The close button finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;

import com.jalrobex.common.commonutils.ToastUitl;

/**
 * 客户管理-授信列表-弹框界面
 */

public class LimitSettingDialogActivity extends FragmentActivity implements View.OnClickListener {


    @BindView(R.id.edit_auth_num)
    EditText editAuthNum;
    @BindView(R.id.edit_auth_min_num)
    EditText editAuthMinNum;
    @BindView(R.id.edit_mini_deposit_auth)
    EditText editMiniDepositAuth;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.image_close)
    ImageView imageClose;


    /**
     * Filled by validateForm and read by onClick; they hold the trimmed text from the last
     * validation attempt.
     */
    private String authNum;
    private String authMinNum;
    private String miniDepositAuth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cm_limite_setting);
        // Binding must follow setContentView, since the views are looked up in the layout that was
        // just set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_next: {
                if (!validateForm()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("authNum", authNum);
                intent.putExtra("authMinNum", authMinNum);
                intent.putExtra("miniDepositAuth", miniDepositAuth);

                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.image_close: {
                finish();
                break;
            }
        }
    }

    /**
     * Returns false at the first empty field, so later fields are not read; for example, a blank
     * amount leaves authMinNum and miniDepositAuth holding whatever they held before.
     */
    private boolean validateForm() {

        authNum = editAuthNum.getText().toString().trim();

        if (TextUtils.isEmpty(authNum)) {
            ToastUitl.showLong("请输入额度");
            return false;
        }
        authMinNum = editAuthMinNum.getText().toString().trim();

        if (TextUtils.isEmpty(authMinNum)) {
            ToastUitl.showLong("请输入最低限额");
            return false;
        }

        miniDepositAuth = editMiniDepositAuth.getText().toString().trim();
        if (TextUtils.isEmpty(miniDepositAuth)) {
            ToastUitl.showLong("最小充值额度");
            return false;
        }

        return true;
    }
}
