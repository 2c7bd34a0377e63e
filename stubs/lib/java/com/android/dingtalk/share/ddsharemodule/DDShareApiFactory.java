// Stand-in for the DingTalk share SDK (no registry here serves it): DingTalk counts as not installed, so nothing is shared.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

/** Makes the share API; with no DingTalk app here it answers not installed and sends nothing. */
public class DDShareApiFactory {
    /**
     * context, appId and checkSignature go unused here, unlike in the SDK's factory.
     */
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return false;
            }

            @Override
            public boolean isDDSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(SendMessageToDD.Req req) {
                return false;
            }
        };
    }
}
