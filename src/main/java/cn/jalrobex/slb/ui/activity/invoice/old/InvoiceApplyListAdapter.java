/*
 * A RecyclerView adapter for invoice apply groups; each row shows the group's name and a GridView
 * of its detail entries. Only one layout exists, so every row has type 0. convert fills a row by
 * building a fresh InvoiceApplyGridAdapter over the group's detail list each time the row is
 * bound, and it sends grid taps to that adapter's changeState. Because the grid adapter is rebuilt
 * on each bind with no selection, a selection made in a row is not shown after that row is bound
 * again.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class InvoiceApplyListAdapter extends MultiItemRecycleViewAdapter<InvoiceApplyListInfo> {

  public InvoiceApplyListAdapter(Context context, List<InvoiceApplyListInfo> datas) {
    super(context, datas, new MultiItemTypeSupport<InvoiceApplyListInfo>() {

      @Override
      public int getLayoutId(int viewType) {
        // One layout serves every view type.
        return R.layout.item_invoice_apply_list_one;
      }

      @Override
      public int getItemViewType(int position, InvoiceApplyListInfo invoiceApplyListInfo) {
        return 0;
      }
    });
  }

  @Override
  public void convert(ViewHolderHelper helper, InvoiceApplyListInfo item) {
    final int layoutId = helper.getLayoutId();
    // Since getLayoutId returns only this layout, every row passes this check.
    if (layoutId == R.layout.item_invoice_apply_list_one) {  //发票
      setItemValues(helper, item, getPosition(helper));
    }
  }

  private void setItemValues(ViewHolderHelper helper, InvoiceApplyListInfo item, int position) {
    // A null item returns early, so a recycled row keeps whatever it showed before.
    if(item == null){
      return;
    }
    helper.setText(R.id.textView, item.getName());
    final List<InvoiceApplyListInfo.DetailBean> detail = item.getDetail();
    // A group with no detail entries has its grid adapter cleared.
    if(detail != null && detail.size() > 0) {
      final GridView gridView = (GridView)helper.itemView.findViewById(R.id.grid_view);
      gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); //去掉点击时的默认选中背景
      // The grid adapter shares the item's detail list, so its setSelect calls change the item's
      // own beans.
      final InvoiceApplyGridAdapter gridAdapter = new InvoiceApplyGridAdapter(mContext, detail);
      gridView.setAdapter(gridAdapter);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
          // This position is the tapped cell inside the grid, not the row's position in the
          // RecyclerView.
          gridAdapter.changeState(position);
        }
      });
    } else {
      ((GridView)helper.itemView.findViewById(R.id.grid_view)).setAdapter(null);
    }
  }

}
