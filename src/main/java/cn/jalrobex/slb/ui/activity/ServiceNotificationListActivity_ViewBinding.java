/*
 * Connects ServiceNotificationListActivity's recyclerView field to the R.id.recyclerView view,
 * searched under the window's decor view unless another root is passed. unbind nulls the field,
 * which is why the activity's callbacks check it for null.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class ServiceNotificationListActivity_ViewBinding implements Unbinder {
    private ServiceNotificationListActivity target;

    public ServiceNotificationListActivity_ViewBinding(ServiceNotificationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceNotificationListActivity_ViewBinding(ServiceNotificationListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceNotificationListActivity target = this.target;
        // target is cleared on the first call, so unbind can run only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
