package com.zoho.creator.ui.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

/**
 * Keeps all navigation inside this WebView, toggles the progress bar and intercepts customer
 * portal URLs during the confirm-password flow.
 */
class LoadWebViewActivity$1 extends WebViewClient {
    public final LoadWebViewActivity activity;
    public final RelativeLayout progressLayout;

    public LoadWebViewActivity$1(LoadWebViewActivity loadWebViewActivity, RelativeLayout relativeLayout) {
        this.activity = loadWebViewActivity;
        this.progressLayout = relativeLayout;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.activity.showProgressBar) {
            this.progressLayout.setVisibility(8);
        }
        if (this.activity.titleTextView != null && this.activity.customTitle == null) {
            this.activity.titleTextView.setText(view.getTitle());
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading manually stops the system from handing links to another
        // app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (this.activity.showProgressBar) {
            this.progressLayout.setVisibility(0);
        }
        if (this.activity.isFromPortalConfirmPassword) {
            boolean isCPURL = false;
            if (!this.activity.isFinishing()) {
                // Reaching the portal root, with or without a trailing slash, ends the flow.
                if (this.activity.customerPortalMobileAppId != null && (url.equals("https://" + this.activity.customerPortalMobileAppId) || url.equals("http://" + this.activity.customerPortalMobileAppId) || url.equals("https://" + this.activity.customerPortalMobileAppId + "/") || url.equals("http://" + this.activity.customerPortalMobileAppId + "/"))) {
                    isCPURL = true;
                } else {
                    String[] splitAuthorityURLs = url.split("://");
                    if (splitAuthorityURLs.length > 1) {
                        String[] splitURLs = splitAuthorityURLs[1].split("/");
                        if (splitURLs.length == 2 && splitURLs[1].equals("login")) {
                            isCPURL = true;
                            this.activity.customerPortalMobileAppId = splitAuthorityURLs[1].split("/login")[0];
                        } else if (splitURLs.length == 3 && splitURLs[1].equals("portal")) {
                            isCPURL = true;
                            if (splitURLs[0].contains(".zohocreator.")) {
                                this.activity.customerPortalMobileAppId = splitAuthorityURLs[1];
                            }
                        } else if (splitURLs.length == 4 && splitURLs[1].equals("portal") && splitURLs[3].equals("login")) {
                            isCPURL = true;
                            if (splitURLs[0].contains(".zohocreator.")) {
                                this.activity.customerPortalMobileAppId = splitAuthorityURLs[1].split("/login")[0];
                            }
                        }
                    }
                }
            }
            if (isCPURL) {
                // Loading an empty URL then stopping blanks the WebView before the portal screen
                // is opened.
                view.loadUrl("");
                view.stopLoading();
                UIProjectHelper uiProjectHelper = (UIProjectHelper) ZCBaseDelegate.getInstance(UIProjectHelper.class);
                LoadWebViewActivity loadWebViewActivity = this.activity;
                uiProjectHelper.setComponentTitle(loadWebViewActivity, loadWebViewActivity.customerPortalMobileAppId);
                return;
            }
        }
        if (this.activity.titleTextView != null && this.activity.customTitle == null) {
            this.activity.titleTextView.setText(view.getTitle());
        }
    }
}
