/*
 * Singleton extractor whose style set is every ProximaNovaTextStyle constant in declaration order,
 * so name lookups scan them in that order.
 */
package com.google.zxing.client.android;

public class ProximaNovaTextStyleExtractor extends TextStyleExtractor {

	private static final ProximaNovaTextStyleExtractor INSTANCE = new ProximaNovaTextStyleExtractor();

	public static TextStyleExtractor getInstance() {
		return INSTANCE;
	}

	@Override
	public TextStyle[] getTextStyles() {
		return ProximaNovaTextStyle.values();
	}

}
