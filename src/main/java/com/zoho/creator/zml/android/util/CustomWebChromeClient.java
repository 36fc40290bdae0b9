package com.zoho.creator.zml.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Chrome client of the page's web views: geolocation and media permission requests go to the
 * hosting page, and a file chooser opened by web content is started from the page, whose activity
 * result is handed back through {@link #onActivityResult}.
 */
public class CustomWebChromeClient extends WebChromeClient {

    /** The page that hosts the web views. */
    public interface WebChromeClientHelper {

        void onFileChooserIntentStart(WebChromeClient chromeClient);

        void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

        void onPermissionRequest(PermissionRequest request);

        Activity getActivity();

        File getMediaCaptureFolderForWebView();
    }

    public static final int FILE_CHOOSER_REQUEST_CODE = 215;

    private final WebChromeClientHelper helper;
    private ValueCallback<Uri[]> filePathCallback;

    public CustomWebChromeClient(WebChromeClientHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (helper != null) {
            helper.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (helper != null) {
            helper.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (helper == null) {
            return false;
        }
        // Only one chooser at a time: a new request while one is open is answered empty.
        if (filePathCallback != null) {
            callback.onReceiveValue(null);
            return true;
        }
        filePathCallback = callback;
        Intent intent = params.createIntent();
        helper.onFileChooserIntentStart(this);
        try {
            if (helper instanceof Fragment) {
                ((Fragment) helper).startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            } else {
                helper.getActivity().startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            }
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            callback.onReceiveValue(null);
        }
        return true;
    }

    /** Hands the chosen files (none when cancelled) to the web content that asked for them. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
