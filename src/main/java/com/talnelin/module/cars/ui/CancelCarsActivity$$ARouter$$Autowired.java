package com.talnelin.module.cars.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the title and opType extras into the activity.
 */
public class CancelCarsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CancelCarsActivity substitute = (CancelCarsActivity)target;
    // If there are no extras or no such key, the field keeps its current value.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.opType = substitute.getIntent().getExtras() == null ? substitute.opType : substitute.getIntent().getExtras().getString("opType", substitute.opType);
  }
}
