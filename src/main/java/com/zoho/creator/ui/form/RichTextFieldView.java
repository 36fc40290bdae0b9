/*
 * Shows rich text as sanitized HTML in a transparent WebView inside a frame. setupLayout must run
 * first: it inflates the layout for the given layout type and assigns webView, and assigns
 * bottomLine only for layout type 1. loadHtml, setTouchListener and updateBottomLine throw
 * UninitializedPropertyAccessException when the field they use is still unset. loadHtml wraps the
 * sanitized markup in a body styled with the form's text color and direction, and setTouchListener
 * lets short taps on the WebView click the parent view.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.ui.base.HtmlSanitizer;
import com.zoho.creator.ui.base.ZCBaseUtil;

import kotlin.Unit;
import kotlin.UninitializedPropertyAccessException;

import java.util.Locale;


import com.zoho.creator.ui.base.ZCCustomWebViewClient;
import com.zoho.creator.framework.utils.ZOHOCreator;

public final class RichTextFieldView extends FrameLayout {
    public View bottomLine;
    public WebView webView;

    public RichTextFieldView(Context context) {
        super(context, null);
    }

    public final void loadHtml(String text) {
        // Sanitizes the input before it is embedded in the page; the direction attribute is added
        // only for right-to-left layouts.
        String sanitized = new HtmlSanitizer(getContext(), (html, continuation) -> Unit.INSTANCE).sanitize(text);
        String direction = ZCBaseUtil.isRtlLayout(getContext()) ? "dir=\"rtl\"" : "";
        int textColor = getContext().getColor(R.color.form_field_value_text_color);
        // CSS needs a dot as decimal separator whatever the device locale is
        String alpha = String.format(Locale.ENGLISH, "%.2f", ((textColor >> 24) & 255) / 255.0f);
        // Builds a CSS rgba color from the packed ARGB int by shifting out each byte, so
        // 0xFF336699 gives rgba(51, 102, 153, 1.00) and an alpha byte of 0x80 gives 0.50.
        String rgba = new StringBuilder("rgba(").append((textColor >> 16) & 255).append(", ").append((textColor >> 8) & 255).append(", ")
                .append(textColor & 255).append(", ").append(alpha).append(")").toString();
        // Night mode adds a transparent blockquote background style.
        String outerHtml = ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "<style>\n   blockquote {\n   background-color: transparent !important;\n   }\n</style>" : "") + "<html><body " + direction + " style=\"font-family: normal; color: " + rgba + "; margin : 0; padding : 0 10px 0 0; white-space: normal; word-wrap: break-word;\">" + sanitized + "</body></html>";
        WebView webView = this.webView;
        if (webView == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        // Uses a null base URL and utf-8 encoding; the page comes entirely from outerHtml.
        webView.loadDataWithBaseURL(null, outerHtml, "text/html", "utf-8", null);
    }

    /**
     * Marks the field as needing attention by thickening the bottom line to 1.5dp and giving it
     * the mandatory-field alert color. requestLayout is needed because the height is changed on
     * the existing layout params. Works only after setupLayout with layout type 1.
     */
    public final void updateBottomLine() {
        int px = ZCBaseUtil.dpToPx(1.5f, getContext());
        View view = this.bottomLine;
        if (view == null) {
            throw new UninitializedPropertyAccessException("lateinit property bottomLine has not been initialized");
        }
        view.getLayoutParams().height = px;
        View view2 = this.bottomLine;
        if (view2 == null) {
            throw new UninitializedPropertyAccessException("lateinit property bottomLine has not been initialized");
        }
        view2.setBackgroundColor(getContext().getColor(R.color.form_mandatory_fields_alert_color));
        View view3 = this.bottomLine;
        if (view3 != null) {
            view3.requestLayout();
        } else {
            throw new UninitializedPropertyAccessException("lateinit property bottomLine has not been initialized");
        }
    }

    public final void setTouchListener(ConstraintLayout parentView) {
        WebView webView = this.webView;
        if (webView != null) {
            // The device's touch slop in pixels, the distance a finger may move before a gesture
            // counts as a drag.
            final int touchSlop = ViewConfiguration.get(webView.getContext()).getScaledTouchSlop();
            // Holds the down coordinates between events, since the lambda can only capture
            // effectively final variables.
            final float[] down = new float[2];
            // A press and release that move less than the touch slop on both axes count as a
            // click on parentView; the down event is recorded but not consumed.
            webView.setOnTouchListener((v, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    down[0] = motionEvent.getX();
                    down[1] = motionEvent.getY();
                    return false;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(motionEvent.getX() - down[0]) < touchSlop && Math.abs(motionEvent.getY() - down[1]) < touchSlop) {
                    parentView.performClick();
                    return true;
                }
                // Any other event, or an up that moved too far, is passed on to the WebView.
                return false;
            });
        } else {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
    }

    public final void setupLayout(int layoutType) {
        // Layout types 2 and 3 use the left-right layout; all others use the top-bottom one.
        int layoutId = (layoutType == 2 || layoutType == 3) ? R.layout.custom_richtext_field_webview_left_right : R.layout.custom_richtext_field_webview_top_bottom;
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        this.webView = (WebView) findViewById(R.id.zc_webview);
        // Only layout type 1 looks up the bottom line, so bottomLine stays unset for the other
        // types.
        if (layoutType == 1) {
            this.bottomLine = findViewById(R.id.zc_bottom_line);
        }
        WebView webView = this.webView;
        if (webView == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        webView.setVisibility(View.VISIBLE);
        WebView webView2 = this.webView;
        if (webView2 == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        // Starts on a blank page until loadHtml supplies content.
        webView2.loadUrl("about:blank");
        WebView webView3 = this.webView;
        if (webView3 == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        // Page loads are handled by a ZCCustomWebViewClient built with the current application.
        webView3.setWebViewClient(new ZCCustomWebViewClient(ZOHOCreator.getCurrentApplication()));
        WebView webView4 = this.webView;
        if (webView4 == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        // Images load automatically and zoom is allowed; the SINGLE_COLUMN layout fits content to
        // the view width.
        WebSettings rtWebView = webView4.getSettings();
        rtWebView.setLoadsImagesAutomatically(true);
        rtWebView.setSupportZoom(true);
        WebView webView5 = this.webView;
        if (webView5 == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        webView5.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebView webView6 = this.webView;
        if (webView6 == null) {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
        webView6.setHorizontalScrollBarEnabled(true);
        WebView webView7 = this.webView;
        if (webView7 != null) {
            // Transparent, letting the field background show through.
            webView7.setBackgroundColor(Color.TRANSPARENT);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property webView has not been initialized");
        }
    }
}
