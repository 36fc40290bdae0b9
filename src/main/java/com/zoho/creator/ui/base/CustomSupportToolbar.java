/*
 * Adds two custom drawable states, shadow and bottom line, to an AppCompat Toolbar, so a
 * state-list background can react to them. setState turns a mode number into those two flags, and
 * onCreateDrawableState merges them into the view's state. The other fields are stored and
 * returned for callers and are not read here. CustomRelativeLayout stops its left-offset walk at
 * this class.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper;

public class CustomSupportToolbar extends Toolbar {

    public int titleLayoutWidth;
    public int toolbarMode;
    public SearchUIClientHelper searchUIClientHelper;
    public boolean hasShadowState;
    public boolean hasBottomLineState;
    public boolean isBottomLineShouldDrawn;
    public boolean isHideShadowIfAvailable;
    public final static int[] SHADOW_STATE_SET = {R.attr.shadow};
    public final static int[] BOTTOM_LINE_STATE_SET = {R.attr.bottom_line};

    public CustomSupportToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        titleLayoutWidth = 0;
        // The toolbar starts in mode 1 until setToolbarMode changes it.
        toolbarMode = 1;
        isBottomLineShouldDrawn = false;
        isHideShadowIfAvailable = false;
        searchUIClientHelper = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Two extra slots are reserved because at most two custom states are merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

        if (hasShadowState) {
            View.mergeDrawableStates(drawableState, SHADOW_STATE_SET);
        }

        if (hasBottomLineState) {
            View.mergeDrawableStates(drawableState, BOTTOM_LINE_STATE_SET);
        }
        return drawableState;
    }

    public void setIsTitleCenterLayout(boolean isTitleCenter) {
    }

    /**
     * Mode 0 turns on shadow and mode 1 turns on bottom line; any other value turns both off. The
     * drawable state is not refreshed here, so the change shows once the framework next rebuilds
     * the state.
     */
    public void setState(int mode) {
        if (mode == 0) {
            hasShadowState = true;
            hasBottomLineState = false;
        } else if (mode == 1) {
            hasShadowState = false;
            hasBottomLineState = true;
        } else {
            hasShadowState = false;
            hasBottomLineState = false;
        }
    }

    public void setTitleLayoutWidth(int titleLayoutWidth) {
        this.titleLayoutWidth = titleLayoutWidth;
    }

    public int getTitleLayoutWidth() {
        return titleLayoutWidth;
    }

    public void setToolbarMode(int toolbarMode) {
        this.toolbarMode = toolbarMode;
    }

    public int getToolbarMode() {
        return toolbarMode;
    }

    public void setSearchUIClientHelper(SearchUIClientHelper searchUIClientHelper) {
        this.searchUIClientHelper = searchUIClientHelper;
    }

    public SearchUIClientHelper getSearchUIClientHelper() {
        return searchUIClientHelper;
    }

    public void setIsBottomLineShouldDrawn(boolean isShouldDrawn) {
        isBottomLineShouldDrawn = isShouldDrawn;
    }

    public boolean getIsLineDrawnAtBottom() {
        return isBottomLineShouldDrawn;
    }

    public void setIsHideShadowIfAvailable(boolean isHide) {
        isHideShadowIfAvailable = isHide;
    }

    public boolean getIsHideShadowIfAvailable() {
        return isHideShadowIfAvailable;
    }
}
