/*
 * Holds the text formatting of a style as one nullable string per property, where null means the
 * property is unset. getAttributes and getValues return two parallel arrays that pair each
 * OpenDocument attribute name with the current value at the same index. equals, hashCode and
 * toString all walk those arrays. setFontName and setFontSize keep the Asian font name and Asian
 * size in step with the plain ones when the font is judged Asian, and merge overlays the non-null
 * fields of another TextStyle onto this one through reflection, bypassing the setters.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TextStyle  extends Style implements Cloneable{
	/**
	 * clone and merge both use this to log the exceptions they catch, at WARNING level, instead of
	 * rethrowing them.
	 */
	public static Logger logger = Logger.getLogger(TextStyle.class.getName());
	
	/**
	 * One shared instance with every property null. All code that reads this constant sees the
	 * same mutable object, so a setter called on it is seen everywhere. merge skips this field by
	 * name.
	 */
	public static final TextStyle EMPTY_TEXTSTYLE = new TextStyle();
	
	/**
	 * Every property below is a package-private String with no initial value, so a new instance
	 * has all of them null. merge treats null as "not set" and never copies it, and toString
	 * leaves such entries out.
	 */
	String backgroundColor;
	String color;
	String condition;
	String country;
	String countryAsian;
	String countryComplex;
	String display;
	String fontCharSet;
	String fontCharSetAsian;
	String fontCharSetComplex;
	String fontFamily;
	String fontFamilyAsian;
	String fontFamilyComplex;
	String fontFamilyGeneric;
	String fontFamilyGenericAsian;
	String fontFamilyGenericComplex;
	String fontName;
	String fontNameAsian;
	String fontNameComplex;
	String fontPitchName;
	String fontPitchNameAsian;
	String fontPitchNameComplex;
	String fontRelief;
	String fontSize;
	String fontSizeAsian;
	String fontSizeComplex;
	String fontSizeRel;
	String fontSizeRelAsian;
	String fontSizeRelComplex;
	String fontStyle;
	String fontStyleAsian;
	String fontStyleComplex;
	String fontStyleName;
	String fontStyleNameAsian;
	String fontStyleNameComplex;
	String fontVariant;
	String fontWeight;
	String fontWeightAsian;
	String fontWeightComplex;
	String hyphenate;
	String hyphenationPushCharCount;
	String hyphenationRemainCharCount;
	String language;
	String languageAsian;
	String languageComplex;
	String letterKerning;
	String letterSpacing;
	String scriptType;
	String textBlinking;
	String textCombine;
	String textCombineEndChar;
	String textCombineStartChar;
	String textEmphasize;
	String textLineThroughColor;
	String textLineThroughMode;
	String textLineThroughStyle;
	String textLineThroughText;
	String textLineThroughTextStyle;
	String textLineThroughType;
	String textLineThroughWidth;
	String textOutline;
	String textPosition;
	String textRotationAngle;
	String textRotationScale;
	String textScale;
	String textShadow;
	String textTransform;
	String textUnderlineColor;
	String textUnderlineMode;
	String textUnderlineStyle;
	String textUnderlineType;
	String textUnderlineWidth;
	String useWindowFontColor;

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryAsian() {
		return countryAsian;
	}

	public void setCountryAsian(String countryAsian) {
		this.countryAsian = countryAsian;
	}

	public String getCountryComplex() {
		return countryComplex;
	}

	public void setCountryComplex(String countryComplex) {
		this.countryComplex = countryComplex;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getFontCharSet() {
		return fontCharSet;
	}

	public void setFontCharSet(String fontCharSet) {
		this.fontCharSet = fontCharSet;
	}

	public String getFontCharSetAsian() {
		return fontCharSetAsian;
	}

	public void setFontCharSetAsian(String fontCharSetAsian) {
		this.fontCharSetAsian = fontCharSetAsian;
	}

	public String getFontCharSetComplex() {
		return fontCharSetComplex;
	}

	public void setFontCharSetComplex(String fontCharSetComplex) {
		this.fontCharSetComplex = fontCharSetComplex;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public String getFontFamilyAsian() {
		return fontFamilyAsian;
	}

	public void setFontFamilyAsian(String fontFamilyAsian) {
		this.fontFamilyAsian = fontFamilyAsian;
	}

	public String getFontFamilyComplex() {
		return fontFamilyComplex;
	}

	public void setFontFamilyComplex(String fontFamilyComplex) {
		this.fontFamilyComplex = fontFamilyComplex;
	}

	public String getFontFamilyGeneric() {
		return fontFamilyGeneric;
	}

	public void setFontFamilyGeneric(String fontFamilyGeneric) {
		this.fontFamilyGeneric = fontFamilyGeneric;
	}

	public String getFontFamilyGenericAsian() {
		return fontFamilyGenericAsian;
	}

	public void setFontFamilyGenericAsian(String fontFamilyGenericAsian) {
		this.fontFamilyGenericAsian = fontFamilyGenericAsian;
	}

	public String getFontFamilyGenericComplex() {
		return fontFamilyGenericComplex;
	}

	public void setFontFamilyGenericComplex(String fontFamilyGenericComplex) {
		this.fontFamilyGenericComplex = fontFamilyGenericComplex;
	}

	public String getFontName() {
		return fontName;
	}

	/**
	 * Besides storing the name, this mirrors an Asian font into the Asian slots. When
	 * EngineUtils.isAsianFont accepts the name, fontNameAsian becomes the same name and
	 * fontSizeAsian takes the current fontSize. With no fontSize yet, fontSizeAsian becomes "11pt"
	 * only if one of the ISMKI, ISBAIHUI or ISNTT flags is on. A name that is not accepted leaves
	 * both Asian fields as they were rather than clearing them.
	 */
	public void setFontName(String fontName) {
		this.fontName = fontName;
		if(EngineUtils.isAsianFont(fontName)) {
			setFontNameAsian(fontName);
			// Reading fontSize here is why call order matters. A size set before the name is
			// carried over now, and a size set after the name is handled by setFontSize. Example:
			// setFontSize("10pt") followed by this call with an accepted name leaves fontSizeAsian
			// at "10pt".
			if(fontSize != null) {
				setFontSizeAsian(fontSize);
			}else if(EngineConstants.ISMKI || EngineConstants.ISBAIHUI || EngineConstants.ISNTT) {
				setFontSizeAsian("11pt");
			}
		}
	}

	public String getFontNameAsian() {
		return fontNameAsian;
	}

	public void setFontNameAsian(String fontNameAsian) {
		this.fontNameAsian = fontNameAsian;
	}

	public String getFontNameComplex() {
		return fontNameComplex;
	}

	public void setFontNameComplex(String fontNameComplex) {
		this.fontNameComplex = fontNameComplex;
	}

	public String getFontPitchName() {
		return fontPitchName;
	}

	public void setFontPitchName(String fontPitchName) {
		this.fontPitchName = fontPitchName;
	}

	public String getFontPitchNameAsian() {
		return fontPitchNameAsian;
	}

	public void setFontPitchNameAsian(String fontPitchNameAsian) {
		this.fontPitchNameAsian = fontPitchNameAsian;
	}

	public String getFontPitchNameComplex() {
		return fontPitchNameComplex;
	}

	public void setFontPitchNameComplex(String fontPitchNameComplex) {
		this.fontPitchNameComplex = fontPitchNameComplex;
	}

	public String getFontRelief() {
		return fontRelief;
	}

	public void setFontRelief(String fontRelief) {
		this.fontRelief = fontRelief;
	}

	public String getFontSize() {
		return fontSize;
	}

	/**
	 * Stores the size and copies it to fontSizeAsian in two cases: when the current font name is
	 * accepted by EngineUtils.isAsianFont, or when no font name is set yet and one of the ISMKI,
	 * ISBAIHUI or ISNTT flags is on. In the second case the Asian size is filled in before any
	 * name exists, and a later Asian name makes setFontName copy the size again. A null size is
	 * copied the same way, so it can clear fontSizeAsian.
	 */
	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
		if(EngineUtils.isAsianFont(fontName) || (fontName == null && (EngineConstants.ISMKI || EngineConstants.ISBAIHUI || EngineConstants.ISNTT))) {
			setFontSizeAsian(fontSize);
		}
	}

	public String getFontSizeAsian() {
		return fontSizeAsian;
	}

	public void setFontSizeAsian(String fontSizeAsian) {
		this.fontSizeAsian = fontSizeAsian;
	}

	public String getFontSizeComplex() {
		return fontSizeComplex;
	}

	public void setFontSizeComplex(String fontSizeComplex) {
		this.fontSizeComplex = fontSizeComplex;
	}

	public String getFontSizeRel() {
		return fontSizeRel;
	}

	public void setFontSizeRel(String fontSizeRel) {
		this.fontSizeRel = fontSizeRel;
	}

	public String getFontSizeRelAsian() {
		return fontSizeRelAsian;
	}

	public void setFontSizeRelAsian(String fontSizeRelAsian) {
		this.fontSizeRelAsian = fontSizeRelAsian;
	}

	public String getFontSizeRelComplex() {
		return fontSizeRelComplex;
	}

	public void setFontSizeRelComplex(String fontSizeRelComplex) {
		this.fontSizeRelComplex = fontSizeRelComplex;
	}

	public String getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	public String getFontStyleAsian() {
		return fontStyleAsian;
	}

	public void setFontStyleAsian(String fontStyleAsian) {
		this.fontStyleAsian = fontStyleAsian;
	}

	public String getFontStyleComplex() {
		return fontStyleComplex;
	}

	public void setFontStyleComplex(String fontStyleComplex) {
		this.fontStyleComplex = fontStyleComplex;
	}

	/**
	 * The three font style name properties have getters but no setters in this class. They change
	 * only through direct field access from this package or through merge.
	 */
	public String getFontStyleName() {
		return fontStyleName;
	}

	public String getFontStyleNameAsian() {
		return fontStyleNameAsian;
	}

	public String getFontStyleNameComplex() {
		return fontStyleNameComplex;
	}

	public String getFontVariant() {
		return fontVariant;
	}

	public void setFontVariant(String fontVariant) {
		this.fontVariant = fontVariant;
	}

	public String getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(String fontWeight) {
		this.fontWeight = fontWeight;
	}

	public String getFontWeightAsian() {
		return fontWeightAsian;
	}

	public void setFontWeightAsian(String fontWeightAsian) {
		this.fontWeightAsian = fontWeightAsian;
	}

	public String getFontWeightComplex() {
		return fontWeightComplex;
	}

	public void setFontWeightComplex(String fontWeightComplex) {
		this.fontWeightComplex = fontWeightComplex;
	}

	public String getHyphenate() {
		return hyphenate;
	}

	public void setHyphenate(String hyphenate) {
		this.hyphenate = hyphenate;
	}

	public String getHyphenationPushCharCount() {
		return hyphenationPushCharCount;
	}

	public void setHyphenationPushCharCount(String hyphenationPushCharCount) {
		this.hyphenationPushCharCount = hyphenationPushCharCount;
	}

	public String getHyphenationRemainCharCount() {
		return hyphenationRemainCharCount;
	}

	public void setHyphenationRemainCharCount(String hyphenationRemainCharCount) {
		this.hyphenationRemainCharCount = hyphenationRemainCharCount;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguageAsian() {
		return languageAsian;
	}

	public void setLanguageAsian(String languageAsian) {
		this.languageAsian = languageAsian;
	}

	public String getLanguageComplex() {
		return languageComplex;
	}

	public void setLanguageComplex(String languageComplex) {
		this.languageComplex = languageComplex;
	}

	public String getLetterKerning() {
		return letterKerning;
	}

	public void setLetterKerning(String letterKerning) {
		this.letterKerning = letterKerning;
	}

	public String getLetterSpacing() {
		return letterSpacing;
	}

	public void setLetterSpacing(String letterSpacing) {
		this.letterSpacing = letterSpacing;
	}

	public String getScriptType() {
		return scriptType;
	}

	public void setScriptType(String scriptType) {
		this.scriptType = scriptType;
	}

	public String getTextBlinking() {
		return textBlinking;
	}

	public void setTextBlinking(String textBlinking) {
		this.textBlinking = textBlinking;
	}

	public String getTextCombine() {
		return textCombine;
	}

	public void setTextCombine(String textCombine) {
		this.textCombine = textCombine;
	}

	public String getTextCombineEndChar() {
		return textCombineEndChar;
	}

	public void setTextCombineEndChar(String textCombineEndChar) {
		this.textCombineEndChar = textCombineEndChar;
	}

	public String getTextCombineStartChar() {
		return textCombineStartChar;
	}

	public void setTextCombineStartChar(String textCombineStartChar) {
		this.textCombineStartChar = textCombineStartChar;
	}

	public String getTextEmphasize() {
		return textEmphasize;
	}

	public void setTextEmphasize(String textEmphasize) {
		this.textEmphasize = textEmphasize;
	}

	public String getTextLineThroughColor() {
		return textLineThroughColor;
	}

	public void setTextLineThroughColor(String textLineThroughColor) {
		this.textLineThroughColor = textLineThroughColor;
	}

	public String getTextLineThroughMode() {
		return textLineThroughMode;
	}

	public void setTextLineThroughMode(String textLineThroughMode) {
		this.textLineThroughMode = textLineThroughMode;
	}

	public String getTextLineThroughStyle() {
		return textLineThroughStyle;
	}

	public void setTextLineThroughStyle(String textLineThroughStyle) {
		this.textLineThroughStyle = textLineThroughStyle;
	}

	public String getTextLineThroughText() {
		return textLineThroughText;
	}

	public void setTextLineThroughText(String textLineThroughText) {
		this.textLineThroughText = textLineThroughText;
	}

	public String getTextLineThroughTextStyle() {
		return textLineThroughTextStyle;
	}

	public void setTextLineThroughTextStyle(String textLineThroughTextStyle) {
		this.textLineThroughTextStyle = textLineThroughTextStyle;
	}

	public String getTextLineThroughType() {
		return textLineThroughType;
	}

	public void setTextLineThroughType(String textLineThroughType) {
		this.textLineThroughType = textLineThroughType;
	}

	public String getTextLineThroughWidth() {
		return textLineThroughWidth;
	}

	public void setTextLineThroughWidth(String textLineThroughWidth) {
		this.textLineThroughWidth = textLineThroughWidth;
	}

	public String getTextOutline() {
		return textOutline;
	}

	public void setTextOutline(String textOutline) {
		this.textOutline = textOutline;
	}

	public String getTextPosition() {
		return textPosition;
	}

	public void setTextPosition(String textPosition) {
		this.textPosition = textPosition;
	}

	public String getTextRotationAngle() {
		return textRotationAngle;
	}

	public void setTextRotationAngle(String textRotationAngle) {
		this.textRotationAngle = textRotationAngle;
	}

	public String getTextRotationScale() {
		return textRotationScale;
	}

	public void setTextRotationScale(String textRotationScale) {
		this.textRotationScale = textRotationScale;
	}

	public String getTextScale() {
		return textScale;
	}

	public void setTextScale(String textScale) {
		this.textScale = textScale;
	}

	public String getTextShadow() {
		return textShadow;
	}

	public void setTextShadow(String textShadow) {
		this.textShadow = textShadow;
	}

	public String getTextTransform() {
		return textTransform;
	}

	public void setTextTransform(String textTransform) {
		this.textTransform = textTransform;
	}

	public String getTextUnderlineColor() {
		return textUnderlineColor;
	}

	public void setTextUnderlineColor(String textUnderlineColor) {
		this.textUnderlineColor = textUnderlineColor;
	}

	public String getTextUnderlineMode() {
		return textUnderlineMode;
	}

	public void setTextUnderlineMode(String textUnderlineMode) {
		this.textUnderlineMode = textUnderlineMode;
	}

	public String getTextUnderlineStyle() {
		return textUnderlineStyle;
	}

	public void setTextUnderlineStyle(String textUnderlineStyle) {
		this.textUnderlineStyle = textUnderlineStyle;
	}

	public String getTextUnderlineType() {
		return textUnderlineType;
	}

	public void setTextUnderlineType(String textUnderlineType) {
		this.textUnderlineType = textUnderlineType;
	}

	public String getTextUnderlineWidth() {
		return textUnderlineWidth;
	}

	public void setTextUnderlineWidth(String textUnderlineWidth) {
		this.textUnderlineWidth = textUnderlineWidth;
	}

	/**
	 * Like the font style names, this property has no setter here and changes only through package
	 * field access or merge.
	 */
	public String getUseWindowFontColor() {
		return useWindowFontColor;
	}

	/**
	 * Returns a new array on each call. The order is a contract with getValues: the name at index
	 * i labels the value at index i. A property that is added or moved must change at the same
	 * position in both arrays, or toString will print values under the wrong names.
	 */
	public String[] getAttributes() {
		return new String[] { "fo:font-variant", "fo:text-transform", "fo:color", "style:use-window-font-color", "style:text-outline", "style:text-line-through-type", "style:text-line-through-style", "style:text-line-through-width", "style:text-line-through-color", "style:text-line-through-text", "style:text-line-through-text-style", "style:text-position", "style:font-name", "style:font-name-asian", "style:font-name-complex", "fo:font-family", "style:font-family-asian", "style:font-family-complex", "style:font-family-generic", "style:font-family-generic-asian", "style:font-family-generic-complex", "style:font-style-name", "style:font-style-name-asian", "style:font-style-name-complex", "style:font-pitch-name", "style:font-pitch-name-asian", "style:font-pitch-name-complex", "style:font-charset", "style:font-charset-asian", "style:font-charset-complex", "fo:font-size", "style:font-size-asian", "style:font-size-complex", "style:font-size-rel", "style:font-size-rel-asian", "style:font-size-rel-complex", "style:script-type", "fo:letter-spacing", "fo:language", "style:language-asian", "style:language-complex", "fo:country", "style:country-asian", "style:country-complex", "fo:font-style", "style:font-style-asian", "style:font-style-complex", "style:font-relief", "fo:text-shadow", "style:text-underline-type", "style:text-underline-style", "style:text-underline-width", "style:text-underline-color", "style:text-underline-mode", "fo:font-weight", "style:font-weight-asian", "style:font-weight-complex", "style:text-line-through-mode", "style:letter-kerning", "style:text-blinking", "fo:background-color", "style:text-combine", "style:text-combine-start-char", "style:text-combine-end-char", "style:text-emphasize", "style:text-scale", "style:text-rotation-angle", "style:text-rotation-scale", "fo:hyphenate", "fo:hyphenation-remain-char-count", "fo:hyphenation-push-char-count", "text:display", "text:condition" };
	}

	/**
	 * Reads each property through its getter, in the same order as getAttributes, into a new array
	 * that holds null for unset properties. equals and hashCode compare and hash only this array,
	 * so a property left out of it is ignored by both.
	 */
	public String[] getValues() {
		return new String[] { getFontVariant(), getTextTransform(), getColor(), getUseWindowFontColor(), getTextOutline(), getTextLineThroughType(), getTextLineThroughStyle(), getTextLineThroughWidth(), getTextLineThroughColor(), getTextLineThroughText(), getTextLineThroughTextStyle(), getTextPosition(), getFontName(), getFontNameAsian(), getFontNameComplex(), getFontFamily(), getFontFamilyAsian(), getFontFamilyComplex(), getFontFamilyGeneric(), getFontFamilyGenericAsian(), getFontFamilyGenericComplex(), getFontStyleName(), getFontStyleNameAsian(), getFontStyleNameComplex(), getFontPitchName(), getFontPitchNameAsian(), getFontPitchNameComplex(), getFontCharSet(), getFontCharSetAsian(), getFontCharSetComplex(), getFontSize(), getFontSizeAsian(), getFontSizeComplex(), getFontSizeRel(), getFontSizeRelAsian(), getFontSizeRelComplex(), getScriptType(), getLetterSpacing(), getLanguage(), getLanguageAsian(), getLanguageComplex(), getCountry(), getCountryAsian(), getCountryComplex(), getFontStyle(), getFontStyleAsian(), getFontStyleComplex(), getFontRelief(), getTextShadow(), getTextUnderlineType(), getTextUnderlineStyle(), getTextUnderlineWidth(), getTextUnderlineColor(), getTextUnderlineMode(), getFontWeight(), getFontWeightAsian(), getFontWeightComplex(), getTextLineThroughMode(), getLetterKerning(), getTextBlinking(), getBackgroundColor(), getTextCombine(), getTextCombineStartChar(), getTextCombineEndChar(), getTextEmphasize(), getTextScale(), getTextRotationAngle(), getTextRotationScale(), getHyphenate(), getHyphenationRemainCharCount(), getHyphenationPushCharCount(), getDisplay(), getCondition() };
	}
	
	@Override
	public boolean equals(Object o) {
		// An identity match returns before either value array is built.
		if (this == o) {
		   return true;
		}
		// Any object that is not a TextStyle, including null, is unequal.
		if ((o != null) && (o instanceof TextStyle)) {
	    	// The inherited part is checked by super.equals first. If that rejects the object, the
	    	// text properties are never compared.
	    	if(!super.equals(o)) {
	    		return false;
	    	}
			String[] vals1 = this.getValues();
			String[] vals2 = ((TextStyle)o).getValues();
			// Arrays.equals compares position by position with null-safe equality. Two styles
			// match only when every property is null in both or holds equal strings in both, and
			// case matters, so "Bold" and "bold" differ.
			return Arrays.equals(vals1, vals2);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// Only the text properties feed the hash, not the inherited state that equals also checks.
		// Equal objects still hash alike because their value arrays are equal.
		String[] vals1 = this.getValues();
		int hash = 5;
		for (String s : vals1) {
			// Uses multiply-by-97-and-add over the values in order, with null counting as 0, and
			// int overflow simply wraps. Example with values "a" and then null: 5*97+97 = 582,
			// then 582*97+0 = 56454. Swapping the two values gives a different hash.
			hash = hash * 97 + (s != null ? s.hashCode() : 0);
		}
		return hash;
	}
	
	@Override
	public TextStyle clone() {
		// If super.clone() throws CloneNotSupportedException, the exception is logged and null is
		// returned, so callers receive null rather than an exception.
		TextStyle clone = null;
		try {
			clone = (TextStyle) super.clone();
		} catch (CloneNotSupportedException ex) {
			logger.log(Level.WARNING,null,ex);
		}
		return clone;
	}

	/**
	 * Overlays another style onto this one. Each field of textStyle that holds a non-null value
	 * replaces this object's field at the same index; fields that are null in textStyle leave this
	 * object's value untouched. Fields are written directly, so the side effects of setFontName
	 * and setFontSize do not run. Example: this has color "#000000" and fontSize "10pt", and the
	 * argument has only fontSize "12pt"; the result keeps color "#000000" and has fontSize "12pt".
	 * textStyle must not be null.
	 */
	public void merge(TextStyle textStyle) {
		Field[] textstyleFields = TextStyle.class.getDeclaredFields();
		// Fields are paired by index between the two arrays, so the argument's runtime class has
		// to declare the same fields in the same order as TextStyle. Static fields appear in these
		// arrays too, and Field.get ignores the instance argument for them.
		Field[] mergeTextstyleFields = textStyle.getClass().getDeclaredFields();
		for(int key = 0; key < mergeTextstyleFields.length; key++) {
			try {
				// Plain Field.get and Field.set can reach these package-private fields without
				// setAccessible because the reflective caller is TextStyle itself.
				Object val = mergeTextstyleFields[key].get(textStyle);
				// Skips styleName by name. Skips EMPTY_TEXTSTYLE because Field.set on a static
				// final field throws IllegalAccessException. Skips null values so that unset
				// properties of the argument never erase set ones here.
				if(mergeTextstyleFields[key].getName().equals("styleName") || mergeTextstyleFields[key].getName().equals("EMPTY_TEXTSTYLE") ||(val == null)){
					continue;
				}
				textstyleFields[key].set(this, val);
			} catch (IllegalAccessException ex) {
				// A field that cannot be read or written is logged and skipped, and the loop goes
				// on to merge the remaining fields.
				logger.log(Level.WARNING,null,ex);
			}
		}
	}
	@Override
	public String toString(){
		// Lists every non-null property as "name : value , ". The inherited pairs come first from
		// getStyleValues and getStyleAttributes, then the text properties from getValues and
		// getAttributes, each matched by index.
		StringBuffer buf = new StringBuffer();
		String[] styleVals = this.getStyleValues();
		String[] styleAtr = this.getStyleAttributes();
		for(int i = 0; i < styleVals.length ; i++){
			String val = styleVals[i];
			if(val != null){
				buf.append(styleAtr[i]+" : "+val+" , ");
			}
		}
		String[] vals = this.getValues();
    	String[] atrs = this.getAttributes();
    	for(int i = 0; i < vals.length ; i++){
    		String val = vals[i];
    		// Example: with only color set to "#ff0000" and no inherited values, the result is
    		// "fo:color : #ff0000 , ", trailing separator included. A style with everything null
    		// gives an empty string.
    		if(val != null){
    			buf.append(atrs[i]+" : "+val+" , ");
    		}
    	}
		return buf.toString();
	}
}
