/*
 * Looks up child views by id. hold caches each lookup in a SparseArray kept as the parent's tag,
 * so repeated calls skip findViewById.
 */
package com.jalrobex.common.weight;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

	public static <T extends View> T hold(View view, int id) {
		// Any other kind of tag on the view breaks this cast, so the tag is reserved for the
		// cache.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			// A missing id caches null, so the search runs again on the next call.
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}

	public static <T extends View> T find(View view, int id) {
		return (T) view.findViewById(id);
	}
}
