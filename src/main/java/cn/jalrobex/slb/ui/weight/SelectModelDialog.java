/*
 * Shows string tags in a flow layout for multi-selection. Tapping a tag toggles its index in a set
 * of selected positions and redraws the tags: selected tags show in black, the rest in grey. The
 * confirm button passes the set to OnSelectListener and dismisses, but only when a listener is set
 * and the set is non-empty. When the caller passes selectPosBefore, that set becomes the one
 * edited, so earlier picks show as selected and the caller's set holds the result.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SelectModelDialog extends Dialog {


    public SelectModelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private TagFlowLayout flowLayout;
        /**
         * This is the builder's own set, used only when selectPosBefore is null. Once tags have
         * been rendered, click handling reads whichever set getView last assigned.
         */
        private Set<Integer> selectPos = new HashSet<>();
        private Context mContext;
        private SelectModelDialog mDialog;
        private TextView txtLeft, txtRight;
        private TagAdapter<String> carAdapter;
        private View mLayout;
        private OnSelectListener onSelectListener;


        public Builder(final Context context, final List<String> datas, final Set<Integer> selectPosBefore) {
            this.mContext = context;
            mDialog = new SelectModelDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Used inside getView to inflate one TextView per tag, attached to flowLayout only for
            // layout params.
            final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            mLayout = inflater.inflate(R.layout.dialog_select_model, null, false);
            txtLeft = mLayout.findViewById(R.id.txt_left);
            txtRight = mLayout.findViewById(R.id.txt_right);
            flowLayout = (TagFlowLayout) mLayout.findViewById(R.id.id_flowlayout);
            // The tag position is the index into datas, and that index is what selectPos stores.
            carAdapter = new TagAdapter<String>(datas) {

                @Override
                public View getView(FlowLayout parent, final int position, String s) {
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.layout_cartype,
                            flowLayout, false);
                    tv.setText(s);
                    // Each tag render replaces selectPos with the caller's set, so clicks change
                    // selectPosBefore itself and the caller sees the changes. A null
                    // selectPosBefore keeps the builder's own set.
                    if (selectPosBefore != null) {
                        SelectModelDialog.Builder.this.selectPos = selectPosBefore;
                    }

                    // Colour is the only selection cue: positions in the set are drawn black, all
                    // others grey.
                    if (SelectModelDialog.Builder.this.selectPos != null && SelectModelDialog.Builder.this.selectPos.size() > 0 && SelectModelDialog.Builder.this.selectPos.contains(position)) {
                        tv.setTextColor(Color.parseColor("#FF000000"));
                    } else {
                        tv.setTextColor(Color.parseColor("#FF999999"));
                    }

                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }

            };
            flowLayout.setAdapter(carAdapter);
            flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // next() returns an Integer that is unboxed for ==, so values are compared
                    // rather than references. A set holds each index once, so the loop stops after
                    // the first match.
                    if (selectPos.contains(position)) {
                        Iterator<Integer> iterator = selectPos.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next() == position) {
                                iterator.remove();
                                break;
                            }
                        }
                    } else {
                        selectPos.add(position);
                    }
                    // Re-renders every tag, so getView runs again and repaints the colours from
                    // the updated set.
                    carAdapter.notifyDataChanged();
                    Logger.d("选中大小" + selectPos.size());
                    return false;
                }
            });

            // The limit equals the tag count, so every tag can be selected at once.
            flowLayout.setMaxSelectCount(datas.size());
            txtLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();

                }
            });
            txtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener or nothing selected, the tap does nothing and the dialog
                    // stays open.
                    if (onSelectListener != null && selectPos != null && selectPos.size() != 0) {
                        onSelectListener.selectPos(selectPos);
                        mDialog.dismiss();
                    }
                }
            });
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public SelectModelDialog.Builder setSelectListener(OnSelectListener selectListener) {
            onSelectListener = selectListener;
            return this;
        }


        /**
         * Gives the dialog full screen width. Back cancels it; a touch outside does not.
         */
        public SelectModelDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow()
                    .getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }


    /**
     * selectPos receives the builder's live set itself, not a copy, so later taps before dismissal
     * would still change it.
     */
    public interface OnSelectListener {

        void selectPos(Set<Integer> pos);
    }


}
