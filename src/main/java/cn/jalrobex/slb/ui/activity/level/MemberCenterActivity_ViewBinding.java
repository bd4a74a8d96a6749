/*
 * Connects the member screen's logo, progress bar, rate text and growth-value button to the
 * activity's fields, and releases them on unbind.
 */
package cn.jalrobex.slb.ui.activity.level;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * The decor view covers the whole window, so the ids are resolved against the layout the
   * activity has already set.
   */
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;
    target.imgGradeLogo = Utils.findRequiredViewAsType(source, R.id.img_grade_logo, "field 'imgGradeLogo'", ImageView.class);
    target.progressRank = Utils.findRequiredViewAsType(source, R.id.progress_rank, "field 'progressRank'", ProgressBar.class);
    target.tvRankRate = Utils.findRequiredViewAsType(source, R.id.tv_rank_rate, "field 'tvRankRate'", TextView.class);
    target.btnGrowthValue = Utils.findRequiredViewAsType(source, R.id.btn_growth_value, "field 'btnGrowthValue'", Button.class);
  }

  @Override
  public void unbind() {
    // unbind works once per binding: it clears target before the fields, so a second call sees
    // null and throws instead of touching the activity again.
    MemberCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGradeLogo = null;
    target.progressRank = null;
    target.tvRankRate = null;
    target.btnGrowthValue = null;
  }
}
