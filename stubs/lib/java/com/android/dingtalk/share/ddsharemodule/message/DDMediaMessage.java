// Stand-in for the DingTalk share SDK (no registry here serves it): DingTalk counts as not installed, so nothing is shared.
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

/** A shared message: title, text, thumbnail and the shared object. */
public class DDMediaMessage {
    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public Bitmap mThumbImage;

    public void setThumbImage(Bitmap bitmap) {
        mThumbImage = bitmap;
    }

    /** What a message shares. */
    public interface IMediaObject {
    }
}
