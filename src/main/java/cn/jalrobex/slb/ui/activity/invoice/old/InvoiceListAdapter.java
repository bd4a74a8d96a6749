/*
 * Renders each invoice application record into a single card layout, choosing what to show from
 * the record's type, delivery type and status, and forwarding button taps to one listener that the
 * host registers. The constructor fixes one layout and one view type, so convert always reaches
 * setItemValues, which binds the visibility, progress icons and text of every field. Status picks
 * which action buttons are shown, and each button or image tap calls the listener with the row
 * index shifted back by two. The listener is optional: until setOnItemClickListener is called,
 * taps are ignored.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * @describe 申请记录
 */
public class InvoiceListAdapter extends MultiItemRecycleViewAdapter<InvoiceInfo> {

    /**
     * Null until setOnItemClickListener is called. Every click handler checks it when the tap
     * happens, so a listener set later also reaches rows that are already bound.
     */
    private OnItemClickListener listener;

    /**
     * Both callbacks ignore their arguments: every item uses the same layout and view type 0, so
     * the adapter has a single kind of row.
     */
    public InvoiceListAdapter(Context context, List<InvoiceInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<InvoiceInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.activity_invoice_apply_state;
            }

            @Override
            public int getItemViewType(int position, InvoiceInfo msgInfo) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, final InvoiceInfo item) {
        if (holder.getLayoutId() == R.layout.activity_invoice_apply_state) {
            // The index passed on is the holder's position minus two; for example, a holder at
            // adapter position 5 gives callbacks index 3. Each click handler below captures this
            // shifted value.
            setItemValues(holder, item, getPosition(holder) - 2);
        }
    }


    private void setItemValues(ViewHolderHelper helper, final InvoiceInfo item, final int position) {
        // A null item returns before anything is bound, so the row keeps whatever values its views
        // already hold.
        if (item == null) {
            return;
        }
        String type = item.getType();
        // When the type is empty, the visibility of the unit section is left unchanged. Any
        // non-empty type other than the literal "个人" shows it.
        if (!TextUtils.isEmpty(type)) {
            if ("个人".equals(type)) {
                helper.setVisible(R.id.ll_unit, false);
            } else {
                helper.setVisible(R.id.ll_unit, true);
            }
        }

        String deliver_type = item.getDeliver_type();
        // Comparing against the literal handles a null delivery type, which counts as not "1" and
        // hides the receiver block.
        if ("1".equals(deliver_type)) {
            helper.setVisible(R.id.layout_receiver_info, true);
        } else {
            helper.setVisible(R.id.layout_receiver_info, false);
        }

        String status = item.getStatus();
        // Each status branch sets all four action buttons explicitly: 1 shows revoke and modify, 2
        // and 5 show none, 3 shows reopen, and 4 shows change. image_2/textView2 and
        // image_3/textView3 act as two progress steps, marked with the state icon and the orange
        // color once reached. Statuses other than 1 to 5 change none of these views.
        if ("1".equals(status)) {
            helper.setText(R.id.tv_status_title, "已申请，等待审核");
            helper.setVisible(R.id.btn_revoke, true);
            helper.setVisible(R.id.btn_modify, true);
            helper.setVisible(R.id.btn_reopen, false);
            helper.setVisible(R.id.btn_change, false);

            helper.setBackgroundRes(R.id.image_2, R.mipmap.icon_invoice_unstate);
            helper.setBackgroundRes(R.id.image_3, R.mipmap.icon_invoice_unstate);
            helper.setTextColorRes(R.id.textView2, R.color.txt_color);
            helper.setTextColorRes(R.id.textView3, R.color.txt_color);

        } else if ("2".equals(status)) {
            helper.setText(R.id.tv_status_title, "已审核，等待上传");
            helper.setVisible(R.id.btn_revoke, false);
            helper.setVisible(R.id.btn_modify, false);
            helper.setVisible(R.id.btn_reopen, false);
            helper.setVisible(R.id.btn_change, false);

            helper.setBackgroundRes(R.id.image_2, R.mipmap.icon_invoice_state);
            helper.setBackgroundRes(R.id.image_3, R.mipmap.icon_invoice_unstate);
            helper.setTextColorRes(R.id.textView2, R.color.colors_ff803f);
            helper.setTextColorRes(R.id.textView3, R.color.txt_color);

        } else if ("3".equals(status)) {
            // The failure reason is appended to the title after a comma.
            helper.setText(R.id.tv_status_title, "审核失败," + item.getFail_reason());
            helper.setVisible(R.id.btn_reopen, true);
            helper.setVisible(R.id.btn_change, false);
            helper.setVisible(R.id.btn_revoke, false);
            helper.setVisible(R.id.btn_modify, false);

            // A failed review marks the second step with its own icon rather than the reached or
            // unreached one.
            helper.setBackgroundRes(R.id.image_2, R.mipmap.icon_invoice_x);
            helper.setBackgroundRes(R.id.image_3, R.mipmap.icon_invoice_unstate);
            helper.setTextColorRes(R.id.textView2, R.color.txt_color);
            helper.setTextColorRes(R.id.textView3, R.color.txt_color);

        } else if ("4".equals(status)) {
            helper.setText(R.id.tv_status_title, "已开票");
            helper.setVisible(R.id.btn_change, true);
            helper.setVisible(R.id.btn_revoke, false);
            helper.setVisible(R.id.btn_modify, false);
            helper.setVisible(R.id.btn_reopen, false);

            helper.setBackgroundRes(R.id.image_2, R.mipmap.icon_invoice_state);
            helper.setBackgroundRes(R.id.image_3, R.mipmap.icon_invoice_state);
            helper.setTextColorRes(R.id.textView2, R.color.colors_ff803f);
            helper.setTextColorRes(R.id.textView3, R.color.colors_ff803f);

            // The second receiver block is only updated for status 4, so for other statuses it
            // keeps its previous visibility.
            if ("1".equals(deliver_type)) {
                helper.setVisible(R.id.layout_receiver_info2, true);
            } else {
                helper.setVisible(R.id.layout_receiver_info2, false);
            }

        } else if ("5".equals(status)) {
            helper.setText(R.id.tv_status_title, "换开中");
            helper.setVisible(R.id.btn_revoke, false);
            helper.setVisible(R.id.btn_modify, false);
            helper.setVisible(R.id.btn_reopen, false);
            helper.setVisible(R.id.btn_change, false);

            helper.setBackgroundRes(R.id.image_2, R.mipmap.icon_invoice_state);
            helper.setBackgroundRes(R.id.image_3, R.mipmap.icon_invoice_state);
            helper.setTextColorRes(R.id.textView2, R.color.colors_ff803f);
            helper.setTextColorRes(R.id.textView3, R.color.colors_ff803f);
        }


        // The invoice image area needs both a non-empty invoice URL and status 4. For example,
        // status 4 with an empty URL hides it, and so does status 5 with a URL.
        if (!TextUtils.isEmpty(item.getInvoice_url()) && "4".equals(status)) {
            helper.setVisible(R.id.linear_layout_image, true);
        } else {
            helper.setVisible(R.id.linear_layout_image, false);
        }

        // Every text field is set on each bind, whatever the status, so a recycled row never shows
        // the previous record's values.
        helper.setText(R.id.tv_category, item.getCategory());
        helper.setText(R.id.tv_invoice_type, item.getInvoice_type());
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tax_id, item.getTax_id());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_bank, item.getBank());
        helper.setText(R.id.tv_account_num, item.getAccount_num());
        helper.setText(R.id.tv_marks, item.getMarks());
        helper.setText(R.id.tv_amount, item.getAmount());
        helper.setText(R.id.tv_apply_time, item.getApply_time());

        helper.setText(R.id.tv_receiver_name, item.getReceiver_name());
        helper.setText(R.id.tv_receiver_phone, item.getReceiver_phone());
        helper.setText(R.id.tv_receiver_address, item.getReceiver_address());

        helper.setText(R.id.tv_invoice_time, item.getInvoice_time());
        helper.setText(R.id.tv_mailing_company, item.getMailing_company());
        helper.setText(R.id.tv_tracking_no, item.getTracking_no());

        // Handlers are created on every bind and replace the previous ones, so each tap reports
        // the index captured at the most recent bind.
        helper.setOnClickListener(R.id.linear_layout_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(position);
                }
            }
        });
        // The amount tap is the only callback that carries no position.
        helper.setOnClickListener(R.id.textView_invoice_amount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAmountClick();
                }
            }
        });

        helper.setOnClickListener(R.id.btn_revoke, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRevokeClick(position);
                }
            }
        });

        helper.setOnClickListener(R.id.btn_modify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModifyClick(position);
                }
            }
        });

        helper.setOnClickListener(R.id.btn_reopen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReopenClick(position);
                }
            }
        });

        helper.setOnClickListener(R.id.btn_change, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChangeClick(position);
                }
            }
        });

        helper.setOnClickListener(R.id.txt_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCopyClick(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null turns all callbacks off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per tappable element in the row. Every method except onAmountClick receives the
     * shifted index from convert.
     */
    public interface OnItemClickListener {

        /**
         * @param position 修改
         */
        void onModifyClick(int position);

        /**
         * @param position 撤销
         */
        void onRevokeClick(int position);

        /**
         * 查看金额
         */
        void onAmountClick();

        /**
         * 复制
         */
        void onCopyClick(int position);

        /**
         * 重开
         */
        void onReopenClick(int position);

        /**
         * 换开
         */
        void onChangeClick(int position);

        /**
         * 查看图片
         */
        void onImageClick(int position);
    }
}
