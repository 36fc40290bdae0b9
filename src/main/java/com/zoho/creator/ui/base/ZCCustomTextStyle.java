/*
 * Enumerates the custom text styles, each carrying the string name that getName reports;
 * ZCCustomTextStyleExtractor hands all of these constants out as its styles.
 */
package com.zoho.creator.ui.base;

public enum ZCCustomTextStyle implements TextStyle {
    THIN("THIN"),
    NORMAL("normal"),
    LIGHT("light"),
    BOLD("bold"),
    ITALIC("italic"),
    MEDIUM("medium"),
    BLACK("black"),
    BOLD_ITALIC("boldItalic"),
    EXTRA_BLACK("extraBlack"),
    EXTRA_BOLD("extraBold"),
    EXTRA_LIGHT("extraLight"),
    LIGHT_ITALIC("lightItalic"),
    SEMI_BOLD("semiBold"),
    SEMI_BOLD_ITALIC("semiBoldItalic");

    /**
     * Fixed for each constant when the enum is initialized.
     */
    private String mName;

    ZCCustomTextStyle(String name) {
        mName = name;
    }

    /**
     * @return The name of the style.
     */
    @Override
    public final String getName() {
        return mName;
    }
}
