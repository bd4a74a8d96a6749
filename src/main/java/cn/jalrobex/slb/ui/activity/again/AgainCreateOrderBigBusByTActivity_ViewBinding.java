/*
 * Binds the views of an AgainCreateOrderBigBusByTActivity screen to the activity's fields and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * so the layout must already be set on the activity before it runs. The two-argument form takes
 * any root that contains the same ids. Every lookup is required, and unbind refuses a second call
 * and then nulls each bound field so the views can be released.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class AgainCreateOrderBigBusByTActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this to detect
     * repeat calls.
     */
    private AgainCreateOrderBigBusByTActivity target;

    public AgainCreateOrderBigBusByTActivity_ViewBinding(AgainCreateOrderBigBusByTActivity againCreateOrderBigBusByTActivity) {
        // getDecorView covers the whole window, so the ids may sit anywhere in the activity's
        // content. Calling this before the content view is set leaves them missing, and the first
        // lookup throws.
        this(againCreateOrderBigBusByTActivity, againCreateOrderBigBusByTActivity.getWindow().getDecorView());
    }

    public AgainCreateOrderBigBusByTActivity_ViewBinding(AgainCreateOrderBigBusByTActivity againCreateOrderBigBusByTActivity, View view) {
        this.target = againCreateOrderBigBusByTActivity;
        // The same id txt_name_lc also backs txtCarSelect in the order-row layout; here it is
        // stored as mTxtMinername.
        againCreateOrderBigBusByTActivity.mTxtMinername = Utils.findRequiredViewAsType(view, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
        againCreateOrderBigBusByTActivity.mLayoutCarstones = Utils.findRequiredViewAsType(view, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
        againCreateOrderBigBusByTActivity.mBtnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        againCreateOrderBigBusByTActivity.mTxtTotalprice = Utils.findRequiredViewAsType(view, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
        againCreateOrderBigBusByTActivity.mBtnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        againCreateOrderBigBusByTActivity.btnSelectShz = Utils.findRequiredViewAsType(view, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
        againCreateOrderBigBusByTActivity.txtShz = Utils.findRequiredViewAsType(view, R.id.txt_shz, "field 'txtShz'", TextView.class);
        againCreateOrderBigBusByTActivity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        againCreateOrderBigBusByTActivity.editRemark = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editRemark'", EditText.class);
        againCreateOrderBigBusByTActivity.editZhuanghuo = Utils.findRequiredViewAsType(view, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
        againCreateOrderBigBusByTActivity.txtRoleTitle = Utils.findRequiredViewAsType(view, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
        againCreateOrderBigBusByTActivity.llLayout = Utils.findRequiredViewAsType(view, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        // scroll_view must be a ScrollView in the layout, or the type check in the lookup throws.
        againCreateOrderBigBusByTActivity.scroll_view = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        // windowView is fetched without a type, so any View subclass satisfies it.
        againCreateOrderBigBusByTActivity.windowView = Utils.findRequiredView(view, R.id.windowView, "field 'windowView'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AgainCreateOrderBigBusByTActivity againCreateOrderBigBusByTActivity = this.target;
        if (againCreateOrderBigBusByTActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the binding object drops its reference to the
        // activity even though the field resets follow.
        this.target = null;
        againCreateOrderBigBusByTActivity.mTxtMinername = null;
        againCreateOrderBigBusByTActivity.mLayoutCarstones = null;
        againCreateOrderBigBusByTActivity.mBtnAdd = null;
        againCreateOrderBigBusByTActivity.mTxtTotalprice = null;
        againCreateOrderBigBusByTActivity.mBtnSubmit = null;
        againCreateOrderBigBusByTActivity.btnSelectShz = null;
        againCreateOrderBigBusByTActivity.txtShz = null;
        againCreateOrderBigBusByTActivity.editPhone = null;
        againCreateOrderBigBusByTActivity.editRemark = null;
        againCreateOrderBigBusByTActivity.editZhuanghuo = null;
        againCreateOrderBigBusByTActivity.txtRoleTitle = null;
        againCreateOrderBigBusByTActivity.llLayout = null;
        againCreateOrderBigBusByTActivity.scroll_view = null;
        againCreateOrderBigBusByTActivity.windowView = null;
    }
}
