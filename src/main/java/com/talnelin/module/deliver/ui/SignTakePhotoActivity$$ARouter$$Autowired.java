package com.talnelin.module.deliver.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the signImgUrl and signId extras into the activity.
 */
public class SignTakePhotoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignTakePhotoActivity substitute = (SignTakePhotoActivity)target;
    substitute.signImgUrl = substitute.getIntent().getExtras() == null ? substitute.signImgUrl : substitute.getIntent().getExtras().getString("signImgUrl", substitute.signImgUrl);
    substitute.signId = substitute.getIntent().getExtras() == null ? substitute.signId : substitute.getIntent().getExtras().getString("signId", substitute.signId);
  }
}
