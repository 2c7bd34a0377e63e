/*
 * Language picker screen. Tapping the title bar's finish action applies the chosen Locale,
 * restarts the app's main screen, and saves the choice. Each radio button id maps to a Locale, and
 * a trailing check drawable marks the selected button. The last choice is restored by its position
 * in the group, and the checked-change listener moves the marker whenever the selection changes.
 */
package com.talnelin.module.system.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.language.MultiLanguages;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.system.R;
import com.talnelin.module.system.R2;
import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.module.view.toast.Toasty;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 语言切换
 */
@Route(path = "/SysManager/LanguageActivity")
public class LanguageActivity extends BaseCustomActivity {

    @BindView(R2.id.rg_language)
    RadioGroup mRgLanguage;

    /**
     * Keys are radio button view ids inside rg_language. onRightClick looks up the checked id
     * here, so a button with no entry would give a null locale.
     */
    private Map<Integer, Locale> mLocaleMap;

    private Drawable mDrawable;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_language;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setTitleBar(R.string.text_title_set_language);
        getTitleBar().setRightTitle(getString(R.string.text_finish));
        getTitleBar().setRightColor(ContextCompat.getColor(this, R.color.color_333));
        getTitleBar().setRightSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    protected void initData() {
        super.initData();

        mLocaleMap = new HashMap<>(5);
        mLocaleMap.put(R.id.tv_simple_chinese, Locale.SIMPLIFIED_CHINESE);
        mLocaleMap.put(R.id.tv_traditional_chinese, Locale.TRADITIONAL_CHINESE);
        mLocaleMap.put(R.id.tv_english, Locale.US);
        mLocaleMap.put(R.id.tv_korean, Locale.KOREA);
        mLocaleMap.put(R.id.tv_vietnamese, new Locale("vi", "VN"));

        mDrawable = ContextCompat.getDrawable(this, R.drawable.icon_select_language);

        //优先获取已存储的语言id (kept as the button's place in the group: view ids change between builds)
        View stored = mRgLanguage.getChildAt(MmkvManager.getInstance().getInt("selectedLanguageId", 0));
        // When nothing has been stored, the default index 0 picks the first child. An index past
        // the last child makes getChildAt return null, which becomes View.NO_ID, so check() clears
        // the selection instead.
        int selectLanguageId = stored == null ? View.NO_ID : stored.getId();
        mRgLanguage.check(selectLanguageId);
        AppCompatRadioButton radioButton = findViewById(selectLanguageId);
        // If either the drawable or the restored button is missing, the marker is placed by
        // matching the current app locale against the map.
        if (mDrawable != null
                && radioButton != null) {
            setButtonDrawable(radioButton, mDrawable);
        } else {
            //获取当前应用语种
            Locale appLocale = MultiLanguages.getAppLanguage(this);
            // This branch only sets the marker drawable, for example on tv_english when the app
            // locale equals Locale.US. The checked id stays as check() left it.
            for (Map.Entry<Integer, Locale> entry : mLocaleMap.entrySet()) {
                Locale locale = entry.getValue();
                if (locale.equals(appLocale)) {
                    radioButton = findViewById(entry.getKey());
                    if (mDrawable != null) {
                        if (radioButton != null) {
                            setButtonDrawable(radioButton, mDrawable);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppCompatRadioButton radioButton;
                for (int i = 0,
                     size = group.getChildCount(); i < size; i++) {
                    // Every child is cast to AppCompatRadioButton, so the group must hold only
                    // those. The checked child gets the drawable and the rest are cleared, which
                    // leaves one marker.
                    radioButton = (AppCompatRadioButton) group.getChildAt(i);
                    if (radioButton.getId() == checkedId) {
                        setButtonDrawable(radioButton, mDrawable);
                    } else {
                        setButtonDrawable(radioButton, null);
                    }
                }
            }
        });
    }

    private void setButtonDrawable(AppCompatRadioButton radioButton, Drawable drawable) {
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        int checkedRadioButtonId = mRgLanguage.getCheckedRadioButtonId();
        //根据id拿locale
        Locale locale = mLocaleMap.get(checkedRadioButtonId);
        // Example: with tv_english checked, the map gives Locale.US. On success the main screen is
        // opened with NEW_TASK and CLEAR_TASK, so the old back stack is dropped, then this screen
        // fades out and finishes. On failure an error toast is shown.
        if (MultiLanguages.setAppLanguage(this, locale)) {
            ARouter.getInstance()
                    .build("/App/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            ActivityUtils.finishActivity(this, true);
        } else {
            Toasty.error(this, R.string.text_select_language_hint, Toast.LENGTH_SHORT, false).show();
        }

        //存储一下选中的语言类型id
        MmkvManager.getInstance().put("selectedLanguageId", mRgLanguage.indexOfChild(findViewById(checkedRadioButtonId)));
    }
}
