/*
 * Renders CompanyVerifyInfo records as rows of one layout, showing company name, submission time,
 * a coloured status label and a verification-channel label. The item-type support returns the same
 * type and layout for every position. convert therefore always fills that row through
 * setItemValues.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class UpdateEnterpriseCertificationRecordAdapter extends MultiItemRecycleViewAdapter<CompanyVerifyInfo> {

    /**
     * The only view type; getItemViewType returns it for every record.
     */
    public static final int TYPE_ITEM = 0;

    public UpdateEnterpriseCertificationRecordAdapter(Context context, List<CompanyVerifyInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<CompanyVerifyInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_enterprise_certification_update_record;
            }

            @Override
            public int getItemViewType(int position, CompanyVerifyInfo msg) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, CompanyVerifyInfo o) {
        // With one layout this check always passes.
        if (helper.getLayoutId() == R.layout.item_list_enterprise_certification_update_record) {
            setItemValues(helper, o, getPosition(helper));
        }
    }

    private void setItemValues(ViewHolderHelper helper, CompanyVerifyInfo verify_info, int position) {
        // A null record returns early, so the recycled row keeps whatever it showed before.
        if (verify_info == null) return;
        String companyName = verify_info.getCompanyName();
        helper.setText(R.id.tv_company_name, companyName);

        String add_time = verify_info.getAdd_time();

        helper.setText(R.id.tv_add_time, add_time);

        int verify_status = verify_info.getVerify_status();
        // Codes 1, 2 and 3 mean succeeded, failed and processing, and each sets its own text
        // colour and background. Any other code leaves tv_state as the recycled row last had it.
        if (1 == verify_status) {
            helper.setText(R.id.tv_state, "修改成功");
            helper.setTextColorRes(R.id.tv_state, R.color.green);
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_rectangle_radius2_green);
        } else if (2 == verify_status) {
            helper.setText(R.id.tv_state, "修改失败");
            helper.setTextColorRes(R.id.tv_state, R.color.title_color);
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_rectangle_radius2_efede9);
        } else if (3 == verify_status) {
            helper.setText(R.id.tv_state, "处理中");
            helper.setTextColorRes(R.id.tv_state, R.color.colors_e61515);
            helper.setBackgroundRes(R.id.tv_state, R.drawable.bg_rectangle_radius2_e61515);
        }

        int inst_type = verify_info.getInst_type();
        // Values 0, 1 and 2 pick one of three channel labels, with 2 naming both channels. Other
        // values leave tv_inst_type unchanged from the recycled row.
        if (inst_type == 0) {
            helper.setText(R.id.tv_inst_type, "通联验证");
        } else if (1 == inst_type) {
            helper.setText(R.id.tv_inst_type, "平安验证");
        } else if (2 == inst_type) {
            helper.setText(R.id.tv_inst_type, "通联、平安验证");
        }

    }
}
