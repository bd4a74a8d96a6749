/*
 * A bubble hint popup built on BasePopupWindow. onCreateContentView inflates the layout, flips the
 * arrow and keeps the text view. showWindow sets the text and optional tap handler, applies
 * fade-in and fade-out animations, positions the popup against the anchor and shows it. Both
 * showWindow and setCompoundDrawable use mTvDesc, so they need the content view to exist first.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.animation.AlphaConfig;
import cn.jalrobex.slb.utils.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * 气泡提示
 */
public class PopupArrow extends BasePopupWindow {
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * Both are assigned in onCreateContentView and stay null until it runs.
     */
    ImageView mIvArrow;
    TextView mTvDesc;

    public PopupArrow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_arrow);

        mIvArrow = view.findViewById(R.id.iv_arrow);
        mIvArrow.setTranslationY(0);
        // Rotating 180 degrees turns the arrow image to face the other way.
        mIvArrow.setRotation(180f);
        mTvDesc = view.findViewById(R.id.tv_desc);

        return view;
    }

    public void onViewCreated(View contentView) {
        // Both view fields are already assigned by findViewById in onCreateContentView.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public int getPopupGravity() {
        return super.getPopupGravity();
    }

    /**
     * 显示
     */
    public void showWindow(String str, final View.OnClickListener listener, View view) {
        // Fresh alpha animations are built on every call, replacing the ones from a previous show.
        showAnimation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
        dismissAnimation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
        mTvDesc.setText(str);
        // A null listener leaves any handler set by an earlier call in place.
        if (listener != null) {
            mTvDesc.setOnClickListener(listener);
        }
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        setOutSideDismiss(true);
        // Places the popup relative to the anchor view passed in, centred horizontally and on its
        // bottom side.
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        showPopupWindow(view);
    }

    public void setCompoundDrawable(Drawable drawable) {
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvDesc.setCompoundDrawables(drawable,null,null,null);
        // 15 is passed straight to setCompoundDrawablePadding, which takes pixels, so the gap does
        // not scale with screen density.
        mTvDesc.setCompoundDrawablePadding(15);
    }
}
