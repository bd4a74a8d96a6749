/*
 * Inflates its row layout into itself and shows nothing useful until initView is called. initView
 * fills the stone kind and a formatted price from a list bean, then makes the whole row clickable
 * so that it opens the mine detail screen for the given mine id.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineActiveBean;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;

/**
 * One stone offered in a mine's activity (a row of the active-mine list): stone name and its
 * activity price. Tapping it opens the mine's detail screen.
 */
public class ActiveMineStoneLayout extends LinearLayout {

    private TextView txtStoneName;
    private TextView txtPrice;

    public ActiveMineStoneLayout(Context context) {
        this(context, null);
    }

    public ActiveMineStoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_active_mine_stone, this, true);
        txtStoneName = findViewById(R.id.txt_stone_name);
        txtPrice = findViewById(R.id.txt_price);
    }

    public void initView(MineActiveBean.OrderlistBean item, final String mineId, String mineName) {
        // A null item leaves the row as inflated, with no text set and no click listener.
        if (item == null) {
            return;
        }
        txtStoneName.setText(item.getMineral_species());
        // The price is concatenated as returned: a price of 35 shows as "¥35元/吨".
        txtPrice.setText("¥" + item.getPrice() + "元/吨");
        // Calling initView again replaces the listener, so the row opens the detail screen for the
        // last mine id passed.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MinerDetailNewActivity.class);
                // "mineId" is the only extra sent; the detail screen looks up the mine from it.
                intent.putExtra("mineId", mineId);
                getContext().startActivity(intent);
            }
        });
    }
}
