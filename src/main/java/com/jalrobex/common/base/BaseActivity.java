/*
 * Generic activity base that subclasses extend by supplying a layout id, creating a presenter and
 * building their views. onCreate runs a fixed sequence: window setup and registration with
 * AppManager, content view, ButterKnife binding, EventBus registration, lookup of the shared
 * title-bar views, then initPresenter and initView. onDestroy reverses this by unregistering from
 * EventBus, destroying the presenter, clearing the RxManager and handing the activity back to
 * AppManager. In between it offers helpers for starting activities, toasts, loading dialogs,
 * AppMsg banners, the soft keyboard and the custom title bar. getResources pins the font scale to
 * 1.0.
 */
package com.jalrobex.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.devspark.appmsg.AppMsg;
import com.jalrobex.common.R;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.baserx.RxManager;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingDialog;
import com.jalrobex.common.commonwidget.StatusBarCompat;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.jalrobex.common.weight.Logger;
import com.jalrobex.common.weight.SimpleDialog;
import com.jalrobex.common.weight.SnackbarUtils;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import dmax.dialog.SpotsDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * <des>Activity基类
 */

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    /**
     * Intent extra key; an intent carrying it as true that reaches an existing instance finishes
     * it (see onNewIntent).
     */
    public static final String EXIST = "exist";
    /**
     * Set to this activity in onCreate, after the layout is bound.
     */
    public Context mContext;
    /**
     * Assigned by the subclass inside initPresenter; the base class gives it this context and
     * calls its onDestroy when the activity is destroyed.
     */
    public T mPresenter;
    public E mModel;
    /**
     * Created in onCreate before the layout is set and cleared in onDestroy, so it exists for the
     * whole visible lifetime.
     */
    public RxManager mRxManager;
    /**
     * Fully qualified class name of the concrete subclass, set in onCreate.
     */
    public String TAG;
    /**
     * Built in onCreate, so it is null before then; showInfoMsg depends on it.
     */
    public AppMsg.Style STYLE_INFO = null;
    private RelativeLayout headerLayout;
    /**
     * Title-bar views looked up by id in onCreate; they stay null when the subclass layout lacks
     * these ids, and the setToolBarInfo overloads guard only on txtTitle.
     */
    private ImageView imgBack;
    private View line;
    private TextView txtTitle;
    private Button btnFirst;
    private Button btnSecond;
    private ImageView imageThrid;
    /**
     * Created lazily by showLoadingDialog and reused on later calls.
     */
    AlertDialog spotsDialog;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the runtime class, so each subclass gets its own tag.
        TAG = this.getClass().getName();
        Logger.d("www111", "TAG: " + TAG);
        mRxManager = new RxManager();
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // Bound after setContentView so the annotated views already exist.
        ButterKnife.bind(this);
        // EventBus throws when the subscriber class has no @Subscribe methods; the catch lets
        // subclasses without handlers still start. fillInStackTrace only refills the trace and
        // does not log it.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        STYLE_INFO = new AppMsg.Style(3000, R.color.role_yellow_gray);
        mContext = this;
        // Lookups run after setContentView and ButterKnife, so they see the subclass layout.
        imgBack = (ImageView) findViewById(R.id.iv_back);
        line = findViewById(R.id.view_temp);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        btnFirst = (Button) findViewById(R.id.action_first);
        imageThrid = (ImageView) findViewById(R.id.action_third);
        btnSecond = (Button) findViewById(R.id.action_second);

        // The presenter has to exist before initView so that views can call into it with a valid
        // mContext.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initView();

        // Resizes the window when the keyboard opens, and keeps the keyboard hidden when the
        // activity is entered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra defaults to false, so ordinary new intents leave the activity running.
        if (intent != null && intent.getBooleanExtra(EXIST, false)) {
            finish();
        }
    }

    private void initTheme() {

    }

    /**
     * Registers the activity with AppManager, removes the window title and locks portrait
     * orientation, all before content is set.
     */
    private void doBeforeSetcontentView() {
        initTheme();
        AppManager.getAppManager().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /*
         * 设置竖屏显示
         * 使用SDK中的常量。
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 绑定布局文件ID
     *
     * @return id
     */
    public abstract int getLayoutId();

    /**
     * 初始化presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * Resolves the main_color resource to a color int before applying it.
     */
    protected void SetStatusBarColor(){
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));
    }

    /**
     * Expects a resolved color int, not a resource id, since it is passed straight through.
     */
    protected void SetStatusBarColor(int color){
        StatusBarCompat.setStatusBarColor(this, color);
    }

    protected void SetTranslanteBar(){
        StatusBarCompat.translucentStatusBar(this);
    }

    //    全局跳转
    public void startActivity(Class<?> mClass) {
        // Delegates with a null bundle, so no extras are added.
        startActivity(mClass, null);
    }

    public void startActivityForResult(Class<?> mClass, int reqCode) {
        startActivityForResult(mClass, null, reqCode);
    }

    /**
     * Extras are copied only when a bundle is given; the result comes back to onActivityResult
     * with reqCode.
     */
    public void startActivityForResult(Class<?> mClass, Bundle mBundle, int reqCode) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, mClass);
        if (null != mBundle) {
            mIntent.putExtras(mBundle);
        }
        startActivityForResult(mIntent, reqCode);
    }

    public void startActivity(Class<?> mClass, Bundle mBundle) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, mClass);
        if (null != mBundle) {
            mIntent.putExtras(mBundle);
        }
        startActivity(mIntent);
    }

    /**
     * LoadingDialog is driven statically, so stopProgressDialog closes it without holding a
     * reference.
     */
    public void startProgressDialog() {
        LoadingDialog.showDialogForLoading(this);
    }

    public void startProgressDialog(String msg) {
        LoadingDialog.showDialogForLoading(this, msg, true);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void showShortToast(String msg) {
        ToastUitl.showShort(msg);
    }

    public void showShortToast(int stringId) {
        ToastUitl.showShort(stringId);
    }

    public void showLongToast(int resID) {
        ToastUitl.showLong(resID);
    }

    public void showErrorToast(String string) {
    }

    /**
     * Null or empty text is ignored instead of showing an empty toast.
     */
    public void showLongToast(String string) {
        if (TextUtils.isEmpty(string)) return;
        ToastUitl.showLong(string);
    }

    public void showToastWithImg(String msg, int iconRes) {
        ToastUitl.showToastWithImg(msg, iconRes);
    }

    /**
     * The snackbar is anchored on the back icon and shown at the top of the frame.
     */
    public void showSuccessToast(String str) {
        int[] location = new int[2];
        getWindow().findViewById(Window.ID_ANDROID_CONTENT).getLocationInWindow(location);
        int y = location[1];
        SnackbarUtils.Short(imgBack, str).gravityFrameLayout(Gravity.TOP).show();
    }

    /**
     * Uses the net_error string with a wifi-off icon; the overload below takes custom text.
     */
    public void showNetErrorTip() {
        ToastUitl.showToastWithImg(getText(R.string.net_error).toString(), R.drawable.ic_wifi_off);
    }

    public void showNetErrorTip(String msg) {
        ToastUitl.showToastWithImg(msg, R.drawable.ic_wifi_off);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs after super.onDestroy: EventBus unregister first, then the presenter, Rx
        // subscriptions and AppManager.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        if (mPresenter != null)
            mPresenter.onDestroy();
        // Not null-checked because onCreate always creates it.
        this.mRxManager.clear();
        AppManager.getAppManager().finishActivity(this);
    }

    public void showDialog(String title, String content, String cancelStr, String sureStr, OnDialogClickListener listener) {

    }

    /**
     * 显示自定义标题栏
     *
     * @param isBack           是否显示返回按钮
     * @param title            标题
     * @param right            右侧图标
     * @param rightClickRunnbale 右侧点击事件
     */
    protected void setToolBarInfo(boolean isBack, String title, int right, View.OnClickListener rightClickRunnbale) {
        // Routes to the icon-based overload with no left button.
        setToolBarInfo(isBack, title, null, null, right, rightClickRunnbale);
    }

    protected void setToolBarInfo(boolean isBack, String title, String left, View.OnClickListener leftClickRunnable) {
        // Forwards the text and listener into the right-hand slot of the six-argument overload, so
        // they end up on btnSecond (or the image action), while btnFirst is hidden.
        setToolBarInfo(isBack, title, null, null, left, leftClickRunnable);
    }

    public void setRightTextColor(int color) {
        // Takes a color int and applies it to the right-hand text button.
        btnSecond.setTextColor(color);
    }

    /**
     * 显示自定义标题栏
     *
     * @param isBack           是否显示返回按钮
     * @param title            标题
     * @param right            右侧文字
     * @param rightClickRunnbale 右侧点击事件
     */
    protected void setToolBarInfo(boolean isBack, String title, String left, View.OnClickListener leftClickRunnable, String right, View.OnClickListener rightClickRunnbale) {
        // A layout without txt_title returns here and no other title-bar view is touched.
        if (txtTitle == null)
            return;
        // The divider line is hidden only when there is no back button; with isBack true its
        // visibility is left as it is.
        if (isBack)
            imgBack.setVisibility(View.VISIBLE);
        else {
            imgBack.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        // When title, right text and right listener are all empty, the whole bar (the back icon's
        // parent) is hidden, even if left text was given. Example: (false, "", "Edit", l, null,
        // null) hides the bar, and "Edit" never shows.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(right) && rightClickRunnbale == null) {
            ((View) imgBack.getParent()).setVisibility(View.GONE);
            return;
        }
        txtTitle.setText(title);

        // The right action appears only when both its text and its listener are present.
        if (TextUtils.isEmpty(right) || rightClickRunnbale == null) {
            btnSecond.setVisibility(View.GONE);
        } else {
            // The literal text "更多" swaps the text button for the image action view.
            if ("更多".equals(right)) {
                btnSecond.setVisibility(View.GONE);
                imageThrid.setVisibility(View.VISIBLE);
                imageThrid.setOnClickListener(rightClickRunnbale);
            } else {
                btnSecond.setVisibility(View.VISIBLE);
                btnSecond.setOnClickListener(rightClickRunnbale);
                btnSecond.setText(right);
            }
        }

        // The left button also needs both text and listener; its background is cleared so it shows
        // as plain text.
        if (TextUtils.isEmpty(left) || leftClickRunnable == null) {
            btnFirst.setVisibility(View.GONE);
        } else {
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setOnClickListener(leftClickRunnable);
            btnFirst.setText(left);
            btnFirst.setBackground(null);
        }
    }

    public void showLoadingDialog() {
        // Created once per activity and reused, so repeated calls show the same dialog.
        if (spotsDialog == null)
            spotsDialog = new SpotsDialog(this);
        spotsDialog.show();
    }

    public void dismissLoadingDialog() {
        // Any exception from dismiss is swallowed, so calling this after the window is gone does
        // not crash.
        try {
            if (spotsDialog != null && spotsDialog.isShowing())
                spotsDialog.dismiss();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * The View parameter gives it the signature of an android:onClick handler; the keyboard is
     * hidden before the activity finishes.
     */
    public void onBackClick(View view) {
        hideSoftInput();
        finish();
    }

    public void hideSoftInput() {
        // Uses the decor view's token, so the keyboard closes whichever view has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Focus is requested first so the keyboard attaches to this view.
            view.requestFocus();
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void showSimpleDialog(String msg, String buttonNo, String buttonOk,
                                 final OnDialogClickListener onDialogClickListener, boolean isFinishPage) {
        // The left (buttonNo) click reports onPositiveActionClicked and the right (buttonOk) click
        // reports onNegativeActionClicked, each with a null fragment.
        SimpleDialog simpleDialog = new SimpleDialog.Builder(this)
                .setMessage(msg).finishPage(isFinishPage)
                .setLeftButton(buttonNo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDialogClickListener.onPositiveActionClicked(null);
                    }
                })
                .setRightButton(buttonOk, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDialogClickListener.onNegativeActionClicked(null);
                    }
                }).create();
        simpleDialog.show();
    }

    public void showSimpleDialogCopy(String title, String iconRes, final String confirmString, final OnDialogClickListener onDialogClickListener) {
    }

    public void showSimpleDialog(String msg, String buttonYes, final OnDialogClickListener onDialogClickListener) {

        // Material dialog with one positive button; only the positive action reaches the listener,
        // while negative and neutral just run the default behaviour.
        Dialog.Builder builder = new com.rey.material.app.SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                onDialogClickListener.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
                super.onNeutralActionClicked(fragment);
            }
        };

        builder.title(msg).positiveAction(buttonYes);
        // Kept in dialogFragment so dismissDialog can close it; a later call replaces the
        // reference.
        dialogFragment = DialogFragment.newInstance(builder);
        // Not cancelable, so back and outside taps do not close it; only the button or
        // dismissDialog does.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    public void showPaySucDialog(String title, String content, String cancelStr,
                                 String sureStr, final OnDialogClickListener onDialogClickListener) {

    }

    /**
     * Holds the most recent dialog from the one-button showSimpleDialog.
     */
    DialogFragment dialogFragment;

    public void dismissDialog() {
        if (dialogFragment != null)
            dialogFragment.dismiss();
    }

    public void showInfoMsg(String msg) {
        // STYLE_INFO is null until onCreate has run; the banner is full width, 50dp high and lasts
        // 3000 ms.
        AppMsg message = AppMsg.makeText(this, msg, STYLE_INFO);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(50));
        message.setLayoutParams(params);
        message.setDuration(3000);
        message.show();
    }

    public void showAlertMsg(String msg) {
        AppMsg message = AppMsg.makeText(this, msg, AppMsg.STYLE_ALERT);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(50));
        message.setLayoutParams(params);
        message.setDuration(3000);
        message.show();
    }

    public void showConfirmMsg(String msg) {
        // Unlike the info and alert banners, no fixed height is set here.
        AppMsg message = AppMsg.makeText(this, msg, AppMsg.STYLE_CONFIRM);
        message.setDuration(3000);
        message.show();
    }

    /**
     * A String overload of Activity.setTitle that changes only the custom title view; null or
     * empty text leaves it unchanged.
     */
    public void setTitle(String title) {
        if (StringUtils.isNotEmpty(title))
            txtTitle.setText(title);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(final EditText editText, final Context context) {
        // Does nothing when either argument is null.
        if (editText != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(final EditText editText, final Context context) {
        // Unlike showSoftInput, focus is not requested first.
        if (editText != null && context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 显示自定义标题栏
     *
     * @param isBack       是否显示返回按钮
     * @param title        标题
     * @param rightIcon    右侧icon
     * @param clickRunnbale 点击事件
     */
    protected void setToolBarInfo(boolean isBack, String title, String left, View.OnClickListener leftClickRunnale, int rightIcon, View.OnClickListener clickRunnbale) {
        // Same guard as the text-based overload; this variant ignores left and leftClickRunnale
        // and never touches the divider line.
        if (txtTitle == null)
            return;
        if (isBack)
            imgBack.setVisibility(View.VISIBLE);
        else
            imgBack.setVisibility(View.GONE);
        // The bar stays visible when any of title, icon or listener is present, and both text
        // buttons are hidden. Example: rightIcon 0 with a listener sets the title but hides the
        // image action, since that needs both.
        if (!TextUtils.isEmpty(title) || rightIcon != 0 || clickRunnbale != null) {
            txtTitle.setText(title);
            btnSecond.setVisibility(View.GONE);
            btnFirst.setVisibility(View.GONE);
            if (rightIcon != 0 && clickRunnbale != null) {
                imageThrid.setVisibility(View.VISIBLE);
                imageThrid.setOnClickListener(clickRunnbale);
                imageThrid.setImageResource(rightIcon);
            } else
                imageThrid.setVisibility(View.GONE);

        } else
            ((View) imgBack.getParent()).setVisibility(View.GONE);
    }

    public static boolean isDestroy(Activity activity) {
        // isDestroyed exists only from API 17, hence the version check; null or finishing
        // activities count as destroyed.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Runs on every resource fetch and resets any system font scale to 1.0, so sp-sized text
        // ignores the user's font-size setting; for example, 1.15 becomes 1.0.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
