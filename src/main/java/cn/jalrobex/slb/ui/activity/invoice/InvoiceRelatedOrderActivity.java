/*
 * Shows a read-only list of orders that arrives through the intent, and lets the user copy an
 * order number to the clipboard. initPresenter reads the "orderList" extra, and initView builds
 * the adapter over that same list object. The adapter is only given the intent's list if
 * initPresenter has run before initView. A copy tap comes back from the adapter as a position,
 * which is looked up in this list.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceInfo;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联订单列表，可复制订单号
 */
public class InvoiceRelatedOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.irc)
    IRecyclerView irc;

    /**
     * initPresenter replaces this with the list taken from the intent, so the adapter and the copy
     * handler share that one instance.
     */
    private List<InvoiceInfo.OrderList> orderList = new ArrayList<>();
    private InvoiceRelatedOrderAdapter adapter;

    @Override
    public int getLayoutId() {
        // Reuses the invoice record screen layout; that is why layoutSearch exists here and is
        // hidden in initView.
        return R.layout.activity_invoice_record;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Unchecked cast: the caller must put a Serializable List of InvoiceInfo.OrderList under
        // the key "orderList".
        orderList = (List<InvoiceInfo.OrderList>) getIntent().getSerializableExtra("orderList");
    }

    @Override
    public void initView() {
        txtTitle.setText("关联订单");
        layoutSearch.setVisibility(View.GONE);

        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceRelatedOrderAdapter(this, orderList);
        irc.setAdapter(adapter);
        // The whole list comes from the intent, so refresh and paging are turned off.
        irc.setRefreshEnabled(false);
        irc.setLoadMoreEnabled(false);
        irc.setBackgroundColor(getResources().getColor(R.color.white));

        adapter.setOnItemClickListener(new InvoiceRelatedOrderAdapter.OnItemClickListener() {
            @Override
            public void onCopyClick(int position) {
                // The position must be an index into orderList; the adapter shifts its holder
                // position before reporting it.
                InvoiceInfo.OrderList itemOrderList = orderList.get(position);
                if (itemOrderList == null) return;
                // The copied text is the order number of the tapped row.
                ClipboardUtil.copyText(InvoiceRelatedOrderActivity.this, itemOrderList.getOrderno());
                ToastUitl.showLong("已经复制确认码到剪贴板");
            }
        });
    }
}
