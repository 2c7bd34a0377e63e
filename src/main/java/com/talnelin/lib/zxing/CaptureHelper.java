/*
 * Runs a camera barcode scanner. onResume opens the camera, sets focus and preview size, and
 * starts preview once both the camera and the SurfaceView surface exist. Each preview frame goes
 * to one background thread, which crops and optionally rotates it, decodes it with ZXing, and
 * posts either a result or an auto-zoom step to the main thread. mDecoding gates results and is
 * cleared after each one until a restart; mBusy keeps at most one frame in flight. The builder
 * setters must come before onResume, onPause releases the camera, and onDestroy ends the thread.
 */
package com.talnelin.lib.zxing;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.talnelin.lib.zxing.camera.FrontLightMode;

import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 摄像头扫码：预览显示在 SurfaceView 上，预览帧（NV21）在后台线程用 ZXing 解码，结果回到主线程。
 */
@SuppressWarnings("deprecation")
public class CaptureHelper implements Camera.PreviewCallback, SurfaceHolder.Callback, SensorEventListener {
    /** Failed frames between two auto-zoom steps. */
    private static final int ZOOM_AFTER_FAILS = 40;

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final View mTorch;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single worker decodes frames one after another, so mReader is only ever used by that
     * thread. Daemon status keeps it from holding the process open.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "capture-decode");
        t.setDaemon(true);
        return t;
    });
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Filled by the setters below and handed to mReader only in onResume.
     */
    private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);
    private OnCaptureCallback mCallback;
    /**
     * mHasSurface follows the SurfaceView callbacks; mTorchOn mirrors the flash mode last applied
     * by setTorch.
     */
    private boolean mVertical, mAutoZoom, mFullScreen, mAutoRestart, mVibrate, mHasSurface, mTorchOn;
    private FrontLightMode mLightMode = FrontLightMode.AUTO;
    private Camera mCamera;
    /**
     * Preview size in pixels as the camera reports it; mFails counts failed decodes since the last
     * onResume and drives auto-zoom.
     */
    private int mWidth, mHeight, mFails;
    /**
     * Finger distance at the last pinch step, the baseline for the next one.
     */
    private float mSpan;
    /**
     * Written on the main thread and read on the decode thread, hence volatile.
     */
    private volatile boolean mDecoding, mBusy;

    /** The views may be null; the viewfinder draws its own frame. */
    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torch) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mTorch = torch;
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        mCallback = callback;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        return this;
    }

    public CaptureHelper decodeHints(Map<DecodeHintType, Object> hints) {
        mHints.putAll(hints);
        return this;
    }

    public CaptureHelper characterSet(String charset) {
        mHints.put(DecodeHintType.CHARACTER_SET, charset);
        return this;
    }

    /** Also tries each frame turned a quarter. */
    public CaptureHelper supportVerticalCode(boolean support) {
        mVertical = support;
        return this;
    }

    /** Steps the zoom up (wrapping to none) while frames keep failing. */
    public CaptureHelper supportAutoZoom(boolean support) {
        mAutoZoom = support;
        return this;
    }

    /** Decode the whole frame rather than its centre. */
    public CaptureHelper fullScreenScan(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /** Resume decoding by itself 1 s after a handled result. */
    public CaptureHelper autoRestartPreviewAndDecode(boolean autoRestart) {
        mAutoRestart = autoRestart;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        mLightMode = mode;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        mVibrate = vibrate;
        return this;
    }

    public void onCreate() {
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().addCallback(this);
        }
        if (mTorch != null) {
            // Each tap flips the torch; setTorch updates mTorchOn only when the flash mode was
            // applied.
            mTorch.setOnClickListener(v -> setTorch(!mTorchOn));
        }
    }

    public void onResume() {
        // Hints are taken only here, so a setter called after onResume waits for the next resume.
        mReader.setHints(mHints);
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;  // no camera or no permission
        }
        // Camera.open() returns null when there is no back-facing camera; setup stops here and
        // onPause copes with the null.
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters p = mCamera.getParameters();
            List<String> focus = p.getSupportedFocusModes();
            // Continuous focus keeps codes sharp without explicit focus calls.
            if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            Camera.Size best = null;
            // Picks the largest area with width at most 1920, e.g. 1920x1080 beats 1280x720, and
            // 2560x1440 is skipped.
            for (Camera.Size s : p.getSupportedPreviewSizes()) {
                if (s.width <= 1920 && (best == null || s.width * s.height > best.width * best.height)) {
                    best = s;
                }
            }
            if (best != null) {
                p.setPreviewSize(best.width, best.height);
            }
            // If the device rejects these parameters, the exception is swallowed and the preview
            // keeps its defaults.
            mCamera.setParameters(p);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            // Example: sensor orientation 90 on a display at rotation 0 gives 90; at rotation 1
            // (90°) it gives (90 - 90 + 360) % 360 = 0.
            mCamera.setDisplayOrientation((info.orientation - mActivity.getWindowManager().getDefaultDisplay().getRotation() * 90 + 360) % 360);
        } catch (RuntimeException ignored) {
        }
        // Read back after setParameters, so mWidth and mHeight match the frames actually delivered
        // even when the chosen size was refused.
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        mWidth = size.width;
        mHeight = size.height;
        mFails = 0;
        // The callback is set and decoding allowed before preview starts, so the first frame is
        // already used.
        mCamera.setPreviewCallback(this);
        mDecoding = true;
        // Starts only if the surface exists already; otherwise surfaceCreated starts it.
        startPreview();
        // AUTO hands the torch to onSensorChanged; devices without a light sensor simply keep it
        // off.
        if (mLightMode == FrontLightMode.AUTO) {
            SensorManager sm = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
            Sensor light = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (light != null) {
                sm.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } else {
            setTorch(mLightMode == FrontLightMode.ON);
        }
    }

    public void onPause() {
        // Cleared first, so a decode still running on the worker sees false and posts no result.
        mDecoding = false;
        // Drops pending restarts, zoom steps and results that were posted but have not run yet.
        mMainHandler.removeCallbacksAndMessages(null);
        SensorManager sm = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        if (sm != null) {
            sm.unregisterListener(this);
        }
        if (mCamera != null) {
            // The callback is removed before release, so no frame reaches onPreviewFrame for a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // The torch state is reset together with the camera, so the next onResume starts from off.
        mTorchOn = false;
        if (mTorch != null) {
            mTorch.setSelected(false);
        }
    }

    public void onDestroy() {
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().removeCallback(this);
        }
        // Interrupts the worker and discards queued frames; the executor cannot be reused
        // afterwards.
        mExecutor.shutdownNow();
    }

    /** Two-finger pinch zooms the camera. */
    public boolean onTouchEvent(MotionEvent event) {
        // Single-finger events are left to the caller by returning false.
        if (mCamera == null || event.getPointerCount() < 2) {
            return false;
        }
        float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            mSpan = span;
        } else if (action == MotionEvent.ACTION_MOVE && Math.abs(span - mSpan) > 10) {
            // Each move of more than 10 px changes the zoom by one step and moves the baseline,
            // e.g. spans 200 to 215 zoom in once.
            zoom(span > mSpan ? 1 : -1, false);
            mSpan = span;
        }
        return true;
    }

    /** Decoding (stopped after each result) starts again after delayMs. */
    public void restartPreviewAndDecode(long delayMs) {
        // Becomes true only if a camera is still open when the delay ends.
        mMainHandler.postDelayed(() -> mDecoding = mCamera != null, delayMs);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Skips frames while results are paused, while another frame is decoding, or when no
        // buffer was given.
        if (!mDecoding || mBusy || data == null) {
            return;
        }
        mBusy = true;  // frames that come while one is decoded are dropped
        // Dimensions are captured now, so the worker uses the ones that match this frame.
        final int w = mWidth, h = mHeight;
        mExecutor.execute(() -> {
            String text = decode(data, w, h);
            // Checked again because onPause or an earlier result may have cleared it during the
            // decode; clearing it here lets only the first result through.
            if (text != null && mDecoding) {
                mDecoding = false;
                mMainHandler.post(() -> onResult(text));
            } else if (text == null && mAutoZoom && ++mFails % ZOOM_AFTER_FAILS == 0) {
                mMainHandler.post(() -> zoom(0, true));
            }
            // Released after any post, so the next frame is accepted only once this one has been
            // handled.
            mBusy = false;
        });
    }

    private String decode(byte[] data, int w, int h) {
        // The centre 4/5 of the frame (the viewfinder's area) unless full-screen.
        int cw = mFullScreen ? w : w * 4 / 5, ch = mFullScreen ? h : h * 4 / 5;
        // Example: a 1920x1080 frame is cropped to 1536x864 starting at (192, 108).
        LuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, (w - cw) / 2, (h - ch) / 2, cw, ch, false);
        String text = decode(source);
        // A quarter turn is tried only after the upright crop fails, so it costs time only on
        // misses.
        if (text == null && mVertical) {
            byte[] m = source.getMatrix(), r = new byte[m.length];
            // The pixel at column x, row y moves to row x, column ch-1-y of a ch-wide image; with
            // cw=3, ch=2 the top-left pixel lands at r[1], the top-right corner.
            for (int y = 0; y < ch; y++) {
                for (int x = 0; x < cw; x++) {
                    r[x * ch + ch - 1 - y] = m[y * cw + x];  // clockwise
                }
            }
            // The rotated image is ch wide and cw high, and it is used whole with no further crop.
            text = decode(new PlanarYUVLuminanceSource(r, ch, cw, 0, 0, ch, cw, false));
        }
        return text;
    }

    private String decode(LuminanceSource source) {
        try {
            // decodeWithState reuses the hints set in onResume instead of resetting them on every
            // call.
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // Not-found, checksum and format failures all count as a failed frame.
            return null;
        } finally {
            // Clears the reader state after each attempt, including the second one on a rotated
            // image.
            mReader.reset();
        }
    }

    private void onResult(String text) {
        // A missing vibrator or a denied permission must not stop the result from reaching the
        // callback.
        if (mVibrate) {
            try {
                ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            } catch (RuntimeException ignored) {
                // no vibrator or no VIBRATE permission
            }
        }
        if (mCallback != null) {
            mCallback.onResultCallback(text);
        }
        // Without auto restart, decoding stays off until the caller calls restartPreviewAndDecode.
        if (mAutoRestart) {
            restartPreviewAndDecode(1000);
        }
    }

    /** By delta steps, or (auto) up a quarter of the range, wrapping to none. */
    private void zoom(int delta, boolean auto) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters p = mCamera.getParameters();
            if (!p.isZoomSupported()) {
                return;
            }
            int max = p.getMaxZoom(), z = p.getZoom();
            // Auto example with max 30: steps of 7 give 0→7→14→21→28→30→0. A pinch clamps z+delta
            // to 0..max.
            p.setZoom(auto ? (z >= max ? 0 : Math.min(max, z + Math.max(1, max / 4))) : Math.max(0, Math.min(max, z + delta)));
            mCamera.setParameters(p);
        } catch (RuntimeException ignored) {
        }
    }

    private void setTorch(boolean on) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters p = mCamera.getParameters();
            List<String> modes = p.getSupportedFlashModes();
            // Devices without torch mode return here and leave mTorchOn and the button state
            // unchanged.
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return;
            }
            p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(p);
            mTorchOn = on;
            if (mTorch != null) {
                mTorch.setSelected(on);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private void startPreview() {
        // Needs both an open camera and a live surface; onResume and surfaceCreated both call
        // this, and whichever comes last starts the preview.
        if (mCamera != null && mHasSurface) {
            try {
                mCamera.setPreviewDisplay(mSurfaceView.getHolder());
                mCamera.startPreview();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is stopped in onPause.
        mHasSurface = false;
    }

    /** AUTO front light: torch on in the dark, off in bright light. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float lux = event.values[0];
        // Between 45 and 450 lux the torch keeps its current state, so light near one threshold
        // does not make it flicker.
        if (lux <= 45 && !mTorchOn) {
            setTorch(true);
        } else if (lux >= 450 && mTorchOn) {
            setTorch(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
