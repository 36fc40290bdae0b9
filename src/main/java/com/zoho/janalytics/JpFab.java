package com.zoho.janalytics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The annotation tool bar of the bug-report screen. Its tool buttons carry the tags "scribble",
 * "blur" and "arrow"; mapper turns a tapped button into the matching listener call.
 */
public class JpFab extends LinearLayout {

    public JpFab(Context context) {
        super(context);
    }

    public JpFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void mapper(View view, JpFabClickListener listener) {
        Object tag = view.getTag();
        if ("scribble".equals(tag)) {
            listener.onScribbleSelected();
        } else if ("blur".equals(tag)) {
            listener.onBlurSelected();
        } else if ("arrow".equals(tag)) {
            listener.onArrowSelected();
        }
    }
}
