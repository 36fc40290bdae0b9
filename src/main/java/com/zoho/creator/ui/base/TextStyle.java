/*
 * Anything with a name by which TextStyleExtractor can look it up.
 */
package com.zoho.creator.ui.base;

public interface TextStyle {
    String getName();
}
