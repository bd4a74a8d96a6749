/*
 * Lets the user type a search phrase and returns it, trimmed, to the calling screen as the
 * "search_content" extra with RESULT_OK. The keyboard's search action and the search button both
 * end in startActivity, and the back icon closes the screen without a result.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.StringUtils;

public class OrderListSearchActivity extends BaseActivity {
    @BindView(R.id.edit_text)
    EditText editText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Hides the keyboard; empty or whitespace-only input is not consumed and the
                    // screen stays open.
                    case EditorInfo.IME_ACTION_SEARCH://键盘搜索
                        //隐藏键盘
                        KeyboardUtils.hideSoftInput(v);
                        //判断输入是否为空
                        if (!StringUtils.isEmpty(editText.getText().toString().trim())) {
                            startActivity();
                        } else {
                            return false;
                        }
                        return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            // Unlike the keyboard action, this path does not check for empty input, so it can
            // return an empty string.
            case R.id.btn_search:
                hideSoftInput();
                startActivity();
                break;
        }
    }

    /**
     * Starts nothing: it stores the trimmed text as the result and finishes, handing control back
     * to the caller.
     */
    private void startActivity() {
        Intent intent = new Intent();
        intent.putExtra("search_content", editText.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

}
