/*
 * Base for fragments tied to a presenter and a model. onCreateView builds or reuses the root view,
 * replaces the RxManager, binds the views, lets the subclass create its presenter, gives that
 * presenter the host activity as context, and then runs initView. Teardown is split: onDestroyView
 * releases what belongs to the view (loading dialog, bindings, root), while onDestroy releases the
 * presenter and RxManager. The toast, alert and dialog helpers defer to a BaseActivity host when
 * there is one.
 */
package com.jalrobex.common.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrobex.common.R;
import com.jalrobex.common.baserx.RxManager;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;

import dmax.dialog.SpotsDialog;

/**
 * Fragment基类：onCreateView 中加载 getLayoutResource() 布局、绑定视图，再依次调用
 * initPresenter() 与 initView()。
 * 对用户可见时回调 onVisible()，不可见时回调 onHidden()：
 * ViewPager 中按 setUserVisibleHint，show/hide 切换时按 onHiddenChanged，回到前台时按 onResume。
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    /**
     * Also serves as the "view exists" flag for setUserVisibleHint and setToolBarInfo;
     * onDestroyView sets it to null.
     */
    protected View rootView;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    private Unbinder unbinder;
    private AlertDialog spotsDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is reused when onCreateView runs again without an onDestroyView in between;
        // after onDestroyView a fresh layout is inflated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // The earlier RxManager is cleared before a new one replaces it, so its subscriptions do
        // not outlive the view they were made for.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        mRxManager = new RxManager();
        unbinder = ButterKnife.bind(this, rootView);
        // This runs after binding, so bound views are available, and before initView, so initView
        // can use mPresenter.
        initPresenter();
        if (mPresenter != null) {
            // mContext is assigned only after initPresenter returns, so the presenter has no
            // context from here while initPresenter runs.
            mPresenter.mContext = this.getActivity();
        }
        initView();
        return rootView;
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化view
     */
    protected abstract void initView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onResume reports it later.
        if (rootView == null || !isResumed()) return;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onHidden();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This path is not filtered by getUserVisibleHint, so a fragment that is shown again gets
        // onVisible even when its hint is false.
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so onVisible fires again each time the host comes back to the
        // foreground; subclasses must tolerate repeated calls.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    /**
     * 对用户可见
     */
    protected void onVisible() {
    }

    /**
     * 对用户不可见
     */
    protected void onHidden() {
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 含有Bundle通过Class跳转界面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 通过Class跳转界面并等待结果
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    public void showLongToast(String text) {
        ToastUitl.showLong(text);
    }

    /**
     * 宿主为BaseActivity时显示顶部提示条，否则以Toast显示
     */
    public void showAlertMsg(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showAlertMsg(msg);
        } else {
            ToastUitl.showLong(msg);
        }
    }

    public void showLoadingDialog() {
        // Returns without doing anything when the fragment has no activity. The dialog is created
        // once, on the activity of the first call, and reused after that.
        if (getActivity() == null) return;
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(getActivity());
        }
        spotsDialog.show();
    }

    public void dismissLoadingDialog() {
        // Any exception from dismiss is caught, so onDestroyView continues its teardown.
        try {
            if (spotsDialog != null && spotsDialog.isShowing()) {
                spotsDialog.dismiss();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * 两个按钮的对话框，由宿主BaseActivity显示（不关闭页面）
     */
    public void showSimpleDialog(String msg, String buttonNo, String buttonOk, OnDialogClickListener listener) {
        // With any other host the call does nothing and the listener is never invoked.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSimpleDialog(msg, buttonNo, buttonOk, listener, false);
        }
    }

    /**
     * 一个按钮的对话框，由宿主BaseActivity显示
     */
    public void showSimpleDialog(String msg, String buttonYes, OnDialogClickListener listener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSimpleDialog(msg, buttonYes, listener);
        }
    }

    /**
     * 布局内标题栏（iv_back / txt_title / action_second）：与BaseActivity同名方法规则相同，
     * 右侧文字与点击事件都有时才显示右侧按钮
     */
    protected void setToolBarInfo(boolean isBack, String title, String right, View.OnClickListener rightClick) {
        // Returns early when the view is gone or the layout has no txt_title; each of the other
        // views is optional and is changed only if it is present.
        if (rootView == null) return;
        TextView txtTitle = (TextView) rootView.findViewById(R.id.txt_title);
        if (txtTitle == null) return;
        ImageView imgBack = (ImageView) rootView.findViewById(R.id.iv_back);
        Button btnFirst = (Button) rootView.findViewById(R.id.action_first);
        Button btnSecond = (Button) rootView.findViewById(R.id.action_second);
        if (imgBack != null) {
            imgBack.setVisibility(isBack ? View.VISIBLE : View.GONE);
        }
        txtTitle.setText(title);
        if (btnFirst != null) {
            // action_first is always hidden by this method.
            btnFirst.setVisibility(View.GONE);
        }
        if (btnSecond != null) {
            if (TextUtils.isEmpty(right) || rightClick == null) {
                btnSecond.setVisibility(View.GONE);
            } else {
                btnSecond.setVisibility(View.VISIBLE);
                btnSecond.setText(right);
                btnSecond.setOnClickListener(rightClick);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed as the view goes away; the spotsDialog instance is kept for the
        // next showLoadingDialog.
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // With rootView null, the next onCreateView inflates a new layout, and visibility and
        // toolbar calls do nothing until then.
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter outlives view recreation and is released only here; the RxManager
            // cleared next is the one from the latest onCreateView.
            mPresenter.onDestroy();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}
