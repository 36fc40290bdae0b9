package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the page builder: flat buttons get a small corner radius, rounded buttons a pill
 * shape (radius of half the height, worked out whenever the outline is asked for). The extra
 * padding keeps the outline, and so the elevation shadow, inside the padding.
 */
public class CustomButton extends AppCompatButton {
    private int cornerRadius;
    private boolean isRoundedCorners = false;
    private int extraPadding = 0;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.isRoundedCorners = false;
        initCorners();
    }

    public void setRoundedCorners() {
        this.isRoundedCorners = true;
        initCorners();
    }

    public void setExtraPaddingForElevation(int extraPadding) {
        this.extraPadding = extraPadding;
        invalidateOutline();
    }

    private void initCorners() {
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int width = view.getWidth() - 2 * extraPadding;
                int height = view.getHeight() - 2 * extraPadding;
                float radius = isRoundedCorners ? height / 2f : cornerRadius;
                outline.setRoundRect(extraPadding, extraPadding, extraPadding + width, extraPadding + height, radius);
            }
        });
    }
}
