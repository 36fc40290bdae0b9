/*
 * Builds the layout step of a WebView print job and decides whether to pause it so the page can
 * reflow first. When frame printing is on and a media size is known, it turns the page size and
 * the requested margins into CSS pixels and sends the result to the page as a "printLayout"
 * message. A continuation that runs the real layout is then stored on the print handler and posted
 * with a 3-second delay. Either the timer or a later "printLayoutApplied" message runs it. In all
 * other cases the layout runs at once.
 */
package com.zoho.creator.ui.base.webview;

import android.print.PrintAttributes;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorListener;
import kotlin.jvm.functions.Function0;
import unnamed.ResultHolder2;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class FramePrintLayoutCallback implements TwoArgFunction {
    public final boolean $framePrint;
    public final WebViewWindowPrintHandler $printHandler;
    public final PageMargins $margins;
    public final ResultHolder2 $layoutHolder;
    public final ErrorListener $replyCallback;

    public FramePrintLayoutCallback(boolean framePrint, WebViewWindowPrintHandler printHandler, PageMargins margins, ResultHolder2 layoutHolder, ErrorListener replyCallback) {
        this.$framePrint = framePrint;
        this.$printHandler = printHandler;
        this.$margins = margins;
        this.$layoutHolder = layoutHolder;
        this.$replyCallback = replyCallback;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        try {
            // The first argument holds the attributes the print framework now wants. The second
            // runs the real layout and must be invoked exactly once on every path below.
            PrintAttributes newAttributes = (PrintAttributes) arg1;
            Function0 doLayout = (Function0) arg2;
            WebViewWindowPrintHandler printHandler = this.$printHandler;
            WebViewWindowPrintHandler.FramePrintLayout layout = null;
            if (this.$framePrint) {
                PrintAttributes.MediaSize mediaSize = newAttributes.getMediaSize();
                if (mediaSize != null) {
                    // Mils (1/1000 inch) to CSS pixels at 96 per inch
                    double widthPx = ((double) mediaSize.getWidthMils()) * 96.0 / 1000.0;
                    // The width and height are the page size in CSS pixels. For example, 8500 by
                    // 11000 mils gives 8500 × 96 / 1000 = 816 px by 1056 px.
                    double heightPx = ((double) mediaSize.getHeightMils()) * 96.0 / 1000.0;
                    // Left and right margins are resolved against the page width, and top and
                    // bottom margins against the page height.
                    double leftPx = WebViewWindowPrintHandler.marginToPixels(this.$margins.marginLeft, widthPx);
                    double rightPx = WebViewWindowPrintHandler.marginToPixels(this.$margins.marginRight, widthPx);
                    double printableWidth = widthPx - leftPx - rightPx;
                    // If the margins are wider than the page, the printable width becomes 0 rather
                    // than negative.
                    double clampedWidth = printableWidth < 0.0 ? 0.0 : printableWidth;
                    double topMargin = WebViewWindowPrintHandler.marginToPixels(this.$margins.marginTop, heightPx);
                    double bottomMargin = WebViewWindowPrintHandler.marginToPixels(this.$margins.marginBottom, heightPx);
                    // Constructor argument order is printable width, then top, right, bottom and
                    // left margins.
                    layout = new WebViewWindowPrintHandler.FramePrintLayout(clampedWidth, topMargin, rightPx, bottomMargin, leftPx);
                }
            }

            // The page is only told about a layout that differs from the last one sent. A repeated
            // layout, or no layout at all (not frame printing, or no media size), goes straight to
            // the real layout.
            if (layout != null && !layout.equals(this.$layoutHolder.value)) {
                this.$layoutHolder.value = layout;
                // Any continuation still waiting from an earlier layout is run before it is
                // replaced, so that earlier layout is not left pending.
                WebViewWindowPrintHandler$applyFramePrintLayoutBeforeContinuing$layoutContinuation$1 pending = printHandler.pendingLayoutContinuation;
                if (pending != null) {
                    pending.run();
                }

                WebViewWindowPrintHandler$applyFramePrintLayoutBeforeContinuing$layoutContinuation$1 continuation;
                printHandler.pendingLayoutContinuation = continuation = new WebViewWindowPrintHandler$applyFramePrintLayoutBeforeContinuing$layoutContinuation$1(printHandler, doLayout);
                // The 3000 ms delay caps the wait. If the page never answers with
                // "printLayoutApplied", the layout still goes on after 3 seconds.
                printHandler.handler.postDelayed(continuation, 3000L);
                // The page receives
                // {"type":"printLayout","printLayout":{"printableWidth":w,"pageMargins":{"top","right","bottom","left"}}},
                // with all values in CSS pixels.
                JSONObject pageMargins = (new JSONObject()).put("top", layout.topMargin).put("right", layout.rightMargin).put("bottom", layout.bottomMargin).put("left", layout.leftMargin);
                JSONObject printLayout = (new JSONObject()).put("printableWidth", layout.printableWidth).put("pageMargins", pageMargins);
                String message = (new JSONObject()).put("type", "printLayout").put("printLayout", printLayout).toString();
                this.$replyCallback.reply(message);
            } else {
                doLayout.invoke();
            }

            return UnitValue.INSTANCE;
        } catch (JSONException e) {
            // JSONObject.put throws JSONException for NaN or infinite doubles. That exception is
            // rethrown unchecked, and the layout is then neither posted nor run.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
