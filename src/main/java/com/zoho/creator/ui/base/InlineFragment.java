package com.zoho.creator.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;

/**
 * Base of the component fragments that are shown either full screen or embedded inline in a page
 * (isInlineView, set by setInlineViewProperties).
 */
public abstract class InlineFragment extends ZCFragment {
    protected ZCBaseActivity mActivity;
    protected boolean isInlineView = false;
    protected ZCHtmlTag zcHtmlTag;
    protected ZCComponent dummyZCComponent;
    protected int inlineViewId = -1;
    protected boolean isSummaryFlow = false;
    protected boolean isEmbeddedReport = false;
    private boolean isDefaultHeight = false;
    private boolean isFragmentInForeground = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ZCBaseActivity) {
            mActivity = (ZCBaseActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFragmentInForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFragmentInForeground = false;
    }

    public boolean isFragmentInForeground() {
        return isFragmentInForeground;
    }

    /**
     * Marks the fragment as an inline one: the tag carries the page's settings for it and the
     * component is the one named in the page (its query string is the tag's field value params).
     */
    public void setInlineViewProperties(ZCHtmlTag zcHtmlTag, ZCComponent zcComponent, int inlineViewId, boolean isSummaryFlow, boolean isEmbeddedReport) {
        this.isInlineView = true;
        this.zcHtmlTag = zcHtmlTag;
        this.dummyZCComponent = zcComponent;
        this.inlineViewId = inlineViewId;
        this.isSummaryFlow = isSummaryFlow;
        this.isEmbeddedReport = isEmbeddedReport;
        if (zcComponent != null) {
            zcComponent.setZcHtmlTag(zcHtmlTag);
            if (zcHtmlTag != null) {
                zcComponent.setQueryString(zcHtmlTag.getFieldValueParams());
            }
        }
    }

    public boolean isInlineViewFlow() {
        return isInlineView;
    }

    /** The page fragment that embeds this inline fragment. */
    public Fragment getParentPageFragment() {
        return getParentFragment();
    }

    /** True when the container gives the fragment a fixed height, which loading then keeps. */
    public void setIsDefaultHeight(boolean isDefaultHeight) {
        this.isDefaultHeight = isDefaultHeight;
    }

    public boolean isDefaultHeight() {
        return isDefaultHeight;
    }

    /** The inline content is hidden while it loads. */
    protected void showInlineLoading(View contentView) {
        if (isInlineView && contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the loaded inline content; without a fixed height it wraps its content. */
    protected void finishInlineLoading(View contentView) {
        if (isInlineView && contentView != null) {
            if (!isDefaultHeight && contentView.getLayoutParams() != null) {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentView.setLayoutParams(params);
            }
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
