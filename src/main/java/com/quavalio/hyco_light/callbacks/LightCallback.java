/*
 * Gives every Callback method an empty body, so a caller can subclass it and override only the
 * outcomes it needs. Any outcome not overridden is silently ignored.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.LightOpt;

public abstract class LightCallback implements Callback {

    @Override
    public void onSuccess(LightOpt lightOpt){}

    @Override
    public void onFailed(LightOpt lightOpt){}

    @Override
    public void onErrorResult(LightOpt lightOpt, String resMsg){}

    @Override
    public void onSuccess(String msg) {}

    @Override
    public void onFailed(String serail, String msg) {}
}
