package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout of the page builder (image containers) that clips its child to rounded corners.
 */
public class CustomFrameLayout extends FrameLayout {
    private int cornerRadius;

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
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
