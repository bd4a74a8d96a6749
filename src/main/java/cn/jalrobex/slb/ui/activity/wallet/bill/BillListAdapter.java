/*
 * Fills each account balance row of the bill list into item_account_balance. The amount is
 * coloured by its sign, and the title, pay method and time are filled in. A status label or the
 * status image is shown depending on the status code and on whether the record was entered by
 * hand. Every row has the same view type, so convert always reaches setItemValues through the
 * layout id check.
 */
package cn.jalrobex.slb.ui.activity.wallet.bill;

import android.content.Context;
import android.text.TextUtils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AccountBalanceInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * 收支明细Adapter
 */

public class BillListAdapter  extends MultiItemRecycleViewAdapter<AccountBalanceInfo.AccountBalanceData> {

    /**
     * The only view type; getItemViewType returns it for every row.
     */
    public static final int TYPE_ITEM = 0;

    public BillListAdapter(Context context, final List<AccountBalanceInfo.AccountBalanceData> datas) {
        super(context, datas, new MultiItemTypeSupport<AccountBalanceInfo.AccountBalanceData>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_account_balance;
            }

            @Override
            public int getItemViewType(int position, AccountBalanceInfo.AccountBalanceData data) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, AccountBalanceInfo.AccountBalanceData data) {
        // getLayoutId maps every view type to item_account_balance, so this branch runs for each
        // row.
        int viewId = holder.getLayoutId();
        if (viewId == R.layout.item_account_balance) {
            setItemValues(holder,data,getPosition(holder));
        }
    }

    private void setItemValues(ViewHolderHelper holder,AccountBalanceInfo.AccountBalanceData data,int position){
        if(data == null){
            return;
        } else {
            String moneyStr = data.getAmount();
            // The sign is found by substring: "-12.00" gets content_color and "+12.00" gets
            // colors_ffae05. An empty or unsigned amount keeps the colour currently set on the
            // view.
            if (TextUtils.isEmpty(moneyStr)) {

            } else if (moneyStr.contains("-")) {
                holder.setTextColorRes(R.id.tv_amount, R.color.content_color);
            } else if (moneyStr.contains("+")) {
                holder.setTextColorRes(R.id.tv_amount, R.color.colors_ffae05);
            }
            holder.setText(R.id.tv_amount,moneyStr);


            holder.setText(R.id.tv_title,data.getTitle());
            String keyongStr = data.getPay_method();
            // Four trailing spaces are added only when a pay method is present; a null or empty
            // value is shown as an empty string.
            holder.setText(R.id.tv_pay_method,TextUtils.isEmpty(keyongStr)?"":keyongStr+"    ");
            holder.setText(R.id.tv_time,data.getTime());

            // Both status views are hidden first so that a recycled holder does not keep the
            // status of its previous row; the branches below turn at most one back on.
            holder.setVisible(R.id.tv_status,false);
            holder.setVisible(R.id.img_status_bujiru,false);

            String status = data.getStatus(); //状态 2:交易完成 3:已退款 4:补录
            int user_placed = data.getUser_placed();  // 1：手动录入
            // Null, empty and "1" show no status. Statuses 2 and 3 show a text label only when
            // user_placed is 1. Status 4 shows the image whatever user_placed is, and it also
            // overrides the amount colour set above, so "-5.00" with status 4 ends up in
            // txt_color.
            if(!TextUtils.isEmpty(status) && !"1".equals(status)){
                if("2".equals(status) && 1 == user_placed){
                    holder.setVisible(R.id.tv_status,true);
                    holder.setText(R.id.tv_status,"交易完成");
                    holder.setTextColorRes(R.id.tv_status, R.color.txt_color);
                }else if("3".equals(status) && 1 == user_placed){
                    holder.setVisible(R.id.tv_status,true);
                    holder.setText(R.id.tv_status,"已退款");
                    holder.setTextColorRes(R.id.tv_status, R.color.colors_e61515);
                }else if("4".equals(status)){
                    holder.setVisible(R.id.img_status_bujiru,true);
                    holder.setTextColorRes(R.id.tv_amount, R.color.txt_color);
                } else if("5".equals(status)){

                }
            }


            // Only 0 and 1 set the institution label; any other value leaves text_inst_type as it
            // was.
            int type = data.getInst_type();//机构类型 0:通联 1:平安
            if (type == 0) {
                holder.setText(R.id.text_inst_type, "通联");
            }else if (type==1){
                holder.setText(R.id.text_inst_type, "平安");
            }
        }
    }

}
