/*
 * Caches child-view lookups in a SparseArray kept as the parent view's tag, so each id is resolved
 * with findViewById once and then served from the cache. This requires that the parent's tag holds
 * nothing else.
 */
package com.jalrobex.common.commonutils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
    public static <T extends View> T get(View view, int id) {
        @SuppressWarnings("unchecked")
        SparseArray<View> holder = (SparseArray<View>) view.getTag();

        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }

        View localView = holder.get(id);

        if (localView == null) {
            localView = view.findViewById(id);
            holder.put(id, localView);
        }

        return (T) localView;
    }
}
