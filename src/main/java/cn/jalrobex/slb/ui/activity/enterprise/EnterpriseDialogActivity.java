/*
 * Shows a dialog-styled screen whose two views are bound right after the content view is set, and
 * one click handler then chooses what to do by view id.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalrobex.slb.R;

/**
 * Dialog-styled prompt for enterprise certification: "next" starts its first step, the close icon
 * dismisses it.
 */
public class EnterpriseDialogActivity extends FragmentActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.image_close)
    ImageView imageClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_enterprise_dialog);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; called earlier, btn_next and image_close would not be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_next, R.id.image_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                startActivity(new Intent(this, EnterpriseCertificationOneActivity.class));
                // Finishing after starting the next step takes this prompt off the back stack, so
                // pressing back during certification does not return to it.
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
