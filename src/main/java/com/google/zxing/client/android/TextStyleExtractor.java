/*
 * Finds a style by a linear scan over the subclass's array, returning the first whose name equals
 * the key; a null or unknown key yields null.
 */
package com.google.zxing.client.android;

public abstract class TextStyleExtractor {

	public abstract TextStyle[] getTextStyles();

	public TextStyle getTextStyle(String textStyleName) {
		TextStyle textStyle = null;
		for (TextStyle itrTextStyle : getTextStyles()) {
			if (itrTextStyle.getName().equals(textStyleName)) {
				textStyle = itrTextStyle;
				break;
			}
		}
		return textStyle;
	}
}
