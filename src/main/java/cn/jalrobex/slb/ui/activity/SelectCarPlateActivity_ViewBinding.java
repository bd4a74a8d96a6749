/*
 * Binds SelectCarPlateActivity's annotated fields to views found by id in a source view, which
 * defaults to the window's decor view. Each lookup fails with the field name in its message if the
 * id is missing or the view has the wrong type. The search image also gets a click listener that
 * calls clickSearchImage, and that view is kept so unbind can detach the listener. unbind nulls
 * every bound field and works only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class SelectCarPlateActivity_ViewBinding implements Unbinder {
  private SelectCarPlateActivity target;

  private View view2131363725;

  public SelectCarPlateActivity_ViewBinding(SelectCarPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCarPlateActivity_ViewBinding(final SelectCarPlateActivity target, View source) {
    this.target = target;

    View view;
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchImage, "field 'searchImage' and method 'clickSearchImage'");
    target.searchImage = Utils.castView(view, R.id.searchImage, "field 'searchImage'", ImageView.class);
    view2131363725 = view;
    // Rapid repeat taps are filtered out, so one tap starts one history fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchImage();
      }
    });
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.addLayout, "field 'addLayout'", LinearLayout.class);
    target.resetText = Utils.findRequiredViewAsType(source, R.id.resetText, "field 'resetText'", TextView.class);
    target.sureText = Utils.findRequiredViewAsType(source, R.id.sureText, "field 'sureText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCarPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIrc = null;
    target.editText = null;
    target.searchImage = null;
    target.addLayout = null;
    target.resetText = null;
    target.sureText = null;

    view2131363725.setOnClickListener(null);
    view2131363725 = null;
  }
}
