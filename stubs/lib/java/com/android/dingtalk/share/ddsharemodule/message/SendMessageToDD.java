// Stand-in for the DingTalk share SDK (no registry here serves it): DingTalk counts as not installed, so nothing is shared.
package com.android.dingtalk.share.ddsharemodule.message;

/** The share request sent to DingTalk. */
public class SendMessageToDD {
    public static class Req {
        public DDMediaMessage mMediaMessage;
    }
}
