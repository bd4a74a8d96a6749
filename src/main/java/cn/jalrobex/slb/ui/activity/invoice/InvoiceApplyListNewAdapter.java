/*
 * Binds InvoiceOrderList records into a single-layout list, in one of two modes chosen by
 * showSelectImage. In selection mode each row shows a checkbox; its clicks write the record's
 * select flag and then notify the listener with the row index. In the other mode the checkbox is
 * hidden, and the row shows a copy action for the order number and an icon for the record's
 * status. The mode is read at bind time, so after showSelectImage changes, rows already on screen
 * only switch once the list is refreshed.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.List;

public class InvoiceApplyListNewAdapter extends MultiItemRecycleViewAdapter<InvoiceOrderList> {
    private Context mContext;
    private OnItemClickListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Defaults to selection mode.
     */
    private boolean showSelectImage = true;

    public interface OnItemClickListener {
        void onSelClick(int position);
    }

    public InvoiceApplyListNewAdapter(Context context, List<InvoiceOrderList> datas) {
        // Every record uses the same layout and view type 0, so the base class's multi-type
        // support is used with a single type.
        super(context, datas, new MultiItemTypeSupport<InvoiceOrderList>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_invoice_apply_new;
            }

            @Override
            public int getItemViewType(int position, InvoiceOrderList invoiceOrderList) {
                return 0;
            }
        });
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the flag; nothing is redrawn here.
     */
    public void showSelectImage(boolean showSelect) {
        this.showSelectImage = showSelect;

    }

    @Override
    public void convert(final ViewHolderHelper holder, InvoiceOrderList datas) {
        if (holder.getLayoutId() == R.layout.item_invoice_apply_new) {
            // The index handed on is the holder's position minus two. This is the value onSelClick
            // later receives, and callers use it as the data index.
            setItemValues(holder, datas, getPosition(holder) - 2);
        }
    }

    private void setItemValues(final ViewHolderHelper holder, final InvoiceOrderList datas, final int position) {
        if (null == datas) {
            return;
        }
        // Type 1 hides tv_bmixname; every other type shows it with getBmixname.
        if (1 == datas.getType()) {
            holder.setVisible(R.id.tv_bmixname, false);
        } else {
            holder.setVisible(R.id.tv_bmixname, true);
            holder.setText(R.id.tv_bmixname, datas.getBmixname());
        }
        holder.setText(R.id.tv_order_no, datas.getOrderno());
        holder.setText(R.id.tv_invoice_party, datas.getInvoice_party());
        holder.setText(R.id.tv_order_time, "  " + datas.getOrdertime());
        holder.setText(R.id.tv_minename, datas.getMinename());
        holder.setText(R.id.tv_invoice_item, "开票项：" + datas.getInvoice_item());
        // An empty or null price shows as an empty string instead of a bare currency sign.
        holder.setText(R.id.tv_price, TextUtils.isEmpty(datas.getPrice()) ? "" : "¥" + datas.getPrice());

        int orderTypeNum = datas.getType();
        // Types 0 to 3 each set a label. Any other type sets none, so a recycled row keeps its
        // previous label.
        if (orderTypeNum == 0) {
            holder.setText(R.id.tv_order_type, "我没车");
        } else if (1 == orderTypeNum) {
            holder.setText(R.id.tv_order_type, "我有车");
        } else if (2 == orderTypeNum) {
            holder.setText(R.id.tv_order_type, "我要找车");
        } else if (3 == orderTypeNum) {
            holder.setText(R.id.tv_order_type, "包干订单");
        }

        // The checkbox state is set from the record on every bind, because rows are recycled and
        // would otherwise show another record's check.
        if (datas.isSelect()) {
            holder.setChecked(R.id.checkbox, true);
        } else {
            holder.setChecked(R.id.checkbox, false);
        }
        final CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox);
        // As an OnClickListener it fires only on user taps, not on the setChecked call above. The
        // record's flag is updated before the listener is told.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    datas.setSelect(true);
                } else {
                    datas.setSelect(false);
                }
                if (listener != null) {
                    listener.onSelClick(position);
                }
            }
        });

        // The arrow is hidden in both modes.
        holder.setVisible(R.id.img_arrow_list,false);
        if (showSelectImage) {
            holder.setVisible(R.id.checkbox, true);
            holder.setVisible(R.id.layout_invoiced, false);
        } else {
            holder.setVisible(R.id.checkbox, false);
            holder.setVisible(R.id.layout_invoiced, true);
            // The copy handler is set only in this mode. It copies the order number of the record
            // captured at this bind.
            holder.setOnClickListener(R.id.img_copy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制订单编号
                    ClipboardUtil.copyText(holder.itemView.getContext(), datas.getOrderno());
                    ToastUitl.showLong("已经复制确认码到剪贴板");
                }
            });

            /**
             * status: 0、未提交
             * 1、待审核 2、待开票
             * 3、审核失败 4、已开票
             * 5、申请撤销 6、已撤销
             */
            int inStatus = datas.getStatus();
            // Each status value from 0 to 6 picks one icon. Other values set none, leaving the
            // icon from a previous bind.
            if (inStatus == 0) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_wtj);
            } else if (1 == inStatus) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_dsh);
            } else if (2 == inStatus) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_dkp);
            } else if (3 == inStatus) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_shsb);
            } else if (4 == inStatus) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_ykp);
            } else if (5 == inStatus) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_ckz);
            } else if (6 == inStatus) {
                holder.setImageResource(R.id.img_status, R.mipmap.icon_invoice_yck);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
