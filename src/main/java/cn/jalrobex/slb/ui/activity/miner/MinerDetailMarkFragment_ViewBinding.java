/*
 * Attaches MinerDetailMarkFragment's two text views, found under a given root view, and detaches
 * them again on unbind.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Provides a binding to {@link MinerDetailMarkFragment}.
 */
public class MinerDetailMarkFragment_ViewBinding implements Unbinder {
  private MinerDetailMarkFragment target;

  /**
   * The caller supplies the fragment's root view as source, and each lookup throws if the id is
   * absent or the view has a different type.
   */
  public MinerDetailMarkFragment_ViewBinding(MinerDetailMarkFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MinerDetailMarkFragment target = this.target;
    // As in the activity binding, a repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.txtNoData = null;
  }
}
