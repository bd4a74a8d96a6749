/*
 * Plays notification sounds through one shared SoundPool, unless the "PLAY_SOUND" preference is
 * switched off. getSoundUtils builds the single instance on first use, and playSound loads a sound
 * resource and plays it once loading completes.
 */
package cn.jalrobex.slb.jpush;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import cn.jalrobex.slb.utils.SpUtils;

/**
 * 声音
 */

public class SoundUtils {
    public static final int TYPE_NEW_ORDER = 0;
    private Context context;
    private SoundPool sp;
    private AudioManager am;
    private static SoundUtils sound;

    private SoundUtils(Context context) {
        this.context = context;
        initSoundPool();
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static SoundUtils getSoundUtils(Context context) {
        if (sound == null) {
            sound = new SoundUtils(context);
        }
        return sound;
    }

    private void initSoundPool() {
        // Up to 3 sounds can play at the same time on the music stream.
        sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void playSound(int resId) {
        // Sound is on by default when the preference has never been set.
        boolean playSound = (boolean) SpUtils.getBoolean(context, "PLAY_SOUND", true);
        if (!playSound) {//如果不需要播放，则直接返回
            return;
        }
        am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int id = sp.load(context, resId, 1);// 加载音频资源
        // Loading is asynchronous, so playback is started from the completion callback.
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(id, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        });
    }
}
