/*
 * Connects the evaluate screen's layout to EvaluateActivity. It finds each required view by id,
 * assigns it to the activity's fields, and sends clicks on six image views and the comment button
 * to the activity's single onViewClicked method. The constructor does all lookups and listener
 * setup at once, and any required view that is missing or has the wrong type makes binding fail.
 * The clickable views are also kept in this object's own fields. That lets unbind remove their
 * listeners after it has cleared the activity's fields, and unbind can succeed only once.
 */
package cn.jalrobex.slb.ui.activity.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here marks bindings that have already
   * been released.
   */
  private EvaluateActivity target;

  /**
   * Held only so unbind can detach the click listener; the other six View fields below play the
   * same role for their views.
   */
  private View image1MineView;

  private View image2MineView;

  private View image3MineView;

  private View image1BmixView;

  private View image2BmixView;

  private View image3BmixView;

  private View btnCommentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups will fail.
   */
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw view is needed both for the listener and for
    // the field kept for unbind.
    View view;
    target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    // The description string ends up in the exception message if the id is missing from the source
    // view, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.image1_mine, "field 'image1Mine' and method 'onViewClicked'");
    target.image1Mine = Utils.castView(view, R.id.image1_mine, "field 'image1Mine'", ImageView.class);
    image1MineView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs; the anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2_mine, "field 'image2Mine' and method 'onViewClicked'");
    target.image2Mine = Utils.castView(view, R.id.image2_mine, "field 'image2Mine'", ImageView.class);
    image2MineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3_mine, "field 'image3Mine' and method 'onViewClicked'");
    target.image3Mine = Utils.castView(view, R.id.image3_mine, "field 'image3Mine'", ImageView.class);
    image3MineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which finds and casts in one
    // step.
    target.tagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'tagFlowlayout'", TagFlowLayout.class);
    target.editTextMine = Utils.findRequiredViewAsType(source, R.id.editText_mine, "field 'editTextMine'", EditText.class);
    target.edNumMine = Utils.findRequiredViewAsType(source, R.id.ed_num_mine, "field 'edNumMine'", TextView.class);
    target.llBmix = Utils.findRequiredViewAsType(source, R.id.ll_bmix, "field 'llBmix'", LinearLayout.class);
    target.tvBmixName = Utils.findRequiredViewAsType(source, R.id.tv_bmix_name, "field 'tvBmixName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image1_bmix, "field 'image1Bmix' and method 'onViewClicked'");
    target.image1Bmix = Utils.castView(view, R.id.image1_bmix, "field 'image1Bmix'", ImageView.class);
    image1BmixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2_bmix, "field 'image2Bmix' and method 'onViewClicked'");
    target.image2Bmix = Utils.castView(view, R.id.image2_bmix, "field 'image2Bmix'", ImageView.class);
    image2BmixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image3_bmix, "field 'image3Bmix' and method 'onViewClicked'");
    target.image3Bmix = Utils.castView(view, R.id.image3_bmix, "field 'image3Bmix'", ImageView.class);
    image3BmixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagFlowlayoutBmix = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout_bmix, "field 'tagFlowlayoutBmix'", TagFlowLayout.class);
    target.editTextBmix = Utils.findRequiredViewAsType(source, R.id.editText_bmix, "field 'editTextBmix'", EditText.class);
    target.edNumBmix = Utils.findRequiredViewAsType(source, R.id.ed_num_bmix, "field 'edNumBmix'", TextView.class);
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    // The comment button has no activity field; only its listener is bound, so this binding holds
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onViewClicked'");
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind fails here because the line below clears target before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's view references lets the views be collected even if the activity
    // object lives on.
    target.llMine = null;
    target.tvMineName = null;
    target.image1Mine = null;
    target.image2Mine = null;
    target.image3Mine = null;
    target.tagFlowlayout = null;
    target.editTextMine = null;
    target.edNumMine = null;
    target.llBmix = null;
    target.tvBmixName = null;
    target.image1Bmix = null;
    target.image2Bmix = null;
    target.image3Bmix = null;
    target.tagFlowlayoutBmix = null;
    target.editTextBmix = null;
    target.edNumBmix = null;
    target.linearLayoutBottom = null;

    // Each listener is removed before its view field is dropped; otherwise the view would keep the
    // listener, and through it the activity, reachable.
    image1MineView.setOnClickListener(null);
    image1MineView = null;
    image2MineView.setOnClickListener(null);
    image2MineView = null;
    image3MineView.setOnClickListener(null);
    image3MineView = null;
    image1BmixView.setOnClickListener(null);
    image1BmixView = null;
    image2BmixView.setOnClickListener(null);
    image2BmixView = null;
    image3BmixView.setOnClickListener(null);
    image3BmixView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
  }
}
