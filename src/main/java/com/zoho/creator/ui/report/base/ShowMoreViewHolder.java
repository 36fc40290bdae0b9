/*
 * Caches the views of a show-more row: a frame, an expandable text view and a name label.
 */
package com.zoho.creator.ui.report.base;

import android.widget.FrameLayout;

import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCCustomTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreViewHolder {
    public FrameLayout frameLayout;
    public ShowMoreTextView textView;
    public ZCCustomTextView nameView;

    /**
     * Throws UninitializedPropertyAccessException when textView was never assigned, instead of
     * returning null.
     */
    public final ShowMoreTextView getTextView() {
        ShowMoreTextView textView = this.textView;
        if (textView == null) {
            Intrinsics.throwUninitializedProperty("textView");
            throw null;
        }
        return textView;
    }
}
