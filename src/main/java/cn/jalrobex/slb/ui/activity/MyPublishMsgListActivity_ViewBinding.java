/*
 * Connects MyPublishMsgListActivity's bound fields and click handler to views in its layout, and
 * releases them in unbind. The constructor looks up four views and keeps the two clickable ones.
 * It sends their clicks to onViewClicked. unbind clears all of this and may run only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class MyPublishMsgListActivity_ViewBinding implements Unbinder {
    private MyPublishMsgListActivity target;

    /**
     * The two click views are kept so unbind can detach their listeners.
     */
    private View view2131296281;
    private View view2131296995;

    public MyPublishMsgListActivity_ViewBinding(MyPublishMsgListActivity target) {
        // When only the activity is given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyPublishMsgListActivity_ViewBinding(final MyPublishMsgListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception naming the field if the layout lacks the id; the
        // field is never left null.
        view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
        target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
        view2131296281 = view;
        // The debouncing listener drops clicks that follow each other too quickly before it calls
        // the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
        view = Utils.findRequiredView(source, R.id.textView_publish, "method 'onViewClicked'");
        view2131296995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyPublishMsgListActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionThird = null;
        target.linearLayoutNoData = null;
        target.irc = null;
        target.loadedTip = null;

        view2131296281.setOnClickListener(null);
        view2131296281 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
    }
}
