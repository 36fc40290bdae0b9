/*
 * Gives this button its typeface once, at construction, from the style named by the layout's
 * android:fontFamily, and reads the isFixedFontSize flag from the ZCCustomTextView attributes.
 * Later style changes go through setTextStyle, which applies the new typeface at once.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that takes its typeface from TypefaceManager by text style, like ZCCustomTextView; a
 * button marked isFixedFontSize keeps its text size when the app's font scale changes.
 */
public class ZCCustomButton extends AppCompatButton {
    public TextStyle textStyle = null;
    public boolean isFixedFontSize = false;

    public ZCCustomButton(Context context) {
        super(context);
        init(context, null);
    }

    public ZCCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZCCustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // A one-attribute array, so the font name sits at index 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.fontFamily});
            try {
                String fontName = typedArray.getString(0);
                if (!TextUtils.isEmpty(fontName)) {
                    textStyle = TypefaceManager.INSTANCE.findTextStyle(fontName);
                }
            } finally {
                // Each TypedArray is recycled in finally so it is released even if reading fails.
                typedArray.recycle();
            }
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZCCustomTextView);
            try {
                isFixedFontSize = typedArray.getBoolean(R.styleable.ZCCustomTextView_isFixedFontSize, false);
            } finally {
                typedArray.recycle();
            }
        }
        // No attributes, no fontFamily, or a lookup that yields null all end at NORMAL before the
        // typeface is applied.
        if (textStyle == null) {
            textStyle = ZCCustomTextStyle.NORMAL;
        }
        // Layout-editor previews skip TypefaceManager and keep the default typeface.
        if (!isInEditMode()) {
            TypefaceManager.INSTANCE.applyTypeface(this, textStyle);
        }
    }

    public boolean getIsFixedFontSize() {
        return isFixedFontSize;
    }

    /**
     * Only stores the flag; nothing here changes the current text size.
     */
    public void setIsFixedFontSize(boolean fixedFontSize) {
        this.isFixedFontSize = fixedFontSize;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        TypefaceManager.INSTANCE.applyTypeface(this, textStyle);
        // Redraws with the new typeface.
        invalidate();
    }
}
