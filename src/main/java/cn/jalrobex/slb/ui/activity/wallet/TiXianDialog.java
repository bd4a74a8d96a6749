package cn.jalrobex.slb.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;

/**
 * Dialog-styled explanation of the withdrawal rules, opened from the cash-out screen's info icon.
 */
public class TiXianDialog extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The only control is btn_know. It closes this activity and returns to the screen that
        // opened it.
        setContentView(R.layout.msg_tixian_dialog);
        findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
