/*
 * Shows a menu of three rows, and each row opens an order list. Two rows open
 * ResellerOrderListActivity with a title, one passing a one-element actList and the other a single
 * act value. The third row opens TodayOrderListActivity with the BusinessMix flag set to true. The
 * screen keeps no state of its own, and each click builds a fresh intent.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.miner.ResellerOrderListActivity;

import com.jalrobex.common.base.BaseActivity;

import java.util.ArrayList;

  /**
 * 商混站管理界面
 */
public class BMixManagerActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.act_bmixmng;
    }

    @Override
    public void initView() {
        setToolBarInfo(true,"商混站管理",null,null);
        findViewById(R.id.layout_carorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BMixManagerActivity.this, ResellerOrderListActivity.class);
                // The vehicle-order row passes its act code as a list under actList, while the
                // station-order row below passes one string under act.
                ArrayList<String> actList = new ArrayList<>();
                actList.add("car_order_other");
                intent.putStringArrayListExtra("actList", actList);
                intent.putExtra("showTitle", "车辆订单");
                BMixManagerActivity.this.startActivity(intent);
            }
        });

        findViewById(R.id.layout_tj_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BMixManagerActivity.this, TodayOrderListActivity.class);
                intent.putExtra("BusinessMix",true);
                BMixManagerActivity.this.startActivity(intent);
            }
        });

        findViewById(R.id.layout_bmixorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BMixManagerActivity.this, ResellerOrderListActivity.class);
                intent.putExtra("act", "bmix_related");
                intent.putExtra("showTitle", "商混站订单");
                BMixManagerActivity.this.startActivity(intent);
            }
        });
    }



    @Override
    public void initPresenter() {

    }


}
