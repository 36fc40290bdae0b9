/*
 * Subclasses supply an array of styles. findStyleByName scans it in order and returns the first
 * style whose name equals the given one, or null when none matches or the array is empty.
 */
package com.zoho.creator.ui.base;

public abstract class TextStyleExtractor {
    public abstract TextStyle[] getStyles();

    public final TextStyle findStyleByName(String textStyleName) {
        TextStyle[] styles = getStyles();
        TextStyle resultStyle = null;
        int k = styles.length;

        for (int i = 0; i < k; i++) {
            TextStyle testStyle = styles[i];
            if (testStyle.getName().equals(textStyleName)) {
                resultStyle = testStyle;
                break;
            }
        }

        return resultStyle;
    }
}
