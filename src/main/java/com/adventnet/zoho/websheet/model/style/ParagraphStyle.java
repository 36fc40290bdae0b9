package com.adventnet.zoho.websheet.model.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds ODF paragraph properties as raw strings plus an optional nested text style. Attribute
 * names and values are exposed as two parallel arrays, so getAttributes and getValues must keep
 * the same length and order.
 */
public class ParagraphStyle extends Style implements Cloneable {

    public static Logger logger = Logger.getLogger(ParagraphStyle.class.getName());
    /**
     * Shared instance; callers that mutate it change every place that refers to it, so copy it
     * with clone before setting fields.
     */
    public static final ParagraphStyle EMPTY_PARAGRAPHSTYLE = new ParagraphStyle();
    String lineHeight;
    String autoTextIndent;
    String backgroundColor;
    String backgroundTransparency;
    String border;
    String borderBottom;
    String borderLeft;
    String borderLineWidth;
    String borderLineWidthBottom;
    String borderLineWidthLeft;
    String borderLineWidthRight;
    String borderLineWidthTop;
    String borderRight;
    String borderTop;
    String breakAfter;
    String breakBefore;
    String fontIndependentLineSpacing;
    String hyphenationKeep;
    String hyphenationLadderCount;
    String justifySingleWord;
    String keepTogether;
    String keepWithNext;
    String lineBreak;
    String lineHeightAtLeast;
    String lineNumber;
    String lineSpacing;
    String margin;
    String marginBottom;
    String marginLeft;
    String marginRight;
    String marginTop;
    String numberLines;
    String orphans;
    String padding;
    String paddingBottom;
    String paddingLeft;
    String paddingRight;
    String paddingTop;
    String pageNumber;
    String punctuationWrap;
    String registerTrue;
    String shadow;
    String snapToLayoutgrid;
    String textAlign;
    String textAlignLast;
    String textAutospace;
    String textIndent;
    /**
     * Kept private and created lazily, so a null here means no text properties have been set or
     * read yet.
     */
    private TextStyle textStyle;
    String verticalAlign;
    String windows;
    String writingMode;
    String writingModeAutomatic;

    /**
     * Never returns null: the first call creates and stores an empty TextStyle, so even reading
     * the style changes this object's state.
     */
    public TextStyle getTextStyle() {
        if (textStyle == null) {
            textStyle = new TextStyle();
        }
        return textStyle;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * Get the value of lineHeight
     *
     * @return the value of lineHeight
     */
    public String getLineHeight() {
        return lineHeight;
    }

    /**
     * Set the value of lineHeight
     *
     * @param lineHeight new value of lineHeight
     */
    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Get the value of autoTextIndent
     *
     * @return the value of autoTextIndent
     */
    public String getAutoTextIndent() {
        return autoTextIndent;
    }

    /**
     * Set the value of autoTextIndent
     *
     * @param autoTextIndent new value of autoTextIndent
     */
    public void setAutoTextIndent(String autoTextIndent) {
        this.autoTextIndent = autoTextIndent;
    }

    /**
     * Get the value of backgroundColor
     *
     * @return the value of backgroundColor
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Set the value of backgroundColor
     *
     * @param backgroundColor new value of backgroundColor
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Get the value of backgroundTransparency
     *
     * @return the value of backgroundTransparency
     */
    public String getBackgroundTransparency() {
        return backgroundTransparency;
    }

    /**
     * Set the value of backgroundTransparency
     *
     * @param backgroundTransparency new value of backgroundTransparency
     */
    public void setBackgroundTransparency(String backgroundTransparency) {
        this.backgroundTransparency = backgroundTransparency;
    }

    /**
     * Get the value of border
     *
     * @return the value of border
     */
    public String getBorder() {
        return border;
    }

    /**
     * Set the value of border
     *
     * @param border new value of border
     */
    public void setBorder(String border) {
        this.border = border;
    }

    /**
     * Get the value of borderBottom
     *
     * @return the value of borderBottom
     */
    public String getBorderBottom() {
        return borderBottom;
    }

    /**
     * Set the value of borderBottom
     *
     * @param borderBottom new value of borderBottom
     */
    public void setBorderBottom(String borderBottom) {
        this.borderBottom = borderBottom;
    }

    /**
     * Get the value of borderLeft
     *
     * @return the value of borderLeft
     */
    public String getBorderLeft() {
        return borderLeft;
    }

    /**
     * Set the value of borderLeft
     *
     * @param borderLeft new value of borderLeft
     */
    public void setBorderLeft(String borderLeft) {
        this.borderLeft = borderLeft;
    }

    /**
     * Get the value of borderLineWidth
     *
     * @return the value of borderLineWidth
     */
    public String getBorderLineWidth() {
        return borderLineWidth;
    }

    /**
     * Set the value of borderLineWidth
     *
     * @param borderLineWidth new value of borderLineWidth
     */
    public void setBorderLineWidth(String borderLineWidth) {
        this.borderLineWidth = borderLineWidth;
    }

    /**
     * Get the value of borderLineWidthBottom
     *
     * @return the value of borderLineWidthBottom
     */
    public String getBorderLineWidthBottom() {
        return borderLineWidthBottom;
    }

    /**
     * Set the value of borderLineWidthBottom
     *
     * @param borderLineWidthBottom new value of borderLineWidthBottom
     */
    public void setBorderLineWidthBottom(String borderLineWidthBottom) {
        this.borderLineWidthBottom = borderLineWidthBottom;
    }

    /**
     * Get the value of borderLineWidthLeft
     *
     * @return the value of borderLineWidthLeft
     */
    public String getBorderLineWidthLeft() {
        return borderLineWidthLeft;
    }

    /**
     * Set the value of borderLineWidthLeft
     *
     * @param borderLineWidthLeft new value of borderLineWidthLeft
     */
    public void setBorderLineWidthLeft(String borderLineWidthLeft) {
        this.borderLineWidthLeft = borderLineWidthLeft;
    }

    /**
     * Get the value of borderLineWidthRight
     *
     * @return the value of borderLineWidthRight
     */
    public String getBorderLineWidthRight() {
        return borderLineWidthRight;
    }

    /**
     * Set the value of borderLineWidthRight
     *
     * @param borderLineWidthRight new value of borderLineWidthRight
     */
    public void setBorderLineWidthRight(String borderLineWidthRight) {
        this.borderLineWidthRight = borderLineWidthRight;
    }

    /**
     * Get the value of borderLineWidthTop
     *
     * @return the value of borderLineWidthTop
     */
    public String getBorderLineWidthTop() {
        return borderLineWidthTop;
    }

    /**
     * Set the value of borderLineWidthTop
     *
     * @param borderLineWidthTop new value of borderLineWidthTop
     */
    public void setBorderLineWidthTop(String borderLineWidthTop) {
        this.borderLineWidthTop = borderLineWidthTop;
    }

    /**
     * Get the value of borderRight
     *
     * @return the value of borderRight
     */
    public String getBorderRight() {
        return borderRight;
    }

    /**
     * Set the value of borderRight
     *
     * @param borderRight new value of borderRight
     */
    public void setBorderRight(String borderRight) {
        this.borderRight = borderRight;
    }

    /**
     * Get the value of borderTop
     *
     * @return the value of borderTop
     */
    public String getBorderTop() {
        return borderTop;
    }

    /**
     * Set the value of borderTop
     *
     * @param borderTop new value of borderTop
     */
    public void setBorderTop(String borderTop) {
        this.borderTop = borderTop;
    }

    /**
     * Get the value of breakAfter
     *
     * @return the value of breakAfter
     */
    public String getBreakAfter() {
        return breakAfter;
    }

    /**
     * Set the value of breakAfter
     *
     * @param breakAfter new value of breakAfter
     */
    public void setBreakAfter(String breakAfter) {
        this.breakAfter = breakAfter;
    }

    /**
     * Get the value of breakBefore
     *
     * @return the value of breakBefore
     */
    public String getBreakBefore() {
        return breakBefore;
    }

    /**
     * Set the value of breakBefore
     *
     * @param breakBefore new value of breakBefore
     */
    public void setBreakBefore(String breakBefore) {
        this.breakBefore = breakBefore;
    }

    /**
     * Get the value of fontIndependentLineSpacing
     *
     * @return the value of fontIndependentLineSpacing
     */
    public String getFontIndependentLineSpacing() {
        return fontIndependentLineSpacing;
    }

    /**
     * Set the value of fontIndependentLineSpacing
     *
     * @param fontIndependentLineSpacing new value of fontIndependentLineSpacing
     */
    public void setFontIndependentLineSpacing(String fontIndependentLineSpacing) {
        this.fontIndependentLineSpacing = fontIndependentLineSpacing;
    }

    /**
     * Get the value of hyphenationKeep
     *
     * @return the value of hyphenationKeep
     */
    public String getHyphenationKeep() {
        return hyphenationKeep;
    }

    /**
     * Set the value of hyphenationKeep
     *
     * @param hyphenationKeep new value of hyphenationKeep
     */
    public void setHyphenationKeep(String hyphenationKeep) {
        this.hyphenationKeep = hyphenationKeep;
    }

    /**
     * Get the value of hyphenationLadderCount
     *
     * @return the value of hyphenationLadderCount
     */
    public String getHyphenationLadderCount() {
        return hyphenationLadderCount;
    }

    /**
     * Set the value of hyphenationLadderCount
     *
     * @param hyphenationLadderCount new value of hyphenationLadderCount
     */
    public void setHyphenationLadderCount(String hyphenationLadderCount) {
        this.hyphenationLadderCount = hyphenationLadderCount;
    }

    /**
     * Get the value of justifySingleWord
     *
     * @return the value of justifySingleWord
     */
    public String getJustifySingleWord() {
        return justifySingleWord;
    }

    /**
     * Set the value of justifySingleWord
     *
     * @param justifySingleWord new value of justifySingleWord
     */
    public void setJustifySingleWord(String justifySingleWord) {
        this.justifySingleWord = justifySingleWord;
    }

    /**
     * Get the value of keepTogether
     *
     * @return the value of keepTogether
     */
    public String getKeepTogether() {
        return keepTogether;
    }

    /**
     * Set the value of keepTogether
     *
     * @param keepTogether new value of keepTogether
     */
    public void setKeepTogether(String keepTogether) {
        this.keepTogether = keepTogether;
    }

    /**
     * Get the value of keepWithNext
     *
     * @return the value of keepWithNext
     */
    public String getKeepWithNext() {
        return keepWithNext;
    }

    /**
     * Set the value of keepWithNext
     *
     * @param keepWithNext new value of keepWithNext
     */
    public void setKeepWithNext(String keepWithNext) {
        this.keepWithNext = keepWithNext;
    }

    /**
     * Get the value of lineBreak
     *
     * @return the value of lineBreak
     */
    public String getLineBreak() {
        return lineBreak;
    }

    /**
     * Set the value of lineBreak
     *
     * @param lineBreak new value of lineBreak
     */
    public void setLineBreak(String lineBreak) {
        this.lineBreak = lineBreak;
    }

    /**
     * Get the value of lineHeightAtLeast
     *
     * @return the value of lineHeightAtLeast
     */
    public String getLineHeightAtLeast() {
        return lineHeightAtLeast;
    }

    /**
     * Set the value of lineHeightAtLeast
     *
     * @param lineHeightAtLeast new value of lineHeightAtLeast
     */
    public void setLineHeightAtLeast(String lineHeightAtLeast) {
        this.lineHeightAtLeast = lineHeightAtLeast;
    }

    /**
     * Get the value of lineNumber
     *
     * @return the value of lineNumber
     */
    public String getLineNumber() {
        return lineNumber;
    }

    /**
     * Set the value of lineNumber
     *
     * @param lineNumber new value of lineNumber
     */
    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * Get the value of lineSpacing
     *
     * @return the value of lineSpacing
     */
    public String getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Set the value of lineSpacing
     *
     * @param lineSpacing new value of lineSpacing
     */
    public void setLineSpacing(String lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Get the value of margin
     *
     * @return the value of margin
     */
    public String getMargin() {
        return margin;
    }

    /**
     * Set the value of margin
     *
     * @param margin new value of margin
     */
    public void setMargin(String margin) {
        this.margin = margin;
    }

    /**
     * Get the value of marginBottom
     *
     * @return the value of marginBottom
     */
    public String getMarginBottom() {
        return marginBottom;
    }

    /**
     * Set the value of marginBottom
     *
     * @param marginBottom new value of marginBottom
     */
    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Get the value of marginLeft
     *
     * @return the value of marginLeft
     */
    public String getMarginLeft() {
        return marginLeft;
    }

    /**
     * Set the value of marginLeft
     *
     * @param marginLeft new value of marginLeft
     */
    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * Get the value of marginRight
     *
     * @return the value of marginRight
     */
    public String getMarginRight() {
        return marginRight;
    }

    /**
     * Set the value of marginRight
     *
     * @param marginRight new value of marginRight
     */
    public void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * Get the value of marginTop
     *
     * @return the value of marginTop
     */
    public String getMarginTop() {
        return marginTop;
    }

    /**
     * Set the value of marginTop
     *
     * @param marginTop new value of marginTop
     */
    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * Get the value of numberLines
     *
     * @return the value of numberLines
     */
    public String getNumberLines() {
        return numberLines;
    }

    /**
     * Set the value of numberLines
     *
     * @param numberLines new value of numberLines
     */
    public void setNumberLines(String numberLines) {
        this.numberLines = numberLines;
    }

    /**
     * Get the value of orphans
     *
     * @return the value of orphans
     */
    public String getOrphans() {
        return orphans;
    }

    /**
     * Set the value of orphans
     *
     * @param orphans new value of orphans
     */
    public void setOrphans(String orphans) {
        this.orphans = orphans;
    }

    /**
     * Get the value of padding
     *
     * @return the value of padding
     */
    public String getPadding() {
        return padding;
    }

    /**
     * Set the value of padding
     *
     * @param padding new value of padding
     */
    public void setPadding(String padding) {
        this.padding = padding;
    }

    /**
     * Get the value of paddingBottom
     *
     * @return the value of paddingBottom
     */
    public String getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Set the value of paddingBottom
     *
     * @param paddingBottom new value of paddingBottom
     */
    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * Get the value of paddingLeft
     *
     * @return the value of paddingLeft
     */
    public String getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * Set the value of paddingLeft
     *
     * @param paddingLeft new value of paddingLeft
     */
    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * Get the value of paddingRight
     *
     * @return the value of paddingRight
     */
    public String getPaddingRight() {
        return paddingRight;
    }

    /**
     * Set the value of paddingRight
     *
     * @param paddingRight new value of paddingRight
     */
    public void setPaddingRight(String paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * Get the value of paddingTop
     *
     * @return the value of paddingTop
     */
    public String getPaddingTop() {
        return paddingTop;
    }

    /**
     * Set the value of paddingTop
     *
     * @param paddingTop new value of paddingTop
     */
    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * Get the value of pageNumber
     *
     * @return the value of pageNumber
     */
    public String getPageNumber() {
        return pageNumber;
    }

    /**
     * Set the value of pageNumber
     *
     * @param pageNumber new value of pageNumber
     */
    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Get the value of punctuationWrap
     *
     * @return the value of punctuationWrap
     */
    public String getPunctuationWrap() {
        return punctuationWrap;
    }

    /**
     * Set the value of punctuationWrap
     *
     * @param punctuationWrap new value of punctuationWrap
     */
    public void setPunctuationWrap(String punctuationWrap) {
        this.punctuationWrap = punctuationWrap;
    }

    /**
     * Get the value of registerTrue
     *
     * @return the value of registerTrue
     */
    public String getRegisterTrue() {
        return registerTrue;
    }

    /**
     * Set the value of registerTrue
     *
     * @param registerTrue new value of registerTrue
     */
    public void setRegisterTrue(String registerTrue) {
        this.registerTrue = registerTrue;
    }

    /**
     * Get the value of shadow
     *
     * @return the value of shadow
     */
    public String getShadow() {
        return shadow;
    }

    /**
     * Set the value of shadow
     *
     * @param shadow new value of shadow
     */
    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    /**
     * Get the value of snapToLayoutgrid
     *
     * @return the value of snapToLayoutgrid
     */
    public String getSnapToLayoutgrid() {
        return snapToLayoutgrid;
    }

    /**
     * Set the value of snapToLayoutgrid
     *
     * @param snapToLayoutgrid new value of snapToLayoutgrid
     */
    public void setSnapToLayoutgrid(String snapToLayoutgrid) {
        this.snapToLayoutgrid = snapToLayoutgrid;
    }

    /**
     * Get the value of textAlign
     *
     * @return the value of textAlign
     */
    public String getTextAlign() {
        return textAlign;
    }

    /**
     * Set the value of textAlign
     *
     * @param textAlign new value of textAlign
     */
    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    /**
     * Get the value of textAlignLast
     *
     * @return the value of textAlignLast
     */
    public String getTextAlignLast() {
        return textAlignLast;
    }

    /**
     * Set the value of textAlignLast
     *
     * @param textAlignLast new value of textAlignLast
     */
    public void setTextAlignLast(String textAlignLast) {
        this.textAlignLast = textAlignLast;
    }

    /**
     * Get the value of textAutospace
     *
     * @return the value of textAutospace
     */
    public String getTextAutospace() {
        return textAutospace;
    }

    /**
     * Set the value of textAutospace
     *
     * @param textAutospace new value of textAutospace
     */
    public void setTextAutospace(String textAutospace) {
        this.textAutospace = textAutospace;
    }

    /**
     * Get the value of textIndent
     *
     * @return the value of textIndent
     */
    public String getTextIndent() {
        return textIndent;
    }

    /**
     * Set the value of textIndent
     *
     * @param textIndent new value of textIndent
     */
    public void setTextIndent(String textIndent) {
        this.textIndent = textIndent;
    }

    /**
     * Get the value of verticalAlign
     *
     * @return the value of verticalAlign
     */
    public String getVerticalAlign() {
        return verticalAlign;
    }

    /**
     * Set the value of verticalAlign
     *
     * @param verticalAlign new value of verticalAlign
     */
    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    /**
     * Get the value of windows
     *
     * @return the value of windows
     */
    public String getWindows() {
        return windows;
    }

    /**
     * Set the value of windows
     *
     * @param windows new value of windows
     */
    public void setWindows(String windows) {
        this.windows = windows;
    }

    /**
     * Get the value of writingMode
     *
     * @return the value of writingMode
     */
    public String getWritingMode() {
        return writingMode;
    }

    /**
     * Set the value of writingMode
     *
     * @param writingMode new value of writingMode
     */
    public void setWritingMode(String writingMode) {
        this.writingMode = writingMode;
    }

    /**
     * Get the value of writingModeAutomatic
     *
     * @return the value of writingModeAutomatic
     */
    public String getWritingModeAutomatic() {
        return writingModeAutomatic;
    }

    /**
     * Set the value of writingModeAutomatic
     *
     * @param writingModeAutomatic new value of writingModeAutomatic
     */
    public void setWritingModeAutomatic(String writingModeAutomatic) {
        this.writingModeAutomatic = writingModeAutomatic;
    }

    /**
     * Each entry pairs by index with getValues; adding a property means inserting its name here
     * and its getter at the same position there, or toString will print wrong labels.
     */
    public String[] getAttributes() {
        return new String[]{"fo:line-height",
                    "style:line-height-at-least",
                    "style:line-spacing",
                    "style:font-independent-line-spacing",
                    "fo:text-align",
                    "fo:text-align-last",
                    "style:justify-single-word",
                    "fo:keep-together",
                    "fo:widows",
                    "fo:orphans",
                    "fo:hyphenation-keep",
                    "fo:hyphenation-ladder-count",
                    "style:register-true",
                    "fo:margin-left",
                    "fo:margin-right",
                    "fo:margin-top",
                    "fo:margin-bottom",
                    "fo:margin",
                    "fo:text-indent",
                    "style:auto-text-indent",
                    "fo:break-before",
                    "fo:break-after",
                    "fo:background-color",
                    "fo:border",
                    "fo:border-top",
                    "fo:border-bottom",
                    "fo:border-left",
                    "fo:border-right",
                    "style:border-line-width",
                    "style:border-line-width-top",
                    "style:border-line-width-bottom",
                    "style:border-line-width-left",
                    "style:border-line-width-right",
                    "fo:padding",
                    "fo:padding-left",
                    "fo:padding-right",
                    "fo:padding-top",
                    "fo:padding-bottom",
                    "style:shadow",
                    "fo:keep-with-next",
                    "text:number-lines",
                    "text:line-number",
                    "style:text-autospace",
                    "style:punctuation-wrap",
                    "style:line-break",
                    "style:vertical-align",
                    "style:writing-mode",
                    "style:writing-mode-automatic",
                    "style:snap-to-layout-grid",
                    "style:page-number",
                    "style:background-transparency"};
    }

    /**
     * Entries are null for unset properties; toString skips them and equals compares them
     * null-safely through Arrays.equals.
     */
    public String[] getValues() {
        return new String[]{getLineHeight(),
                    getLineHeightAtLeast(),
                    getLineSpacing(),
                    getFontIndependentLineSpacing(),
                    getTextAlign(),
                    getTextAlignLast(),
                    getJustifySingleWord(),
                    getKeepTogether(),
                    getWindows(),
                    getOrphans(),
                    getHyphenationKeep(),
                    getHyphenationLadderCount(),
                    getRegisterTrue(),
                    getMarginLeft(),
                    getMarginRight(),
                    getMarginTop(),
                    getMarginBottom(),
                    getMargin(),
                    getTextIndent(),
                    getAutoTextIndent(),
                    getBreakBefore(),
                    getBreakAfter(),
                    getBackgroundColor(),
                    getBorder(),
                    getBorderTop(),
                    getBorderBottom(),
                    getBorderLeft(),
                    getBorderRight(),
                    getBorderLineWidth(),
                    getBorderLineWidthTop(),
                    getBorderLineWidthBottom(),
                    getBorderLineWidthLeft(),
                    getBorderLineWidthRight(),
                    getPadding(),
                    getPaddingLeft(),
                    getPaddingRight(),
                    getPaddingTop(),
                    getPaddingBottom(),
                    getShadow(),
                    getKeepWithNext(),
                    getNumberLines(),
                    getLineNumber(),
                    getTextAutospace(),
                    getPunctuationWrap(),
                    getLineBreak(),
                    getVerticalAlign(),
                    getWritingMode(),
                    getWritingModeAutomatic(),
                    getSnapToLayoutgrid(),
                    getPageNumber(),
                    getBackgroundTransparency()};
    }

    /**
     * Folds every paragraph value in order, then the text style, so two styles that are equal
     * under equals give the same hash. A null text style hashes as TextStyle.EMPTY_TEXTSTYLE,
     * matching how equals treats it.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // Element order matters: swapping two values changes the result, for example 97*(97*3+a)+b
        // differs from 97*(97*3+b)+a.
        for (String value : getValues()) {
            hash = 97 * hash + ((value != null) ? value.hashCode() : 0);
        }
        TextStyle textStyleForHash = (textStyle == null) ? TextStyle.EMPTY_TEXTSTYLE : textStyle;
        hash = 97 * hash + textStyleForHash.hashCode();
        return hash;
    }

    /**
     * Equality ignores the style name, because Style.equals skips index 0, but it covers every
     * other base attribute, every paragraph value and the text style.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ParagraphStyle)) {
            return false;
        }
        boolean isSuperEqual = super.equals(obj);
        if (isSuperEqual) {
            ParagraphStyle other = (ParagraphStyle) obj;
            if (!Arrays.equals(getValues(), other.getValues())) {
                return false;
            }

            // getTextStyle never returns null, so the null branches here never apply. Calling it
            // does create an empty text style on both objects as a side effect.
            return ((getTextStyle() == null) && (other.getTextStyle() == null)) ? true
                    : (getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : getTextStyle())
                            .equals(((other.getTextStyle() == null) ? TextStyle.EMPTY_TEXTSTYLE : other.getTextStyle()));
        }
        return false;
    }

    /**
     * super.clone copies fields by reference, so the text style is cloned separately to keep the
     * copy from sharing it. If cloning fails, ps stays null and the next line throws
     * NullPointerException.
     */
    @Override
    public ParagraphStyle clone() {
        ParagraphStyle ps = null;
        try {
            ps = (ParagraphStyle) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        if ((getTextStyle() != null)) {
            ps.setTextStyle(getTextStyle().clone());
        }
        return ps;
    }

    // Copies every non-null field of the given style onto this one; the text style is merged instead of replaced.
    public void merge(ParagraphStyle paragraphStyle) {
        // Fields are matched by index between the two arrays. This only lines up when the
        // argument's runtime class is exactly ParagraphStyle; a subclass would declare a different
        // field list.
        Field current[] = ParagraphStyle.class.getDeclaredFields();
        Field base[] = paragraphStyle.getClass().getDeclaredFields();

        for (int i = 0; i < base.length; i++) {
            try {
                Object value = base[i].get(paragraphStyle);
                // The static shared instance must never be overwritten. The logger is static too
                // but non-null, so merging writes it back onto the class with the same value.
                if ((base[i].getName().equals("styleName")) || (base[i].getName().equals("EMPTY_PARAGRAPHSTYLE"))) {
                    continue;
                }
                if (value == null) {
                    continue;
                }
                if ((base[i].getName().equals("textStyle"))) {
                    // Text properties are combined rather than replaced, so values already set on
                    // this text style survive unless the incoming one overrides them.
                    getTextStyle().merge((TextStyle) value);
                } else {
                    // A null incoming field never clears an existing value. Merging can therefore
                    // add or overwrite properties but never remove them.
                    current[i].set(this, value);
                }
            } catch (IllegalAccessException ex) {
                logger.log(Level.WARNING, null, ex);
            }
        }
    }

    /**
     * Prints base attributes first, then paragraph attributes, each as "name : value , ". Unset
     * entries are skipped, and the nested text style is appended at the end.
     */
    @Override
    public String toString() {

        StringBuffer paraStyle = new StringBuffer();

        String thisStyleValues[] = this.getStyleValues();
        String thisStyleAttr[] = this.getStyleAttributes();
        for (int i = 0; i < thisStyleValues.length; i++) {

            if (thisStyleValues[i] != null) {
                paraStyle.append(thisStyleAttr[i] + " : " + thisStyleValues[i] + " , ");
            }
        }

        String values[] = this.getValues();
        String attr[] = this.getAttributes();

        for (int i = 0; i < values.length; i++) {

            if (values[i] != null) {
                paraStyle.append(attr[i] + " : " + values[i] + " , ");
            }
        }

        // Always true, because getTextStyle creates a TextStyle when none exists.
        if (this.getTextStyle() != null) {
            paraStyle.append(this.getTextStyle().toString());
        }
        return paraStyle.toString();
    }
}
