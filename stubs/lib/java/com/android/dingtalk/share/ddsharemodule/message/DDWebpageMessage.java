// Stand-in for the DingTalk share SDK (no registry here serves it): DingTalk counts as not installed, so nothing is shared.
package com.android.dingtalk.share.ddsharemodule.message;

/** A shared web page. */
public class DDWebpageMessage implements DDMediaMessage.IMediaObject {
    public String mUrl;
}
