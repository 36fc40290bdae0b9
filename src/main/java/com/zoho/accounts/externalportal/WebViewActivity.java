/*
 * Shows a URL passed in the intent extra 'com.zoho.accounts.url' in a full-screen WebView and
 * checks each navigation for the SDK's redirect URI. On a match, the URL is stored as the intent's
 * data and IAMClientSDK.handleRedirect is called with this activity. If the activity is destroyed
 * before that happens, the static token callback gets user_cancelled.
 */
package com.zoho.accounts.externalportal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView = null;
    /**
     * Cleared only once the redirect URI has been seen, so destroying the activity after a
     * completed login does not report a cancel.
     */
    public boolean cancelOnDestroy = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("com.zoho.accounts.url");
        if(getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        webView = findViewById(R.id.wvWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        final ProgressBar progressBar = findViewById(R.id.pbProgress);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is visible from each page start until that page finishes.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matching is by prefix, so a redirect URI followed by a query string still
                // counts.
                if(url.startsWith(IAMClientSDK.getInstance(getApplicationContext()).redirectUri)) {
                    Intent intent = getIntent();
                    intent.setData(Uri.parse(url));
                    // Set before handleRedirect, so that if handling finishes the activity,
                    // onDestroy does not report a cancel.
                    cancelOnDestroy = false;
                    IAMClientSDK.getInstance(getApplicationContext()).handleRedirect(WebViewActivity.this);
                }
                // super returns false, so the WebView still loads the URL, including a matched
                // redirect.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IAMTokenCallback tokenCallback = IAMClientSDK.tokenCallback;
        if(cancelOnDestroy && tokenCallback != null) {
            tokenCallback.onError(IAMErrorCodes.user_cancelled);
        }
    }
}
