/*
 * Shows a popup card for one Miner with its name, address and distance, and opens a detail screen
 * from its button. onCreateContentView inflates the layout and wires the close and detail buttons.
 * showWindow must then be called to fill the views, store the miner, set scale animations and show
 * the card anchored to a view. The stored miner is the state shared between showWindow and the
 * detail click handler.
 */
package cn.jalrobex.slb.ui.weight.mapview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import razerdp.basepopup.BasePopupWindow;

public class MinerPopupWindow extends BasePopupWindow {

    /**
     * Kept so the detail click handler can start the detail activity.
     */
    private Context mContext;
    View rootView;
    private TextView txtMineName;
    private TextView txtAddress;
    private Button btnDetail;
    private ImageView imageClose;
    private Miner miner;
    private ImageView imageAble;
    private Animation showAnimation;
    private Animation dismissAnimation;

    public MinerPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateContentView() {
        rootView = createPopupById(R.layout.layout_mine_popup);
        txtMineName = rootView.findViewById(R.id.txt_minename);
        txtAddress = rootView.findViewById(R.id.txt_address);
        btnDetail = rootView.findViewById(R.id.btn_submit);
        imageClose = rootView.findViewById(R.id.image_close);

        imageAble = rootView.findViewById(R.id.image_mine_wrz);

        imageClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });

        btnDetail.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If showWindow has not stored a miner yet, the click does nothing.
                if (null == miner) {
                    return;
                }
                Intent intent = new Intent(mContext, MinerDetailNewActivity.class);
                // The detail screen receives the miner id under the "mineId" extra key.
                intent.putExtra("mineId", miner.getId());
                mContext.startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * 展示popupWindow
     */
    public void showWindow(Miner miner, View relativeView) {
        // For a null miner, a toast is shown and the method returns before any view, animation or
        // field is changed.
        if (null == miner) {
            ToastUitl.showLong("获取料场信息失败!");
            return;
        }
        this.miner = miner;
        showAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toShow();
        dismissAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM).toDismiss();
        // The distance field is read directly, so an address "A" with distance 3 reads "A·3公里".
        txtAddress.setText(miner.getAddress() + "·" + miner.distance + "公里");
        txtMineName.setText(miner.getName());
        setShowAnimation(showAnimation);

        // The image shows when is_able is empty or "0", and is hidden for any other value, such as
        // "1".
        if (StringUtils.isEmpty(this.miner.is_able) || "0".equals(this.miner.is_able)) {
            imageAble.setVisibility(View.VISIBLE);
        } else {
            imageAble.setVisibility(View.GONE);

        }


        setDismissAnimation(dismissAnimation);
        // A tap outside the card dismisses it.
        setOutSideDismiss(true);
        showPopupWindow(relativeView);
    }


}
