package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Random;

import cn.jalrobex.slb.R;

/**
 * Rotate check before a stockyard's licence is shown: the picture starts turned by a random angle
 * and the user slides it upright. Within TOLERANCE degrees the dialog answers RESULT_VERIFIED
 * with isVerify=true (MinerDetailNewActivity waits for that); otherwise a new angle is drawn.
 */
public class RotateVerifyDialogActivity extends FragmentActivity {

    /**
     * This is not RESULT_OK; the caller must compare the result code with this value.
     */
    public static final int RESULT_VERIFIED = 231;
    private static final int TOLERANCE = 10;

    private final Random random = new Random();
    private ImageView imageRotate;
    private SeekBar seekBar;
    private TextView txtTip;
    private int startAngle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_rotate_verify_dialog);
        imageRotate = findViewById(R.id.image_rotate);
        seekBar = findViewById(R.id.seek_bar);
        txtTip = findViewById(R.id.txt_tip);
        // Closing finishes with the default RESULT_CANCELED and no isVerify extra.
        findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A range of 0..360 lets one drag cover a full turn from any start angle.
        seekBar.setMax(360);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                imageRotate.setRotation(startAngle + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The check runs only when the finger lifts. Passing upright while dragging does
                // not count.
                check(bar.getProgress());
            }
        });
        reset();
    }

    /**
     * nextInt(300) gives 0..299, so startAngle is 30..329. That is at least 30 degrees from
     * upright either way, well outside TOLERANCE.
     */
    private void reset() {
        // Never start upright or within the tolerance of it.
        startAngle = 30 + random.nextInt(300);
        seekBar.setProgress(0);
        imageRotate.setRotation(startAngle);
    }

    private void check(int progress) {
        // Example: start 200, progress 165 gives 365 % 360 = 5. A final angle of 355 is also 5
        // degrees off, since off measures the distance to upright in either direction.
        int angle = (startAngle + progress) % 360;
        int off = Math.min(angle, 360 - angle);
        if (off <= TOLERANCE) {
            Intent data = new Intent();
            data.putExtra("isVerify", true);
            setResult(RESULT_VERIFIED, data);
            finish();
        } else {
            txtTip.setText("验证失败，请重新拖动滑块使图片转正");
            reset();
        }
    }
}
