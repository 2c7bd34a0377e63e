package com.talnelin.module.customs.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.customs.api.CustomsApi;
import com.talnelin.module.view.base.BaseViewModel;

public class CustomsPassViewModel extends BaseViewModel {
    private final CustomsApi mCustomsApi;

    {
        // The instance initializer runs before the constructor body, so the service exists once
        // construction finishes.
        mCustomsApi = HttpFactory.getInstance().provideService(CustomsApi.class);
    }

    public CustomsPassViewModel(@NonNull Application application) {
        super(application);
    }

}
