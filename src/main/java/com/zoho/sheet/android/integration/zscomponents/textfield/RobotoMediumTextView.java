/*
 * Sets a medium-weight sans-serif typeface on the text view at construction; the typeface is
 * created once and shared by all instances through the static field.
 */
package com.zoho.sheet.android.integration.zscomponents.textfield;

import android.content.Context;
import android.graphics.Typeface;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoMediumTextView extends AppCompatTextView
{

    static Typeface robotoMedium;

    public RobotoMediumTextView(Context context) {
        super(context);
        initTypeface();
    }

    void initTypeface() {
        if (robotoMedium == null) {
            robotoMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }

        // Layout-editor previews skip the typeface change, but the shared typeface is still
        // created.
        if (!isInEditMode()) {
            setTypeface(robotoMedium);
        }
    }

}
