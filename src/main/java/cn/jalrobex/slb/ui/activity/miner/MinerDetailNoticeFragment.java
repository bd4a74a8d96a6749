/*
 * Shows a notice text, or a no-data label in its place when the text is null or empty.
 * getNoticeData only stores the string, so it must be called before initView, which reads the
 * string once; a later call does not refresh the screen.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseFragment;

/**
 * 公告
 */
public class MinerDetailNoticeFragment extends BaseFragment {


    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private String notice;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // TextUtils.isEmpty treats null and an empty string alike, so both cases show the no-data
        // label.
        if (!TextUtils.isEmpty(notice)) {
            textView.setText(notice);
            textView.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }


    public void getNoticeData(String notice) {
        this.notice = notice;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_miner_detail_info;
    }
}
