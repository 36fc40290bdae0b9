/*
 * Hosts an HTML editor/viewer page built from asset scripts and relays settings to it as
 * JavaScript commands. Each setter checks pageFinished: when true it sends a JsCommand through
 * evaluateJavascript, and otherwise it stores the value in the shared WebViewState. loadHtml
 * clears pageFinished, and it becomes true again only through setOnPageFinished. For read-only
 * content, touch and scroll handling decides when a horizontal drag stays with the page and when
 * the parent may take it. The static helpers find an enclosing NestedScrollView and scroll it so a
 * cursor position stays in view.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import java.util.Locale;

import org.json.JSONObject;

import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsBuilder;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsCommand;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.WebViewState;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import unnamed.Pair3;
import unnamed.ViewAndMathUtils;

public final class ContentWebView extends WebView {
    /**
     * Holds values kept while the page is loading, plus the flags that touch, scroll and
     * action-mode handling read (editable, clipboardDisabled).
     */
    public final WebViewState state;
    /**
     * Layout direction 1 is right-to-left, so any other result gives "ltr"; setLocale recomputes
     * it later.
     */
    public String direction;
    /**
     * This class only clears these flags, in onTouchEvent; while either is set, a horizontal drag
     * on unscrollable content can go to the parent.
     */
    public boolean leftScrollBlocked;
    /**
     * Recorded on ACTION_DOWN and compared with each ACTION_MOVE position to find the drag
     * direction.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Gates every JavaScript call: false from loadHtml until setOnPageFinished sets it.
     */
    public boolean pageFinished;
    public boolean platformV2;
    public WebViewListener webViewListener;
    public boolean rightScrollBlocked;

    public ContentWebView(Context context) {
        super(context);
        this.state = new WebViewState();
        this.direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? "rtl" : "ltr";

        configure();
    }

    public final void configure() {
        super.setHorizontalScrollBarEnabled(false);
        super.setVerticalScrollBarEnabled(false);
        // Style 0 is SCROLLBARS_INSIDE_OVERLAY.
        super.setScrollBarStyle(0);
        WebSettings settings = super.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        // This call is static, so it turns off content debugging for every WebView in the process,
        // not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
        settings.setUseWideViewPort(true);
        super.setInitialScale(1);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge by this name, so the name must match what the scripts
        // call.
        super.addJavascriptInterface(new WebViewJsBridge(this), "ZDWebViewNativeHandler");
        super.setWebViewClient(new ClassicWebViewClient(this));
    }

    public final void focusContent() {
        // Before the page finishes, the command is dropped, not queued, and no callback runs.
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_FOCUS_TO_CONTENT), null);
        }
    }

    /**
     * valueCallback receives the script result only when the page has finished; otherwise it is
     * never called.
     */
    public final void getContent(ValueCallback valueCallback) {
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.GET_CONTENT), valueCallback);
        }
    }

    public final void getPlainText(ValueCallback valueCallback) {
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.GET_PLAIN_TEXT), valueCallback);
        }
    }

    public final void loadHtml(String str, String str2) {
        // Reset so that setters store their values in state until the new page reports finished.
        this.pageFinished = false;
        // str goes into the head after the two scripts and before the stylesheet; str2 is passed
        // to the helper with the closing head and body markup. A null argument becomes empty.
        StringBuilder html = new StringBuilder("<!doctype html>\n<html  lang=\"ja\">\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\"/>\n        <script src=\"file:///android_asset/js/ZDWebView.js\"></script>\n        <script src=\"file:///android_asset/js/ZDWebEditor.js\"></script>\n")
                .append(str == null ? "" : str)
                .append("        <link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/css/ZDWebView.css\">\n");
        super.loadDataWithBaseURL("file:///android_asset",
                ViewAndMathUtils.appendTwoStrings(html, str2 == null ? "" : str2, "    </head>\n    <body is-html = true></body>\n</html>"),
                "text/html; charset=utf-8", "UTF-8", null);
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        // Read-only content is locked to the top vertically
        if (!this.state.editable) {
            // Keeps the horizontal offset i and forces the vertical offset to 0.
            super.scrollTo(i, 0);
            super.requestLayout();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Masked action 0 is ACTION_DOWN and 2 is ACTION_MOVE; other actions skip the intercept
        // logic.
        int action = motionEvent.getActionMasked();
        // Editable content gets default WebView touch handling, with no change to parent
        // interception.
        if (this.state.editable) {
            return super.onTouchEvent(motionEvent);
        }
        boolean disallowIntercept = true;
        // Multi-touch, such as a pinch zoom, always keeps the parent from intercepting.
        if (motionEvent.getPointerCount() >= 2) {
            super.requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(motionEvent);
        }
        if (action != 0) {
            if (action == 2) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Positive deltaX means the finger moved left and positive deltaY means it moved
                // up.
                float deltaX = this.touchDownX - x;
                float deltaY = this.touchDownY - y;
                // Only mostly horizontal drags may keep the parent from intercepting
                if ((deltaX < 0.0F ? deltaX * -1.0F : deltaX) >= (deltaY < 0.0F ? deltaY * -1.0F : deltaY)) {
                    int scrollOffset = super.computeHorizontalScrollOffset();
                    // Width that can be scrolled past; 0 means the content fits and cannot scroll
                    // sideways.
                    int scrollRange = super.computeHorizontalScrollRange() - super.computeHorizontalScrollExtent();
                    if (scrollRange == 0) {
                        // A right-moving drag clears the left block and a left-moving drag clears
                        // the right block. If a block is still set and x has changed, the parent
                        // may intercept; for example leftScrollBlocked with the finger moving left
                        // stays blocked.
                        if (this.leftScrollBlocked && motionEvent.getX() > this.touchDownX) {
                            this.leftScrollBlocked = false;
                        }
                        if (this.rightScrollBlocked && motionEvent.getX() < this.touchDownX) {
                            this.rightScrollBlocked = false;
                        }
                        if ((this.leftScrollBlocked || this.rightScrollBlocked) && motionEvent.getX() != this.touchDownX) {
                            disallowIntercept = false;
                        }
                        super.requestDisallowInterceptTouchEvent(disallowIntercept);
                    } else {
                        // With scrollRange 100, the page keeps the drag at offset 0 moving left,
                        // at 99 or 100 moving right, or anywhere from 1 to 98. It releases the
                        // drag at offset 0 moving right or at 99 or 100 moving left.
                        boolean atStartMovingLeft = scrollOffset == 0 && this.touchDownX > motionEvent.getX();
                        boolean atEndMovingRight = scrollOffset > scrollRange - 2 && this.touchDownX < motionEvent.getX();
                        boolean inMiddle = 1 <= scrollOffset && scrollOffset < scrollRange - 1;
                        if (atStartMovingLeft || atEndMovingRight || inMiddle) {
                            super.requestDisallowInterceptTouchEvent(disallowIntercept);
                        } else {
                            super.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else {
                    // Mostly vertical drags are left to the parent.
                    super.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            // Each gesture starts with the parent blocked from intercepting until a move shows
            // otherwise.
            this.touchDownX = motionEvent.getX();
            this.touchDownY = motionEvent.getY();
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
        // Every path that reaches here still passes the event to the WebView.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int i) {
        // When clipboardDisabled is set, the caller's callback is replaced by a
        // WebViewActionModeCallback bound to this view.
        return super.startActionMode(this.state.clipboardDisabled ? new WebViewActionModeCallback(this) : callback, i);
    }

    public final boolean getOnPageFinished$ui_builder_sdk_release() {
        return this.pageFinished;
    }

    public final void setOnPageFinished$ui_builder_sdk_release(boolean z) {
        this.pageFinished = z;
    }

    public final WebViewListener getWebViewListener$ui_builder_sdk_release() {
        return this.webViewListener;
    }

    public final void setWebViewListener$ui_builder_sdk_release(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    public final void setPlatformV2$ui_builder_sdk_release(boolean z) {
        this.platformV2 = z;
    }

    public final void setBaseUrl(String str) {
        // JSONObject.quote turns the value into a quoted, escaped JavaScript string literal, the
        // same way the other string setters do.
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.APPEND_BASE_NODE, new Object[] { JSONObject.quote(str) }), null);
        } else {
            this.state.baseUrl = str;
        }
    }

    public final void setBgColor(int i) {
        if (this.pageFinished) {
            JsCommand command = JsCommand.SET_BACKGROUND_COLOR;
            String color;
            // Zero becomes fully transparent. Any other value keeps only its last six hex digits,
            // for example 0xFF112233 becomes "#112233". A color with a leading zero alpha gives
            // eight hex digits once its alpha is set to full, so the two digits cut off are the alpha.
            if (i == 0) {
                color = "#00000000";
            } else {
                // Drop the alpha byte
                String hex = Integer.toHexString(i | 0xFF000000);
                color = "#".concat(hex.substring(2));
            }
            super.evaluateJavascript(JsBuilder.build(command, new Object[] { JSONObject.quote(color) }), null);
        } else {
            this.state.backgroundColor = i;
        }
        // The native background is set in both branches, so the view's color matches before the
        // page loads.
        super.setBackgroundColor(i);
    }

    public final void setClipboardDisabled(boolean z) {
        this.state.clipboardDisabled = z;
    }

    public final void setContent(CharSequence charSequence, boolean z) {
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_CONTENT, new Object[] { JSONObject.quote(charSequence.toString()), z }), null);
        } else {
            this.state.content = new Pair3(charSequence, z);
        }
    }

    public final void setHint(String str) {
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_HINT, new Object[] { JSONObject.quote(str) }), null);
        } else {
            this.state.hint = str;
        }
    }

    public final void setHorizontalScrollListener(boolean z, boolean z2) {
        // The command is sent only if at least one flag is true; both false, or a page that has
        // not finished, stores the pair instead.
        if (this.pageFinished && (z2 || z)) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_HORIZONTAL_SCROLL_LISTENER, z, z2), null);
            return;
        }
        this.state.horizontalScrollListener = new Pair3(z, z2);
    }

    public final void setIsEditable(boolean z) {
        // editable is stored in both branches because onTouchEvent and onScrollChanged read it.
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_EDITABLE, z), null);
            this.state.editable = z;
        } else {
            this.state.editable = z;
        }
    }

    public final void setLineHeight(float f) {
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_LINE_HEIGHT, f), null);
        } else {
            this.state.lineHeight = f;
        }
    }

    public final void setLocale(Locale locale) {
        // A null locale falls back to the default. The direction field always updates, but it is
        // not stored in state, so it reaches the page only if the page has finished.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale) == 1 ? "rtl" : "ltr";
        this.direction = layoutDirection;
        if (this.pageFinished) {
            JsCommand command = JsCommand.SET_DIRECTION;
            Object[] args = new Object[1];
            args[0] = JSONObject.quote(layoutDirection);
            super.evaluateJavascript(JsBuilder.build(command, args), null);
        }
    }

    public final void setTextColor(int i) {
        if (this.pageFinished) {
            // Same conversion as setBgColor, but the native view color is not changed here.
            JsCommand command = JsCommand.SET_COLOR;
            String color;
            if (i == 0) {
                color = "#00000000";
            } else {
                // Drop the alpha byte
                String hex = Integer.toHexString(i | 0xFF000000);
                color = "#".concat(hex.substring(2));
            }
            super.evaluateJavascript(JsBuilder.build(command, new Object[] { JSONObject.quote(color) }), null);
        } else {
            this.state.textColor = i;
        }
    }

    public final void setTextSize(int i) {
        if (this.pageFinished) {
            super.evaluateJavascript(JsBuilder.build(JsCommand.SET_FONT_SIZE, i), null);
        } else {
            this.state.textSize = i;
        }
    }

    public final void setWebViewListener(WebViewListener webViewListener) {
        if (this.pageFinished) {
            // Once the page has finished, a newly set listener is called at once, so it must be
            // non-null.
            webViewListener.onPageFinished();
        }
        this.webViewListener = webViewListener;
    }

    public final void setZoomEnable(boolean z) {
        // Stored in state and applied to the settings at once, whether or not the page has
        // finished.
        this.state.zoomEnabled = z;
        super.getSettings().setBuiltInZoomControls(z);
    }

    // Walks up the parents, summing offsets into point, until a NestedScrollView is found
    public static NestedScrollView findScrollParent(View view, Point point) {
        // Adds this view's left and top to point, then repeats for each ancestor below the
        // NestedScrollView. For example, a web view at top 40 inside a layout at top 200 gives y
        // 240. It returns null if a non-ViewGroup parent comes first.
        int x = point.x;
        point.x = view.getLeft() + x;
        int y = point.y;
        point.y = view.getTop() + y;
        ViewParent parent = view.getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        } else {
            group = null;
        }
        if (group != null) {
            if (group instanceof NestedScrollView) {
                return (NestedScrollView) group;
            }
            return findScrollParent(group, point);
        }
        return null;
    }

    public static final void scrollToCursor(ContentWebView contentWebView, float f) {
        Point offset = new Point();
        NestedScrollView scrollView = findScrollParent(contentWebView, offset);
        if (scrollView != null) {
            int height = scrollView.getHeight();
            int scrollY = scrollView.getScrollY();
            Context context = contentWebView.getContext();
            // Cursor position f in dp, converted to pixels and offset by the view's position
            // inside the scroll content.
            int cursorY = offset.y + UiUtils.dpToPx(f, context);
            if (scrollY > cursorY) {
                // This scrolls to cursorY itself; for example scrollY 500 and cursorY 300 scrolls
                // to 300.
                scrollView.smoothScrollTo(0, scrollY - (scrollY - cursorY));
                return;
            }
            // The text zoom percentage (100 by default) is added as a pixel margin below the
            // cursor. For example height 800, scrollY 0, cursorY 750 and zoom 100 give 850, so it
            // scrolls to 50.
            int cursorBottom = contentWebView.getSettings().getTextZoom() + (cursorY - scrollY);
            if (height <= cursorBottom) {
                scrollView.smoothScrollTo(0, cursorBottom - height + scrollY);
            }
        }
    }

    public static void evaluate(ContentWebView contentWebView, String str) {
        contentWebView.evaluateJavascript(str, null);
    }

    @Override
    public final void destroy() {
        // The listener is cleared after destruction so later callbacks through this view find
        // none.
        super.destroy();
        this.webViewListener = null;
    }
}
