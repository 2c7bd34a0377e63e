// Stand-in for the DingTalk share SDK (no registry here serves it): DingTalk counts as not installed, so nothing is shared.
package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

/** Talks to the DingTalk app: is it there, can it share, send a share request. */
public interface IDDShareApi {
    boolean isDDAppInstalled();

    boolean isDDSupportAPI();

    /** Returns whether the request was handed to DingTalk. */
    boolean sendReq(SendMessageToDD.Req req);
}
