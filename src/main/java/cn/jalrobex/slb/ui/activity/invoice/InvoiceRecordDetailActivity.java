/*
 * Fetches one invoice record and lays it out with showDetail; the applicant or issuer endpoint is
 * chosen by mode. From the numeric status, showDetail also decides which action buttons and
 * whether the bottom bar appear. Every action either opens another screen or sends a request whose
 * successful answer, through ReloadCallBack, fetches the detail again. Because onResume also
 * refetches, the screen follows the record's state after dialogs close. invoiceInfo holds the last
 * loaded record, and the click handler reads it. A PDF picked for upload is first copied into the
 * cache directory, then sent as a multipart form.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.invoice.receive.InvoiceAuditFailedDialogActivity;
import cn.jalrobex.slb.ui.activity.invoice.receive.TrackingInvoiceDialogActivity;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.SimpleDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * One invoice application ("invoiceId"). As applicant ("isInvoiceApplyDetail" true, the default)
 * the user can revoke it while pending or failed, change it after a failed review and ask for a
 * reissue once invoiced. As issuer (false) the user reviews it (pass, or fail with a reason),
 * declares it cannot be issued, uploads the electronic invoice (PDF) or enters the post tracking
 * of a paper one. The detail reloads whenever the screen comes back to the front.
 */
public class InvoiceRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the system document picker; only an OK result carrying a URI starts an
     * upload.
     */
    private static final int REQUEST_PDF = 201;

    @BindView(R.id.btn_audit_failed)
    Button btnAuditFailed;
    @BindView(R.id.btn_audit_passed)
    Button btnAuditPassed;
    @BindView(R.id.btn_chongkai)
    Button btnChongkai;
    @BindView(R.id.btn_revoke)
    Button btnRevoke;
    @BindView(R.id.btn_unable_invoice)
    Button btnUnableInvoice;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.btn_upload_invoice)
    Button btnUploadInvoice;
    @BindView(R.id.image_invoice)
    ImageView imageInvoice;
    @BindView(R.id.img_arrow_isopen)
    ImageView imgArrowIsopen;
    @BindView(R.id.img_copy_tracking_no)
    ImageView imgCopyTrackingNo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_btn1)
    LinearLayout layoutBtn1;
    @BindView(R.id.layout_btn2)
    LinearLayout layoutBtn2;
    @BindView(R.id.layout_btn_revoke_update)
    LinearLayout layoutBtnRevokeUpdate;
    @BindView(R.id.layout_electronic_invoice)
    RelativeLayout layoutElectronicInvoice;
    @BindView(R.id.layout_incoice_info)
    LinearLayout layoutIncoiceInfo;
    @BindView(R.id.layout_paper_invoice)
    LinearLayout layoutPaperInvoice;
    @BindView(R.id.layout_reapply)
    RelativeLayout layoutReapply;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.layout_related_order)
    LinearLayout layoutRelatedOrder;
    @BindView(R.id.layout_tax_id)
    LinearLayout layoutTaxId;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.linear_layout_image)
    LinearLayout linearLayoutImage;
    @BindView(R.id.ll_isopen)
    LinearLayout llIsopen;
    @BindView(R.id.ll_unit_open)
    LinearLayout llUnitOpen;
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_deliver)
    TextView tvDeliver;
    @BindView(R.id.tv_deliver_type)
    TextView tvDeliverType;
    @BindView(R.id.tv_failure_reason)
    TextView tvFailureReason;
    @BindView(R.id.tv_invoice_type)
    TextView tvInvoiceType;
    @BindView(R.id.tv_isopen)
    TextView tvIsopen;
    @BindView(R.id.tv_mailing_company)
    TextView tvMailingCompany;
    @BindView(R.id.tv_marks)
    TextView tvMarks;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_old_invoice_id)
    TextView tvOldInvoiceId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_provno)
    TextView tvProvno;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_related_order)
    TextView tvRelatedOrder;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_supplyer_name)
    TextView tvSupplyerName;
    @BindView(R.id.tv_tax_id)
    TextView tvTaxId;
    @BindView(R.id.tv_tracking_no)
    TextView tvTrackingNo;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private String invoiceId;
    private boolean isInvoiceApplyDetail;
    /**
     * Null until a detail load succeeds; onClick refuses every action that needs the record before
     * then.
     */
    private InvoiceInfo invoiceInfo;
    /**
     * True only while the last detail request got errid 402, so that the change-token event
     * reloads.
     */
    private boolean detailChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_record_detail;
    }

    @Override
    public void initPresenter() {
        invoiceId = getIntent().getStringExtra("invoiceId");
        // Defaults to true, so a start without the extra shows the applicant's view.
        isInvoiceApplyDetail = getIntent().getBooleanExtra("isInvoiceApplyDetail", true);
    }

    @Override
    public void initView() {
        txtTitle.setText("发票详情");
        // One listener serves all clickable parts, and onClick tells them apart by view id.
        for (View v : new View[]{ivBack, llIsopen, imgCopyTrackingNo, imageInvoice, btnRevoke, btnUpdate,
                btnChongkai, btnAuditFailed, btnAuditPassed, btnUnableInvoice, btnUploadInvoice, layoutReapply}) {
            v.setOnClickListener(this);
        }
        // The unit details start collapsed; the ll_isopen row toggles them.
        llUnitOpen.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView covers the first load too. It also covers every
        // return from the review, tracking or apply screens, so the status and buttons stay
        // current.
        requestDetail();
    }

    /**
     * Builds a new map on each call. A caller may add keys, as the pass action adds operate,
     * without affecting other requests.
     */
    private HashMap<String, String> idParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", invoiceId);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        return params;
    }

    private void requestDetail() {
        // Without an id no request is made, and the screen keeps its empty layout.
        if (TextUtils.isEmpty(invoiceId)) {
            ToastUitl.showLong("发票ID为空");
            return;
        }
        showLoadingDialog();
        // Both roles send the same id parameters; only the endpoint differs.
        Call<BaseRespose<InvoiceInfo>> call = isInvoiceApplyDetail
                ? Api.getDefault(5).submittedInvoceDetail(idParams())
                : Api.getDefault(5).receivedInvoceDetail(idParams());
        call.enqueue(new BaseCallBack<BaseRespose<InvoiceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<InvoiceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceInfo>> call, BaseRespose<InvoiceInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null answer closes the dialog and leaves the previous content as it was.
                if (response == null) {
                    return;
                }
                if (response.errid == 402) {
                    detailChangeToken = true;
                    return;
                }
                detailChangeToken = false;
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // A success without data keeps whatever was shown before.
                if (response.data != null) {
                    showDetail(response.data);
                }
            }
        });
    }

    /**
     * Status: 0 not submitted, 1 pending review, 2 to be invoiced, 3 review failed, 4 invoiced,
     * 5 reissuing, 6 reissued (as on the record list).
     */
    private static String statusText(int status) {
        // Any value outside 0 to 6 gives an empty label, leaving the status line blank.
        switch (status) {
            case 0:
                return "未提交";
            case 1:
                return "待审核";
            case 2:
                return "待开票";
            case 3:
                return "审核失败";
            case 4:
                return "已开票";
            case 5:
                return "重开中";
            case 6:
                return "已重开";
            default:
                return "";
        }
    }

    private void showDetail(InvoiceInfo info) {
        // Stored before any view update so the click handlers act on the same record the layout
        // shows.
        invoiceInfo = info;
        int status = StringUtils.parseInt(info.getStatus());
        tvStatus.setText(statusText(status));
        tvApplyTime.setText(info.getApply_time());
        // InvoiceInfo carries no supplier name, so the supplier row stays hidden.
        ((View) tvSupplyerName.getParent()).setVisibility(View.GONE);
        // A null list and an empty list both hide the related-order row. With three orders the row
        // reads "3个订单".
        boolean hasOrders = info.getOrderlist() != null && !info.getOrderlist().isEmpty();
        layoutRelatedOrder.setVisibility(hasOrders ? View.VISIBLE : View.GONE);
        tvRelatedOrder.setText(hasOrders ? info.getOrderlist().size() + "个订单" : "");
        tvOldInvoiceId.setText(info.getId());

        tvCategory.setText(info.getInvoice_detail());
        tvInvoiceType.setText(info.getInvoice_type_name());
        // Type "1" is a unit title and shows the tax id and the expand row. Any other value reads
        // as personal and hides both.
        boolean unit = "1".equals(info.getType());
        tvType.setText(unit ? "单位" : "个人");
        tvName.setText(info.getName());
        layoutTaxId.setVisibility(unit ? View.VISIBLE : View.GONE);
        llIsopen.setVisibility(unit ? View.VISIBLE : View.GONE);
        tvTaxId.setText(info.getTax_id());
        tvAddress.setText(info.getAddress());
        tvPhone.setText(info.getPhone());
        tvBank.setText(info.getBank());
        tvAccountNum.setText(info.getAccount_num());
        tvMarks.setText(info.getMarks());
        tvAmount.setText(info.getAmount());

        // Deliver type "1" is a paper invoice sent by post, anything else an electronic one.
        boolean paper = "1".equals(info.getDeliver_type());
        tvDeliverType.setText(paper ? "纸质发票" : "电子发票");
        tvDeliver.setText(paper ? "邮寄" : "电子邮箱/在线查看");
        layoutReceiverInfo.setVisibility(paper ? View.VISIBLE : View.GONE);
        tvReceiverName.setText(info.getReceiver_name());
        tvReceiverPhone.setText(info.getReceiver_phone());
        // The parts are joined without separators, and a null part adds nothing. For example, prov
        // "广东省", city null and area "天河区" give "广东省天河区".
        tvProvno.setText(nonNull(info.getProv()) + nonNull(info.getCity()) + nonNull(info.getArea()));
        tvReceiverAddress.setText(info.getReceiver_address());
        // The tracking block appears only for a paper invoice that already has a tracking number.
        layoutPaperInvoice.setVisibility(paper && !TextUtils.isEmpty(info.getTracking_no()) ? View.VISIBLE : View.GONE);
        tvMailingCompany.setText(info.getMailing_company());
        tvTrackingNo.setText(info.getTracking_no());
        // The invoice preview needs an electronic invoice with a URL, and Glide loads the image
        // only when the preview is shown.
        boolean hasImage = !paper && !TextUtils.isEmpty(info.getInvoice_url());
        layoutElectronicInvoice.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        linearLayoutImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            Glide.with(this).load(info.getInvoice_url()).into(imageInvoice);
        }
        // The reapply entry depends on status 3 alone, in both roles.
        layoutReapply.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        tvFailureReason.setText(info.getFail_reason());

        // Applicant: revoke for status 1 or 3, change only for 3, reissue for 4. Example: status 3
        // shows the revoke/update row with both buttons and hides layoutBtn1, so the bottom bar
        // appears.
        if (isInvoiceApplyDetail) {
            btnRevoke.setVisibility(status == 1 || status == 3 ? View.VISIBLE : View.GONE);
            btnUpdate.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
            layoutBtnRevokeUpdate.setVisibility(status == 1 || status == 3 ? View.VISIBLE : View.GONE);
            btnChongkai.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
            layoutBtn1.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
            layoutBtn2.setVisibility(View.GONE);
        } else {
            // Issuer: status 1 shows pass and fail, 2 shows cannot-issue and upload, and 5 shows
            // upload alone. Status 4 leaves all three rows hidden, so the bottom bar disappears.
            layoutBtnRevokeUpdate.setVisibility(View.GONE);
            layoutBtn1.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            btnAuditFailed.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            btnAuditPassed.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            btnChongkai.setVisibility(View.GONE);
            layoutBtn2.setVisibility(status == 2 || status == 5 ? View.VISIBLE : View.GONE);
            btnUnableInvoice.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            btnUploadInvoice.setVisibility(status == 2 || status == 5 ? View.VISIBLE : View.GONE);
            // The same button enters tracking for a paper invoice and uploads a file for an
            // electronic one. onClick makes the same choice from deliver_type.
            btnUploadInvoice.setText(paper ? "填写快递单号" : "上传发票");
        }
        // This must stay at the end because it reads the visibilities set above: the bar shows
        // only if at least one button row is visible.
        boolean anyButton = layoutBtnRevokeUpdate.getVisibility() == View.VISIBLE
                || layoutBtn1.getVisibility() == View.VISIBLE || layoutBtn2.getVisibility() == View.VISIBLE;
        linearLayoutBottom.setVisibility(anyButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the address join from printing "null" for a missing part.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_isopen) {
            // Toggles from the current visibility; the arrow is rotated 180 degrees while the
            // details are open.
            boolean open = llUnitOpen.getVisibility() != View.VISIBLE;
            llUnitOpen.setVisibility(open ? View.VISIBLE : View.GONE);
            tvIsopen.setText(open ? "收起" : "展开");
            imgArrowIsopen.setRotation(open ? 180 : 0);
        } else if (invoiceInfo == null) {
            return;
        } else if (id == R.id.img_copy_tracking_no) {
            // Copies the loaded record's tracking number rather than the text shown in the label.
            ClipboardUtil.copyText(this, invoiceInfo.getTracking_no());
            ToastUitl.showShort("已复制");
        } else if (id == R.id.image_invoice) {
            Intent intent = new Intent(this, InvoiceBigImagePagerActivity.class);
            intent.putExtra("imageUrl", invoiceInfo.getInvoice_url());
            startActivity(intent);
        } else if (id == R.id.layout_related_order) {
            Intent intent = new Intent(this, InvoiceRelatedOrderActivity.class);
            intent.putExtra("orderList", (Serializable) invoiceInfo.getOrderlist());
            startActivity(intent);
        } else if (id == R.id.btn_revoke) {
            confirm("是否撤销申请", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs only when the dialog's confirm button is pressed; a success reloads the
                    // detail through ReloadCallBack.
                    Api.getDefault(5).cancelSubmittedInvoce(idParams()).enqueue(new ReloadCallBack());
                }
            });
        } else if (id == R.id.btn_update || id == R.id.btn_chongkai || id == R.id.layout_reapply) {
            // Change, reissue and reapply all open the apply form for this id with interfaceType
            // 1. The record's category, parsed to an int, goes along as activityType.
            Intent intent = new Intent(this, InvoiceApplyNewActivity.class);
            intent.putExtra("invoiceId", invoiceId);
            intent.putExtra("interfaceType", 1);
            intent.putExtra("activityType", StringUtils.parseInt(invoiceInfo.getCategory()));
            startActivity(intent);
        } else if (id == R.id.btn_audit_failed || id == R.id.btn_unable_invoice) {
            Intent intent = new Intent(this, InvoiceAuditFailedDialogActivity.class);
            // One dialog serves both actions. isFailed is true for a failed review and false for
            // declaring that the invoice cannot be issued.
            intent.putExtra("isFailed", id == R.id.btn_audit_failed);
            intent.putExtra("invoiceId", invoiceId);
            startActivity(intent);
        } else if (id == R.id.btn_audit_passed) {
            confirm("确认审核通过", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh id map with operate added; other requests built by idParams go
                    // without it.
                    HashMap<String, String> params = idParams();
                    params.put("operate", "2");
                    Api.getDefault(5).requesExamineInvoce(params).enqueue(new ReloadCallBack());
                }
            });
        } else if (id == R.id.btn_upload_invoice) {
            // Branches on deliver_type, as the button label does. A paper invoice opens the
            // tracking dialog; anything else opens the system picker limited to PDFs.
            if ("1".equals(invoiceInfo.getDeliver_type())) {
                Intent intent = new Intent(this, TrackingInvoiceDialogActivity.class);
                intent.putExtra("invoiceId", invoiceId);
                startActivity(intent);
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("application/pdf");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                // The chooser's answer comes back in onActivityResult under REQUEST_PDF.
                startActivityForResult(Intent.createChooser(pick, "选择发票PDF"), REQUEST_PDF);
            }
        }
    }

    private void confirm(String msg, View.OnClickListener onOk) {
        // The cancel listener is empty; only the confirm button triggers an action.
        new SimpleDialog.Builder(this).setMessage(msg).setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes itself.
            }
        }).setRightButton("确认", onOk).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, is ignored.
        if (requestCode == REQUEST_PDF && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadPdf(data.getData());
        }
    }

    /**
     * Copies the picked document into the cache (content URIs have no file path) and uploads it
     * with the invoice id.
     */
    private void uploadPdf(Uri uri) {
        // A cache file with the same name is overwritten, because FileOutputStream truncates an
        // existing file.
        File file = new File(getCacheDir(), displayName(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream ends here after both resources are closed, and nothing is uploaded.
            if (in == null) {
                ToastUitl.showLong("读取文件失败");
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            // Copies until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ToastUitl.showLong("读取文件失败");
            return;
        }
        // The server receives the file under the form field "file" with its display name, and the
        // id as a plain form field.
        RequestBody body = RequestBody.create(MediaType.parse("application/pdf"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
        MultipartBody.Part idPart = MultipartBody.Part.createFormData("id", invoiceId);
        // The loading dialog opens only now, after the copy has finished; ReloadCallBack closes
        // it.
        showLoadingDialog();
        Api.getDefault(5).requesUploadPdfFile(idPart, filePart).enqueue(new ReloadCallBack());
    }

    /**
     * Prefers the document's display name and falls back to a name built from the invoice id.
     */
    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    // getName drops any directory part, so "docs/a.pdf" becomes "a.pdf", and "."
                    // and ".." are refused. This way the file is always created directly in the
                    // cache directory.
                    String name = new File(cursor.getString(index)).getName();
                    if (!TextUtils.isEmpty(name) && !"..".equals(name) && !".".equals(name)) {
                        return name;
                    }
                }
            }
        } catch (Exception e) {
            // Any query failure falls through to the id-based name.
            e.fillInStackTrace();
        }
        // For invoiceId "123" this gives "invoice_123.pdf".
        return "invoice_" + invoiceId + ".pdf";
    }

    /**
     * Shows the server's answer to an action and reloads the detail after a success.
     */
    private class ReloadCallBack extends BaseCallBack<BaseRespose> {
        @Override
        public void onFailure(Call<BaseRespose> call, Throwable t) {
            super.onFailure(call, t);
            dismissLoadingDialog();
        }

        @Override
        public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
            super.onBaseResponse(call, response);
            // Closes the loading dialog even for actions that did not open one, such as revoke and
            // pass.
            dismissLoadingDialog();
            // A null answer shows nothing and does not reload.
            if (response == null) {
                return;
            }
            if (!response.success()) {
                showLongToast(response.message);
                return;
            }
            ToastUitl.showLong("操作成功");
            // The reload makes the status and buttons follow the record's new state.
            requestDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only when the event names this screen and the last detail request hit 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && detailChangeToken) {
            requestDetail();
        }
    }
}
