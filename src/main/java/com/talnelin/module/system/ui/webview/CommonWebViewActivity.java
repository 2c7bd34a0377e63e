/*
 * Hosts one WebView showing a page whose address, title and title-visibility flag arrive as route
 * parameters. initView builds the WebView in code and adds it to the layout container. It then
 * attaches a chrome client that drives the title bar and progress bar, and a page client that
 * keeps every navigation inside this view and cancels loads with certificate errors. initData
 * loads the url, so it depends on initView having created the view first. Back presses walk the
 * page history before leaving, and onDestroy blanks, detaches and destroys the view.
 */
package com.talnelin.module.system.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.system.R;
import com.talnelin.module.system.R2;
import com.talnelin.module.view.base.BaseCustomActivity;

@Route(path = "/SysManager/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseCustomActivity {

    /**
     * Injected by ARouter from the route's extras under the same field name, and passed unchanged
     * to loadUrl in initData.
     */
    @Autowired
    String url;

    @Autowired
    String title;

    /**
     * When false, title is never applied, but onReceivedTitle below still writes the page's own
     * title into the title bar.
     */
    @Autowired
    boolean isShowTitle;

    /**
     * Bound by CommonWebViewActivity_ViewBinding. The WebView is added to this container in code
     * rather than declared in the layout.
     */
    @BindView(R2.id.ll_container_webview)
    LinearLayout mLlContainerWebView;
    @BindView(R2.id.progressbar)
    ContentLoadingProgressBar mLoadingProgressBar;

    /**
     * Created in initWebView and set back to null in onDestroy, whose null check then skips a
     * repeated teardown.
     */
    private WebView mWebView;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //设置加载进度ProgressBar颜色
        mLoadingProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

        // Order matters: initWebView must create mWebView before the two clients are attached to
        // it.
        initWebView();
        initWebChromeClient();
        initWebClient();
    }

    @Override
    protected void initData() {
        super.initData();
        mWebView.loadUrl(url);

        if (isShowTitle) {
            setTitleBar(title);
        }

    }

    /**
     * 初始化 mWebView
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        mWebView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The next call replaces this mode, so on API 21 and above pages end up with
            // MIXED_CONTENT_NEVER_ALLOW.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            //不允许混合模式：https 页面不加载 http 内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //禁用
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Together with the line above, scripts in file-scheme pages may not read other files or
        // content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        //允许通过js打开新的window (如处理window.open("http://www.baidu.com")注册的点击事件)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);

        // Combined with setLoadWithOverviewMode below, pages lay out at their viewport width and
        // open zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);

        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //加载适应屏幕大小
        webSettings.setLoadWithOverviewMode(true);

        mLlContainerWebView.addView(mWebView);
    }

    /**
     * 初始化 WebChromeClient
     */
    private void initWebChromeClient() {

        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String Navtitle) {
                super.onReceivedTitle(view, Navtitle);

                // This runs for each page that reports a title, so the page title replaces the
                // route's title even when isShowTitle was true.
                setTitleBar(Navtitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress runs from 0 to 100. The bar appears when a load starts and is hidden
                // from 80 on, so at 85 the rest of the load shows no bar.
                if (newProgress == 0)
                    mLoadingProgressBar.show();

                if (newProgress >= 80) {
                    mLoadingProgressBar.hide();
                }
            }
        };

        mWebView.setWebChromeClient(client);
    }

    /**
     * 初始化 WebClient
     */
    private void initWebClient() {

        WebViewClient client = new WebViewClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Each navigation is loaded into this same WebView, and returning true tells
                    // WebView the link is already handled.
                    if (request.getUrl() != null) {
                        view.loadUrl(request.getUrl().toString());
                    }
                } else {
                    view.loadUrl(request.toString());
                }

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Older API levels use this overload instead; it behaves the same and ignores a
                // null url.
                if (url != null) {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

        };

        mWebView.setWebViewClient(client);
    }

    /**
     * 监听BackKey按键事件,
     * 如果webview可以后退，则直接进行网页返回操作，
     * 否则交给父类处理
     *
     * @param keyCode 按键码
     * @param event   KeyEvent
     * @return 是否已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops one page of history at a time. After following two links, two presses go back
        // and only the third reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            // back键
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        //加载空白页
        if (mWebView != null) {
            // The current page is replaced by an empty document before the history is cleared and
            // the view is torn down.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            // The WebView is detached from its container before destroy(), because a WebView must
            // not be attached to a window when it is destroyed.
            mLlContainerWebView.removeView(mWebView);
            mWebView.stopLoading();

            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }
}
