/*
 * Binds the fourteen @BindView fields of EditCarInfoActivity to their views by resource id and
 * clears them again on unbind. The constructor writes straight into the activity's fields, so
 * those fields must stay non-private and in the same package. Each lookup names the field in its
 * message, so a missing id or a wrong view type fails at bind time and names the field. unbind
 * nulls every bound view and the target, and a second call throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class EditCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; set to null there so a repeated unbind can be
   * detected.
   */
  private EditCarInfoActivity target;

  public EditCarInfoActivity_ViewBinding(EditCarInfoActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditCarInfoActivity_ViewBinding(EditCarInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the root or the view is not of the
    // given class, rather than leaving the field null.
    target.spinnerCartype = Utils.findRequiredViewAsType(source, R.id.spinner_cartype, "field 'spinnerCartype'", MaterialSpinner.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.imageDrivinglicense = Utils.findRequiredViewAsType(source, R.id.image_drivinglicense, "field 'imageDrivinglicense'", ImageView.class);
    target.imageTravellicense = Utils.findRequiredViewAsType(source, R.id.image_travellicense, "field 'imageTravellicense'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_carnum, "field 'etCardNum'", EditText.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.imageCardNumZ = Utils.findRequiredViewAsType(source, R.id.image_carnum_z, "field 'imageCardNumZ'", ImageView.class);
    target.layoutCarNumB = Utils.findRequiredViewAsType(source, R.id.layout_carnum_b, "field 'layoutCarNumB'", LinearLayout.class);
    target.imageCardNumB = Utils.findRequiredViewAsType(source, R.id.image_carnum_b, "field 'imageCardNumB'", ImageView.class);
    target.layoutCarNumZ = Utils.findRequiredViewAsType(source, R.id.layout_carnum_z, "field 'layoutCarNumZ'", LinearLayout.class);
    target.layoutDrivinglicense = Utils.findRequiredViewAsType(source, R.id.layout__drivinglicense, "field 'layoutDrivinglicense'", LinearLayout.class);
    target.layoutTravellicense = Utils.findRequiredViewAsType(source, R.id.layout_travellicense, "field 'layoutTravellicense'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditCarInfoActivity target = this.target;
    // Guards against a second call: the target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view bound above so the activity drops its view references after unbinding.
    target.spinnerCartype = null;
    target.linearPhone = null;
    target.etMobile = null;
    target.imageDrivinglicense = null;
    target.imageTravellicense = null;
    target.checkbox = null;
    target.etCardNum = null;
    target.etRealname = null;
    target.imageCardNumZ = null;
    target.layoutCarNumB = null;
    target.imageCardNumB = null;
    target.layoutCarNumZ = null;
    target.layoutDrivinglicense = null;
    target.layoutTravellicense = null;
  }
}
