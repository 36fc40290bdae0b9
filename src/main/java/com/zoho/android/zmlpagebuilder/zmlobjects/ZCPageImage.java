package com.zoho.android.zmlpagebuilder.zmlobjects;

/**
 * An image component. The value is a URL string, a downloaded Bitmap, or for an icon the
 * hexadecimal code point of the glyph. The image type starts empty (not null) since callers
 * compare it with equals.
 */
public class ZCPageImage extends ZCPageComponent {
    private Object value = null;
    private String imageType = "";
    private String imageSize = "";
    private String txtColor = "";
    private boolean isFontAwesome = false;
    private boolean isSolid = false;

    public ZCPageImage(int compType) {
        super(compType);
    }

    @Override
    public String toString() {
        return super.toString() + " imageType: " + imageType + " value: " + value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(String txtColor) {
        this.txtColor = txtColor;
    }

    public boolean isFontAwesome() {
        return isFontAwesome;
    }

    public void setFontAwesome(boolean fontAwesome) {
        isFontAwesome = fontAwesome;
    }

    public boolean isSolid() {
        return isSolid;
    }

    public void setSolid(boolean solid) {
        isSolid = solid;
    }
}
