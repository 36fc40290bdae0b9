/*
 * Holds the six attributes of a font declaration as strings and exposes them as two parallel
 * arrays: getAttributes gives the qualified attribute names and getValues gives the current values
 * in the same order. toString walks both arrays together and prints only the pairs whose value is
 * non-null, and clone makes a field-by-field copy.
 */
package com.adventnet.zoho.websheet.model.style;

public class FontFace implements Cloneable{

    String styleName;
    String fontFamily;
    String fontFamilyGeneric;
    String fontPitch;
    String fontAdornments;
    private String fontCharset;

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontFamilyGeneric() {
        return fontFamilyGeneric;
    }

    public void setFontFamilyGeneric(String fontFamilyGeneric) {
        this.fontFamilyGeneric = fontFamilyGeneric;
    }

    public String getFontPitch() {
        return fontPitch;
    }

    public void setFontPitch(String fontPitch) {
        this.fontPitch = fontPitch;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getFontAdornments() {
        return fontAdornments;
    }

    public void setFontAdornments(String fontAdornments) {
        this.fontAdornments = fontAdornments;
    }

    public String getFontCharset() {
        return fontCharset;
    }

    public void setFontCharset(String fontCharset) {
        this.fontCharset = fontCharset;
    }

    /**
     * Position i here names the value at position i of getValues, so a new attribute has to be
     * added at the same index in both arrays.
     */
    public String[] getAttributes(){
        return new String[]{
            "style:name",
            "svg:font-family",
            "style:font-family-generic",
            "style:font-pitch",
            "style:font-adornments",
            "style:font-charset"
        };
    }

    public String[] getValues(){
        return new String[]{
            getStyleName(),
            getFontFamily(),
            getFontFamilyGeneric(),
            getFontPitch(),
            getFontAdornments(),
            getFontCharset()
        };
    }

    public String toString(){
        StringBuffer buff = new StringBuffer();
        String[] values = getValues();
        String[] attrs = this.getAttributes();
        for(int i=0;i<values.length;i++){
            String val = values[i];
            // Unset attributes are skipped; with only a family of Arial set the result is
            // "svg:font-family : Arial , ", trailing separator included.
            if(val!=null){
                buff.append(attrs[i]+" : "+ val +" , ");
            }
        }
        return buff.toString();
    }
    
    @Override
    public FontFace clone(){
        // Object.clone copies the fields, and Strings are immutable, so the copy's setters never
        // affect this instance; if an exception is caught the method prints it and returns null.
        try {
            return (FontFace) super.clone();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
