/*
 * Plays short success and warning sounds from one SoundPool. init builds the pool and loads both
 * clips once. The play methods read the pool without locking. A null pool makes them do nothing.
 */
package com.talnelin.lib.device.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.talnelin.pda.R;

/**
 * 扫描提示音：成功、警告。可在任意线程调用，未初始化时不发声
 */
public class SoundUtils {
    private static final SoundUtils INSTANCE = new SoundUtils();

    private volatile SoundPool mSoundPool;
    private int mSuccessId;
    private int mWarnId;

    public static SoundUtils getInstance() {
        return INSTANCE;
    }

    /** Called by the Application. */
    public synchronized void init(Context context) {
        // A repeated init returns here, so the clips are never loaded twice.
        if (mSoundPool != null) {
            return;
        }
        // Two streams let a success and a warning overlap, and the notification usage routes them
        // like notification sounds.
        SoundPool pool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()).build();
        mSuccessId = pool.load(context, R.raw.scan_success, 1);
        mWarnId = pool.load(context, R.raw.scan_warn, 1);
        // Published last through the volatile field, so any thread that sees a non-null pool also
        // sees both ids.
        mSoundPool = pool;
    }

    public void success() {
        play(mSuccessId);
    }

    public void warn() {
        play(mWarnId);
    }

    private void play(int soundId) {
        // Copied to a local so the null check and the play use the same reference.
        SoundPool pool = mSoundPool;
        if (pool != null) {
            // Both channels at full volume, priority 1, no loop (0) and normal rate (1f).
            pool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }
}
