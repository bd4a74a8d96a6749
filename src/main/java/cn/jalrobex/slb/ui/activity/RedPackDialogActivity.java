/*
 * Shows a red-pack prompt whose close image just finishes the screen and whose open button sends
 * one claim request for the cached user id. The button is disabled while the request runs. A
 * network failure, a null answer or error id 402 enables it again for another try. Any other
 * answer shows a message and hides the button for good.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.RedpackInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;

import retrofit2.Call;

/**
 * Red-pack dialog the home page opens when the server reports a pack for the user. "开" claims it;
 * the server's answer is shown, and closing returns to the home page, which goes on with its checks.
 */
public class RedPackDialogActivity extends FragmentActivity {

    private Button btnOpen;
    private TextView txtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_red_pack_dialog);
        btnOpen = findViewById(R.id.btn_open);
        txtMessage = findViewById(R.id.txt_message);
        ImageView imageClose = findViewById(R.id.image_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveRedpack();
            }
        });
    }

    private void receiveRedpack() {
        // Disabled first so repeated taps cannot send several claims at once.
        btnOpen.setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "receive");
        map.put("mod", "activity");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().receiveRedpack(map).enqueue(new BaseCallBack<BaseRespose<RedpackInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<RedpackInfo>> call, Throwable t) {
                super.onFailure(call, t);
                btnOpen.setEnabled(true);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<RedpackInfo>> call, BaseRespose<RedpackInfo> respose) {
                super.onBaseResponse(call, respose);
                // errid 402 is treated like no answer: nothing is shown and the user may tap
                // again.
                if (respose == null || 402 == respose.errid) {
                    btnOpen.setEnabled(true);
                    return;
                }
                // The server's message wins. Without one, the text follows success(); for example,
                // success with an empty message shows "红包已领取".
                if (!TextUtils.isEmpty(respose.message)) {
                    txtMessage.setText(respose.message);
                } else {
                    txtMessage.setText(respose.success() ? "红包已领取" : "红包领取失败");
                }
                // Hidden after any shown answer, success or not, so no second request can be sent
                // from this dialog.
                btnOpen.setVisibility(View.GONE);
            }
        });
    }
}
