/*
 * Dialog-style screen showing one order from the "minerOrderBean" extra: its time and its minerals
 * list. "Detail" opens ConfirmOrderListActivity and closes this dialog without setting a result.
 * "Consider" and "close" both end with RESULT_CANCELED.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MinerOrderBean;
import cn.jalrobex.slb.ui.adapter.ConfirmOrderMineralsAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

/**
 * 确认单条订单消息
 */
public class ConfirmOneOrderDialogActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.image_close)
    ImageView imageClose;

    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;

    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    private List<MinerOrderBean.OrderMinerals> orderMinerals;
    private ConfirmOrderMineralsAdapter orderMineralsAdapter;

    @BindView(R.id.btn_consider)
    Button btnConsider;

    @BindView(R.id.btn_detail)
    Button btnDetail;
    private MinerOrderBean minerOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.msg_confirm_new_order_dialog);
        // Binding must come after setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);


        imageClose.setOnClickListener(this);
        btnConsider.setOnClickListener(this);
        btnDetail.setOnClickListener(this);


        minerOrderBean = (MinerOrderBean) getIntent().getSerializableExtra("minerOrderBean");
        // Without a bean, the time stays empty and the list gets no adapter.
        if (minerOrderBean != null) {
            String ordertime = minerOrderBean.ordertime;
            if (!TextUtils.isEmpty(ordertime)) {
                // ordertime is parsed as seconds and multiplied by 1000 for milliseconds. For
                // example, "60" becomes 60000 ms before it is formatted as yyyy.MM.dd HH:mm:ss.
                txtOrderTime.setText(TimeUtil.getStringByFormat(StringUtils.parseLong(ordertime) * 1000, "yyyy.MM.dd HH:mm:ss"));
            }

            orderMinerals = minerOrderBean.minerals;

            orderMineralsAdapter = new ConfirmOrderMineralsAdapter(this, orderMinerals);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(orderMineralsAdapter);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Returns instead of breaking, so no result is set on this path.
            case R.id.btn_detail:

                // 查看详细信息
                startActivity(new Intent(this, ConfirmOrderListActivity.class));
                finish();
                return;
            case R.id.btn_consider:

                // 暂时不处理, 返回消息
                break;

            case R.id.image_close:

                // 关闭窗口
                break;
            // Clicks from any other view leave the dialog open.
            default:
                return;
        }

        // Shared exit for the consider and close buttons.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
