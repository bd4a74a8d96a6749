/*
 * Presents a searchable list of stone specifications and returns the chosen mineral species string
 * to the activity that opened it. Each change to the search box, and the first setup, calls
 * loadStoneInfo, which rebuilds mDatas from the server response and refreshes ListAdapter. Tapping
 * a row hides the keyboard, then shortly afterwards sets RESULT_OK with that row's species and
 * finishes. When a response reports errid 402 a flag is set, and a later EVENT_CHANGE_TOKEN event
 * naming this class repeats the query.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SelectStoneActivity extends BaseActivity {
    /**
     * Callers match this code in onActivityResult to recognise the result of showActivity.
     */
    public static final int REQUEST_CODE = 2222;
    /**
     * Extra key under which the selected getMineral_species() value is returned.
     */
    public static final String RESULT_EXTRA_CODE = "stoneTitle";
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.edit)
    EditText edit;
    private ListAdapter listAdapter;
    /**
     * Backing list shared by ListAdapter and the network callbacks, so any change must be followed
     * by notifyDataSetChanged.
     */
    private List<StoneInfo> mDatas = new ArrayList<>();
    //token失效的标志
    private boolean stonesByMineChangeToken = false;

    @Override
    public void initPresenter() {
        // Exceptions from registration are swallowed, so a repeated register call does not crash
        // the screen.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * MAIN thread mode lets the handler touch the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent mEvent) {
        Logger.d("onMessageEvent:" + mEvent.code);
        switch (mEvent.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN: //token更新后重新获取数据
                // The reload runs only if the event's message contains this class name and the
                // last response was errid 402. Both conditions are needed, so other screens' token
                // events and normal states are ignored.
                if (mEvent.message.contains(this.getClass().getName())) {
                    if (stonesByMineChangeToken) {
                        loadStoneInfo();
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "选择规格", null, null);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including each typed character, starts a new request with the current
            // text.
            @Override
            public void afterTextChanged(Editable s) {
                //搜索
                loadStoneInfo();
            }
        });
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // getCurrentFocus can be null when nothing holds focus, so the keyboard is hidden
                // only when a focused window token exists.
                if (getCurrentFocus() != null) {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The result is posted 50 ms after the hide request above, and position is final
                // so the Runnable can read it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_EXTRA_CODE, mDatas.get(position).getMineral_species());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, 50);

            }
        });
        loadStoneInfo();
    }

    /**
     * Starts this screen with REQUEST_CODE so the result comes back to the calling activity.
     */
    public static void showActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectStoneActivity.class), REQUEST_CODE);
    }

    /**
     * 获取石料信息
     */
    private void loadStoneInfo() {
        // mod and act are sent on every request. mineral is added only when the trimmed text is
        // non-empty: "  lime " is sent as "lime", and a blank box sends no filter.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "ltstone");

        if(!TextUtils.isEmpty(edit.getText().toString().trim())){
            map.put("mineral", edit.getText().toString().trim());
        }
        // The request runs asynchronously, and its callbacks update mDatas and the list.
        Api.getDefaultHost().getStonesByMine(map).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                // On failure mDatas is not cleared, so the previous results stay on screen after
                // the toast.
                super.onFailure(call, t);
                showLongToast("获取石料信息失败!");
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                // Clearing first means a null response, a 402 or an unsuccessful response all
                // leave the list empty.
                mDatas.clear();

                if (response != null) {

                    //token失效
                    if (response.errid == 402) {
                        stonesByMineChangeToken = true;
                        listAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Any non-402 response resets the flag, so a stale token event no longer
                    // reloads.
                    stonesByMineChangeToken = false;

                    // Rows are added only when success() is true and data is a non-empty list.
                    if (response.success()) {
                        List<StoneInfo> result = response.data;
                        if (result != null && result.size() != 0) {
                            mDatas.addAll(result);
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_stone_layout;
    }


    /**
     * Inner class, so it reads the activity's mDatas directly and is sized by it.
     */
    public class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public StoneInfo getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since StoneInfo supplies none here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and keep a ViewHolder in their tag. Recycled rows reuse
            // that holder, so findViewById runs only on inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectStoneActivity.this).inflate(R.layout.item_select_stone_layout,
                        parent, false);
                ViewHolder holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            }

            final StoneInfo item = getItem(position);

            final ViewHolder tag = (ViewHolder) convertView.getTag();
            // Rows whose item or species is null or empty get no setText call.
            if (item == null || item.getMineral_species() == null || item.getMineral_species().isEmpty()) {

            } else {
                tag.title.setText(item.getMineral_species());
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView title;
        }
    }
}
