/*
 * Dialog-style screen that announces pending orders. Close finishes it with RESULT_CANCELED;
 * "detail" opens ConfirmOrderListActivity and finishes without setting a result.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;

public class ConfirmOrderDialogActivity extends FragmentActivity {


    private Button btnDetail;

    private ImageView imageViewClose;

    private int msgCount = 0; //消息数量
    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when the extra is missing.
        msgCount = getIntent().getIntExtra("msgCount", 0);


        setContentView(R.layout.msg_confirm_order_mine_dialog);

        // The views are looked up by hand after setContentView, because this class uses no view
        // binding.
        btnDetail = (Button) findViewById(R.id.btn_detail);
        imageViewClose = (ImageView) findViewById(R.id.image_close);



        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lets a caller waiting for a result tell that the dialog was dismissed.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看详细信息

                startActivity(new Intent(ConfirmOrderDialogActivity.this, ConfirmOrderListActivity.class));
                // Finishing after starting the list keeps this dialog out of the back stack.
                finish();

            }
        });
    }
}
