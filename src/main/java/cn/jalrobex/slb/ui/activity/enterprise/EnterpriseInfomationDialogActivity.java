/*
 * Shows a screen with a phone text, a next button and a close icon. ButterKnife binds the three
 * views in onCreate, and onViewClicked picks the outcome of each tap. Every branch that acts ends
 * this screen with finish.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.register.RegisterEnterpriseInformationActivity;
import cn.jalrobex.slb.utils.PhoneUtil;

public class EnterpriseInfomationDialogActivity extends FragmentActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.image_close)
    ImageView imageClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_enterprise_infomation_dialog);
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_phone, R.id.btn_next, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                PhoneUtil.callServicePhone(this);
                finish();
                break;
            case R.id.btn_next:
                // The registration screen is started before finish, so pressing back from it skips
                // this screen.
                startActivity(new Intent(this, RegisterEnterpriseInformationActivity.class));
                finish();
                break;
            case R.id.image_close:
                finish();
                break;
            default:
                break;
        }
    }


}
