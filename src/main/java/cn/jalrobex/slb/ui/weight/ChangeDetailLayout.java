/*
 * Shows one change-detail summary row: each constructor inflates the item layout into this
 * LinearLayout and binds its three text views, and updateItemChangeDetailInfo then fills in the
 * end point, unload count and last total cost from an OrderSummarizeInfo.ChangeDetail.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderSummarizeInfo;

public class ChangeDetailLayout extends LinearLayout {

  @BindView(R.id.tv_end_poi)
  TextView tvEndPoi;

  @BindView(R.id.tv_unload_num)
  TextView tvUnloadNum;

  @BindView(R.id.tv_total_cost_last)
  TextView tvTotalCostLast;

  private Context mContext;

  public ChangeDetailLayout(Context context) {
    super(context);
    mContext = context;
    initView();
  }

  public ChangeDetailLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView();
  }

  public ChangeDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    initView();
  }

  public ChangeDetailLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
    super(context, attrs, defStyleAttr, defStyle);
    mContext = context;
    initView();
  }


  /**
   * Public and called by every constructor; calling it again would inflate a second copy of the
   * layout into this view.
   */
  public void initView() {
    LayoutInflater mInflater = LayoutInflater.from(mContext);
    View itemAll = mInflater.inflate(R.layout.item_list_order_summarize_upload, this);
    ButterKnife.bind(itemAll);
  }

  //绑定数据方法
  public void updateItemChangeDetailInfo(final OrderSummarizeInfo.ChangeDetail changeDetail) {
    // A null detail leaves the text from any earlier call in place.
    if (changeDetail == null) {
      return;
    }
    tvEndPoi.setText(changeDetail.getEnd_poi());
    // Prefixes the unload count with a label and the last total cost with a yuan sign.
    tvUnloadNum.setText("卸货 " + changeDetail.getUnload_num());
    tvTotalCostLast.setText("¥" + changeDetail.getTotal_cost_last());
  }


}
