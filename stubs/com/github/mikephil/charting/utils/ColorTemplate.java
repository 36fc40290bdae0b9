// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made colour lists for data sets. */
public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(46, 204, 113), Color.rgb(241, 196, 15), Color.rgb(231, 76, 60), Color.rgb(52, 152, 219)
    };
}
