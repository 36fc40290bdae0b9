/*
 * Switches the text view's text color between two stored colors when it is enabled or disabled,
 * and calls an optional listener after each layout pass. The protected constructor passes a null
 * context to the superclass.
 */
package com.zoho.sheet.android.integration.zscomponents.textfield;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class RobotoTextView extends AppCompatTextView {

    private int default_color;
    private int text_disabled_color;

    protected RobotoTextView() {
        super(null);
    }

    @Override
    public void setEnabled(boolean state) {
        super.setEnabled(state);
        ZSLoggerPreview.LOGD("ROBOTO","setEnabled "+state);
        // The color is applied after super.setEnabled and the log call, so enabled uses
        // default_color and disabled uses text_disabled_color.
        if (state)
            setTextColor(default_color);
        else
            setTextColor(text_disabled_color);
    }

    private OnLayout layoutListener;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The listener runs after super.onLayout has finished, so the view's bounds are already
        // set when it is called; a null listener means nothing is called.
        if (layoutListener != null) {
            layoutListener.onLayout();
        }

    }

    public void setOnLayoutListener(OnLayout layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Callback with no arguments, fired from onLayout on every layout pass.
     */
    public interface OnLayout {
        void onLayout();
    }
}
