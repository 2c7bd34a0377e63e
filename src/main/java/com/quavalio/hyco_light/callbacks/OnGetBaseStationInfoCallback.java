/*
 * Returns the fetched BaseStationInfo on success, or signals a failure without details.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.BaseStationInfo;

public interface OnGetBaseStationInfoCallback {
    void onSuccess(BaseStationInfo baseStationInfo);

    void onFailed();
}
