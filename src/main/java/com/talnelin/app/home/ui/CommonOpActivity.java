/*
 * Shows the operation menu in a three-column grid and lets the user pin up to nine shortcut
 * entries. The view model loads the menu when the screen is first shown. Its list results and save
 * results both come back through onSuccess, told apart by LiveData tag. In edit mode, tapping an
 * entry's edit icon pins a copy flagged isCommonOp at index 1. Tapping it on a pinned or selected
 * entry instead removes the pinned copy and clears the source's isSelectedOp, pairing the two by
 * keyUrl. The finish button posts the pinned permission codes, and a successful save sets the
 * result code returned on leaving.
 */
package com.talnelin.app.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.OpMultipleItem;
import com.talnelin.app.home.bean.request.SaveMenuBean;
import com.talnelin.app.home.ui.adapter.CommonOpMultipleAdapter;
import com.talnelin.app.home.vm.OpMenuViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.List;

@Route(path = "/App/CommonOpActivity")
public class CommonOpActivity extends BaseMvvmActivity<OpMenuViewModel> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.rv_common_op)
    RecyclerView mRvCommonOp;
    private CommonOpMultipleAdapter mCommonOpMultipleAdapter;

    /**
     * Decides whether the left button leaves edit mode or closes the screen; only showEditTitleBar
     * and showNormalTitleBar change it.
     */
    private boolean mIsEditAction = false;
    /**
     * Result code passed to setResult on leaving; it stays 0 until a save succeeds, then becomes
     * 50000.
     */
    private int saveMenuCode = 0;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_common_op;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_common_op);
        mCommonOpMultipleAdapter = new CommonOpMultipleAdapter(null);
        mCommonOpMultipleAdapter.bindToRecyclerView(mRvCommonOp);

        // Three spans per row: full-width rows return 3 in the lookup below and every other item
        // returns 1, so ordinary entries sit three to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                OpMultipleItem opMultipleItem = mCommonOpMultipleAdapter.getData().get(position);
                // 类型2和分组头占满一行
                if (opMultipleItem.getItemType() == 2
                        || opMultipleItem.isHeader) {
                    return 3;
                }
                return 1;
            }
        });
        mRvCommonOp.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Results of both LiveData arrive in onSuccess, which tells them apart by comparing the
        // tag with each LiveData's toString().
        registerObserveData(mViewModel.getOpMultipleListLiveData());
        registerObserveData(mViewModel.getSaveMenuLiveData());
        mCommonOpMultipleAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        mViewModel.getCommonComposeOpMenu();
    }

    @Override
    protected void onSuccess(Object t, String tag) {
        super.onSuccess(t, tag);
        if (TextUtils.equals(tag, mViewModel.getOpMultipleListLiveData().toString())) {
            List<OpMultipleItem> opMultipleList = (List<OpMultipleItem>) t;
            mCommonOpMultipleAdapter.setNewData(opMultipleList);
        }
        if (TextUtils.equals(tag, mViewModel.getSaveMenuLiveData().toString())) {
            // A successful save only records the result code; the menu list is not reloaded here.
            saveMenuCode = 50000;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_add_common_op) {  //去编辑
            mCommonOpMultipleAdapter.notifyEditAction(true);
            showEditTitleBar();
        } else if (view.getId() == R.id.iv_op_edit) {    //编辑
            List<OpMultipleItem> opMultipleItems = mCommonOpMultipleAdapter.getData();
            // Counts every pinned entry in the current data, for the limit of nine checked below.
            int commonOpCount = 0;
            for (OpMultipleItem opItem : opMultipleItems) {
                if (opItem.isCommonOp) {
                    commonOpCount++;
                }
            }
            OpMultipleItem opMultipleItem = mCommonOpMultipleAdapter.getItem(position);
            if (opMultipleItem == null) {
                return;
            }
            // Example: with 9 pinned entries, tapping an item whose isSelectedOp is false shows
            // the limit message. Items with isSelectedOp set, such as copies pinned below, pass on
            // to a branch that removes rather than adds.
            if (commonOpCount >= 9 && !opMultipleItem.isSelectedOp) {
                showErrorMessage(R.string.text_common_op_count);
            } else {
                String keyUrl = opMultipleItem.keyUrl;
                if (opMultipleItem.isCommonOp) {  //从常用菜单中移除
                    // The pinned copy is removed first, so the scan below runs over the shifted
                    // list and each index it records fits that list.
                    mCommonOpMultipleAdapter.remove(position);
                    List<OpMultipleItem> opMultipleItems1 = mCommonOpMultipleAdapter.getData();
                    int changePos = -1;
                    // Finds the unpinned type-1 source with the same keyUrl and clears its
                    // selection; if several match, only the last one is refreshed.
                    for (int i = 0; i < opMultipleItems1.size(); i++) {
                        OpMultipleItem opMultipleItem1 = opMultipleItems1.get(i);
                        if (opMultipleItem1.getItemType() == 1
                                && !opMultipleItem1.isCommonOp
                                && opMultipleItem1.keyUrl.equals(keyUrl)) {
                            opMultipleItem1.isSelectedOp = false;
                            changePos = i;
                        }
                    }
                    mCommonOpMultipleAdapter.notifyItemChanged(changePos);
                } else if (opMultipleItem.isSelectedOp) {        //取消选中，并从常用菜单中移除
                    opMultipleItem.isSelectedOp = false;
                    mCommonOpMultipleAdapter.notifyItemChanged(position);
                    List<OpMultipleItem> opMultipleItems1 = mCommonOpMultipleAdapter.getData();
                    int changePos = -1;
                    // Looks for the pinned copy with the same keyUrl; the last match wins. Without
                    // one nothing is removed.
                    for (int i = 0; i < opMultipleItems1.size(); i++) {
                        OpMultipleItem opMultipleItem1 = opMultipleItems1.get(i);
                        if (opMultipleItem1.getItemType() == 1
                                && opMultipleItem1.isCommonOp
                                && opMultipleItem1.keyUrl.equals(keyUrl)) {
                            changePos = i;
                        }
                    }
                    if (changePos >= 0) mCommonOpMultipleAdapter.remove(changePos);
                } else {    //加入常用菜单
                    // The source stays in place, marked selected. A new pinned copy built from the
                    // same bean and item type goes in at index 1, so the newest pick appears first
                    // after whatever sits at position 0.
                    opMultipleItem.isSelectedOp = true;
                    mCommonOpMultipleAdapter.notifyItemChanged(position);
                    OpMultipleItem add = new OpMultipleItem(opMultipleItem.getOpItemBean(), opMultipleItem.getItemType());
                    add.isSelectedOp = true;
                    add.isCommonOp = true;
                    add.keyUrl = keyUrl;
                    mCommonOpMultipleAdapter.addData(1, add);
                }
            }
        } else if (view.getId() == R.id.ll_op_menu) {    //功能菜单
            OpMultipleItem opMultipleItem = mCommonOpMultipleAdapter.getItem(position);
            // Entries with no keyUrl are ignored; otherwise keyUrl is used directly as the ARouter
            // path.
            if (opMultipleItem == null || TextUtils.isEmpty(opMultipleItem.keyUrl)) {
                return;
            }
            ARouter.getInstance()
                    .build(opMultipleItem.keyUrl)
                    .navigation();
        }
    }

    @Override
    public void onLeftClick(View view) {
        // In edit mode the left button reads cancel and leaves edit mode without calling
        // saveCommonMenu. Outside edit mode it sets the result code and then closes the screen.
        if (mIsEditAction) {
            mCommonOpMultipleAdapter.notifyEditAction(false);
            showNormalTitleBar();
        } else {
            setResult(saveMenuCode);
            super.onLeftClick(view);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sets the same result code as the left button, even while edit mode is on.
        setResult(saveMenuCode);
        super.onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right button is visible only in edit mode, where it reads finish; pressing it leaves
        // edit mode and saves at once.
        mCommonOpMultipleAdapter.notifyEditAction(false);
        showNormalTitleBar();
        //把常用菜单的权限码拼接成逗号分隔的字符串，保存到接口中
        List<OpMultipleItem> opMultipleItems = mCommonOpMultipleAdapter.getData();

        StringBuilder builder = new StringBuilder();
        // Only pinned type-1 entries are joined. For example, pinned codes A and B build "A,B,",
        // and the trailing comma is then trimmed to "A,B".
        for (OpMultipleItem opMultipleItem : opMultipleItems) {
            if (opMultipleItem.isCommonOp && opMultipleItem.getItemType() == 1) {
                builder.append(opMultipleItem.getOpItemBean().permissionCode);
                builder.append(",");
            }
        }
        // This check guards deleteCharAt: with nothing pinned, lastIndexOf returns -1, which would
        // throw. In that case an empty string is sent instead.
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        SaveMenuBean saveMenuBean = new SaveMenuBean();
        saveMenuBean.menuCodes = builder.toString();
        mViewModel.saveCommonMenu(saveMenuBean);
    }

    /**
     * Switches the title bar to edit mode. The right side shows finish, and the left side shows
     * cancel text in place of the back icon, both at 14sp.
     */
    private void showEditTitleBar() {
        mIsEditAction = true;
        getTitleBar().getRightView().setVisibility(View.VISIBLE);
        getTitleBar().setRightTitle(R.string.text_finish);
        getTitleBar().setRightColor(ContextCompat.getColor(this, R.color.color_333));
        getTitleBar().setRightSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getTitleBar().setLeftTitle(R.string.text_cancel);
        getTitleBar().setLeftColor(ContextCompat.getColor(this, R.color.color_333));
        getTitleBar().setLeftSize(TypedValue.COMPLEX_UNIT_SP, 14);
        getTitleBar().setLeftIcon(null);
    }

    /**
     * Restores normal mode by hiding the right view and bringing back the back icon; the left text
     * colour and size set in edit mode stay as they are.
     */
    private void showNormalTitleBar() {
        mIsEditAction = false;
        getTitleBar().getRightView().setVisibility(View.GONE);
        getTitleBar().setLeftTitle(null);
        getTitleBar().setLeftIcon(R.drawable.icon_left_back);
    }

}
