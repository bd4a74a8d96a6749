/*
 * Connects EditAddressActivity's annotated fields to the views in a layout and sends clicks on
 * four views to its onViewClicked, then undoes all of it in unbind. Each required lookup fails
 * with a message naming the field or method when the view is missing or has the wrong type.
 */
package cn.jalrobex.slb.ui.activity.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private EditAddressActivity target;

    /**
     * These four views are kept so unbind can remove the click listeners set on them.
     */
    private View view7f0a005e;
    private View view7f0a0327;
    private View view7f0a04e7;
    private View view7f0a0107;

    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Uses the activity window's decor view as the root to search, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.action_second, "field 'actionSecond' and method 'onViewClicked'");
        target.actionSecond = Utils.castView(view, R.id.action_second, "field 'actionSecond'", Button.class);
        view7f0a005e = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_shz_address, "field 'txtAddress'", TextView.class);
        target.txtShz = Utils.findRequiredViewAsType(source, R.id.txt_shz, "field 'txtShz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_gomap, "field 'imageGomap' and method 'onViewClicked'");
        target.imageGomap = Utils.castView(view, R.id.image_gomap, "field 'imageGomap'", ImageView.class);
        view7f0a0327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edUnloadinfo = Utils.findRequiredViewAsType(source, R.id.ed_unloadinfo, "field 'edUnloadinfo'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", SwitchCompat.class);
        // This view and btn_next have no field on the activity; they are looked up only to attach
        // the listener.
        view = Utils.findRequiredView(source, R.id.layout_select_shz, "method 'onViewClicked'");
        view7f0a04e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        view7f0a0107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionSecond = null;
        target.txtAddress = null;
        target.txtShz = null;
        target.imageGomap = null;
        target.edUnloadinfo = null;
        target.edPhone = null;
        target.switchDefault = null;

        // Removing the listeners stops these views from holding the activity through the handlers
        // that capture it.
        view7f0a005e.setOnClickListener(null);
        view7f0a005e = null;
        view7f0a0327.setOnClickListener(null);
        view7f0a0327 = null;
        view7f0a04e7.setOnClickListener(null);
        view7f0a04e7 = null;
        view7f0a0107.setOnClickListener(null);
        view7f0a0107 = null;
    }
}
