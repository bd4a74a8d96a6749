/*
 * Connects the views of the AgainCreateOrderByTActivity order form to its fields and later
 * detaches them. Construction looks up thirty views by id under a root view, by default the
 * activity window's decor view, and writes each into a matching activity field. unbind nulls those
 * same thirty fields and drops the reference to the activity. The activity can read its fields
 * only between these two calls, and one binding object supports a single unbind.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

public class AgainCreateOrderByTActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared in unbind; a null value is how unbind knows the
     * bindings are gone.
     */
    private AgainCreateOrderByTActivity target;

    public AgainCreateOrderByTActivity_ViewBinding(AgainCreateOrderByTActivity againCreateOrderByTActivity) {
        // Uses the full window decor view as the search root, which holds these ids only once the
        // activity's content view has been set.
        this(againCreateOrderByTActivity, againCreateOrderByTActivity.getWindow().getDecorView());
    }

    public AgainCreateOrderByTActivity_ViewBinding(AgainCreateOrderByTActivity againCreateOrderByTActivity, View view) {
        this.target = againCreateOrderByTActivity;
        // Every lookup is required: a missing id or a view of another type throws, naming the
        // quoted field, and stops the remaining assignments.
        againCreateOrderByTActivity.mTxtMinername = Utils.findRequiredViewAsType(view, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
        againCreateOrderByTActivity.mLayoutCarstones = Utils.findRequiredViewAsType(view, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
        againCreateOrderByTActivity.mBtnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        againCreateOrderByTActivity.mTxtTotalprice = Utils.findRequiredViewAsType(view, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
        // txtOrderCount is bound only in this screen's binding; neither of the other activity
        // bindings here has it.
        againCreateOrderByTActivity.txtOrderCount = Utils.findRequiredViewAsType(view, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
        againCreateOrderByTActivity.mBtnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        againCreateOrderByTActivity.btnSelectShz = Utils.findRequiredViewAsType(view, R.id.btn_select_shz, "field 'btnSelectShz'", Button.class);
        againCreateOrderByTActivity.txtShz = Utils.findRequiredViewAsType(view, R.id.txt_shz, "field 'txtShz'", TextView.class);
        againCreateOrderByTActivity.txtAddress = Utils.findRequiredViewAsType(view, R.id.txt_shz_address, "field 'txtAddress'", TextView.class);
        againCreateOrderByTActivity.txtGoMapSlc = Utils.findRequiredViewAsType(view, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
        // txtLCAddress must be a MarqueeTextView in the layout, while the neighbouring txtAddress
        // only needs to be a TextView.
        againCreateOrderByTActivity.txtLCAddress = Utils.findRequiredViewAsType(view, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
        againCreateOrderByTActivity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        againCreateOrderByTActivity.editRemark = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editRemark'", EditText.class);
        againCreateOrderByTActivity.editZhuanghuo = Utils.findRequiredViewAsType(view, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
        againCreateOrderByTActivity.editBangDanInfo = Utils.findRequiredViewAsType(view, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
        againCreateOrderByTActivity.editXieHuo = Utils.findRequiredViewAsType(view, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
        againCreateOrderByTActivity.txtGoMap = Utils.findRequiredViewAsType(view, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
        // switchVideo is checked against the androidx SwitchCompat class, so a platform Switch
        // under this id would fail the type check.
        againCreateOrderByTActivity.switchVideo = Utils.findRequiredViewAsType(view, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
        // editBangcha and recommend_bangcha come from separate ids and are bound as an EditText
        // and a TextView respectively.
        againCreateOrderByTActivity.editBangcha = Utils.findRequiredViewAsType(view, R.id.edit_bangcha, "field 'editBangcha'", EditText.class);
        againCreateOrderByTActivity.txtZhhm = Utils.findRequiredViewAsType(view, R.id.txt_zhhm, "field 'txtZhhm'", TextView.class);
        againCreateOrderByTActivity.layoutAddressInfo = Utils.findRequiredViewAsType(view, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
        // layoutNoReceiverInfo is the only RelativeLayout here; the other containers in this group
        // are LinearLayouts.
        againCreateOrderByTActivity.layoutNoReceiverInfo = Utils.findRequiredViewAsType(view, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
        againCreateOrderByTActivity.tvIsDefault = Utils.findRequiredViewAsType(view, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
        againCreateOrderByTActivity.tvReceiveAddress = Utils.findRequiredViewAsType(view, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        // imageGomapReceive needs an ImageView, which an ImageButton in the layout would also
        // satisfy.
        againCreateOrderByTActivity.imageGomapReceive = Utils.findRequiredViewAsType(view, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
        againCreateOrderByTActivity.tvReceiverName = Utils.findRequiredViewAsType(view, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        againCreateOrderByTActivity.tvXiehuo = Utils.findRequiredViewAsType(view, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
        againCreateOrderByTActivity.textPhone = Utils.findRequiredViewAsType(view, R.id.text_phone, "field 'textPhone'", TextView.class);
        againCreateOrderByTActivity.layoutReceiverInfo = Utils.findRequiredViewAsType(view, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
        // The last lookup; reaching the end of the constructor means all thirty fields have been
        // filled.
        againCreateOrderByTActivity.recommend_bangcha = Utils.findRequiredViewAsType(view, R.id.recommend_bangcha, "field 'recommend_bangcha'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AgainCreateOrderByTActivity againCreateOrderByTActivity = this.target;
        // Throws if unbind already ran, since target was nulled on the first call.
        if (againCreateOrderByTActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target first means a repeat call fails at the check above instead of nulling
        // the fields twice.
        this.target = null;
        // Each field is reset so the activity no longer references the views; any code reading
        // these fields after unbind gets null.
        againCreateOrderByTActivity.mTxtMinername = null;
        againCreateOrderByTActivity.mLayoutCarstones = null;
        againCreateOrderByTActivity.mBtnAdd = null;
        againCreateOrderByTActivity.mTxtTotalprice = null;
        againCreateOrderByTActivity.txtOrderCount = null;
        againCreateOrderByTActivity.mBtnSubmit = null;
        againCreateOrderByTActivity.btnSelectShz = null;
        againCreateOrderByTActivity.txtShz = null;
        againCreateOrderByTActivity.txtAddress = null;
        againCreateOrderByTActivity.txtGoMapSlc = null;
        againCreateOrderByTActivity.txtLCAddress = null;
        againCreateOrderByTActivity.editPhone = null;
        againCreateOrderByTActivity.editRemark = null;
        againCreateOrderByTActivity.editZhuanghuo = null;
        againCreateOrderByTActivity.editBangDanInfo = null;
        againCreateOrderByTActivity.editXieHuo = null;
        againCreateOrderByTActivity.txtGoMap = null;
        againCreateOrderByTActivity.switchVideo = null;
        againCreateOrderByTActivity.editBangcha = null;
        againCreateOrderByTActivity.txtZhhm = null;
        againCreateOrderByTActivity.layoutAddressInfo = null;
        againCreateOrderByTActivity.layoutNoReceiverInfo = null;
        againCreateOrderByTActivity.tvIsDefault = null;
        againCreateOrderByTActivity.tvReceiveAddress = null;
        againCreateOrderByTActivity.imageGomapReceive = null;
        againCreateOrderByTActivity.tvReceiverName = null;
        againCreateOrderByTActivity.tvXiehuo = null;
        againCreateOrderByTActivity.textPhone = null;
        againCreateOrderByTActivity.layoutReceiverInfo = null;
        // Last reset; the list mirrors the constructor's assignments one for one.
        againCreateOrderByTActivity.recommend_bangcha = null;
    }
}
