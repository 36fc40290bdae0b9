/*
 * Holds one cell's formatting, parsed from a JSON array string. Indexes 0 to 10 are strings:
 * background, text colour, font size, font name, bold, italic, strike-through, underline, wrap,
 * and horizontal and vertical alignment. Index 11 is the border array passed to BorderImplPreview.
 * The raw string is kept so that cloneStyle can build a new instance by parsing it again. The
 * setters change only the parsed fields, not the kept string.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.style.BorderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.style.CellStylePreview;

import org.json.JSONArray;

public class CellStyleImplPreview implements CellStylePreview {

    String backColor;
    String textColor;
    String fontSize;
    String fontName;
    String bold;
    String italic;
    String strikeThrough;
    String underLine;
    String wrap ;
    String hAlign;
    String vAlign;
    /**
     * The JSON text this style was parsed from. It is null for instances built with the
     * no-argument constructor.
     */
    String styleDefinition;
    BorderPreview border;

    /**
     * Leaves every field null, including the border; the border getters check for that null border
     * before delegating.
     */
    public CellStyleImplPreview(){

    }

    public CellStyleImplPreview(String javaScriptArray) throws Exception{
        // The field is set before a local JSONArray of the same name is declared. From the next
        // line on, styleDefinition means the local array, not this field.
        styleDefinition = javaScriptArray;
        JSONArray styleDefinition = new JSONArray(javaScriptArray);
        // getString and getJSONArray throw when an index is missing, so an array with fewer than
        // twelve entries makes the constructor fail.
        backColor = styleDefinition.getString(0);
        textColor = styleDefinition.getString(1);
        fontSize = styleDefinition.getString(2);
        fontName = styleDefinition.getString(3);
        bold = styleDefinition.getString(4);
        italic = styleDefinition.getString(5);
        strikeThrough = styleDefinition.getString(6);
        underLine =styleDefinition.getString(7);
        wrap = styleDefinition.getString(8);
        hAlign = styleDefinition.getString(9);
        vAlign = styleDefinition.getString(10);
        JSONArray  border = styleDefinition.getJSONArray(11);
        this.border = new BorderImplPreview(border);
    }

    public String getForeColor() {
        return this.textColor;
    }

    public String getBackgroundColor() {
        return this.backColor;
    }

    public BorderPreview.BorderProperties getBorderRight(){
        return ((this.border != null) ? this.border.getBorderRight(): null);
    }

    public BorderPreview.BorderProperties getBorderBottom(){
        return ((this.border != null) ? this.border.getBorderBottom(): null);

    }

    public BorderPreview.BorderProperties getBorderLeft(){
        return ((this.border != null) ? this.border.getBorderLeft(): null);

    }

    public BorderPreview.BorderProperties getBorderTop(){
        return ((this.border != null) ? this.border.getBorderTop(): null);

    }

    public String getFontSize() {
        // Falls back to "10pt" when the font size is null or empty. The other getters return the
        // stored value as is.
        return ((this.fontSize != null && !this.fontSize.isEmpty()) ? this.fontSize : "10pt");
    }

    public String getFontFamily() {
        return this.fontName;
    }

    public String getBold() {
        return this.bold;
    }

    public String getItalic() {
        return this.italic;
    }

    public String getUnderLine() {
        return this.underLine;
    }

    public String getStrikeThrough() { return this.strikeThrough; }

    public String getWrap() {
        return this.wrap;
    }

    public String getHorizontalAlign() {
        return this.hAlign;
    }

    public String getVerticalAlign() {
        return this.vAlign;
    }

    public void setForeColor(String foreColor) {
        this.textColor = foreColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backColor = backgroundColor;
    }

    @Override
    public void setTextHidden(boolean isDotted) {

    }
    @Override
    public void setBold(String bold) {
        this.bold = bold;
    }

    @Override
    public void setItalic(String italic) {
        this.italic = italic;
    }

    @Override
    public void setUnderLine(String underLine) {
        this.underLine = underLine;
    }

    public void setStrikeThrough(String strikeThrough) {
        this.strikeThrough = strikeThrough;
    }

    /**
     * Parses the kept definition again, so changes made through the setters after construction are
     * not carried into the copy.
     */
    public CellStylePreview cloneStyle() throws Exception {
        CellStylePreview cloned = new CellStyleImplPreview(styleDefinition);
        return cloned;
    }

    public String toString(){
        return " \n BackColor : "+backColor+"  textColor : "+textColor+"  fontSize : "+fontSize+"  fontName : "+fontName+"  bold : "+bold+"  italic : "+italic+"  strikeThrough : "+strikeThrough+"  underLine : "+underLine+"  wrap : "+wrap+"  hAlign : "+hAlign+"  vAlign : "+vAlign+"  border : "+border;
    }
}
