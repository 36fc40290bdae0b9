package com.zoho.creator.ui.report.base;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

/**
 * View holders kept as tags on the value cells of a record summary, so a rebind finds the views
 * it fills without looking them up again.
 */
public class SummaryImageHolder {

    /**
     * A subform, linked-lookup, rich-text or html-formula cell. The value is shown in one of a web
     * view, a text view or a linear layout of entries (whichever was built, the others stay null);
     * a truncated value also keeps its text container and its show-more button.
     */
    public static class SubformViewHolder {
        public final ViewGroup rootView;
        public WebView webView;
        public ZCCustomTextView textView;
        public LinearLayout linearLayout;
        public ViewGroup valueContainerLayout;
        public ZCCustomTextView showMoreTextView;

        public SubformViewHolder(ViewGroup rootView) {
            this.rootView = rootView;
        }
    }
}
