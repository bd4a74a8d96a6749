/*
 * Shows a home-page advertisement in an activity laid out as a dialog, built from the imageurl,
 * link and image_id extras. The checkbox keeps close_ad at "1" or "0", and that value is sent with
 * each ad-operation report. Tapping the image when a link exists records event 41 for the image,
 * opens the link in WebViewActiviy and reports operation "1"; the close icon reports operation
 * "2". Either report ends the activity with RESULT_OK once the request returns, successful or not.
 * Tapping the surrounding layout finishes with RESULT_OK at once, without reporting.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.bumptech.glide.Glide;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

public class HomePageAdvertDialog extends FragmentActivity {
  private String imageurl;
  private String link;
  private String image_id;
  private LinearLayout linearLayout;
  private ImageView imageView;
  private ImageView imgClose;
  private CheckBox checkbox;
  /**
   * Sent as close_ad; starts at "0" and then follows the checkbox.
   */
  private String close_ad = "0";


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_page_advert_dialog);

    imageurl = getIntent().getStringExtra("imageurl");
    link = getIntent().getStringExtra("link");
    image_id = getIntent().getStringExtra("image_id");
    initView();
  }

  private void initView() {
    linearLayout = ((LinearLayout) findViewById(R.id.linear_layout));
    imageView = ((ImageView) findViewById(R.id.imageView));
    imgClose = ((ImageView) findViewById(R.id.img_close));
    checkbox = (CheckBox) findViewById(R.id.checkbox);

    Glide.with(this).load(ApiConstants.getImageUrl(imageurl)).into(imageView);

    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          close_ad = "1";
        } else {
          close_ad = "0";
        }
      }
    });
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no link the tap does nothing: no record, no report and no finish.
        if (TextUtils.isEmpty(link)) {
          return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("event_id", "41");
        params.put("parameter_id", image_id);
        RequestUtils.getInstance().addRecord(params);
        startWebViewActiviy(link);

      }
    });
    imgClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestAdOpearte("2",close_ad);
      }
    });

    linearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
      }
    });

  }

  /**
   * Posts mod image and act ad_opearte with the operation type, the close flag and the cached user
   * id. Both callbacks finish the activity, so it stays open until the request returns.
   */
  private void requestAdOpearte(String type,String closeAd) {
    HashMap<String, String> params = new HashMap<>();
    params.put("mod", "image");
    params.put("act", "ad_opearte");
    params.put("type", type);
    params.put("close_ad", closeAd);
    params.put("userid", SLBAppCache.getInstance().getUserId());
    Api.getDefaultHost().requestAdOpearte(params).enqueue(new BaseCallBack<BaseRespose>() {
      @Override
      public void onFailure(Call<BaseRespose> call, Throwable t) {
        super.onFailure(call, t);
        setResult(Activity.RESULT_OK);
        finish();
      }

      @Override
      public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
        super.onBaseResponse(call, response);
        setResult(Activity.RESULT_OK);
        finish();
      }
    });
  }

  private void startWebViewActiviy(String link) {
    Intent intent = new Intent(this, WebViewActiviy.class);
    intent.putExtra("url", link);
    intent.putExtra("title", "石料帮");
    startActivity(intent);
    // The report is sent after the web page is started, so when it returns this activity finishes
    // behind the web page.
    requestAdOpearte("1",close_ad);
  }
}
