/*
 * Adapter that shows parent invoice orders, each with a collapsible list of child rows built by
 * hand inside the item, for either a selectable application list or a read-only status view.
 * convert binds each parent row and then calls loadSecondaryListInfo, which inflates one child
 * view per OrderList entry. The parent checkbox state is derived from the shared selectAllData
 * map. Parent and child checkbox taps are reported to the caller through OnItemClickListener, and
 * the caller owns the selection map.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

/**
 * 开票申请适配器
 */
public class InvoiceApplyListSecondaryAdapter extends MultiItemRecycleViewAdapter<InvoiceOrderList> {
    /**
     * The only view type. Both callbacks of the MultiItemTypeSupport ignore their input and always
     * pick item_invoice_apply_new.
     */
    public static final int TYPE_ITEM = 0;

    private boolean showSelectImage = true;  //开票申请列表展示选择框，开票状态展示开票流程
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * May stay null; every callback checks it before use.
     */
    private OnItemClickListener listener;
    /**
     * 是否固定开票
     */
    private boolean isFixedInvoice;
    /**
     * Maps a parent order number to the user ids selected under it. The constructor replaces this
     * empty map with the caller's map, and the code in this class only reads it.
     */
    private HashMap<String, List<String>> selectAllData = new HashMap<String, List<String>>();

    /**
     * Both binding and click handlers read this flag, so a change reaches only rows that are bound
     * after it.
     */
    public void showSelectImage(boolean showSelectImage){
        this.showSelectImage = showSelectImage;
    }

    /**
     * Keeps a reference to the caller's selection map rather than a copy, so later changes the
     * caller makes to it show up on the next bind.
     */
    public InvoiceApplyListSecondaryAdapter(Context context, List<InvoiceOrderList> datas,
                                            HashMap<String, List<String>> selectAllData,boolean isFixedInvoice) {
        super(context, datas, new MultiItemTypeSupport<InvoiceOrderList>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_invoice_apply_new;
            }

            @Override
            public int getItemViewType(int postion, InvoiceOrderList datas) {
                return TYPE_ITEM;

            }

        });

        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.isFixedInvoice = isFixedInvoice;
        this.selectAllData = selectAllData;
    }

    @Override
    public void convert(final ViewHolderHelper holder, final InvoiceOrderList datas) {
        final int viewType = holder.getLayoutId();
        if (viewType == R.layout.item_invoice_apply_new) {
            // The position passed to onSelClick is the adapter position minus two. For example, a
            // holder at adapter position 2 reports 0.
            final int position = getPosition(holder) - 2;
            setItemValues(holder, datas, position);
        }
    }

    /**
     * 设置item显示值
     *
     * @param holder
     * @param datas
     * @param position
     */

    private void setItemValues(final ViewHolderHelper holder, final InvoiceOrderList datas, final int position) {
        if (datas == null) {
            return;
        }
        final List<InvoiceOrderList.OrderList> orderList = datas.getOrderlist();

        // Type 1 hides the bmixname line; every other type shows it.
        if (1 == datas.getType()) {
            holder.setVisible(R.id.tv_bmixname, false);
        } else {
            holder.setVisible(R.id.tv_bmixname, true);
            holder.setText(R.id.tv_bmixname, datas.getBmixname());
        }

        holder.setText(R.id.tv_order_no, datas.getOrderno());
        holder.setText(R.id.tv_order_time, datas.getOrdertime());
        holder.setText(R.id.tv_minename, datas.getMinename());
        holder.setText(R.id.tv_invoice_item, "开票项：" + datas.getInvoice_item());
        // An empty price shows a blank field; otherwise a yen sign is prefixed, so "120.00"
        // becomes "¥120.00".
        holder.setText(R.id.tv_price, TextUtils.isEmpty(datas.getPrice()) ? "" : "¥" + datas.getPrice());

        // Fixed invoicing hides the order-type label. Otherwise types 0 to 3 each set a label, and
        // any other type leaves the text as it was.
        if (isFixedInvoice) {
            holder.setVisible(R.id.tv_order_type, false);
        } else {
            holder.setVisible(R.id.tv_order_type, true);
            int type = datas.getType();
            if (type == 0) {
                holder.setText(R.id.tv_order_type, "我没车");
            } else if (1 == type) {
                holder.setText(R.id.tv_order_type, "我有车");
            } else if (2 == type) {
                holder.setText(R.id.tv_order_type, "我要找车");
            } else if (3 == type) {
                holder.setText(R.id.tv_order_type, "包干订单");
            }
        }

        final CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
        //是否包含父级订单号
        if (selectAllData.containsKey(datas.getOrderno())) {
            List<String> useridList = selectAllData.get(datas.getOrderno());
            //选中的数量与车辆的数量是否相等
            if (useridList.size() == datas.getOrderlist().size()) {
                checkBox.setBackgroundResource(R.mipmap.icon_checkbox_select);
                checkBox.setChecked(true);
                datas.setSelect(true);
            } else {  //如果不相等则部分选择
                checkBox.setBackgroundResource(R.mipmap.icon_checkbox_half_select);
                checkBox.setChecked(false);
                datas.setSelect(false);
            }
        } else {
            checkBox.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
            checkBox.setChecked(false);
            datas.setSelect(false);
        }

        holder.setVisible(R.id.img_status, false);

        final LinearLayout layoutList = (LinearLayout) holder.getView(R.id.layout_secondary_list);

        // Selection mode shows the checkbox. Status mode hides it and shows the invoiced area with
        // a copy button that puts the order number on the clipboard.
        if (showSelectImage) {
            checkBox.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.layout_invoiced,false);
        } else {
            checkBox.setVisibility(View.GONE);
            holder.setVisible(R.id.layout_invoiced,true);
            holder.setOnClickListener(R.id.img_copy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardUtil.copyText(holder.itemView.getContext(),datas.getOrderno());
                    ToastUitl.showLong("已经复制确认码到剪贴板");
                }
            });
        }

        //选择位置
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = false;
                // A CheckBox has already toggled itself when onClick runs, so isChecked here is
                // the new state.
                if (checkBox.isChecked()) {
                    datas.setSelect(true);
                    checkBox.setBackgroundResource(R.mipmap.icon_checkbox_select);
                    result = true;
                } else {
                    datas.setSelect(false);
                    checkBox.setBackgroundResource(R.mipmap.icon_checkbox_nornal);
                    result = false;
                }

                // Rebuilds the child rows with isParent true, which forces every child to match
                // the parent's new state before the listener hears of the tap.
                loadSecondaryListInfo(showSelectImage,layoutList, datas, orderList, datas.getOrderno(), result, true);

                if (listener != null) {
                    listener.onSelClick(position);
                }
            }
        });

        final ImageView imgArrow = (ImageView) holder.itemView.findViewById(R.id.img_arrow_list);

        // Child rows are built at bind time with isParent false, so each child's checkbox comes
        // from the map rather than from the parent.
        if (orderList != null && orderList.size() > 0) {
            //展开收起
            loadSecondaryListInfo(showSelectImage,layoutList, datas, orderList, datas.getOrderno(), false, false);
            holder.setVisible(R.id.img_arrow_list, true);
            holder.setOnClickListener(R.id.layout_order_list, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrow drawable itself records whether the list is open. If it currently
                    // shows the up arrow, tapping collapses the list; with any other drawable,
                    // tapping expands it.
                    Drawable.ConstantState state = imgArrow.getDrawable().getCurrent().getConstantState();
                    Drawable drawableUp = ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_arrow_orange_up);
                    if (state.equals(drawableUp.getConstantState())) {
                        imgArrow.setImageResource(R.mipmap.icon_arrow_orange_down);
                        layoutList.setVisibility(View.GONE);
                    } else {
                        imgArrow.setImageResource(R.mipmap.icon_arrow_orange_up);
                        layoutList.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.img_arrow_list, false);
        }

    }

    /**
     * 加载车辆列表数据
     *
     * @param datas
     */
    private void loadSecondaryListInfo(boolean showSelectImage,LinearLayout layoutList, final InvoiceOrderList datas, List<InvoiceOrderList.OrderList> data, final String orderno, boolean isChecked, boolean isParent) {
        // The item view is reused across binds and clicks, so old child rows are removed before
        // new ones are added.
        layoutList.removeAllViews();
        if (data == null || data.size() == 0) {
            return;
        }
        for (final InvoiceOrderList.OrderList orderList : data) {
            // Inflated with no parent, so the root layout parameters of the child layout are not
            // applied when the view is added.
            View view = layoutInflater.inflate(R.layout.item_invoice_secondary_list, null);
            CheckBox checkBoxSecond = view.findViewById(R.id.checkbox);
            TextView tv_invoice_party = view.findViewById(R.id.tv_invoice_party);
            TextView tv_price = view.findViewById(R.id.tv_price);
            ImageView img_status = view.findViewById(R.id.img_status);
            tv_invoice_party.setText(orderList.getInvoice_party());
            tv_price.setText("¥" + orderList.getPrice());

            // Selection mode shows the child checkbox. Status mode shows an icon for statuses 0 to
            // 6 instead; any other status leaves the image unset.
            if(showSelectImage){
                checkBoxSecond.setVisibility(View.VISIBLE);
                img_status.setVisibility(View.GONE);
            }else{
                checkBoxSecond.setVisibility(View.GONE);
                img_status.setVisibility(View.VISIBLE);
                int status = orderList.getStatus();
                if(status == 0){
                    img_status.setImageResource(R.mipmap.icon_invoice_wtj);
                }else if(1 == status){
                    img_status.setImageResource(R.mipmap.icon_invoice_dsh);
                }else if(2 == status){
                    img_status.setImageResource(R.mipmap.icon_invoice_dkp);
                }else if(3 == status){
                    img_status.setImageResource(R.mipmap.icon_invoice_shsb);
                }else if(4 == status){
                    img_status.setImageResource(R.mipmap.icon_invoice_ykp);
                }else if(5 == status){
                    img_status.setImageResource(R.mipmap.icon_invoice_ckz);
                }else if(6 == status){
                    img_status.setImageResource(R.mipmap.icon_invoice_yck);
                }
            }

            if (isParent) {
                checkBoxSecond.setChecked(isChecked);
            } else {
                checkBoxSecond.setChecked(ListDataUtil.isSelectTable(orderno, orderList.getUserid(), selectAllData));
            }
            // The listener is attached only after setChecked, so the initial state set above does
            // not fire onDriverClick.
            checkBoxSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelect) {
                    // Records the child's new state on the bean and then passes the parent order,
                    // the parent bean and the child to the caller, which is expected to update
                    // selectAllData.
                    if (isSelect) {
                        orderList.setSelect(true);
                    } else {
                        orderList.setSelect(false);
                    }

                    if (listener != null) {
                        listener.onDriverClick(orderno, datas, orderList);
                    }

                }

            });
            layoutList.addView(view);
        }

        // Asks for a redraw after the child rows change; it is the variant that can also be called
        // from outside the UI thread.
        layoutList.postInvalidate();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * onSelClick fires after a parent checkbox tap with the adjusted position. onDriverClick fires
     * on each child checkbox change, including the changes caused by a parent tap that rebuilds
     * the rows.
     */
    public interface OnItemClickListener {
        public void onSelClick(int position);

        public void onDriverClick(String orderno, InvoiceOrderList datas, InvoiceOrderList.OrderList orderList);
    }

}
