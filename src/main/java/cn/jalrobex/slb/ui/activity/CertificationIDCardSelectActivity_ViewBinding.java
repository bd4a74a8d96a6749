/*
 * Connects the view fields of CertificationIDCardSelectActivity to views in a layout, and sends
 * clicks on the next button and the back image to its onViewClicked method. The constructor fills
 * every field and attaches both listeners. It keeps the two clicked views so that unbind can
 * detach their listeners later. unbind may run only once, and afterwards the activity holds no
 * view references from this binding.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CertificationIDCardSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private CertificationIDCardSelectActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the next button.
   */
  private View btnNextView;

  private View ivBackView;

  /**
   * Searches the activity's whole window, starting at its decor view, so any view from the content
   * layout can be found.
   */
  public CertificationIDCardSelectActivity_ViewBinding(CertificationIDCardSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationIDCardSelectActivity_ViewBinding(final CertificationIDCardSelectActivity target,
                                                       View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // source or the view has another class, so a layout change fails here instead of as a later
    // null.
    target.textTitleSel = Utils.findRequiredViewAsType(source, R.id.text_title_sel, "field 'textTitleSel'", TextView.class);
    target.rlBigbus = Utils.findRequiredViewAsType(source, R.id.rl_bigbus, "field 'rlBigbus'", LinearLayout.class);
    target.rlDriver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rlDriver'", LinearLayout.class);
    target.rlMiner = Utils.findRequiredViewAsType(source, R.id.rl_miner, "field 'rlMiner'", LinearLayout.class);
    target.rlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rlBusiness'", LinearLayout.class);
    target.tvBigbus1 = Utils.findRequiredViewAsType(source, R.id.tv_bigbus1, "field 'tvBigbus1'", TextView.class);
    target.tvBigbus2 = Utils.findRequiredViewAsType(source, R.id.tv_bigbus2, "field 'tvBigbus2'", TextView.class);
    target.tvDriver1 = Utils.findRequiredViewAsType(source, R.id.tv_driver1, "field 'tvDriver1'", TextView.class);
    target.tvDriver2 = Utils.findRequiredViewAsType(source, R.id.tv_driver2, "field 'tvDriver2'", TextView.class);
    target.tvMiner1 = Utils.findRequiredViewAsType(source, R.id.tv_miner1, "field 'tvMiner1'", TextView.class);
    target.tvMiner2 = Utils.findRequiredViewAsType(source, R.id.tv_miner2, "field 'tvMiner2'", TextView.class);
    target.tvBusiness1 = Utils.findRequiredViewAsType(source, R.id.tv_business1, "field 'tvBusiness1'", TextView.class);
    target.tvBusiness2 = Utils.findRequiredViewAsType(source, R.id.tv_business2, "field 'tvBusiness2'", TextView.class);
    // btn_next is both a field and a click target. It is found once as a plain View, cast for the
    // field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // finished with the previous one, so a quick double tap calls onViewClicked once with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioRise1 = Utils.findRequiredViewAsType(source, R.id.radio_rise1, "field 'radioRise1'", RadioButton.class);
    target.radioRise2 = Utils.findRequiredViewAsType(source, R.id.radio_rise2, "field 'radioRise2'", RadioButton.class);
    // iv_back has no field in the activity. Only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationIDCardSelectActivity target = this.target;
    // A second unbind fails here, before anything tries to use the nulled listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleSel = null;
    target.rlBigbus = null;
    target.rlDriver = null;
    target.rlMiner = null;
    target.rlBusiness = null;
    target.tvBigbus1 = null;
    target.tvBigbus2 = null;
    target.tvDriver1 = null;
    target.tvDriver2 = null;
    target.tvMiner1 = null;
    target.tvMiner2 = null;
    target.tvBusiness1 = null;
    target.tvBusiness2 = null;
    target.btnNext = null;
    target.radioRise1 = null;
    target.radioRise2 = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
