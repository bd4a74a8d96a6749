package cn.jalrobex.slb.ui.activity;

import android.media.MediaPlayer;

/**
 * The short-haul instruction video shown before the first signing. It answers RESULT_OK once the
 * video has played to the end, on which the caller opens QdSignDialogActivity; leaving earlier
 * answers RESULT_CANCELED.
 */
public class QdPlayVideoActivity extends PlayVideoActivity {

    @Override
    public void initView() {
        super.initView();
        // CANCELED is set first, so back or a playback error leaves this result. Only reaching the
        // end replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        // videoView is bound even when super returned early on an empty address.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
