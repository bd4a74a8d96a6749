/*
 * Shows payment methods as a RecyclerView list in which one row at a time is marked selected with
 * its radio button. Tapping a row stores its adapter position in mposition, reports it to the
 * listener and rebinds every row, and onBindViewHolder then checks only the row whose position
 * equals mposition. setSelectedPosition presets that choice without rebinding, so it should be
 * called before the list is first laid out or be followed by a refresh.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PayMethodBean;

import com.bumptech.glide.Glide;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.List;

@SuppressWarnings("ALL")
public class DepositMethodAdapter extends RecyclerView.Adapter<DepositMethodAdapter.ViewHolder> {

  private Context mContext;
  private List<PayMethodBean> mList;
  /**
   * Position of the selected row. At -1 it matches no row, so nothing is checked until a tap or a
   * call to setSelectedPosition.
   */
  private int mposition = -1;
  private OnItemClickListener mOnItemClickListener;

  public DepositMethodAdapter(Context context, List<PayMethodBean> list) {
    this.mContext = context;
    this.mList = list;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_deposit_method, parent, false);
    final ViewHolder holder = new ViewHolder(view);
    holder.rl_pay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Read at click time rather than when the holder is created, because a recycled holder is
        // rebound to other positions.
        mposition = holder.getAdapterPosition();
        // There is no null check here, so setItemClickListener must be called before any row can
        // be tapped.
        mOnItemClickListener.onItemClick(v, mposition);
        holder.radio_button.setChecked(true);
        // The full rebind clears the radio button on the previously selected row, which would
        // otherwise stay checked.
        notifyDataSetChanged();
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
   PayMethodBean payMethodBean = mList.get(position);
   if (payMethodBean == null) {
     return;
   }
    // Only rows with a non-empty image URL start a Glide load into the icon.
    if (StringUtils.isNotEmpty(payMethodBean.getImage())) {
      Glide.with(mContext).load(payMethodBean.getImage()).into(holder.image);
    }

    holder.textView.setText(payMethodBean.getName());
    if (position == mposition) {
      holder.radio_button.setChecked(true);
    } else {
      holder.radio_button.setChecked(false);
    }
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mList == null ? 0 : mList.size();
  }

  /**
   * 设置默认选中的条目
   */
  public void setSelectedPosition(int position) {
    mposition = position;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView textView;
    RadioButton radio_button;
    RelativeLayout rl_pay;

    public ViewHolder(View itemView) {
      super(itemView);
      image = (ImageView) itemView.findViewById(R.id.image);
      textView = (TextView) itemView.findViewById(R.id.textView);
      radio_button = (RadioButton) itemView.findViewById(R.id.radio_button);
      rl_pay = (RelativeLayout) itemView.findViewById(R.id.rl_pay);
    }
  }

  public void setItemClickListener(OnItemClickListener li) {
    this.mOnItemClickListener = li;
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int position);
  }
}
