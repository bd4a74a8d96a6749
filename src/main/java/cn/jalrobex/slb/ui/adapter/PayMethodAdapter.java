/*
 * Lists payment methods, each with an icon, a name and a radio button, allowing at most one
 * selected row. mposition holds the selected index and is shared by the click handler and
 * onBindViewHolder. A click records the position, calls the registered listener, then triggers a
 * full rebind so only the matching row stays checked. setItemClickListener must be called before
 * the first click, because the handler calls the listener without a null check.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PayMethodBean;

import com.bumptech.glide.Glide;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.List;

/**
 * 支付方式
 */
public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.ViewHolder> {
    //上下文
    private Context mContext;
    //数据集合
    private List<PayMethodBean> mList;

    /**
     * -1 means nothing is selected, so no row matches it in onBindViewHolder.
     */
    private int mposition = -1;

    private OnItemClickListener mOnItemClickListener;

    public PayMethodAdapter(Context mContext, List<PayMethodBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_method, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The position is read at click time rather than captured at bind time, so it
                // follows the item even after the list shifts.
                mposition = holder.getAdapterPosition();
                mOnItemClickListener.onItemClick(view, mposition);
                holder.radio_button.setChecked(true);
                // A full rebind is needed because the previously checked row has no other way to
                // be unchecked.
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PayMethodBean bean = mList.get(position);
        if (bean ==null){
            return;
        }

        // The icon is loaded only for a non-empty URL; otherwise the ImageView keeps whatever
        // image it showed before.
        if (StringUtils.isNotEmpty(bean.getImage())) {
            Glide.with(mContext).load(bean.getImage()).into(holder.image);
        }
        holder.textView.setText(bean.getName());

        // The radio state is derived only from mposition, so checked rows survive recycling.
        if (position == mposition) {
            holder.radio_button.setChecked(true);
        } else {
            holder.radio_button.setChecked(false);
        }



    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_pay;
        ImageView image;
        TextView  textView;
        RadioButton radio_button;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            textView = view.findViewById(R.id.textView);
            radio_button = view.findViewById(R.id.radio_button);
            ll_pay = view.findViewById(R.id.ll_pay);
        }
    }


    /**
     * Only stores the index without notifying; the caller must refresh the list, or set it before
     * the first bind, for the change to appear.
     */
    public void setSelectedPosition(int position) {
        mposition = position;
    }

    /**
     * item点击接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * 设置item点击
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
