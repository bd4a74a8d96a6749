/*
 * Shows one note text, or a no-data label when the note is empty. getMarkData stores the text and
 * re-runs initView, so the two views swap visibility whenever new data arrives.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseFragment;

public class MinerDetailMarkFragment extends BaseFragment {
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;


    private String mark;

    /**
     * Calls initView directly, so it must come after the views are bound; before that the TextView
     * fields are still null.
     */
    public void getMarkData(String mark) {
        this.mark = mark;
        initView();
    }

    @Override
    protected void initView() {
        // TextUtils.isEmpty treats null and "" alike, so both show the no-data label.
        if (!TextUtils.isEmpty(mark)) {
            textView.setText(mark);
            textView.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_miner_detail_info;
    }
}
