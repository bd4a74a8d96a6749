package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // This binds against the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
