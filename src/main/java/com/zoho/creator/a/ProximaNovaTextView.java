package com.zoho.creator.a;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.creator.ui.base.ZCCustomTextView;

/**
 * The text view of the older screens; it is the app's ZCCustomTextView, so a Proxima Nova style
 * set on it picks the typeface through the shared TypefaceManager.
 */
public class ProximaNovaTextView extends ZCCustomTextView {

    public ProximaNovaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
