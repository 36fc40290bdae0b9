package com.zoho.creator.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

/**
 * EditText that takes its typeface from TypefaceManager by text style, the style being named by
 * android:fontFamily in the layout (NORMAL when absent or unknown).
 */
public class ZCCustomEditText extends AppCompatEditText {
    public TextStyle textStyle = null;
    public boolean isFixedFontSize = false;
    /** True while the user types; false while the text is set by code (e.g. a number reformatted). */
    private boolean typing = false;

    public boolean isTyping() { return typing; }

    public void setTyping(boolean typing) { this.typing = typing; }

    public ZCCustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ZCCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZCCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.fontFamily});
            try {
                String fontName = typedArray.getString(0);
                if (!TextUtils.isEmpty(fontName)) {
                    textStyle = TypefaceManager.INSTANCE.findTextStyle(fontName);
                }
            } finally {
                typedArray.recycle();
            }
        }
        if (attrs != null) {
            TypedArray fontSizeArray = context.obtainStyledAttributes(attrs, R.styleable.ZCCustomTextView);
            try {
                isFixedFontSize = fontSizeArray.getBoolean(R.styleable.ZCCustomTextView_isFixedFontSize, false);
            } finally {
                fontSizeArray.recycle();
            }
        }
        if (textStyle == null) {
            textStyle = ZCCustomTextStyle.NORMAL;
        }
        if (!isInEditMode()) {
            TypefaceManager.INSTANCE.applyTypeface(this, textStyle);
        }
    }

    /**
     * A field marked isFixedFontSize keeps its text size when the app's font scale changes.
     */
    public boolean getIsFixedFontSize() {
        return isFixedFontSize;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        TypefaceManager.INSTANCE.applyTypeface(this, textStyle);
        invalidate();
    }

    /**
     * Tints the text cursor with the given colour (API 29 and later; earlier versions keep the
     * theme's cursor).
     */
    public void setTextCursorColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = getTextCursorDrawable();
            if (cursor != null) {
                cursor = cursor.mutate();
                cursor.setTint(color);
                setTextCursorDrawable(cursor);
            }
        }
    }

    /**
     * Lets the user type into the field, or keeps it read-only (no focus, no cursor) while it
     * still shows its value.
     */
    public void setEditable(boolean editable) {
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
    }

    /**
     * A 2dp text cursor in the app theme's primary colour (the theme's colorAccent when the
     * context carries no app theme), for setTextCursorDrawable.
     */
    public static Drawable getCursorDrawable(Context context) {
        GradientDrawable cursor = new GradientDrawable();
        cursor.setShape(GradientDrawable.RECTANGLE);
        cursor.setSize(Math.round(2 * context.getResources().getDisplayMetrics().density), -1);
        ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
        if (theme != null) {
            cursor.setColor(theme.getColorPrimary());
        } else {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
            cursor.setColor(value.data);
        }
        return cursor;
    }

    /** Applies a new-theme text style (size, line height, spacing and weight) to this field. */
    public void setTextStyleForNewTheme(unnamed.TypographySpec typographyModel) {
        com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(this, typographyModel);
    }
}
