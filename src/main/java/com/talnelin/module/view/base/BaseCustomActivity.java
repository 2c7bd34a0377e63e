/*
 * Base activity for scanning screens. It hooks the title bar back button, wires a barcode camera
 * helper into the activity lifecycle, keeps a short list of recent scan records, and helps paged
 * list adapters react to loaded or failed pages. A subclass calls initCameraUI once its camera
 * views exist; that builds the CaptureHelper and configures it for one-dimensional codes. After
 * that, onResume, onPause, onDestroy and onTouchEvent forward to the helper. Records added through
 * addRecordEntity are shown newest first, written to the local database and sent as an analytics
 * event.
 */
package com.talnelin.module.view.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.CommonUtils;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.core.utils.StatusBarUtil;
import com.talnelin.lib.device.device.base.ScannerActivity;
import com.talnelin.lib.zxing.CaptureHelper;
import com.talnelin.lib.zxing.DecodeFormatManager;
import com.talnelin.lib.zxing.OnCaptureCallback;
import com.talnelin.lib.zxing.ViewfinderView;
import com.talnelin.lib.zxing.camera.FrontLightMode;
import com.talnelin.module.db.AppDbInstance;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCustomActivity extends ScannerActivity implements OnTitleBarListener, OnCaptureCallback {

    private TitleBar mTitleBar;
    /**
     * Stays null until initCameraUI runs, which is why every lifecycle forwarder checks it first.
     */
    protected CaptureHelper mCaptureHelper;
    private SurfaceView mSurfaceView;
    private ViewfinderView mViewfinderView;
    private AppCompatImageView ivTorch;
    /**
     * 一维码参数设置
     */
    public final static Map<DecodeHintType, Object> ONE_DIMENSION_HINT_MAP = new EnumMap<>(DecodeHintType.class);
    /**
     * Holds at most five records, newest at index 0. It is created in initData, so addRecordEntity
     * must not run before that.
     */
    private List<RecordEntity> mRecordList;

    @Override
    public void onLeftClick(View view) {
        // The keyboard is hidden before the activity finishes so it does not stay up over the
        // screen underneath.
        hideSoftInput();
        ActivityUtils.finishActivity(this, true);
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public boolean onResultCallback(String result) {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setDarkMode(this);
        // A layout may have no title bar. In that case listener wiring is skipped, and getTitleBar
        // repeats the lookup later.
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        mRecordList = new ArrayList<>(5);
    }

    public TitleBar getTitleBar() {
        // Resolves the title bar lazily when initView found none; if the layout has no title_bar
        // view, this still returns null.
        if (mTitleBar == null) {
            mTitleBar = findViewById(R.id.title_bar);
        }
        return mTitleBar;
    }

    public void setTitleBar(String title) {
        getTitleBar().setTitle(title);
    }

    public void setTitleBar(int resId) {
        getTitleBar().setTitle(resId);
    }

    public void initCameraUI() {
        int surfaceViewId = getSurfaceViewId();
        // Returning 0 from a getter lets a subclass opt out of that view. The field then stays
        // null and is handed to CaptureHelper as null.
        if (surfaceViewId != 0) {
            mSurfaceView = findViewById(surfaceViewId);
        }
        int viewfinderViewId = getViewfinderViewId();
        if (viewfinderViewId != 0) {
            mViewfinderView = findViewById(viewfinderViewId);
        }
        int ivTorchId = getIvTorchId();
        if (ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
        }
        // Order matters: the views must be looked up before the helper is built from them, and
        // initSetting needs the helper to exist.
        initCaptureHelper();
        this.initSetting();
    }


    /*******************************************摄像头开始********************************/

    public int getSurfaceViewId() {
        // These are the default ids for the three camera views; subclasses override the getters to
        // use other ids or return 0.
        return R.id.surfaceView;
    }

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public int getIvTorchId() {
        return R.id.ivTorch;
    }

    private void initSetting() {
        //设置支持的编码
        List<BarcodeFormat> oneDimensionFormats = new ArrayList<>();
        // The POSSIBLE_FORMATS hint list contains CODE_128 alone.
        oneDimensionFormats.add(BarcodeFormat.CODE_128);
        ONE_DIMENSION_HINT_MAP.put(DecodeHintType.POSSIBLE_FORMATS, oneDimensionFormats);
        //设置更精确的识别（复杂度高，耗时长，注意性能问题）
        ONE_DIMENSION_HINT_MAP.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        //设置识别的字符编码
        ONE_DIMENSION_HINT_MAP.put(DecodeHintType.CHARACTER_SET, "utf-8");
        mCaptureHelper.decodeFormats(DecodeFormatManager.ONE_D_FORMATS); // 解码格式
        mCaptureHelper.supportVerticalCode(true);//支持竖直条码
        mCaptureHelper.decodeHints(ONE_DIMENSION_HINT_MAP);
        mCaptureHelper.supportAutoZoom(true);   // 自动缩放
        mCaptureHelper.fullScreenScan(false);   // 全屏扫描
        mCaptureHelper.autoRestartPreviewAndDecode(false);  // 自动重新预览和解码
        mCaptureHelper.characterSet("UTF-8");   // 设置编码格式
        mCaptureHelper.frontLightMode(FrontLightMode.AUTO); // 前灯模式
        mCaptureHelper.vibrate(true);   // 设置震动
    }

    private void initCaptureHelper() {
        // This activity is registered as the capture callback, so decoded text arrives in
        // onResultCallback, which subclasses override.
        mCaptureHelper = new CaptureHelper(this, mSurfaceView, mViewfinderView, ivTorch);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking runs for every subclass, while the camera is resumed only
        // when initCameraUI built a helper.
        MobclickAgent.onResume(this);
        if (mCaptureHelper != null) {
            mCaptureHelper.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mCaptureHelper != null) {
            mCaptureHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCaptureHelper != null) {
            mCaptureHelper.onDestroy();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCaptureHelper != null) {
            // Touch events go to the helper first and then to normal activity handling; the
            // helper's return value is ignored.
            mCaptureHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /*
     * 扫描成功后再次启动扫描，可设置合适延时，或者接口请求成功后发起
     */
    public void restartPreviewAndDecode() {
        if (mCaptureHelper != null) {
            // The fixed delay of 1000 is handed to the helper. initSetting turns automatic restart
            // off, so subclasses call this after handling a scan to decode again.
            mCaptureHelper.restartPreviewAndDecode(1000L);
        }
    }

    /********************************* 摄像头结束*****************************/
    public void addRecordEntity(RecordEntity recordEntity, BaseQuickAdapter<RecordEntity, BaseViewHolder> adapter) {
        // Keeps the list at five entries. With five present, the oldest at index 4 is dropped and
        // the new record goes to index 0, so [e,d,c,b,a] plus f becomes [f,e,d,c,b].
        if (mRecordList.size() >= 5) {
            mRecordList.remove(4);
        }

        mRecordList.add(0, recordEntity);
        // The adapter is given the same list object on every call, so its contents change whenever
        // this list does.
        adapter.setNewData(mRecordList);
        // Every added record is persisted and traced, including one that pushes an older entry out
        // of the visible list.
        saveDb(recordEntity);
        traceRecord(recordEntity);
    }

    private void traceRecord(RecordEntity recordEntity) {
        // Fields are appended with no separators between them. An empty waybill or bag is written
        // as 空, and the boolean flags as Chinese words.
        StringBuffer tipInfo = new StringBuffer(256);

        // This first stCode comes from the ST_CODE value stored through MmkvManager; the later
        // stCode entry comes from the record itself.
        tipInfo.append("stCode:").append(MmkvManager.getInstance().getString("ST_CODE", ""))
                .append("time:").append(recordEntity.opTime)
                .append("waybillNo:").append(TextUtils.isEmpty(recordEntity.waybillNo) ? "空" : recordEntity.waybillNo)
                .append("bag:").append(TextUtils.isEmpty(recordEntity.sigtag) ? "空" : recordEntity.sigtag)
                .append("isErrorOrder:").append(recordEntity.isErrorOrder ? "是" : "否")
                .append("upLoad:").append(recordEntity.upLoad ? "已上传" : "未上传");
        tipInfo.append("stCode:").append(CommonUtils.isEmptyStr(recordEntity.stCode));
        tipInfo.append("stName:").append(CommonUtils.isEmptyStr(recordEntity.stName));
        tipInfo.append("operationTime:").append(CommonUtils.isEmptyStr(recordEntity.opTime));
        tipInfo.append("equipment:").append(CommonUtils.isEmptyStr(recordEntity.equipment));
        tipInfo.append("operationMenu:").append(!TextUtils.isEmpty(recordEntity.operationMenu) ? recordEntity.operationMenu : "空");

        // The whole built string is sent as the value of the trace_record analytics event.
        MobclickAgent.onEvent(this, "trace_record",
                tipInfo.toString());
    }

    public void saveDb(RecordEntity recordEntity) {
        AppDbInstance.getInstance().getAppDb().getRecordDao()
                .insertRecord(recordEntity);
    }


    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        final View view = getWindow().peekDecorView();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 设置列表是否有效
     *
     * @param isLoadMore     是否上拉加载
     * @param pageSize       每页加载的条数
     * @param adapter        BaseQuickAdapter
     * @param dataList       加载的数据源
     * @param recyclerView   列表
     * @param emptyViewResId 空数据提示View
     */
    public <T> void setRefreshLoadMoreAdapter(boolean isLoadMore, int pageSize, BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> dataList, RecyclerView recyclerView, int emptyViewResId) {
        // An empty load-more page ends load-more. An empty refresh clears the list and shows the
        // empty view.
        if (!dataList.isEmpty()) {
            if (isLoadMore) {
                adapter.addData(dataList);
            } else {
                adapter.setNewData(dataList);
            }
            // With pageSize 20, a page of 20 items keeps load-more open through loadMoreComplete.
            // A page of 12 items is treated as the last page and ends load-more.
            if (dataList.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else if (!isLoadMore) {
            adapter.setNewData(null);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(emptyViewResId, recyclerView, false));
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * 设置列表是否有效
     *
     * @param isLoadMore     是否上拉加载
     * @param adapter        BaseQuickAdapter
     * @param recyclerView   列表
     * @param emptyViewResId 空数据提示View
     */
    public <T> void setFailRefreshLoadMoreAdapter(boolean isLoadMore, BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView recyclerView, int emptyViewResId) {

        // A failed load-more keeps the items already shown and marks the load-more footer as
        // failed. A failed refresh clears the list and shows the empty view instead.
        if (isLoadMore) {
            adapter.loadMoreFail();
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(emptyViewResId, recyclerView, false));
        }
    }

}
