/*
 * Looks up the order-info dialog's next button, close image, two text inputs and the
 * fixed-max-load label, and stores them in the activity's fields. Both clickable views send their
 * clicks to the activity's single onViewClicked handler, which has to tell them apart by the view
 * it receives. unbind reverses the setup: it clears the activity's fields and detaches both click
 * listeners, and it may run only once.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ReceiverOrderInfoDialogActivity_ViewBinding implements Unbinder {
    private ReceiverOrderInfoDialogActivity target;

    private View btnNextView;
    private View imageCloseView;

    /**
     * With no root given, lookups start from the window's decor view, so the activity's content
     * view must already be set.
     */
    public ReceiverOrderInfoDialogActivity_ViewBinding(ReceiverOrderInfoDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is absent from the layout, and the description string
     * names the field and method in that error.
     */
    public ReceiverOrderInfoDialogActivity_ViewBinding(final ReceiverOrderInfoDialogActivity target, View source) {
        this.target = target;

        View view;
        // The found view is kept in btnNextView so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap fires onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        imageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three fields have no click handling, so only the typed lookup is needed and no
        // view is kept for unbind.
        target.editTonnum = Utils.findRequiredViewAsType(source, R.id.edit_tonnum, "field 'editTonnum'", EditText.class);
        target.editTruckNum = Utils.findRequiredViewAsType(source, R.id.edit_truck_num, "field 'editTruckNum'", EditText.class);
        target.tvFixedMaxLoad = Utils.findRequiredViewAsType(source, R.id.tv_fixed_max_load, "field 'tvFixedMaxLoad'", TextView.class);
    }

    @Override
    public void unbind() {
        ReceiverOrderInfoDialogActivity target = this.target;
        // A second unbind finds target already null and throws instead of quietly clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.imageClose = null;
        target.editTonnum = null;
        target.editTruckNum = null;
        target.tvFixedMaxLoad = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
