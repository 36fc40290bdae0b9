/*
 * Describes one element of a number format: its tag name, textual and locale attributes, numeric
 * digit settings, embedded texts and repeat-character data. getAttributes and getValues return
 * parallel 15-entry arrays of attribute names and values. getValues gives null for each setting at
 * its default, so toString, which prints only non-null pairs, lists just the settings that differ.
 * clone copies the fields and gives the copy its own list of cloned embedded texts.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.ext.SpecialFormat;

import java.util.ArrayList;
import java.util.List;

public class NumberElement implements Cloneable{ 
    /**
     * Set once by the constructor and returned by getTagName.
     */
    private String elementName;
    //Text information
    private boolean isTextual  = false;
    private String possesiveForm;
    private String content;

    //attributes
    private String style="short"; //long , short
    private String calender;
    private String language;
    private String country;

    //number
    private int decimalPlaces = -1;
    /**
     * Along with decimalPlaces above, -1 means unset; getValues emits either one only from 0 up,
     * so a minimum of 0 integer digits is still written.
     */
    private int minIntDigits = -1;
    /**
     * Boxed but set only from a primitive boolean, so it starts false and isGroupingUsed can
     * always unbox it.
     */
    private Boolean isGroupingUsed = false;
    /**
     * 1 means no scaling, and getValues omits it.
     */
    private double displayFactor = 1;
    private String decimalReplacement;
    /**
     * These three stay 0 by default and getValues emits them only when positive, while denomValue
     * is emitted whenever it is nonzero.
     */
    private int minExpDigits;
    private int minNumDigits;
    private int minDenomDigits;
    private int denomValue;
    
    /**
     * Null until the first addEmbeddedText call.
     */
    private List<EmbeddedText> embeddedTexts;
    /**
     * spaceIndexs, the repeat fields and content are not part of getValues, so toString never
     * shows them.
     */
    private List<Integer> spaceIndexs = null;
    private int repeatIndex = -1;
    private String repeatChar = null;
    private SpecialFormat.RepeatLocation repeatLocation = null;
    
    public NumberElement(String eleName) {
        this.elementName = eleName;
    }

    public boolean isTextual() {
        return isTextual;
    }

    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case; "yes" or null give
     * false.
     */
    public void setTextual(String isTextual) {
        this.isTextual = Boolean.parseBoolean(isTextual);
    }

    public String getPossesiveForm() {
        return possesiveForm;
    }

    public void setPossesiveForm(String possesiveForm) {
        this.possesiveForm = possesiveForm;
    }

    public String getStyle() {
        return style;
    }

    /**
     * "short" is the default and getValues leaves it out, while any other value such as "long" is
     * emitted; getValues calls equals on it, so it needs a non-null style.
     */
    public void setStyle(String style) {
        this.style = style;
    }

    public String getCalender() {
        return calender;
    }

    public void setCalender(String calender) {
        this.calender = calender;
    }

    public String[] getAttributes(){
        // Index i names value i of getValues: the first nine entries are numeric settings and the
        // last six are text and locale ones.
        return new String[]{

            "number:decimal-places",
            "number:min-integer-digits",
            "number:grouping",
            "number:display-factor",
            "number:decimal-replacement",
            "number:min-exponent-digits",
            "number:min-numerator-digits",
            "number:min-denominator-digits",
            "number:denominator-value",

            "number:textual",
            "number:possessive-form",
            "number:style",
            "number:calendar",
            "number:language",
            "number:country"
        };
    }

    public String[] getValues(){
        // Example: decimalPlaces 2, grouping on and everything else at default give "2" at index
        // 0, "true" at index 2 and null elsewhere, so toString prints "number:decimal-places : 2 ,
        // number:grouping : true , ". A display factor of 1000 would add "1000.0", the
        // String.valueOf form of a double.
        return new String[]{

            getDecimalPlaces() < 0 ? null : String.valueOf(getDecimalPlaces()),
            getMinIntDigits() >= 0 ? String.valueOf(getMinIntDigits()) : null,
            !isGroupingUsed() ? null : String.valueOf(isGroupingUsed()),
            getDisplayFactor() == 1 ? null : String.valueOf(getDisplayFactor()),
            getDecimalReplacement(),
            getMinExpDigits() <=0 ? null : String.valueOf(getMinExpDigits()),
            getMinNumDigits() > 0 ? String.valueOf(getMinNumDigits()) : null,
            getMinDenomDigits() > 0 ? String.valueOf(getMinDenomDigits()) : null,
            getDenomValue() == 0 ? null : String.valueOf(getDenomValue()),

            !isTextual() ? null : String.valueOf(isTextual()),
            getPossesiveForm(),
            !getStyle().equals("short") ? getStyle() : null,
            getCalender(),
            getLanguage(),
            getCountry()
        };
    }

    public String getTagName(){
        return elementName;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getMinIntDigits() {
        return minIntDigits;
    }

    public void setMinIntDigits(int minIntDigits) {
        this.minIntDigits = minIntDigits;
    }

    public boolean isGroupingUsed() {
        return isGroupingUsed;
    }

    public void setGroupingUsed(boolean isGroupingUsed) {
        this.isGroupingUsed = isGroupingUsed;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public void setDisplayFactor(double displayFactor) {
        this.displayFactor = displayFactor;
    }

    public String getDecimalReplacement() {
        return decimalReplacement;
    }

    public void setDecimalReplacement(String decimalReplacement) {
        this.decimalReplacement = decimalReplacement;
    }

    public int getMinExpDigits() {
        return minExpDigits;
    }

    public void setMinExpDigits(int minExpDigits) {
        this.minExpDigits = minExpDigits;
    }

    public int getMinNumDigits() {
        return minNumDigits;
    }

    public void setMinNumDigits(int minNumDigits) {
        this.minNumDigits = minNumDigits;
    }

    public int getMinDenomDigits() {
        return minDenomDigits;
    }

    public void setMinDenomDigits(int minDenomDigits) {
        this.minDenomDigits = minDenomDigits;
    }

    public int getDenomValue() {
        return denomValue;
    }

    public void setDenomValue(int denomValue) {
        this.denomValue = denomValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String toString(){
        StringBuffer buff = new StringBuffer();
        String[] values = getValues();
        String[] attrs = this.getAttributes();
        for(int i=0;i<values.length;i++){
            String val = values[i];
            if(val!=null){
                buff.append(attrs[i]+" : "+ val +" , ");
            }
        }
        return buff.toString();
    }

    public List<EmbeddedText> getEmbeddedTextsList() {
        // Returns the live list, or null if nothing has been added.
        return embeddedTexts;
    }

    public void addEmbeddedText(EmbeddedText eText) {
        // The list is created lazily on the first add.
        if(embeddedTexts == null){
            embeddedTexts = new ArrayList<EmbeddedText>();
        }
        embeddedTexts.add(eText);
    }

    public List<Integer> getSpaceIndexs() {
        return spaceIndexs;
    }

    public void setSpaceIndexs(List<Integer> spaceIndexs) {
        this.spaceIndexs = spaceIndexs;
    }
    
    /**
     * Defaults to -1 until set.
     */
    public void setRepeatIndex(int repeatIndex){
        this.repeatIndex = repeatIndex;
    }
    
    public int getRepeatIndex(){
        return repeatIndex; 
    }
    
    public void setRepeatChar(String repeatChar){
        this.repeatChar = repeatChar;
    }
    
    public String getRepeatChar(){
        return repeatChar; 
    }
    
    public void setRepeatLocation(SpecialFormat.RepeatLocation repeatLocation){
        this.repeatLocation = repeatLocation;
    }
    
    public SpecialFormat.RepeatLocation getRepeatLocation(){
        return repeatLocation; 
    }
    
    @Override
    public NumberElement clone() {
        try {
            // super.clone copies fields, so the clone shares spaceIndexs and other references;
            // only the embedded-text list is rebuilt from clones of each entry, so later edits to
            // those entries do not reach this element.
            NumberElement clonedNE = (NumberElement) super.clone();
            if (embeddedTexts != null) {
                clonedNE.embeddedTexts = new ArrayList<EmbeddedText>();
                for (EmbeddedText eText : embeddedTexts) {
                    clonedNE.embeddedTexts.add(eText.clone());
                }
            }
            return clonedNE;
        } catch (Exception e) {
            // Any failure is printed and null is returned.
            e.printStackTrace();
        }
        return null;
    }

    
}
