/*
 * Shows the payment detail of one waybill: a numbered title, the waybill fee, and a collapsible
 * list of per-car charges. Every constructor stores the context before calling initView. The two
 * programmatic constructors also set act, which is later passed to the list adapter; the XML
 * constructors leave act null. initView inflates the layout into this view, binds the fields and
 * wires the header click that shows or hides the list. updateItemOrderDetailInfo fills in one
 * waybill and builds a fresh adapter each time it is called.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.ui.adapter.OrderPaymentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 石材货单支付详情
 *
 */

public class TStoneOrderPaymentDetailLayout extends LinearLayout {
    
    LayoutInflater layoutInflater;
    private Boolean isDetailView = false;
    
    @BindView(R.id.tv_yundan_price)
    TextView tvYundanPrice;//运单费
    @BindView(R.id.ll_expense_details)
    LinearLayout llExpenseDetails;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;

    @BindView(R.id.txt_index)
    TextView txtIndex;//第几个运单

    private List<CarOrderInfo> car_detail = new ArrayList<>();

    private OrderInfo orderInfo;
    private OrderPaymentDetailAdapter adapter;
    private Context mContext;
    private View rootView;
    /**
     * Stays null when the view is created from XML, since only the programmatic constructors
     * assign it.
     */
    private String act;

    public TStoneOrderPaymentDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TStoneOrderPaymentDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    //构造
    public TStoneOrderPaymentDetailLayout(Context mContext, String act) {
        super(mContext);
        this.mContext = mContext;
        this.act = act;
        initView();
    }

    //构造
    public TStoneOrderPaymentDetailLayout(Context mContext, String act, boolean isDetailView) {
        super(mContext);
        this.mContext = mContext;
        this.act = act;
        this.isDetailView = isDetailView;
        initView();
    }

    /**
     * The layout is inflated with this view as parent, so the returned rootView is this view
     * itself. Binding has to happen before the listener is set, because llExpenseDetails is only
     * assigned by the bind.
     */
    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.layout_t_stone_order_payment_detail, this);
        ButterKnife.bind(rootView);

        llExpenseDetails.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read by comparing the arrow's drawable with the up-arrow
                // resource. An up arrow means the list is open, so it collapses. Any other image,
                // including whatever the layout starts with, opens the list.
                if (imgArrow.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(mContext,R.mipmap.icon_arrow_orange_up).getConstantState())) {
                    imgArrow.setImageResource(R.mipmap.icon_arrow_orange_down);
                    recyclerView.setVisibility(GONE);
                } else {
                    imgArrow.setImageResource(R.mipmap.icon_arrow_orange_up);
                    recyclerView.setVisibility(VISIBLE);
                }
            }
        });

    }

    //index第几个运单，按单个运单来显示
    public void updateItemOrderDetailInfo(int index, OrderInfo orderBean, OrderInfo.OrderdetailBean bean) {
        orderInfo = orderBean;
        // Pads single-digit indexes to two characters. For example, 3 becomes "03", while 12 stays
        // "12".
        String tempIndex = index < 10 ? ("0" + index) : (index + "");
        this.txtIndex.setText("运单 " + tempIndex);

        // With a null detail bean, only the title is updated; the fee and the list keep whatever
        // they showed before.
        if (bean ==null) return;
        // A null or empty fee string is shown as "0".
        tvYundanPrice.setText(TextUtils.isEmpty(bean.getYundan_price())?"0":bean.getYundan_price());

        car_detail = bean.getCar_detail();
        // orderBean is dereferenced here, so it must be non-null whenever bean is non-null. The
        // adapter and layout manager are replaced on every call.
        adapter = new OrderPaymentDetailAdapter(act, car_detail, orderBean.getIs_key_account());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

    }


}
