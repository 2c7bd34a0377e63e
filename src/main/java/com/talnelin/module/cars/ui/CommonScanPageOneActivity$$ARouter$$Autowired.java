/*
 * Copies the route extras of CommonScanPageOneActivity into its fields: title and userMenuCode
 * come from the intent's extras bundle, and isInitCamera comes from the boolean extra. Each field
 * keeps its current value when its extra is absent, or, for the strings, when there is no bundle
 * at all, so isInitCamera stays false by default.
 */
package com.talnelin.module.cars.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonScanPageOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonScanPageOneActivity substitute = (CommonScanPageOneActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.userMenuCode = substitute.getIntent().getExtras() == null ? substitute.userMenuCode : substitute.getIntent().getExtras().getString("userMenuCode", substitute.userMenuCode);
    substitute.isInitCamera = substitute.getIntent().getBooleanExtra("isInitCamera", substitute.isInitCamera);
  }
}
