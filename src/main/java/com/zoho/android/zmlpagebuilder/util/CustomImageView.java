/*
 * Keeps the radius it was last given and hands it to the shared outline helper, which clips the
 * picture for a positive radius and restores plain, unclipped bounds for 0 or less.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the page builder whose picture is clipped to rounded corners.
 */
public class CustomImageView extends AppCompatImageView {
    private int cornerRadius;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        CustomLinearLayout.RoundedOutline.apply(this, cornerRadius);
    }
}
