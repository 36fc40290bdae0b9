/*
 * Callback reporting the chosen tool: scribble, blur or arrow.
 */
package com.zoho.janalytics;

public interface JpFabClickListener {
    void onScribbleSelected();
    void onBlurSelected();
    void onArrowSelected();
}
