package cn.jalrobex.slb.ui.activity.register;

import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;

/**
 * Picks a location for registration: the map fills the screen and the places found around the
 * map centre, or by the keyword typed, are listed in a sheet over its lower half; the city
 * picker moves the search. A picked place goes back to the caller as in RegisterLocationAddressActivity.
 * This layout has no search button: the keyboard's search action searches.
 */
public class RegisterLocationAddressTestActivity extends RegisterLocationAddressActivity {

    /**
     * This id must exist in this layout, or binding throws.
     */
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_location_address_test;
    }

    @Override
    public void initView() {
        // The result sheet covers the lower half of the screen, over the map.
        llTop = bottomLayout;
        super.initView();
    }
}
