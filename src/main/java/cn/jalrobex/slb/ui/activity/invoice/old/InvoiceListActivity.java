/*
 * Loads the invoices of one order and lets the user view an invoice image, revoke, modify, reopen
 * or change an application, or copy a tracking number. initPresenter registers with EventBus and
 * reads the order extras; initView starts the list request, and a successful non-empty response
 * builds a new InvoiceListAdapter whose callbacks open the image viewer, open the apply screen or
 * send a withdraw request. Each request sets its flag when the server answers errid 402, and a
 * later EVENT_CHANGE_TOKEN event that names this class replays each flagged request. onDestroy
 * unregisters from EventBus.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.invoice.InvoiceBigImagePagerActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @Description: 发票列表
 */
public class InvoiceListActivity extends BaseActivity {

  /**
   * Order extras read once in initPresenter; they go into request params and are passed on to the
   * apply screen.
   */
  private String orderno;
  private String orderType;
  private String act;
  private String orderState;
  private InvoiceListAdapter adapter;

  /**
   * Each flag is true while its request's last response was errid 402; onMessageEvent reads them
   * to decide what to retry.
   */
  private boolean invoiceListChangeToken = false;
  private boolean withdrawChangeToken = false;
  /**
   * The id of the invoice chosen for revoking, kept in a field so a retry from onMessageEvent
   * resends the same id.
   */
  private String invoiceId;

  @BindView(R.id.recyclerView)
  IRecyclerView recyclerView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_invoice_list;
  }

  @Override
  public void initPresenter() {
    try {
      // An exception from register, such as one for a second registration, is caught so setup
      // continues.
      EventBus.getDefault().register(this);
    } catch (Exception e) {
      e.fillInStackTrace();
    }
    // Any missing extra leaves its field null.
    orderno = getIntent().getStringExtra("orderno");
    orderType = getIntent().getStringExtra("orderType");
    act = getIntent().getStringExtra("ACT");
    orderState = getIntent().getStringExtra("ORDER_STATE");
  }

  @Override
  public void initView() {
    // The request is asynchronous, so the layout manager and divider set below are in place before
    // setListData attaches an adapter.
    getInvoiceList();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Adds a 10-unit red divider between vertical rows.
    recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.red)));
  }

  /**
   * Shown on an amount tap; it says the displayed amount is an estimate and the issued invoice
   * decides the final amount.
   */
  private void showAlertDialog() {
    new AlertDialog.Builder(mContext)
        .setTitle("温馨提示")
        .setMessage("该展示金额为预计开票金额，最终金额以实际发票开具为准")
        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        })
        .create()
        .show();
  }

  private void setListData(final List<InvoiceInfo> datas) {
    recyclerView.setVisibility(View.VISIBLE);
    // Each load builds a new adapter, and the listener below keeps this same datas list, so
    // callback positions index the list on screen.
    adapter = new InvoiceListAdapter(this, datas);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new InvoiceListAdapter.OnItemClickListener() {
      @Override
      public void onImageClick(int position) {
        String invoiceUrl = datas.get(position).getInvoice_url();
        // An invoice with no image URL ignores the tap.
        if (TextUtils.isEmpty(invoiceUrl)) return;
        Intent intent = new Intent(InvoiceListActivity.this, InvoiceBigImagePagerActivity.class);
        intent.putExtra("imageUrl", invoiceUrl);
        startActivity(intent);
      }

      @Override
      public void onAmountClick() {
        showAlertDialog();
      }

      @Override
      public void onRevokeClick(int position) {
        // The id is stored before the request so a 402 retry can reuse it.
        invoiceId = datas.get(position).getId();
        requestWithdrawApply();
      }

      @Override
      public void onModifyClick(int position) {
        // The style extra tells InvoiceApplyActivity which action started it: "2" from modify, "1"
        // from reopen, "3" from change.
        startInvoiceApplyActivity("2", datas.get(position));
      }

      @Override
      public void onReopenClick(int position) {
        startInvoiceApplyActivity("1", datas.get(position));
      }

      @Override
      public void onChangeClick(int position) {
        startInvoiceApplyActivity("3", datas.get(position));
      }

      @Override
      public void onCopyClick(int position) {
        final InvoiceInfo invoiceInfo = datas.get(position);
        if (invoiceInfo == null) {
          return;
        }
        // 将文本内容放到系统剪贴板里。
        ClipboardUtil.copyText(InvoiceListActivity.this, invoiceInfo.getTracking_no());
        ToastUitl.showLong("已经复制确认码到剪贴板");
      }
    });
  }

  private void startInvoiceApplyActivity(String style, InvoiceInfo invoiceInfo) {
    // Passes on every order extra, so the apply screen gets the same order context as this screen.
    Intent intent = new Intent(InvoiceListActivity.this, InvoiceApplyActivity.class);
    intent.putExtra("orderno", orderno);
    intent.putExtra("style", style);
    intent.putExtra("invoiceInfo", invoiceInfo);
    intent.putExtra("ACT", act);
    intent.putExtra("orderType", orderType);
    intent.putExtra("ORDER_STATE", orderState);
    startActivity(intent);
  }

  /**
   * 获取发票申请列表
   */
  private void getInvoiceList() {
    showLoadingDialog();
    HashMap<String, String> params = new HashMap<>();
    params.put("mod", "invoice");
    params.put("act", "invoice_list");
    params.put("userid", SLBAppCache.getInstance().getUserId());
    params.put("orderno", orderno);

    Api.getDefaultHost().getInvoiceList(params).enqueue(new BaseCallBack<BaseRespose<List<InvoiceInfo>>>() {

      @Override
      public void onFailure(Call<BaseRespose<List<InvoiceInfo>>> call, Throwable t) {
        super.onFailure(call, t);
        dismissLoadingDialog();
        ToastUitl.showLong("获取数据失败,请重试!");
        recyclerView.setVisibility(View.GONE);
      }

      @Override
      public void onBaseResponse(Call<BaseRespose<List<InvoiceInfo>>> call, BaseRespose<List<InvoiceInfo>> respose) {
        super.onBaseResponse(call, respose);
        dismissLoadingDialog();
        // The list is hidden first and only setListData shows it again, so an error, a 402 or an
        // empty result all leave it hidden.
        recyclerView.setVisibility(View.GONE);
        if (respose == null) {
          ToastUitl.showLong("获取数据失败,请重试!");
          return;
        }

        if (!respose.success()) {
          showLongToast(respose.message);
        } else {
          // errid 402 inside a success response sets the flag and skips the list; the change-token
          // event handler repeats the call later.
          if (respose.errid == 402) {
            invoiceListChangeToken = true;
          } else {
            invoiceListChangeToken = false;
            // An empty result returns with the list hidden, and any earlier adapter stays attached
            // but unseen.
            if (respose.data == null || respose.data.size() == 0) {
              return;
            }
            setListData(respose.data);
          }

        }
      }
    });
  }

  /**
   * 撤回申请接口
   */
  private void requestWithdrawApply() {
    showLoadingDialog();

    HashMap<String, String> params = new HashMap<String, String>();
    params.put("mod", "invoice");
    params.put("act", "withdraw_apply");
    params.put("userid", SLBAppCache.getInstance().getUserId());
    params.put("orderno", orderno);
    // The id is left out when no invoice id has been stored.
    if (!TextUtils.isEmpty(invoiceId)) {
      params.put("id", invoiceId);
    }

    Api.getDefaultHost().invoiceWithdrawApply(params).enqueue(new BaseCallBack<BaseRespose>() {

      @Override
      public void onFailure(Call<BaseRespose> call, Throwable t) {
        super.onFailure(call, t);
        dismissLoadingDialog();
      }

      @Override
      public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
        super.onBaseResponse(call, respose);
        dismissLoadingDialog();

        if (respose == null) {
          ToastUitl.showLong("获取数据失败,请重试!");
          return;
        }

        if (!respose.success()) {
          showLongToast(respose.message);
        } else {
          if (respose.errid == 402) {
            withdrawChangeToken = true;
          } else {
            withdrawChangeToken = false;
            showLongToast(respose.message);
            // After a successful withdraw the list is reloaded so the revoked entry shows its new
            // state.
            getInvoiceList();   // 更新列表
          }

        }
      }
    });

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    // Only change-token events whose message contains this class's full name count, so events
    // meant for other screens are ignored.
    if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
      // 重新尝试刚才的请求
      if (invoiceListChangeToken) {
        // Both flags can be set at once, in which case both requests are sent again.
        getInvoiceList();
      }
      // 重新尝试刚才的请求
      if (withdrawChangeToken) {
        requestWithdrawApply();
      }
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      // Unregisters so no further events reach this finished activity; an exception here is
      // caught, as in registration.
      EventBus.getDefault().unregister(this);
    } catch (Exception e) {
      e.fillInStackTrace();
    }
  }
}
