/*
 * Connects each view field of JdSelectCarActivity to the view with the matching id in the layout,
 * and clears those fields again on unbind. The constructors fill the fields once. After unbind the
 * activity's view fields are null, which is the case the irc null check in updateCarListData
 * guards against.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class JdSelectCarActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null by unbind.
   */
  private JdSelectCarActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity's layout must already be
   * set on the window.
   */
  public JdSelectCarActivity_ViewBinding(JdSelectCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JdSelectCarActivity_ViewBinding(JdSelectCarActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type raises an error, and the
    // quoted text names the field in that error.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.textviewNoData = Utils.findRequiredViewAsType(source, R.id.textview_no_data, "field 'textviewNoData'", TextView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.tvLoadinfo = Utils.findRequiredViewAsType(source, R.id.tv_loadinfo, "field 'tvLoadinfo'", TextView.class);
    target.tvUnloadinfo = Utils.findRequiredViewAsType(source, R.id.tv_unloadinfo, "field 'tvUnloadinfo'", TextView.class);
    target.txtProgTitle = Utils.findRequiredViewAsType(source, R.id.txt_prog_title, "field 'txtProgTitle'", TextView.class);
    target.txtRemainTon = Utils.findRequiredViewAsType(source, R.id.txt_remain_ton, "field 'txtRemainTon'", TextView.class);
    target.transportation_distance = Utils.findRequiredViewAsType(source, R.id.transportation_distance, "field 'transportation_distance'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progressBar'", ProgressBar.class);
    target.txtCurTon = Utils.findRequiredViewAsType(source, R.id.txt_cur_ton, "field 'txtCurTon'", TextView.class);
    target.txtTonnumber = Utils.findRequiredViewAsType(source, R.id.txt_tonnumber, "field 'txtTonnumber'", TextView.class);
    target.layoutUnloadinfo = Utils.findRequiredViewAsType(source, R.id.layout_unloadinfo, "field 'layoutUnloadinfo'", LinearLayout.class);
    target.layoutLoadinfo = Utils.findRequiredViewAsType(source, R.id.layout_loadinfo, "field 'layoutLoadinfo'", LinearLayout.class);
    target.layoutBmix = Utils.findRequiredViewAsType(source, R.id.layout_bmix, "field 'layoutBmix'", RelativeLayout.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    JdSelectCarActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Every field set in the constructor is reset, so the activity no longer holds these views
    // after unbinding.
    target.irc = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.textviewNoData = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.tvLoadinfo = null;
    target.tvUnloadinfo = null;
    target.txtProgTitle = null;
    target.txtRemainTon = null;
    target.transportation_distance = null;
    target.txt_distance = null;
    target.layoutProgress = null;
    target.txtProgress = null;
    target.progressBar = null;
    target.txtCurTon = null;
    target.txtTonnumber = null;
    target.layoutUnloadinfo = null;
    target.layoutLoadinfo = null;
    target.layoutBmix = null;
    target.imgLine = null;
  }
}
