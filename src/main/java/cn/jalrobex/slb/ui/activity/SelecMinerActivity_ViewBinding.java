/*
 * Binds the mine selection screen's views into the activity's fields and attaches click listeners
 * to the reset and confirm buttons. Both buttons are kept so unbind can detach them. Lookups throw
 * when an id is absent or of another type, naming the field or method. After unbind the activity's
 * view fields are null and the buttons no longer call back.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

/**
 * Binds the mine selection screen's views and routes the reset and confirm buttons to
 * onViewClicked.
 */
public class SelecMinerActivity_ViewBinding implements Unbinder {
  private SelecMinerActivity target;

  /**
   * Held only so unbind can remove the listener; the activity has no field for these buttons.
   */
  private View btnResetView;

  private View btnConfirmView;

  public SelecMinerActivity_ViewBinding(SelecMinerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelecMinerActivity_ViewBinding(final SelecMinerActivity target, View source) {
    this.target = target;

    // Reused for each button lookup before its listener is set.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.ircSel = Utils.findRequiredViewAsType(source, R.id.irc_sel, "field 'ircSel'", RecyclerView.class);
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_addressinfo, "field 'txtAddressInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so onViewClicked must tell them
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelecMinerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.editText = null;
    target.imageSearch = null;
    target.mIrc = null;
    target.mLoadedTip = null;
    target.ircSel = null;
    target.linearLayoutBottom = null;
    target.txtAddressInfo = null;

    // Removing the listeners stops the buttons from calling into the activity after unbind.
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
