// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    /** The highlight for a touch at (x, y) in pixels, or null when nothing is there. */
    Highlight getHighlight(float x, float y);
}
