/*
 * Pairs a lookup key with the font file path it selects.
 */
package com.google.zxing.client.android;

public interface TextStyle {

	public String getFontName();

	public String getName();
}
