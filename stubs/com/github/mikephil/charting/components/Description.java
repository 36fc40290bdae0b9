// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.components;

/** The text written in a corner of the chart. */
public class Description extends ComponentBase {
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
