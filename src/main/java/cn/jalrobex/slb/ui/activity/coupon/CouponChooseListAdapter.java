/*
 * Binds coupon rows for one list, and the constructor's type decides which layout and which
 * controls a row gets. Each row shows a deduction cap, a tonnage threshold, a count badge,
 * validity text, a per-ton deduction and collapsible remarks. Rows that expire, or become usable,
 * within a day get a CountDownTimer that updates their time label. The timer is stored as that
 * label's tag, so a rebound row can cancel its old one. mTimers keeps the labels so that
 * replaceAll can stop every timer.
 */
package cn.jalrobex.slb.ui.activity.coupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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

public class CouponChooseListAdapter extends MultiItemRecycleViewAdapter<CouponListInfo> {
    /**
     * Time labels that have been given a timer. Rebinding can add the same label more than once.
     */
    private List<TextView> mTimers= new ArrayList<>();
    public static final int TYPE_ITEM_AVAILABLE = 1;
    public static final int TYPE_ITEM_UNAVAILABLE = 2;
    private String listType;//1  可用列表   2不可用列表
    /**
     * Every row in one adapter gets the same item type, decided only by mType. "1" means usable,
     * and anything else means unusable.
     */
    public CouponChooseListAdapter(Context context, List<CouponListInfo> datas, String mType) {
        super(context, datas, new MultiItemTypeSupport<CouponListInfo>() {

            @Override
            public int getLayoutId(int itemType) {
                if (TYPE_ITEM_AVAILABLE == itemType) {
                    return R.layout.item_list_coupon;
                } else {
                    return R.layout.item_list_coupon_unavailable;
                }

            }

            @Override
            public int getItemViewType(int position, CouponListInfo couponListInfo) {
                if ("1".equals(mType)) {
                    return TYPE_ITEM_AVAILABLE;
                }
                return TYPE_ITEM_UNAVAILABLE;
            }
        });
        this.listType = mType;
    }

    /**
     * Both row layouts are filled by setItemValues with the holder's position.
     */
    @Override
    public void convert(ViewHolderHelper helper, CouponListInfo data) {
        int layoutId = helper.getLayoutId();
        if (layoutId == R.layout.item_list_coupon
                || layoutId == R.layout.item_list_coupon_unavailable) {
            setItemValues(helper, data, getPosition(helper));
        }
    }

    /**
     * Only usable rows hide btn_next, show the checkbox mirroring hasSelect, and pick plain or VIP
     * styling: an is_vip of 0 is plain, and any other value is VIP.
     */
    private void setItemValues(ViewHolderHelper holder,CouponListInfo info,int position){
        if(null == info){
            return;
        }
        if("1".equals(listType)){//可用
            holder.setVisible(R.id.btn_next,false);
            CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
            if(info.hasSelect){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            if(0 == info.getIs_vip()){
                holder.setVisible(R.id.img_vip,false);
                holder.setBackgroundRes(R.id.layout,R.drawable.bg_white_radius);
                holder.setBackgroundRes(R.id.img_line,R.mipmap.icon_coupom_bg);
            }else{
                holder.setVisible(R.id.img_vip,true);
                holder.setBackgroundRes(R.id.layout,R.drawable.bg_gradient_orange_radius10);
                holder.setBackgroundRes(R.id.img_line,R.mipmap.icon_coupom_bg2);
            }
        }
        holder.setText(R.id.tv_dec_max, "最高抵扣" + info.getDec_max() + "元/单");
        String coupon_price = info.getCoupon_price();
        // An empty or zero coupon_price means no cap. It also overwrites the tv_dec_max text set
        // just above, so the order of these two settings matters.
        if(!TextUtils.isEmpty(coupon_price) && new BigDecimal(coupon_price).compareTo(BigDecimal.ZERO) != 0){
            holder.setText(R.id.tv_coupon_price,"¥"+coupon_price);
        }else{
            holder.setText(R.id.tv_coupon_price,"不限");
            holder.setText(R.id.tv_dec_max,"最高抵扣不限");
        }
        String ton_limit = info.getTon_limit();
        if(!TextUtils.isEmpty(ton_limit)){
            holder.setVisible(R.id.tv_ton_limit,true);
            // A threshold equal to "0" shows the no-threshold text. Otherwise, "5" shows "满5吨可用".
            if(ArithUtil.compareTo(ton_limit,"0") == 0){
                holder.setText(R.id.tv_ton_limit,"无门槛");
            }else{
                holder.setText(R.id.tv_ton_limit,"满"+ton_limit+"吨可用");
            }
        }else{
            holder.setVisible(R.id.tv_ton_limit,false);
        }
        int couponCount = info.getCoupon_count();
        // The badge is hidden for counts of 0 or 1, and a count of 3 shows "X3".
        if(couponCount <= 1){
            holder.setVisible(R.id.tv_coupon_count, false);
        }else{
            holder.setVisible(R.id.tv_coupon_count, true);
            holder.setText(R.id.tv_coupon_count,"X"+couponCount);
        }
        holder.setText(R.id.tv_coupon_name, info.getCoupon_name());
        TextView deadline = holder.itemView.findViewById(R.id.tv_time);
        deadline.setVisibility(View.VISIBLE);
        String dead_line = info.getDead_line();
        // The all-zero date string is treated as having no expiry.
        if("0000-00-00 00:00:00".equals(dead_line)){
            deadline.setText("无有效期限制");
        }else{
            deadline.setText("有效期至"+dead_line);
        }
        // dead_day 1 counts down to dead_line, 2 to 3 shows the three-day text, and -1 counts down
        // to valid_time_start. Other negative values show days until use, so -5 shows "5日后可用". A
        // value of 0 or above 3 hides the label. Branches without a timer cancel any timer left on
        // this recycled label, and the two countdown methods cancel one themselves.
        int dead_day = info.getDead_day();
        holder.setVisible(R.id.tv_dead_day,true);
        if (dead_day == 1) {
            holder.setText(R.id.tv_dead_day, "24小时内到期");
            countDownTime(deadline,dead_line);
        } else if (dead_day > 1 && dead_day <= 3) {
            cancelDownTimer(deadline);
            holder.setText(R.id.tv_dead_day, "3日内到期");
        } else {
            if (dead_day < -1) {
                cancelDownTimer(deadline);
                holder.setText(R.id.tv_dead_day, Math.abs(dead_day) + "日后可用");
            } else if (dead_day == -1) {
                holder.setText(R.id.tv_dead_day, "24小时内可用");
                countDownStartTime(deadline,info.getValid_time_start());
            } else if (dead_day < 0){
                cancelDownTimer(deadline);
                holder.setText(R.id.tv_dead_day, Math.abs(dead_day) + "日后可用");
            } else {
                cancelDownTimer(deadline);
                holder.setVisible(R.id.tv_dead_day, false);
            }
        }
        String dec_per_ton = info.getDec_per_ton();
        if(!TextUtils.isEmpty(dec_per_ton)){
            holder.setVisible(R.id.tv_dec_per_ton,true);
            holder.setText(R.id.tv_dec_per_ton,"每吨-¥"+dec_per_ton);
        }else{
            holder.setVisible(R.id.tv_dec_per_ton,false);
        }
        // The remarks are parsed as HTML, turned back into a string, and start collapsed with the
        // down-arrow icon.
        holder.setText(R.id.tv_marks,Html.fromHtml(info.getMarks())+"");
        holder.setVisible(R.id.tv_marks,false);
        ImageView imageView = holder.itemView.findViewById(R.id.img_arrow);
        imageView.setImageResource(R.mipmap.icon_xiala1);
        holder.setOnClickListener(R.id.layout_marks, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow drawable is the only record of whether the remarks are open. A match
                // with the down arrow means they are closed, so the click expands them. Anything
                // else collapses them.
                Drawable.ConstantState state = imageView.getDrawable().getCurrent().getConstantState();
                if (state.equals(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_xiala1).getConstantState()) ){
                    imageView.setImageResource(R.mipmap.icon_sla1);
                    holder.setVisible(R.id.tv_marks,true);
                }else{
                    imageView.setImageResource(R.mipmap.icon_xiala1);
                    holder.setVisible(R.id.tv_marks,false);
                }
            }
        });
    }


    /**
     * Timer length is the target time parsed by TimeUtil minus the current time. Example: a target
     * 90 minutes ahead gives 5,400,000 ms, and the first tick formats 5400 seconds. A target that
     * is not in the future starts no timer, so the label keeps its validity text. When the timer
     * finishes, the label is hidden.
     */
    private void countDownTime(TextView tvTime, String mTimeCreate) {
        // A view that already carries a timer has it cancelled first, so a recycled row counts
        // only toward its own time.
        if (tvTime.getTag() != null && tvTime.getTag() instanceof CountDownTimer) {
            cancelDownTimer(tvTime);
        }
        long timePick = TimeUtil.getStringToDate(mTimeCreate, TimeUtil.dateFormatYMDHMS);
        long timeCurrent = Calendar.getInstance().getTimeInMillis();
        final long timer = timePick - timeCurrent;
        CountDownTimer mTimer = null;
        if (timePick > timeCurrent) {
            mTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText("仅剩"+TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 1));
                }

                @Override
                public void onFinish() {
                    tvTime.setVisibility(View.GONE);
                }
            }.start();
            mTimers.add(tvTime);
            tvTime.setTag(mTimer);
        }
    }

    /**
     * Works like countDownTime but counts toward valid_time_start. Ticks show the time left before
     * the coupon becomes usable, and the finish leaves an all-zero countdown text.
     */
    private void countDownStartTime(TextView tvTime, String mTimeCreate) {
        if (tvTime.getTag() != null && tvTime.getTag() instanceof CountDownTimer) {
            cancelDownTimer(tvTime);
        }
        long timePick = TimeUtil.getStringToDate(mTimeCreate, TimeUtil.dateFormatYMDHMS);
        long timeCurrent = Calendar.getInstance().getTimeInMillis();
        final long timer = timePick - timeCurrent;
        CountDownTimer mTimer = null;
        if (timePick > timeCurrent) {
            mTimer = new CountDownTimer(timer, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 1)+"后可用");
                }

                @Override
                public void onFinish() {
                    tvTime.setText("00:00:00后可用");
                }
            }.start();
            mTimers.add(tvTime);
            tvTime.setTag(mTimer);
        }
    }

    /**
     * Every stored timer is cancelled and its tag cleared before the data is swapped, so old
     * timers stop writing into rows that now show other coupons.
     */
    @Override
    public void replaceAll(List<CouponListInfo> elem) {
        //停止计时器，释放资源
        if (mTimers.size() != 0) {
            for (int i = 0; i < mTimers.size(); i++) {
                TextView timer = mTimers.get(i);
                if (timer != null && timer.getTag() != null && timer.getTag() instanceof CountDownTimer) {
                    CountDownTimer countDownTimer = (CountDownTimer) timer.getTag();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    timer.setTag(null);
                }
            }
        }
        super.replaceAll(elem);
    }

    /**
     * Does nothing unless the label's tag holds a CountDownTimer. Clearing the tag afterwards lets
     * the label be checked again safely.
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

    //单击接口
    public interface OnItemClickListener{
        void onChoose(int position);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
