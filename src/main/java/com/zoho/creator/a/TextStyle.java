package com.zoho.creator.a;

/**
 * A text style of the older screens: a named style (as the shared TextStyle) together with the
 * font file it is drawn in.
 */
public interface TextStyle extends com.zoho.creator.ui.base.TextStyle {
    String getFontName();
}
