/*
 * Extends WebView so that a thin horizontal progress bar, added as a child view, tracks page
 * loading, and configures page settings and two client classes in the constructor. The chrome
 * client moves the bar from onProgressChanged and hands page completion and titles to optional
 * listeners, which are set through setters and read only when each callback fires. Links and new
 * windows stay inside this view, and the back key walks page history first. release() tears the
 * view down and must be the last call made on it.
 */
package com.dorrorio.dorrorio.common.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorrorio.dorrorio.common.R;
import com.evrilin.android.common.utils.ScreenUtils;

public class WebProgressView extends WebView {
    private ProgressBar progressBar;

    public WebProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
        initWebSettings();
    }

    private void initProgressBar() {
        // Adding the bar with addView makes it a child of the WebView, so removeAllViews in
        // release() detaches it as well.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // full-width bar whose height is converted from 2.0 by the helper
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(2.0F)));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.background_progress_web_load);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        setWebViewClient(new ProgressWebViewClient());
        setWebChromeClient(new ProgressChromeClient());
        WebSettings webSetting = getSettings();
        String userAgent = webSetting.getUserAgentString();
        // The suffix goes straight onto the end of the default user agent, with no separator.
        userAgent += "dorrorio" + "_android";
        webSetting.setUserAgentString(userAgent);
        webSetting.setUseWideViewPort(false);
        webSetting.setSupportZoom(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.supportMultipleWindows();
        // LOAD_NO_CACHE skips the HTTP cache, so every load is fetched from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSetting.setNeedInitialFocus(true);
        webSetting.setBuiltInZoomControls(true);
        // Together with setSupportMultipleWindows(true) below, this lets page window-open requests
        // reach onCreateWindow in the chrome client.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setDomStorageEnabled(true);

        String cacheDirPath = getContext().getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(cacheDirPath);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        // setMixedContentMode only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Static because it reads no state of the enclosing view.
     */
    public static class ProgressWebViewClient extends WebViewClient {

        private ProgressWebViewClient() {
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Passes SSL errors on to the default WebViewClient handling unchanged.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same view and returns true, so the default handling never
            // takes the navigation.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Non-static so that it can reach the enclosing view's progressBar and listener fields.
     */
    public class ProgressChromeClient extends WebChromeClient {

        private ProgressChromeClient() {
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A new WebView goes back through the transport in resultMsg, and sendToTarget
            // completes that handoff; returning true reports that a window was supplied.
            WebView newWebView = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: a report of 40 shows the bar if it was hidden and sets it to 40; a later
            // 100 hides it and notifies the load listener; the next load's first report below 100
            // shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
                if(loadSucListener != null) {
                    loadSucListener.onLoadSucceeded();
                }
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The default handling runs first, then the title goes to the listener if one is set.
            super.onReceivedTitle(view, title);
            if(titleListener != null) {
                titleListener.onTitleReceived(title);
            }
        }
    }

    private Uri pageUri;

    public void release() {
        // Child views go first and loading stops before destroy(), because the view cannot be used
        // after destroy().
        removeAllViews();
        stopLoading();
        destroy();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs on every intercept pass, so a scrolling parent never takes over gestures that start
        // inside the page.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through page history while any exists; only without history does the key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null until set; each callback checks it at the moment it fires, so a listener can be
     * attached after loading has started.
     */
    private LoadSucListener loadSucListener;

    public void setLoadSucListener(LoadSucListener loadSucListener) {
        this.loadSucListener = loadSucListener;
    }

    private TitleListener titleListener;

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface LoadSucListener {
        void onLoadSucceeded();
    }

    public interface TitleListener {
        void onTitleReceived(String title);
    }

    public interface  ProgressCallback {
    }

}
