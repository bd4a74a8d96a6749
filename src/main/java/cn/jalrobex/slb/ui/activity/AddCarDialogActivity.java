/*
 * Shows the msg_addcar_dialog layout as its own screen with two tap targets. The close icon only
 * finishes this screen. Tapping the dialog layout opens AddCarActivity and then finishes, so this
 * screen is gone from the back stack.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;

public class AddCarDialogActivity extends FragmentActivity {
    //给关闭界面设置事件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_addcar_dialog);
        imageViewMessage = (LinearLayout) findViewById(R.id.layout_dialog);
        imageViewClose = (ImageView) findViewById(R.id.image_close);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageViewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new screen is started before finish, so going back from AddCarActivity skips
                // this dialog.
                startActivity(new Intent(AddCarDialogActivity.this, AddCarActivity.class));
                finish();
            }
        });
    }

    /**
     * Both fields are set only in onCreate and are read only by the listeners attached there.
     */
    ImageView imageViewClose;
    LinearLayout imageViewMessage;

}
