/*
 * Host contract for snippet pull-to-refresh: toggle it, signal completion, approve refresh per
 * snippet.
 */
package com.zoho.creator.ui.page.interfaces;

import com.zoho.creator.zml.android.model.PageSnippet;

public interface HtmlSnippetPullToRefreshActionHelper {

    void onPullToRefreshActionCompleted();

    void setPullToRefreshEnabled(boolean shouldEnablePullToRefresh);

    boolean isHtmlSnippetRefreshAllowed(PageSnippet htmlSnippet);
}
