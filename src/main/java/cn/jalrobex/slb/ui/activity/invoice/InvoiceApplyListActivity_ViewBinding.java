/*
 * Connects InvoiceApplyListActivity to its layout by looking up each required view once and
 * storing it in the matching field of the activity. Unlike the confirm screen's binding, it
 * attaches no click handlers, so any listeners on these views have to be set by the activity
 * itself after binding. unbind nulls the same fields again and may only run once.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceApplyListActivity_ViewBinding implements Unbinder {
    private InvoiceApplyListActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * before this constructor runs.
     */
    public InvoiceApplyListActivity_ViewBinding(InvoiceApplyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * With an explicit source view, the lookups can start from any root, such as an inflated
     * layout, instead of the whole window.
     */
    public InvoiceApplyListActivity_ViewBinding(InvoiceApplyListActivity target, View source) {
        this.target = target;

        // A missing id, or a view of a different class, throws here, so a layout that lacks any of
        // these views cannot be bound.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.actionSecond = Utils.findRequiredViewAsType(source, R.id.action_second, "field 'actionSecond'", Button.class);
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        // The list is an IRecyclerView from the irecyclerview library, not a plain RecyclerView,
        // and the view at this id must be of that class.
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.layoutTopSel = Utils.findRequiredViewAsType(source, R.id.layout_top_sel, "field 'layoutTopSel'", LinearLayout.class);
        target.textListType = Utils.findRequiredViewAsType(source, R.id.text_list_type, "field 'textListType'", TextView.class);
        target.textInvoiceDeliver = Utils.findRequiredViewAsType(source, R.id.text_invoice_deliver, "field 'textInvoiceDeliver'", TextView.class);
        target.textInvoiceType = Utils.findRequiredViewAsType(source, R.id.text_invoice_type, "field 'textInvoiceType'", TextView.class);
        // The drawer and the filter controls below are looked up from the same root, so they must
        // be part of the same view tree as the list.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.tvTimeOn = Utils.findRequiredViewAsType(source, R.id.tv_time_on, "field 'tvTimeOn'", TextView.class);
        target.tvTimeOff = Utils.findRequiredViewAsType(source, R.id.tv_time_off, "field 'tvTimeOff'", TextView.class);
        target.filterBtnReset = Utils.findRequiredViewAsType(source, R.id.filter_btn_reset, "field 'filterBtnReset'", Button.class);
        target.filterBtnConfirm = Utils.findRequiredViewAsType(source, R.id.filter_btn_confirm, "field 'filterBtnConfirm'", Button.class);
        target.layoutInvoiceDeliver = Utils.findRequiredViewAsType(source, R.id.layout_invoice_deliver, "field 'layoutInvoiceDeliver'", RelativeLayout.class);
        target.layoutInvoiceType = Utils.findRequiredViewAsType(source, R.id.layout_invoice_type, "field 'layoutInvoiceType'", RelativeLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.imageCheckboxAll = Utils.findRequiredViewAsType(source, R.id.image_checkbox_all, "field 'imageCheckboxAll'", ImageView.class);
        target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw IllegalStateException.
        // After this call the activity's view fields are all null and must not be used.
        InvoiceApplyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.txtTitle = null;
        target.actionSecond = null;
        target.imageSearch = null;
        target.editSearch = null;
        target.irc = null;
        target.layoutTopSel = null;
        target.textListType = null;
        target.textInvoiceDeliver = null;
        target.textInvoiceType = null;
        target.drawerLayout = null;
        target.tvTimeOn = null;
        target.tvTimeOff = null;
        target.filterBtnReset = null;
        target.filterBtnConfirm = null;
        target.layoutInvoiceDeliver = null;
        target.layoutInvoiceType = null;
        target.tvTotalPrice = null;
        target.tvTotalNum = null;
        target.imageCheckboxAll = null;
        target.linearLayoutBottom = null;
    }
}
