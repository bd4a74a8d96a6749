/*
 * Displays the list of car details received through the starting Intent, titled with the
 * receiver's name. initPresenter reads the extras before initView builds the adapter, because the
 * adapter is created from datas and fixedTrace. The row callbacks turn an adapter position into a
 * CarDetail and either open a read-only viewer for that car's load or unload images, or look up
 * the driver's location.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.content.Intent;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTActivity;
import cn.jalrobex.slb.utils.FindPosition;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CarListTraceDetailActivity extends BaseActivity {
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    /**
     * The intent's list replaces this empty list in initPresenter, and it becomes null if the
     * carDetailList extra is absent.
     */
    private List<PriceOrderDetailResponse.CarDetail> datas = new ArrayList<>();
    private CarTraceListAdapter adapter;
    private int fixedTrace;
    private String receiver;

    @Override
    public void initPresenter() {
        // The cast is unchecked, so a serializable extra of another element type fails only later,
        // when an element is used.
        datas = (List<PriceOrderDetailResponse.CarDetail>) getIntent().getSerializableExtra("carDetailList");
        receiver = getIntent().getStringExtra("receiver");
        // Defaults to 0 when the fixedTrace extra is absent.
        fixedTrace = getIntent().getIntExtra("fixedTrace", 0);
    }

    @Override
    public void initView() {
        // The receiver extra is read with no default, so a missing extra shows "null" after the
        // prefix.
        setToolBarInfo(true, "用户:" + receiver, "", null);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new CarTraceListAdapter(this, datas, fixedTrace);
        mIrc.setAdapter(adapter);
        mIrc.addItemDecoration(new RecycleViewDivider(this, 1, 0, 0));
        adapter.setOnItemClickListener(new CarTraceListAdapter.OnItemClickListener() {

            @Override
            public void onClickZh(int item) {
                // item is the adapter position and indexes datas directly. A null entry makes the
                // click a no-op.
                PriceOrderDetailResponse.CarDetail carDetail = datas.get(item);
                if (carDetail == null) {
                    return;
                }
                // Loading records carry no video, so an empty path is passed and no videoPath
                // extra is added.
                uploadOrderImage(carDetail.getDrivingorderid(), carDetail.getLoad_num(), carDetail.getLoad_pic(), "");
            }

            @Override
            public void onClickXh(int item) {
                PriceOrderDetailResponse.CarDetail carDetail = datas.get(item);
                if (carDetail == null) {
                    return;
                }
                // Unloading passes its video path as well as its weight and pictures.
                uploadOrderImage(carDetail.getDrivingorderid(), carDetail.getUnload_num(), carDetail.getUnload_pic(),
                        carDetail.getUnload_video());
            }

            @Override
            public void onClickPosition(int item) {
                PriceOrderDetailResponse.CarDetail carDetail = datas.get(item);
                if (carDetail == null) {
                    return;
                }
                FindPosition.getDriverLocation(CarListTraceDetailActivity.this,
                        carDetail.getDriverid(), carDetail.getCar_plate());
            }
        });
    }

    /**
     * 装卸货图片、视频查看界面
     */
    private void uploadOrderImage(String drivingorderid, String loadnum, String loadpic, String videoPath) {
        // canUpdate is false, so the viewer opens in view-only mode for any caller here.
        Intent intent = new Intent(this, UploadOrderImageByTActivity.class);
        intent.putExtra("orderDriverId", drivingorderid);
        intent.putExtra("loadNum", loadnum);
        intent.putExtra("loadPic", loadpic);

        // The videoPath extra is added only for a non-empty path, so the viewer sees it as missing
        // instead of blank.
        if (StringUtils.isNotEmpty(videoPath)) {
            intent.putExtra("videoPath", videoPath);
        }
        intent.putExtra("canUpdate", false);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_trace_list;
    }
}
