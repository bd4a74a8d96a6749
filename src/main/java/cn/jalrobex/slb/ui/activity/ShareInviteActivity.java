/*
 * Shows the cardlist_item_layout layout and sets up nothing else.
 */
package cn.jalrobex.slb.ui.activity;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;

public class ShareInviteActivity extends BaseActivity {

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cardlist_item_layout;
    }
}
