/*
 * Lists the available text style weights, each pairing a short style key with the font file path
 * it loads from, exposed through the TextStyle getters.
 */
package com.zoho.creator.a;

public enum ProximaNovaTextStyle implements TextStyle{
    NORMAL("normal","proximanova/ProximaNova-Regular.otf"),
    LIGHT("light","proximanova/ProximaNova-Light.otf"),
    BOLD("bold","proximanova/ProximaNova-Bold.otf"),
    ITALIC("italic","proximanova/ProximaNovaRegularItalic.otf"),
    BLACK("black","proximanova/ProximaNova-Black.otf"),
    BOLD_ITALIC("boldItalic","proximanova/ProximaNova-BoldIt.otf"),
    EXTRA_BOLD("extraBold","proximanova/ProximaNova-Extrabold.otf"),
    LIGHT_ITALIC("lightItalic","proximanova/ProximaNova-LightItalic.otf"),
    SEMI_BOLD("semiBold","proximanova/ProximaNova-Semibold.otf"),
    SEMI_BOLD_ITALIC("semiBoldItalic","proximanova/ProximaNova-SemiboldItalic.otf");

    /**
     * Relative font file path, returned by getFontName.
     */
    private  String mFontName;
    /**
     * Short style key returned by getName, for example "semiBold" for SEMI_BOLD.
     */
    private  String mName;

    ProximaNovaTextStyle(String name,String fontName){
        mName = name;
        mFontName = fontName;
    }

    @Override
    public String getFontName() {
        return mFontName;
    }

    @Override
    public String getName() {
        return mName;
    }
}
