/*
 * Shows a prompt screen with two tap targets, and each one closes the screen. The close icon only
 * finishes it. The message area first opens the driver certification screen through its static
 * helper and then finishes, so the prompt does not stay in the back stack behind that screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;

public class CertificationDriverDialogActivity extends FragmentActivity {


    LinearLayout imageViewMessage;

    ImageView imageViewClose;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_cerfitication_driver_dialog);
        imageViewMessage=findViewById(R.id.layout_dialog);
        imageViewClose=findViewById(R.id.image_close);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageViewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverCertificationActivity.showActivity(CertificationDriverDialogActivity.this);
                finish();
            }
        });
    }
}
