/*
 * Maps each style key, such as "semiBold", to the path of its font asset file; these constants are
 * the fixed set that ProximaNovaTextStyleExtractor hands to name lookups.
 */
package com.google.zxing.client.android;

public enum ProximaNovaTextStyle implements TextStyle {
	NORMAL("normal", "proximanova/ProximaNova-Regular.otf"),
	LIGHT("light", "proximanova/ProximaNova-Light.otf"),
	BOLD("bold", "proximanova/ProximaNova-Bold.otf"),
	ITALIC("italic", "proximanova/ProximaNovaRegularItalic.otf"),
	BLACK("black", "proximanova/ProximaNova-Black.otf"),
	BOLD_ITALIC("boldItalic", "proximanova/ProximaNova-BoldIt.otf"),
	EXTRA_BOLD("extraBold", "proximanova/ProximaNova-Extrabold.otf"),
	LIGHT_ITALIC("lightItalic", "proximanova/ProximaNova-LightItalic.otf"),
	SEMI_BOLD("semiBold", "proximanova/ProximaNova-Semibold.otf"),
	SEMI_BOLD_ITALIC("semiBoldItalic", "proximanova/ProximaNova-SemiboldItalic.otf"),
	;

	/**
	 * The lookup key, compared with equals by TextStyleExtractor.getTextStyle, so matching is
	 * case-sensitive, and a duplicate key would leave the later constant unreachable.
	 */
	private String mName;
	private String mFontName;

	private ProximaNovaTextStyle(String name, String fontName) {
		mName = name;
		mFontName = fontName;
	}

	public String getFontName() {
		return mFontName;
	}

	public String getName() {
		return mName;
	}
}
