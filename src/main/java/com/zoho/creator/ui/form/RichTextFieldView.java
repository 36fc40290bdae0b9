package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.Locale;

import unnamed.ApiRequestHelper;
import unnamed.EventSink;

import unnamed.RichTextWebViewClient;
import unnamed.StringFormatter;
import unnamed.MediaUtils2;
import unnamed.TouchSlopListener;

public final class RichTextFieldView extends FrameLayout {
    public View bottomLine;
    public WebView webView;

    public RichTextFieldView(Context context) {
        super(context, null);
    }

    /**
     * Wraps the sanitized rich text in an HTML page styled with the form's value text colour, and
     * RTL direction when the layout is right-to-left.
     */
    public final void loadHtml(String text) {
        String sanitized = ApiRequestHelper.sanitizeHtml(text);
        String direction = ZCBaseUtil.isRtlLayout(getContext()) ? "dir=\"rtl\"" : "";
        int textColor = getContext().getColor(R.color.form_field_value_text_color);
        // CSS needs a dot as decimal separator whatever the device locale is
        String alpha = String.format(Locale.ENGLISH, "%.2f", ((textColor >> 24) & 255) / 255.0f);
        // Produces "rgba(r, g, b, a)" from the colour's channels, e.g. 0xCC112233 gives "rgba(17,
        // 34, 51, 0.80)".
        String rgba = new StringBuilder("rgba(").append((textColor >> 16) & 255).append(", ").append((textColor >> 8) & 255).append(", ")
                .append(textColor & 255).append(", ").append(alpha).append(")").toString();
        // uiMode & 48 isolates the night-mode bits; 32 means night, which adds a transparent
        // blockquote background style.
        String outerHtml = StringFormatter.concat4(StringFormatter.concat5(((getContext().getResources().getConfiguration().uiMode & 48) == 32 ? "<style>\n   blockquote {\n   background-color: transparent !important;\n   }\n</style>" : ""), "<html><body ", direction, " style=\"font-family: normal; color: ", rgba), "; margin : 0; padding : 0 10px 0 0; white-space: normal; word-wrap: break-word;\">", sanitized, "</body></html>");
        WebView webView = this.webView;
        if (webView == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        // A null base URL with inline data; loadHtml must not run before setupLayout has assigned
        // webView.
        webView.loadDataWithBaseURL(null, outerHtml, "text/html", "utf-8", null);
    }

    /**
     * Thickens the bottom line to 1.5dp in the mandatory-alert colour; needs setupLayout called
     * with 1, the only value that assigns bottomLine.
     */
    public final void updateBottomLine() {
        int px = ZCBaseUtil.dpToPx(1.5f, getContext());
        View view = this.bottomLine;
        if (view == null) {
            MediaUtils2.throwUninitializedProperty("bottomLine");
            throw null;
        }
        view.getLayoutParams().height = px;
        View view2 = this.bottomLine;
        if (view2 == null) {
            MediaUtils2.throwUninitializedProperty("bottomLine");
            throw null;
        }
        view2.setBackgroundColor(getContext().getColor(R.color.form_mandatory_fields_alert_color));
        View view3 = this.bottomLine;
        if (view3 != null) {
            // requestLayout is needed because changing the height in the layout params alone does
            // not relayout the view.
            view3.requestLayout();
        } else {
            MediaUtils2.throwUninitializedProperty("bottomLine");
            throw null;
        }
    }

    public final void setTouchListener(ConstraintLayout parentView) {
        WebView webView = this.webView;
        if (webView != null) {
            // The touch listener uses the system touch slop to tell taps from drags relative to
            // parentView.
            webView.setOnTouchListener(new TouchSlopListener(new EventSink(), new EventSink(), ViewConfiguration.get(webView.getContext()).getScaledTouchSlop(), parentView, 0));
        } else {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
    }

    /**
     * Values 2 and 3 pick the left/right label layout, and anything else the top/bottom one; only
     * 1 binds bottomLine.
     */
    public final void setupLayout(int i) {
        int layoutId = (i == 2 || i == 3) ? R.layout.custom_richtext_field_webview_left_right : R.layout.custom_richtext_field_webview_top_bottom;
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        View findViewById = findViewById(R.id.zc_webview);
        this.webView = (WebView) findViewById;
        if (i == 1) {
            View findViewById2 = findViewById(R.id.zc_bottom_line);
            this.bottomLine = findViewById2;
        }
        WebView webView = this.webView;
        if (webView == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        webView.setVisibility(0);
        WebView webView2 = this.webView;
        if (webView2 == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        // Starts from a blank page until loadHtml supplies content.
        webView2.loadUrl("about:blank");
        WebView webView3 = this.webView;
        if (webView3 == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        webView3.setWebViewClient(new RichTextWebViewClient(1));
        WebView webView4 = this.webView;
        if (webView4 == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        WebSettings rtWebView = webView4.getSettings();
        rtWebView.setLoadsImagesAutomatically(true);
        rtWebView.setSupportZoom(true);
        WebView webView5 = this.webView;
        if (webView5 == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        webView5.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebView webView6 = this.webView;
        if (webView6 == null) {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
        webView6.setHorizontalScrollBarEnabled(true);
        WebView webView7 = this.webView;
        if (webView7 != null) {
            // Colour 0 is fully transparent, letting the field background show through.
            webView7.setBackgroundColor(0);
        } else {
            MediaUtils2.throwUninitializedProperty("webView");
            throw null;
        }
    }
}
