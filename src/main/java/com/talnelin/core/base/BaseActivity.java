/*
 * Gives every activity the app's language and a fixed setup order. Subclasses supply only the
 * layout id and override the hooks they need.
 */
package com.talnelin.core.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.language.MultiLanguages;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds views, injects the route extras, then runs
 * initView, initData, initListener and, after the first layout pass, onActivityFinallyShow.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    public abstract int getContentViewResId();

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onActivityFinallyShow() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any resource is read, makes this screen's layout
        // and strings use the saved language.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        // Binding must follow setContentView, since it looks the annotated views up in the layout
        // just set.
        mUnbinder = ButterKnife.bind(this);
        // Injection runs before initView, so the route extras are already in their fields there.
        ARouter.getInstance().inject(this);
        initView(savedInstanceState);
        initData();
        initListener();
        getWindow().getDecorView().post(this::onActivityFinallyShow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; it relies on onCreate having set mUnbinder.
        mUnbinder.unbind();
    }
}
