/*
 * Binds coupon rows for a RecyclerView list, choosing the available or unavailable layout from the
 * list type given at construction. Each bind fills the price, threshold, count and validity texts.
 * For rows that expire or become usable within a day, it starts a one-second CountDownTimer stored
 * as the tag of the row's time TextView. Rows are recycled, so binding cancels any timer already
 * tagged on that view first, and replaceAll cancels the timers of every view recorded in mTimers
 * before swapping the data. In the available list, rows also get a collapsible remarks area, a
 * next-button callback and a styling that depends on the VIP flag.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CouponListAdapter extends MultiItemRecycleViewAdapter<CouponListInfo> {
    private OnItemClickListener onItemClickListener;
    private String listType;
    /**
     * Time TextViews that have had a timer started on them, so replaceAll can reach their tags.
     * Entries are added on every start and never removed, so one recycled view can appear more
     * than once.
     */
    private List<TextView> mTimers = new ArrayList<>();
    /**
     * Item view types returned by getItemViewType; getLayoutId maps TYPE_ITEM_AVAILABLE to
     * item_list_coupon and any other value to item_list_coupon_unavailable.
     */
    public static final int TYPE_ITEM_AVAILABLE = 1;
    public static final int TYPE_ITEM_UNAVAILABLE = 2;

    public CouponListAdapter(Context context, List<CouponListInfo> data, final String mType) {
        super(context, data, new MultiItemTypeSupport<CouponListInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                if (TYPE_ITEM_AVAILABLE == itemType) {
                    return R.layout.item_list_coupon;
                }
                return R.layout.item_list_coupon_unavailable;
            }

            @Override
            public int getItemViewType(int position, CouponListInfo data) {
                // The type depends only on the list type, not the item, so every row in one
                // adapter uses the same layout: "1" gives the available layout and anything else,
                // including null, the unavailable one.
                if ("1".equals(mType)) {
                    return TYPE_ITEM_AVAILABLE;
                }
                return TYPE_ITEM_UNAVAILABLE;
            }
        });
        // Kept because setItemValues branches on "2" for the status stamp versus the remarks,
        // button and VIP styling.
        listType = mType;
    }

    @Override
    public void convert(final ViewHolderHelper helper, CouponListInfo item) {
        int layoutId = helper.getLayoutId();
        // Both known layouts take the same binding path; setItemValues handles the differences
        // between them by checking listType.
        if (layoutId == R.layout.item_list_coupon || layoutId == R.layout.item_list_coupon_unavailable) {
            setItemValues(helper, item, getPosition(helper));

        }
    }


    /**
     * Fills one row in a fixed order. The time view is made visible before the countdown branch,
     * because a finished expiry timer hides it and the view may be reused. An item that is null
     * returns before any cancel, so a timer already on that view keeps running.
     */
    private void setItemValues(final ViewHolderHelper holder, CouponListInfo couponListInfo, final int position) {
        if (couponListInfo == null) {
            return;
        }
        // The new badge shows when is_new is 0 and hides for any other value.
        if (couponListInfo.getIs_new() == 0) {
            holder.setVisible(R.id.img_new, true);
        } else {
            holder.setVisible(R.id.img_new, false);

        }
        // Written first, then overwritten by the unlimited text below when the price is empty or
        // zero.
        holder.setText(R.id.tv_dec_max, "最高抵扣" + couponListInfo.getDec_max() + "元/单");
        String coupon_price = couponListInfo.getCoupon_price();
        // Empty or numerically zero prices count as unlimited, for example "0.00" compares equal
        // to ZERO. A price of "15" shows as "¥15". Text that is not a number makes the BigDecimal
        // constructor throw.
        if (TextUtils.isEmpty(coupon_price) || new BigDecimal(coupon_price).compareTo(BigDecimal.ZERO) == 0) {
            holder.setText(R.id.tv_coupon_price, "不限");
            holder.setText(R.id.tv_dec_max, "最高抵扣不限");
        } else {
            holder.setText(R.id.tv_coupon_price, "¥" + coupon_price);
        }
        String ton_limit = couponListInfo.getTon_limit();
        // Compared through ArithUtil against "0": a zero limit gives the no-threshold label, while
        // "30" gives "满30吨可用".
        if (ArithUtil.compareTo(ton_limit, "0") == 0) {
            holder.setText(R.id.tv_ton_limit, "无门槛");
        } else {
            holder.setText(R.id.tv_ton_limit, "满" + ton_limit + "吨可用");
        }
        int coupon_count = couponListInfo.getCoupon_count();
        // The multiplier appears only for two or more, for example 3 shows "X3". Zero or one hides
        // it.
        if (coupon_count <= 1) {
            holder.setVisible(R.id.tv_coupon_count, false);
        } else {
            holder.setVisible(R.id.tv_coupon_count, true);
            holder.setText(R.id.tv_coupon_count, "X" + coupon_count);
        }
        holder.setText(R.id.tv_coupon_name, couponListInfo.getCoupon_name());
        /**
         * 倒计时部分
         */
        final TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);
        String dead_line = couponListInfo.getDead_line();
        // The all-zero deadline string shows the no-expiry label instead of a date.
        if ("0000-00-00 00:00:00".equals(dead_line)) {
            tvTime.setText("无有效期限制");
        } else {
            tvTime.setText("有效期至" + dead_line);
        }
        // Days until expiry: 1 means within 24 hours with a countdown to dead_line, and 2 to 3
        // shows a static label. -1 counts down to valid_time_start, and more negative values show
        // how many days until use, for example -4 gives "4日后可用". Zero and values above 3 hide the
        // label.
        int dead_day = couponListInfo.getDead_day();
        holder.setVisible(R.id.tv_dead_day, true);
        // Starting a timer first cancels any timer this view still holds from a recycled row.
        if (dead_day == 1) {
            holder.setText(R.id.tv_dead_day, "24小时内到期");
            String valid_time_end = couponListInfo.getDead_line();
            countDownTime(tvTime, valid_time_end);
        } else if (dead_day > 1 && dead_day <= 3) {
            cancelDownTimer(tvTime);
            holder.setText(R.id.tv_dead_day, "3日内到期");
        } else if (dead_day < -1) {
            cancelDownTimer(tvTime);
            holder.setText(R.id.tv_dead_day, Math.abs(dead_day) + "日后可用");

        } else if (dead_day == -1) {
            holder.setText(R.id.tv_dead_day, "24小时内可用");
            String valid_time_start = couponListInfo.getValid_time_start();
            countDownStartTime(tvTime, valid_time_start);
        } else if (dead_day < 0) {
            cancelDownTimer(tvTime);
            holder.setText(R.id.tv_dead_day, Math.abs(dead_day) + "日后可用");
        } else {
            cancelDownTimer(tvTime);
            holder.setVisible(R.id.tv_dead_day, false);
        }
        String dec_per_ton = couponListInfo.getDec_per_ton();
        if (!TextUtils.isEmpty(dec_per_ton)) {
            holder.setVisible(R.id.tv_dec_per_ton, true);
            holder.setText(R.id.tv_dec_per_ton, "每吨-¥" + dec_per_ton);
        } else {
            holder.setVisible(R.id.tv_dec_per_ton, false);
        }
        // "2" is the unavailable list. The stamp is hidden first so a recycled row does not keep a
        // stamp from an earlier item.
        if ("2".equals(listType)) {
            holder.setVisible(R.id.img_state, false);
            int status = couponListInfo.getStatus();
            // Statuses 2, 3 and 4 get the used stamp and 5 gets the expired stamp. Any other
            // status leaves the stamp hidden.
            if (2 == status || 3 == status || 4 == status) {
                //已使用
                holder.setVisible(R.id.img_state, true);
                holder.setImageResource(R.id.img_state, R.mipmap.coupon_ysy);
            } else if (5 == status) {
                //已过期
                holder.setVisible(R.id.img_state, true);
                holder.setImageResource(R.id.img_state, R.mipmap.coupon_ygq);
            }
        } else {
            // Remarks are HTML-rendered and start collapsed, with the down-arrow icon, so that
            // every rebind resets the toggle.
            holder.setText(R.id.tv_marks, Html.fromHtml(couponListInfo.getMarks()) + "");
            holder.setVisible(R.id.tv_marks, false);
            final ImageView imgArrow = holder.itemView.findViewById(R.id.img_arrow);
            imgArrow.setImageResource(R.mipmap.icon_xiala1);
            holder.setOnClickListener(R.id.layout_marks, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open or closed state is read from the arrow image itself: if it shows
                    // icon_xiala1, the remarks expand and the arrow switches to icon_sla1,
                    // otherwise they collapse again.
                    if (imgArrow.getDrawable().getCurrent().getConstantState().
                            equals(ContextCompat.getDrawable(holder.itemView.getContext(),
                                    R.mipmap.icon_xiala1).getConstantState())) {
                        imgArrow.setImageResource(R.mipmap.icon_sla1);
                        holder.setVisible(R.id.tv_marks, true);
                    } else {
                        imgArrow.setImageResource(R.mipmap.icon_xiala1);
                        holder.setVisible(R.id.tv_marks, false);
                    }
                }
            });

            holder.setOnClickListener(R.id.btn_next, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Sends the position captured at bind time minus two. The listener is
                        // optional, so the click is ignored until setOnClickListener has been
                        // called.
                        onItemClickListener.onClickNext(position - 2);
                    }

                }
            });
            final int is_vip = couponListInfo.getIs_vip(); //0 普通优惠券，1专属优惠券
            if (is_vip == 0) {
                holder.setVisible(R.id.img_vip, false);
                holder.setBackgroundRes(R.id.layout, R.drawable.bg_white_radius);
                holder.setBackgroundRes(R.id.img_line, R.mipmap.icon_coupom_bg);
            } else {
                holder.setVisible(R.id.img_vip, true);
                holder.setBackgroundRes(R.id.layout, R.drawable.bg_gradient_orange_radius10);
                holder.setBackgroundRes(R.id.img_line, R.mipmap.icon_coupom_bg2);
            }
        }


    }

    /**
     * Counts down to valid_time_start and shows the remaining time followed by "后可用". For example,
     * a start 90 seconds ahead makes a 90000 ms timer that ticks once a second. A start time in
     * the past starts no timer, so the view keeps the validity text set earlier.
     */
    private void countDownStartTime(final TextView tvTime, String valid_time_start) {
        cancelDownTimer(tvTime);
        long stringToDate = TimeUtil.getStringToDate(valid_time_start, TimeUtil.dateFormatYMDHMS);
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        if (stringToDate > currentTime) {
            CountDownTimer countDownTimer = new CountDownTimer(stringToDate - currentTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts milliseconds to whole seconds before formatting.
                    String s = TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 1);
                    tvTime.setText(s + "后可用");
                }

                @Override
                public void onFinish() {
                    tvTime.setText("00:00:00后可用");
                }
            };
            countDownTimer.start();
            // Recorded so replaceAll can cancel it. The tag is what the cancel paths read.
            mTimers.add(tvTime);
            tvTime.setTag(countDownTimer);
        }
    }


    /**
     * Counts down to the expiry time. When the timer finishes, the time view is hidden until a
     * later bind of this row makes it visible again.
     */
    private void countDownTime(final TextView tvTime, String endTime) {
        cancelDownTimer(tvTime);
        long stringToDate = TimeUtil.getStringToDate(endTime, TimeUtil.dateFormatYMDHMS);
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // When the end time has already passed, no timer starts and the view keeps the "有效期至"
        // text.
        if (stringToDate > currentTime) {
            CountDownTimer countDownTimer = new CountDownTimer(stringToDate - currentTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String s = TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 1);
                    tvTime.setText("仅剩" + s);
                }

                @Override
                public void onFinish() {
                    tvTime.setVisibility(View.GONE);
                    tvTime.setTag(null);
                }
            };
            countDownTimer.start();
            mTimers.add(tvTime);
            tvTime.setTag(countDownTimer);
        }
    }

    /**
     * Cancels and clears the timer in the view's tag. Views without a CountDownTimer tag are left
     * untouched.
     */
    private void cancelDownTimer(TextView tvTime) {
        if (tvTime.getTag() != null && tvTime.getTag() instanceof CountDownTimer) {
            CountDownTimer countDownTimer = (CountDownTimer) tvTime.getTag();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                tvTime.setTag(null);
            }
        }
    }

    /**
     * Before the rows are replaced, cancels the timer tagged on each recorded view so that it
     * stops writing into a view that is about to be rebound. Tags are cleared so the next bind
     * starts from no timer.
     */
    @Override
    public void replaceAll(List<CouponListInfo> data) {
        //清除倒计时
        if (mTimers.size() != 0) {
            for (int i = 0; i < mTimers.size(); i++) {
                TextView tvTime = mTimers.get(i);
                if (tvTime != null && tvTime.getTag() != null && tvTime.getTag() instanceof CountDownTimer) {
                    CountDownTimer countDownTimer = (CountDownTimer) tvTime.getTag();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    tvTime.setTag(null);
                }
            }

        }
        super.replaceAll(data);
    }

    /**
     * Stores the listener that receives next-button clicks from available rows.
     */
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for the next button, given the adjusted row position.
     */
    public interface OnItemClickListener {
        void onClickNext(int position);

    }

}
