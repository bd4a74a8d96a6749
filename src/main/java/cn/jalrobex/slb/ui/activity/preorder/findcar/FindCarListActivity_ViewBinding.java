/*
 * Connects FindCarListActivity's annotated fields to views found under a given root, and routes
 * clicks on the price text, search icon and find-car text to onViewClicked. Each lookup is
 * required, so a missing or wrongly typed view fails at construction. unbind reverses all of this.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class FindCarListActivity_ViewBinding implements Unbinder {
  private FindCarListActivity target;

  private View txtPriceView;
  private View imageSearchView;
  private View txtFindcarView;

  /**
   * Uses the activity window's decor view as the root, so views are looked up across the whole
   * window.
   */
  public FindCarListActivity_ViewBinding(FindCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindCarListActivity_ViewBinding(final FindCarListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txtPrice' and method 'onViewClicked'");
    target.txtPrice = Utils.castView(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    txtPriceView = view;
    // The debounced listener forwards the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onViewClicked'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", ImageView.class);
    imageSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_poitype, "field 'spinner'", Spinner.class);
    // The find-car text gets only a click listener and no field.
    view = Utils.findRequiredView(source, R.id.txt_findcar, "method 'onViewClicked'");
    txtFindcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindCarListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.mIrc = null;
    target.mLoadedTip = null;
    target.editText = null;
    target.imageSearch = null;
    target.spinner = null;

    // Removing the listeners drops their references to the activity.
    txtPriceView.setOnClickListener(null);
    txtPriceView = null;
    imageSearchView.setOnClickListener(null);
    imageSearchView = null;
    txtFindcarView.setOnClickListener(null);
    txtFindcarView = null;
  }
}
