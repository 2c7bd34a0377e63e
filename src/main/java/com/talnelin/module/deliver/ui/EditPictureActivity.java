/*
 * Shows the pictures of one sign record in a grid that ends with an "add" tile, and lets the user
 * view, add or delete them. The comma-joined URL string from the route is split into the adapter
 * list, and getImgUrl joins the list back without the tile whenever a request or another screen
 * needs it. A long-press delete sends the remaining URLs through SignViewModel. Its answer, and
 * any ImgUrlLiveData update carrying the same signId, then rebuild the list. initData has to run
 * before initListener and onActivityFinallyShow, because both use the adapter that initData
 * creates.
 */
package com.talnelin.module.deliver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.R2;
import com.talnelin.module.deliver.ui.adapter.EditPictureAdapter;
import com.talnelin.module.deliver.view.ImageLoader;
import com.talnelin.module.deliver.vm.ImgUrlChangeStatus;
import com.talnelin.module.deliver.vm.ImgUrlLiveData;
import com.talnelin.module.deliver.vm.SignViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.core.ImageViewerPopupView;
import com.talnelin.module.view.xpopup.interfaces.OnCancelListener;
import com.talnelin.module.view.xpopup.interfaces.OnConfirmListener;
import com.talnelin.module.view.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @des: 图片编辑
 */
@Route(path = "/DeliverOp/EditPictureActivity")
public class EditPictureActivity extends BaseMvvmActivity<SignViewModel> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, Observer<ImgUrlChangeStatus> {

    @BindView(R2.id.tv_title_record)
    AppCompatTextView mTvTitleRecord;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.rv_edit_picture)
    RecyclerView mRvEditPicture;
    @BindView(R2.id.iv_waybill_scan)
    AppCompatImageView mIvWaybillScan;

    private EditPictureAdapter mEditPictureAdapter;
    /**
     * Adapter position of the last long-pressed picture. onSuccess removes the item at this index
     * once the delete request succeeds.
     */
    private int mUrlPosition;
    /**
     * Comma-separated picture URLs filled from the route's extras. getImgUrlList calls contains on
     * it, so it must not be null when initData runs.
     */
    @Autowired
    String signImgUrl;
    /**
     * Id of the sign record. It is sent with every update and compared in onChanged, so only
     * updates for this record change the list.
     */
    @Autowired
    String signId;
    @Autowired
    String waybill;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_edit_picture;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_edit_pic);
        mTvTitleRecord.setText(R.string.text_publish_pic);
        // The waybill field only displays the route's number: the scan icon is hidden and the
        // field is disabled.
        mIvWaybillScan.setVisibility(View.GONE);
        mEtWaybill.setText(waybill);
        mEtWaybill.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

        List<String> strings = getImgUrlList(signImgUrl);

        // The adapter is created here rather than in initView, so the listeners and observers set
        // later depend on this call having run.
        mEditPictureAdapter = new EditPictureAdapter();
        mEditPictureAdapter.bindToRecyclerView(mRvEditPicture);

        mEditPictureAdapter.setNewData(strings);

    }

    /**
     * Splits on commas and appends the "add" tile, which stays last so each picture's position
     * matches its index in the joined string. For example "a,b" gives [a, b, add] and "a" gives
     * [a, add]. An empty string has no comma and gives ["", add]. split drops trailing empty
     * pieces, so "a," also gives [a, add].
     */
    private List<String> getImgUrlList(String signImgUrl) {
        List<String> list = new ArrayList<>();
        if (signImgUrl.contains(",")) {
            Collections.addAll(list, signImgUrl.split(","));
        } else {
            list.add(signImgUrl);
        }
        list.add("add");
        return list;
    }

    /**
     * Reverses getImgUrlList: it joins every entry except the "add" tile with commas, then strips
     * the final comma. So [a, b, add] becomes "a,b", and a list holding only the tile becomes an
     * empty string.
     */
    private String getImgUrl(List<String> strings) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : strings) {
            if (!TextUtils.equals("add", str)) {
                stringBuilder.append(str).append(",");
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mEditPictureAdapter.setOnItemClickListener(this);
        mEditPictureAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Results of the save request arrive in onSuccess, keyed by this LiveData's toString.
        registerObserveData(mViewModel.getSaveSignImg());

        // The activity is the lifecycle owner, so updates are delivered only while it is active.
        // Updates for every record arrive here, and onChanged filters them by signId.
        ImgUrlLiveData.getInstance().observe(this, this);
    }

    @Override
    protected void onSuccess(Object o, String from) {
        super.onSuccess(o, from);
        // The from key identifies which request answered; only the picture-save result is handled
        // here.
        if (TextUtils.equals(mViewModel.getSaveSignImg().toString(), from)) {
            showSuccessMessage(R.string.text_op_success);
            // Drops the deleted picture at once, then publishes the URL string returned in the
            // result. Because this activity also observes ImgUrlLiveData, onChanged then rebuilds
            // the whole list from that string.
            mEditPictureAdapter.remove(mUrlPosition);
            String imgUrl = (String) o;


            ImgUrlChangeStatus imgUrlChangeStatus = new ImgUrlChangeStatus();
            imgUrlChangeStatus.imgUrl = imgUrl;
            imgUrlChangeStatus.imgSignId = signId;
            // postValue delivers on the main thread later, so the replacement happens after this
            // method returns. Other observers of the singleton receive the same value.
            ImgUrlLiveData.getInstance().postValue(imgUrlChangeStatus);

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions equal indexes in the joined string because the tile is last. With [a, b, add],
        // position 1 opens b in the viewer.
        String imgUrl = mEditPictureAdapter.getItem(position);
        String imgStrUrl = getImgUrl(mEditPictureAdapter.getData());
        // The tile opens the photo screen with the current pictures, without the tile, and the
        // record id.
        if (TextUtils.equals("add", imgUrl)) {
            ARouter.getInstance()
                    .build("/DeliverOp/SignTakePhotoActivity")
                    .withString("signImgUrl", imgStrUrl)
                    .withString("signId", signId)
                    .navigation();
        } else {
            // Rebuilds the URL list without the tile. A picture was clicked, so imgStrUrl holds at
            // least one URL here.
            List<String> list = new ArrayList<>();
            if (imgStrUrl.contains(",")) {
                Collections.addAll(list, imgStrUrl.split(","));
            } else {
                list.add(imgStrUrl);
            }
            new XPopup.Builder(this)
                    .asImageViewer((AppCompatImageView) view, position, list,
                            new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                    // As the viewer pages, its source view is switched to the
                                    // RecyclerView child at the same index.
                                    popupView.updateSrcView((AppCompatImageView) mRvEditPicture.getChildAt(position));
                                }
                            }, new ImageLoader()).show();
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        String imgUrl = mEditPictureAdapter.getItem(position);
        // Stored before the dialog opens, because onSuccess removes this index when the request
        // answers.
        mUrlPosition = position;
        // Long-pressing the tile only consumes the press; no dialog opens.
        if (!TextUtils.equals("add", imgUrl)) {
            new XPopup.Builder(this)
                    .asConfirm(getString(R.string.text_tips), getString(R.string.text_delete_img_content),
                            getString(R.string.text_cancel), getString(R.string.text_ok), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            List<String> strings = mEditPictureAdapter.getData();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String str : strings) {
                                // Every entry equal to the pressed URL is left out, duplicates
                                // included, and so is the tile. Deleting a from [a, b, add] builds
                                // "b".
                                if (!TextUtils.equals(str, imgUrl) && !TextUtils.equals("add", str)) {
                                    stringBuilder.append(str).append(",");
                                }
                            }
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            }
                            String imgSignStr = stringBuilder.toString();
                            // the list also holds the "add" item, so at least one picture must remain
                            if (strings.size() > 2) {
                                // Only the request goes out here; the adapter list changes later,
                                // in onSuccess.
                                mViewModel.updateSignImg(imgSignStr, signId);
                            } else {
                                showErrorMessage(R.string.text_save_one_picture);
                            }

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }, false)
                    .show();
        }


        // Consumed, so no click follows when the finger lifts.
        return true;
    }

    @Override
    public void onChanged(ImgUrlChangeStatus imgUrlChangeStatus) {

        String imgUrl = imgUrlChangeStatus.imgUrl;
        String imgSignId = imgUrlChangeStatus.imgSignId;

        // Ignores updates with an empty URL string or id, and updates for other records. A match
        // replaces the whole list and re-adds the tile, so the grid mirrors the posted URLs.
        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(imgSignId) && TextUtils.equals(signId, imgSignId)) {

            List<String> imgUrlList = getImgUrlList(imgUrl);

            mEditPictureAdapter.replaceData(imgUrlList);

        }
    }

    @Override
    public void onDestroy() {
        // Removed before teardown so the singleton LiveData no longer refers to this activity.
        ImgUrlLiveData.getInstance().removeObserver(this);
        super.onDestroy();
    }
}
