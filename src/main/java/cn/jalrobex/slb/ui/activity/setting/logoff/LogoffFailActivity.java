/*
 * Shows the reasons an account could not be closed, using a list that was passed in the intent.
 * The back button returns to HomeActivity.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LogoffMsgBean;
import cn.jalrobex.slb.ui.activity.HomeActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.List;

public class LogoffFailActivity extends BaseActivity {

    @BindView(R.id.irc)
    IRecyclerView mIrc;

    private LogoffMsgAdapter adapter;

    private List<LogoffMsgBean.LogoffMsgDetail> failDetail;

    @Override
    public void initPresenter() {
        // The cast is unchecked. If the extra is missing the list is null and is handed to the
        // adapter as null.
        failDetail = (List<LogoffMsgBean.LogoffMsgDetail>) getIntent().getSerializableExtra("failDetail");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "帐号注销", "", null);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new LogoffMsgAdapter(this, failDetail);
        mIrc.setAdapter(adapter);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // Starts HomeActivity rather than simply finishing this screen.
            startActivity(HomeActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_logoff_fail;
    }
}
