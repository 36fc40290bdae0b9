/*
 * Supplies every ZCCustomTextStyle constant as the styles of one shared extractor instance,
 * INSTANCE.
 */
package com.zoho.creator.ui.base;

public class ZCCustomTextStyleExtractor extends TextStyleExtractor {

    public static final ZCCustomTextStyleExtractor INSTANCE = new ZCCustomTextStyleExtractor();

    /**
     * @return all custom text styles.
     */
    @Override
    public final TextStyle[] getStyles(){
        return ZCCustomTextStyle.values();
    }
}
