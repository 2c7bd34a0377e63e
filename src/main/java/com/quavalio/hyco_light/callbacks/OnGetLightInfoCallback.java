/*
 * Returns the fetched LightInfo on success, or signals a failure without details.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.LightInfo;

public interface OnGetLightInfoCallback {

    void onSuccess(LightInfo lightInfo);

    void onFailed();
}
