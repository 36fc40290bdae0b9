/*
 * Supplies one shared extractor whose getTextStyles returns every ProximaNovaTextStyle constant in
 * declaration order.
 */
package com.zoho.creator.a;

public class ProximaNovaTextStyleExtractor extends TextStyleExtractor {

    private static final ProximaNovaTextStyleExtractor INSTANCE = new ProximaNovaTextStyleExtractor();
    public static TextStyleExtractor getInstance(){
        return INSTANCE;
    }

    @Override
    public TextStyle[] getTextStyles() {
        return ProximaNovaTextStyle.values();
    }
}
