/*
 * Reads the video address and title from the intent and sets the toolbar title, falling back to
 * "视频" when no title is given. It plays the address in the VideoView with standard controls and
 * starts as soon as the video is prepared. initView reads the fields that initPresenter fills, so
 * they must be set first.
 */
package cn.jalrobex.slb.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ToastUitl;

/**
 * Plays the video whose address the caller passes as "videoUrl", titled "videoTitle".
 */
public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;

    protected String videoUrl;
    protected String videoTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initPresenter() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoTitle = getIntent().getStringExtra("videoTitle");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, TextUtils.isEmpty(videoTitle) ? "视频" : videoTitle, null, null);
        // With no address the screen keeps only its toolbar, and no player listeners are set.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUitl.showLong("视频地址为空");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUitl.showLong("视频播放失败");
                // Returning true marks the error handled, so VideoView shows no dialog of its own
                // and no completion callback follows.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player before the base class tears down.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
