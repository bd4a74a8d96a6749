/*
 * Shows the signed-in user's masked phone number, avatar and nickname before account deletion, all
 * read from SLBAppCache. Tapping btn_send opens LogoffVerifyCodeActivity, which sends the code and
 * finishes the deletion.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.weight.CircleImageView;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.StringUtils;

public class LogoffVerifyMobileNumberActivity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.btn_send)
    Button btnSend;

    private UserInfo curUserInfo;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "验证手机号", "", null);
        loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_verify_phone;
    }

    private void loadUserInfo() {
        // For a guest, or when there is no cached user, the method returns early and the layout
        // keeps its default text and image.
        if(TGJApplication.getInstance().isGuest()){
            return;
        }
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if(curUserInfo == null){
            return;
        }

        String tel = curUserInfo.getPhone();

        if (StringUtils.isNotEmpty(tel)) {
            // Same mask as on the code screen: "13812345678" shows as "138****5678"; fewer than 7
            // characters makes substring throw.
            String before = tel.substring(0, 3);
            int length = tel.length();
            String after = tel.substring(7, length);
            tvPhone.setText("为确保安全，请验证您绑定的手机号" + before + "****" + after);
        }

        String image = curUserInfo.getAvatar();
        if (StringUtils.isNotEmpty(image)) {
            // The stored avatar path becomes a full URL via ApiConstants.getImageUrl, and Glide
            // loads it tied to this activity's lifecycle.
            Glide.with(this).load(ApiConstants.getImageUrl(image)).into(imageHead);
        }

        String nick_name = curUserInfo.getNickname();
        if (StringUtils.isNotEmpty(nick_name)) {
            tvNickname.setText(nick_name);
        }
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // This screen is not finished, so back from the code screen returns here.
                startActivity(LogoffVerifyCodeActivity.class);
                break;
        }
    }
}
