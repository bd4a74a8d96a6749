/*
 * Reads the "title" extra once in onCreate and fills the title, message and button text for one of
 * two states. The close icon only finishes. The button finishes too, first starting the identity
 * selection unless the state is verifying.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;

/**
 * Dialog-style prompt for real-name certification. The caller's "title" tells the state:
 * "认证中" only informs and closes; otherwise ("未认证" or none) the button opens the identity
 * selection that starts certification.
 */
public class CertificationIDCardDialogActivity extends FragmentActivity {

    /**
     * Compared with equals against the extra. Any other value, including a missing extra (null),
     * falls into the not-certified branch.
     */
    private static final String TITLE_VERIFYING = "认证中";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_certification_idcard_dialog);
        String title = getIntent().getStringExtra("title");
        // Final because the anonymous click listener below reads it.
        final boolean verifying = TITLE_VERIFYING.equals(title);

        TextView txtTitle = findViewById(R.id.txt_dialog_title);
        TextView txtMessage = findViewById(R.id.txt_message);
        Button btnGo = findViewById(R.id.btn_go);
        ImageView imageClose = findViewById(R.id.image_close);

        // Only the verifying title reuses the constant; the other branch's title is written out as
        // literal text.
        if (verifying) {
            txtTitle.setText(TITLE_VERIFYING);
            txtMessage.setText("您的认证资料正在审核中，审核通过后即可使用该功能");
            btnGo.setText("我知道了");
        } else {
            txtTitle.setText("未认证");
            txtMessage.setText("您还未完成实名认证，认证后即可使用该功能");
            btnGo.setText("去认证");
        }
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started before finish, so the user goes forward while this
                // dialog closes.
                if (!verifying) {
                    startActivity(new Intent(CertificationIDCardDialogActivity.this, CertificationIDCardSelectActivity.class));
                }
                finish();
            }
        });
    }
}
