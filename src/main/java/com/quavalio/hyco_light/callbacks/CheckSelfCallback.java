/*
 * Delivers, in one list, the lights that a nearby-device check found.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.Light;

import java.util.List;

public interface CheckSelfCallback {

    public void onCheckResult(List<Light> mResultLights);    //返回查询到的对应的灯具
}
