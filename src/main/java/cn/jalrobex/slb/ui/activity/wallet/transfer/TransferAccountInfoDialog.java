/*
 * Has the user confirm a transfer recipient by typing the surname that is hidden in the name
 * shown. onCreate reads both extras and wires the buttons. Submit passes the trimmed surname to
 * verifyName, which sends it with the current user id and the phone, and disables the button until
 * a reply comes back. Only a successful server reply finishes with RESULT_OK and the recipient id.
 * Failures show a toast and leave the dialog open so the user can try again.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.SearchTransferBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import retrofit2.Call;

/**
 * Recipient check before a transfer: the recipient's real name ("realname") is shown with its
 * surname hidden and the user types the surname. The server checks it against "phone"; a match
 * answers RESULT_OK with the recipient's id as "receiverid".
 */
public class TransferAccountInfoDialog extends FragmentActivity {

    private EditText editLastName;
    private Button btnSubmit;
    private String realname;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_transfer_account_info_dialog);
        // Either extra may be null. maskSurname turns a null or empty name into "", and
        // setText(null) on the phone view shows empty text.
        realname = getIntent().getStringExtra("realname");
        phone = getIntent().getStringExtra("phone");

        TextView txtName = findViewById(R.id.txt_realname);
        TextView txtPhone = findViewById(R.id.txt_phone);
        editLastName = findViewById(R.id.edit_last_name);
        btnSubmit = findViewById(R.id.btn_submit);
        txtName.setText(maskSurname(realname));
        txtPhone.setText(phone);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that blank input counts as empty; the toast then asks for a surname
                // instead of calling the server.
                String lastname = editLastName.getText().toString().trim();
                if (TextUtils.isEmpty(lastname)) {
                    ToastUitl.showLong("请输入对方姓氏");
                    return;
                }
                verifyName(lastname);
            }
        });
    }

    /**
     * "张三" shows as "*三"; a one-character name shows as "*".
     */
    static String maskSurname(String name) {
        // Null and "" both return "", so substring is never called on an empty string.
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Only the first character is hidden, so a two-character surname leaves its second
        // character visible.
        return "*" + name.substring(1);
    }

    private void verifyName(String lastname) {
        // Disabled so that repeated taps do not send overlapping verify requests; both callbacks
        // turn the button back on.
        btnSubmit.setEnabled(false);
        Api.getDefault(5).reqVerifyName(SLBAppCache.getInstance().getUserId(), lastname, phone)
                .enqueue(new BaseCallBack<BaseRespose<SearchTransferBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<SearchTransferBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        // On a network failure the button comes back, so the user can retry with
                        // the same input.
                        btnSubmit.setEnabled(true);
                        ToastUitl.showLong("验证失败,请重试");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<SearchTransferBean>> call, BaseRespose<SearchTransferBean> respose) {
                        super.onBaseResponse(call, respose);
                        btnSubmit.setEnabled(true);
                        if (respose == null) {
                            ToastUitl.showLong("验证失败,请重试");
                            return;
                        }
                        // A rejected surname shows the server's own message, and the dialog stays
                        // open.
                        if (!respose.success()) {
                            ToastUitl.showLong(respose.message);
                            return;
                        }
                        // The id may arrive as either userid or userId. userid wins when it is
                        // non-empty; otherwise userId is used even if it is null. Example: userid
                        // "" and userId "42" gives "42".
                        String receiverid = !TextUtils.isEmpty(respose.userid) ? respose.userid : respose.userId;
                        Intent data = new Intent();
                        data.putExtra("receiverid", receiverid);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
    }
}
