/*
 * Shows a follow-up dialog after a signed-in user declines the agreement, with the back key
 * disabled so only its two buttons leave it. Cancel hands off to LoginOut.loginOut. Submit reopens
 * UserSignDialogActivity with the same privateSign and userId extras and closes this screen, so
 * the two activities pass the user back and forth until the user agrees or logs out.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.utils.LoginOut;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.commonutils.ACache;

public class UserSignCancelDialogActivity extends FragmentActivity {

    Button btnCancel;
    Button btnSubmit;
    private String userId;

    /**
     * Read from the intent extra and passed on unchanged when returning to the agreement dialog.
     */
    PrivateSign privateSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_usersign_cancael_dialog);

        userId = getIntent().getStringExtra("userId");

        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        privateSign = (PrivateSign) getIntent().getSerializableExtra("privateSign");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginOut.loginOut(UserSignCancelDialogActivity.this);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               initSignDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initSignDialog() {
        Intent intent = new Intent(UserSignCancelDialogActivity.this, UserSignDialogActivity.class);
        intent.putExtra("privateSign",privateSign);
        intent.putExtra("userId",userId);
        startActivity(intent);
        // Finishing here means that, of the two dialogs, only the newly started agreement activity
        // remains open.
        finish();
    }



    private void loginOut() {
        ACache.get(BaseApplication.getBaseAppContext()).clear();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key on both key down and key up stops the system from closing the
        // dialog, so a button choice is forced.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
