/*
 * Shows activity_main and, on creation, puts method, nonce_str and partnerid entries into
 * args_jsondata. It then asks Sign.getSign for a signature over search_method, the same nonce and
 * args_sign, and logs the result with that map. If signing throws, the stack trace is printed and
 * sign stays null.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.Sign;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class TestActivity extends AppCompatActivity {
    private TextView textView;
    private String sign;
    private final String search_method = "medicool.drug.search";
    private int cpage = 1;//页号
    HashMap<String, String> args_jsondata = new HashMap<String, String>();//签名之后提交的参数
    HashMap<String, Object> args_sign = new HashMap<String, Object>();//用于签名的参数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        args_jsondata.put("method", search_method);
        args_jsondata.put("nonce_str", "123456");
        args_jsondata.put("partnerid", "YOUR_PARTNER_ID");
        textView = (TextView) findViewById(R.id.textView);
        try {
            // The nonce passed here matches the nonce_str entry put into args_jsondata above.
            sign = Sign.getSign(TestActivity.this, search_method, "123456", args_sign);
            Logger.d("sign="+sign+" args_sign="+args_sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
