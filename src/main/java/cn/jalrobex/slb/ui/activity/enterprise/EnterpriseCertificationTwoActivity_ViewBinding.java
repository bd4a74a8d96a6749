package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id and routes the three clickable views to onViewClicked.
 */
public class EnterpriseCertificationTwoActivity_ViewBinding implements Unbinder {
  private EnterpriseCertificationTwoActivity target;

  private View btnNextView;

  private View imgIdcardView;

  private View imgIdcardbackView;

  public EnterpriseCertificationTwoActivity_ViewBinding(
      EnterpriseCertificationTwoActivity target) {
    // Binds against the decor view, so every id must exist in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseCertificationTwoActivity_ViewBinding(
      final EnterpriseCertificationTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debounced listener, so rapid repeat taps do not start several dialogs or submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard, "field 'imgIdcard' and method 'onViewClicked'");
    target.imgIdcard = Utils.castView(view, R.id.img_idcard, "field 'imgIdcard'", ImageView.class);
    imgIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcardback, "field 'imgIdcardback' and method 'onViewClicked'");
    target.imgIdcardback = Utils.castView(view, R.id.img_idcardback, "field 'imgIdcardback'", ImageView.class);
    imgIdcardbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvIdcardback = Utils.findRequiredViewAsType(source, R.id.tv_idcardback, "field 'tvIdcardback'", TextView.class);
    target.etLegalName = Utils.findRequiredViewAsType(source, R.id.et_legalName, "field 'etLegalName'", EditText.class);
    target.etLegalIds = Utils.findRequiredViewAsType(source, R.id.et_legalIds, "field 'etLegalIds'", EditText.class);
    target.etLegalPhone = Utils.findRequiredViewAsType(source, R.id.et_legalPhone, "field 'etLegalPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    EnterpriseCertificationTwoActivity target = this.target;
    // unbind may run only once; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.imgIdcard = null;
    target.imgIdcardback = null;
    target.tvIdcard = null;
    target.tvIdcardback = null;
    target.etLegalName = null;
    target.etLegalIds = null;
    target.etLegalPhone = null;

    // Removes listeners so the views no longer reach the activity after unbind.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imgIdcardView.setOnClickListener(null);
    imgIdcardView = null;
    imgIdcardbackView.setOnClickListener(null);
    imgIdcardbackView = null;
  }
}
