package com.talnelin.app.home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the waybill extra into the activity.
 */
public class TrackDetailInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackDetailInfoActivity substitute = (TrackDetailInfoActivity)target;
    substitute.waybill = substitute.getIntent().getExtras() == null ? substitute.waybill : substitute.getIntent().getExtras().getString("waybill", substitute.waybill);
  }
}
