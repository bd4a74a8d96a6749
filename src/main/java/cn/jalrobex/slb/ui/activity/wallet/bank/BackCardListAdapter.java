/*
 * Renders bank card records in a recycler list that uses a single row layout. The static type
 * support maps every item to TYPE_ITEM and item_list_bankcard, and convert passes each such row to
 * setItemValues. setItemValues loads the logo and background through Glide and sets the location
 * and category label. It then shows the badges for the institution type and masks the card number
 * behind an eye toggle. Rows are recycled, so badge visibility is reset on each bind before being
 * set.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BankCardinfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;

import java.util.List;

public class BackCardListAdapter extends MultiItemRecycleViewAdapter<BankCardinfo.BankCardData> {

    /**
     * 正常项
     */
    public static final int TYPE_ITEM = 0;

    public BackCardListAdapter(Context mContext, List<BankCardinfo.BankCardData> mDatas) {
        // The type support is static, so it already exists when the superclass constructor needs
        // it; an instance field would not yet be initialised at this call.
        super(mContext, mDatas, multiItemTypeSupport);
    }


    /**
     * Shared by every adapter instance. It holds no state and always answers with the same layout
     * and type.
     */
    static MultiItemTypeSupport<BankCardinfo.BankCardData> multiItemTypeSupport = new MultiItemTypeSupport<BankCardinfo.BankCardData>() {
        @Override
        public int getLayoutId(int itemType) {
            return R.layout.item_list_bankcard;
        }

        @Override
        public int getItemViewType(int postion, BankCardinfo.BankCardData data) {
            return TYPE_ITEM;
        }
    };

    @Override
    public void convert(final ViewHolderHelper holder, final BankCardinfo.BankCardData bankCardinfo) {
        // The layout check guards setItemValues; with one layout it passes for every row.
        if (holder.getLayoutId() == R.layout.item_list_bankcard) {
            setItemValues(holder, bankCardinfo, getPosition(holder));
        }
    }

    private void setItemValues(final ViewHolderHelper holder, final BankCardinfo.BankCardData bankCardinfo, int position) {
        // 当银行卡数据为空时 直接return
        if (bankCardinfo == null) {
            return;
        }
        // Each image is loaded only when its path is non-empty. The path goes through
        // ApiConstants.getImageUrl before Glide loads it into the row's view.
        if (!TextUtils.isEmpty(bankCardinfo.getLogo())) {
            Glide.with(mContext).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into((ImageView) holder.getView(R.id.headicon));

        }
        if (!TextUtils.isEmpty(bankCardinfo.getBackground_large())) {
            Glide.with(mContext).load(ApiConstants.getImageUrl(bankCardinfo.getBackground_large())).into((ImageView) holder.getView(R.id.image_bg));


        }
        holder.setText(R.id.txt_backname,bankCardinfo.getCard_location());
        // Category 1 labels the row as a personal card and 2 as a corporate account; any other
        // value leaves txt_nickname as it was.
        int category = bankCardinfo.getCategory();
        if(1 == category){
            holder.setText(R.id.txt_nickname, "个人银行卡");

        } else if(2 == category){
            holder.setText(R.id.txt_nickname, "对公账户");
        }


        int inst_type = bankCardinfo.getInst_type();
        // All badges are hidden first and then turned on by type; -1 shows the bind badge and 2
        // shows both the tl and pa badges.
        holder.setVisible(R.id.tv_bind, false);
        holder.setVisible(R.id.tv_tl, false);
        holder.setVisible(R.id.tv_pa, false);
        if(-1 == inst_type){
            holder.setVisible(R.id.tv_bind, true);
        } else if(0 == inst_type){
            holder.setVisible(R.id.tv_tl, true);
        } else if(1 == inst_type){
            holder.setVisible(R.id.tv_pa, true);
        } else if(2 == inst_type){
            holder.setVisible(R.id.tv_pa, true);
            holder.setVisible(R.id.tv_tl, true);
        }
        if(!TextUtils.isEmpty(bankCardinfo.getCard_num())) {
            // Keeps the last four characters. For example, "1234567890123456" gives "3456", shown
            // as "**** **** **** 3456".
            final String carNumber = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            holder.setText(R.id.txt_cardnum, "**** **** **** "+carNumber);


            // A new listener is set on every bind, so a recycled row's eye icon acts on the card
            // it currently shows.
            final ImageView  imgEye = (ImageView)holder.itemView.findViewById(R.id.img_eye);
            imgEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon shown tells which state is current. If the icon is button_eye1, it
                    // switches to button_eye2 and the masked number. Otherwise it switches to
                    // button_eye1 and the full number.
                    if ((imgEye.getDrawable().getCurrent().getConstantState()).equals(ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.button_eye1).getConstantState())) {
                        imgEye.setImageResource(R.mipmap.button_eye2);
                        holder.setText(R.id.txt_cardnum, "**** **** **** "+carNumber);
                    } else {
                        imgEye.setImageResource(R.mipmap.button_eye1);
                        holder.setText(R.id.txt_cardnum, bankCardinfo.getCard_num());
                    }
                }
            });
        }
    }
}
