package com.zoho.creator.a;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.creator.ui.base.ZCCustomEditText;

/**
 * The edit text of the older screens; it is the app's ZCCustomEditText, so a Proxima Nova style
 * set on it picks the typeface through the shared TypefaceManager.
 */
public class ProximaNovaEditText extends ZCCustomEditText {

    public ProximaNovaEditText(Context context) {
        super(context);
    }

    public ProximaNovaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProximaNovaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
