package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the page builder whose background is clipped to rounded corners (icons and
 * labels with a background colour).
 */
public class CustomTextView extends AppCompatTextView {
    private int cornerRadius;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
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
