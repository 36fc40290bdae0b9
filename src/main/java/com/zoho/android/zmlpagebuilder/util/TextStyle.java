/*
 * Carries a font name plus bold and italic flags, which TypefaceManager.getTypefacePath turns into
 * a typeface key. An instance made with the no-argument constructor starts as "default", not bold
 * and not italic, so it resolves to the regular system font.
 */
package com.zoho.android.zmlpagebuilder.util;

public class TextStyle {

    private boolean isBold = false;
    private boolean isItalic = false;
    private String fontName = "default";

    public TextStyle() {

    }

    public TextStyle(String fontName, boolean isBold, boolean isItalic){
        this.fontName = fontName;
        this.isBold = isBold;
        this.isItalic = isItalic;
    }

    public String getFontName() {
        return fontName;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }
}
