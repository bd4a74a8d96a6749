/*
 * Menu screen that takes the reseller and mine ids from its Intent and passes them to whichever of
 * three screens the user taps: orders, stone list or settings.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;

import java.util.ArrayList;

public class ResellerManageActivity extends BaseActivity {

    private int reseller_id;
    private int mineid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reseller_manage;
    }

    @Override
    public void initPresenter() {
        // Both ids default to 0 when the extra is absent.
        reseller_id = getIntent().getIntExtra("reseller_id", 0);
        mineid = getIntent().getIntExtra("mineid", 0);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "分销商管理", null, null);
    }

    @OnClick({R.id.ll_reseller_order, R.id.ll_stone_manage, R.id.ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reseller_order:
                Intent intent = new Intent();
                intent.setClass(this, ResellerOrderListActivity.class);
                //从什么权限 进入
                ArrayList<String> acts = new ArrayList<>();
                acts.add("reseller_po");
                acts.add("reseller_pono");
                intent.putStringArrayListExtra("actList", acts);
                intent.putExtra("showTitle", "料场订单");
                // The order list and the stone list get mineid as a String, while the settings
                // screen gets it as an int; reseller_id stays an int for all three.
                intent.putExtra("mineid", mineid + "");
                intent.putExtra("reseller_id", reseller_id);
                startActivity(intent);
                break;
            case R.id.ll_stone_manage:
                Intent intentStoneList = new Intent(this, StoneListByResellerActivity.class);
                intentStoneList.putExtra("mineid", mineid + "");
                intentStoneList.putExtra("reseller_id", reseller_id);
                startActivity(intentStoneList);
                break;
            case R.id.ll_setting:
                Intent intentResellerSetting = new Intent(this, ResellerSettingActivity.class);
                // Sent as an int, matching the getIntExtra read in ResellerAddUserActivity.
                intentResellerSetting.putExtra("mineid", mineid);
                intentResellerSetting.putExtra("reseller_id", reseller_id);
                startActivity(intentResellerSetting);
                break;
        }
    }
}
