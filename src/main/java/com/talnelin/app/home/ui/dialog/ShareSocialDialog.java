/*
 * Bottom popup with four share actions for one download page: a web-page message to a WeChat chat,
 * the same page sent to DingTalk, the link copied to the clipboard, and ShareQrDialog opened to
 * save the QR image. Both SDK clients are created once in the constructor and reused by the click
 * handlers set up in onCreate. Each share handler first checks that its target app is usable and
 * returns after a toast when it is not. Sharing and copying leave the dialog open; only the cancel
 * entry dismisses it.
 */
package com.talnelin.app.home.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talnelin.app.home.R;
import com.talnelin.module.view.toast.Toasty;
import com.talnelin.module.view.utils.ImageUtils;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

public class ShareSocialDialog extends BottomPopupView {

    private Context mContext;

    private final IDDShareApi mIddShareApi;
    private final IWXAPI mWxapi;

    public ShareSocialDialog(Context context) {
        super(context);
        mContext = context;
        // Both clients are built once per dialog and shared by the handlers below; the app ids
        // given here are what the SDKs use to identify this app to the target apps.
        mIddShareApi = DDShareApiFactory.createDDShareApi(context, "DINGTALK_APP_ID", true);
        mWxapi = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID", true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_social;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        /**分享微信好友*/
        findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mWxapi.isWXAppInstalled()) {
                    Toast.makeText(mContext, "微信未安装", Toast.LENGTH_SHORT).show();
                    return;
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://cdn.example:9999/web/hwchg.html";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "持国海外版下载 ";
                msg.description = "持国海外版下载";
                // The bundled QR drawable also serves as the link preview. The WeChat message
                // takes raw thumbData, so ImageUtils converts the bitmap to bytes.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.hw_cg_qr);
                msg.thumbData = ImageUtils.bitmap2Bytes(thumb);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                // WXSceneSession sends the message to a single chat rather than to the timeline or
                // favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mWxapi.sendReq(req);//分享到好友
            }
        });

        /**分享到钉钉*/
        findViewById(R.id.ll_share_dd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查钉钉是否安装以及是否升级
                if (!checkShareToDingDingValid()) {
                    return;
                }
                //准备图文
                DDWebpageMessage webPageMessage = new DDWebpageMessage();
                webPageMessage.mUrl = "https://cdn.example:8999/web/hwchg.html";
                DDMediaMessage mediaMessage = new DDMediaMessage();
                mediaMessage.mMediaObject = webPageMessage;
                mediaMessage.mTitle = "持国海外版下载";
                mediaMessage.mContent = "持国海外版下载";
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hw_cg_qr);
                // Unlike the WeChat message, the DingTalk message takes the bitmap itself through
                // setThumbImage.
                mediaMessage.setThumbImage(bmp);
                //构造请求
                SendMessageToDD.Req req = new SendMessageToDD.Req();
                req.mMediaMessage = mediaMessage;
                mIddShareApi.sendReq(req);

            }
        });

        /**复制链接*/
        findViewById(R.id.ll_share_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", "http://cdn.example:9999/web/hwchg.html");
                // getSystemService may return null; in that case nothing is copied and no toast
                // appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toasty.success(mContext, R.string.text_copy_success, Toast.LENGTH_SHORT, false).show();
                }
            }
        });

        /**保存二维码图片*/
        findViewById(R.id.ll_share_qr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the QR dialog as a separate popup; this dialog is not dismissed first.
                new XPopup.Builder(mContext).asCustom(new ShareQrDialog(mContext)).show();
            }
        });

        /**取消*/
        findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * 检查钉钉是否可用
     */
    private boolean checkShareToDingDingValid() {
        // 检查钉钉是否安装以及是否升级
        if (!mIddShareApi.isDDAppInstalled()) {
            // Returns false after a toast at the first failed check, so the caller only has to
            // stop. True means DingTalk is installed and reports support for the share API.
            Toast.makeText(mContext, "钉钉未安装", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 判断DD API是否支持分享
        if (!mIddShareApi.isDDSupportAPI()) {
            Toast.makeText(mContext, "不支持分享到好友", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
