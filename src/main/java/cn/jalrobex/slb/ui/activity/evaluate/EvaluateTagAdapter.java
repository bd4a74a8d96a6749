/*
 * Feeds a TagFlowLayout with comment-detail tags, drawing each one as a TextView styled by the
 * checked flag of its Detail item. The checked state lives in the Detail objects of the list
 * passed in, so the caller can read the user's choices from that same list later. Taps toggle the
 * flag and restyle the tag, but only when the adapter was built with isSelCommentRate true;
 * otherwise a toast is shown and nothing changes.
 */
package cn.jalrobex.slb.ui.activity.evaluate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.EvaluateInfo;

import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class EvaluateTagAdapter extends TagAdapter {
    private Context context;
    private List<EvaluateInfo.CommentRate.Detail> datalist;
    /**
     * Fixed at construction; changing whether tags can be toggled needs a new adapter.
     */
    private boolean isSelCommentRate;


    /**
     * The raw List is stored unchecked, so its elements must be Detail or getView and onSelected
     * will throw ClassCastException.
     */
    public EvaluateTagAdapter(Context context, List datalist, boolean isSelCommentRate) {
        super(datalist);
        this.context = context;
        this.datalist = datalist;
        this.isSelCommentRate = isSelCommentRate;
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A fresh view is inflated for every call, so its colours must be reapplied here from the
        // item's flag.
        TextView mTextView = (TextView) View.inflate(context, R.layout.item_evaluate_table, null);
        EvaluateInfo.CommentRate.Detail d = datalist.get(position);
        // A null item leaves the TextView with the layout's default text and colours.
        if (d != null) {
            mTextView.setText(d.getComment_detail());
            // Uses the same colour and background pair as onSelected, so a redraw shows the same
            // state the tap produced.
            if (d.isChecked()) {
                mTextView.setTextColor(Color.parseColor("#ffff803f"));
                mTextView.setBackgroundResource(R.drawable.bg_rectangle_radius2_selected);
            } else {
                mTextView.setTextColor(Color.parseColor("#ff64625d"));
                mTextView.setBackgroundResource(R.drawable.bg_rectangle_radius2_efede9);
            }
        }
        return mTextView;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero tags rather than failing.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The view passed in is the TextView shown for this tag. The colours set below are
        // applied to it directly.
        TextView mTextView = (TextView) view;
        EvaluateInfo.CommentRate.Detail d = datalist.get(position);
        if (d != null) {
            // This check comes before the toggle, so with the flag false a tap only shows the
            // toast and leaves the item's state unchanged.
            if (!isSelCommentRate) {
                ToastUitl.showLong("未选择满意度");
                return;
            }
            // Toggles the checked flag on the item itself, e.g. tapping a checked tag unchecks it
            // and restores the grey style.
            if (!d.isChecked()) {
                d.setChecked(true);
                mTextView.setTextColor(Color.parseColor("#ffff803f"));
                mTextView.setBackgroundResource(R.drawable.bg_rectangle_radius2_selected);
            } else {
                d.setChecked(false);
                mTextView.setTextColor(Color.parseColor("#ff64625d"));
                mTextView.setBackgroundResource(R.drawable.bg_rectangle_radius2_efede9);
            }
        }
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
