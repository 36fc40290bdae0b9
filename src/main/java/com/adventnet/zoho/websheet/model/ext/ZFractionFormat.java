/*
 * Formats numbers as proper fractions such as "1 3/4" on top of the commons-math
 * ProperFractionFormat, using separate DecimalFormats for the whole part, the numerator and the
 * denominator. A pattern string, or explicit digit counts, configures those three formats and sets
 * maxDenomDigits, which caps the denominator when a double is turned into a Fraction.
 * format(Object) converts a Number to a Fraction and hands it to format(Fraction).
 * toLocalizedPattern rebuilds a pattern string from the same formats.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.util.EngineConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.fraction.Fraction;
import org.apache.commons.math.fraction.FractionConversionException;
import org.apache.commons.math.fraction.ProperFractionFormat;

public class ZFractionFormat extends ProperFractionFormat {

	public static Logger logger = Logger.getLogger(ZFractionFormat.class.getName());
	/**
	 * Count of characters from the first '?' after the slash to the end, or the denominator length
	 * passed in; zero leaves the denominator uncapped.
	 */
	private int maxDenomDigits = 0;

	public ZFractionFormat(Locale param)
	{
		// Every part starts as a plain "0" format for the locale, with the engine default used for
		// null; the other constructors then replace or adjust these formats.
		super(new DecimalFormat("0", new DecimalFormatSymbols(param == null ? EngineConstants.DEFAULT_LOCALE : param)));
	}

	public ZFractionFormat(String pattern, Locale userLocale)
	{
		this(userLocale);
		if (userLocale == null) {
			userLocale = EngineConstants.DEFAULT_LOCALE;
		}

		pattern = pattern.trim();

		// The pattern must contain '/', because without it substring(0, -1) below throws
		// StringIndexOutOfBoundsException.
		int numPatternEnd = pattern.indexOf('/');
		String tempDenomPattern = pattern.substring(pattern.indexOf("/") + 1);
		int qIndex = tempDenomPattern.indexOf("?");
		String numeratorPattern = "0";
		if(qIndex != -1){
			// Example: for "# ??/???" the denominator text is "???", qIndex is 0, so
			// maxDenomDigits becomes 3 and the denominator pattern falls back to "0".
			maxDenomDigits = tempDenomPattern.length()-qIndex;
			tempDenomPattern = tempDenomPattern.substring(0,qIndex);
			if(tempDenomPattern.length()==0){
				tempDenomPattern = "0";
			}
		}
		String denominatorPattern = tempDenomPattern;

		String wholeNumPattern = pattern.substring(0, numPatternEnd).trim();
		int spaceIndex = wholeNumPattern.indexOf(' ');
		String wholePattern = "#";
		// The text before the first space is the whole-number part, with '?' removed; without a
		// space the whole format stays "#", whose zero minimum digits let format skip a zero whole
		// part.
		if(spaceIndex != -1){
			wholePattern = wholeNumPattern.substring(0,spaceIndex).replace("?", "");
			if(wholePattern.length() ==0)
			{
				wholePattern = "0";
			}
			wholeNumPattern = wholeNumPattern.substring(spaceIndex).trim();
		}
		String tempNumPattern = wholeNumPattern.replace("?", "");
		numeratorPattern = tempNumPattern.length() == 0 ? "0" : tempNumPattern;
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(userLocale);
		setWholeFormat(new DecimalFormat(wholePattern, decimalFormatSymbols));
		setNumeratorFormat(new DecimalFormat(numeratorPattern, decimalFormatSymbols));
		setDenominatorFormat(new DecimalFormat(denominatorPattern, decimalFormatSymbols));
	}

	public ZFractionFormat(int wholeLen, int numeratorLen, int denomLen, Locale userLocale)
	{
		this(userLocale);
		maxDenomDigits = denomLen;
		// The numerator always keeps at least one digit, while a wholeLen of 0 lets format drop a
		// zero whole part.
		getNumeratorFormat().setMinimumIntegerDigits(numeratorLen < 1 ? 1 : numeratorLen);
		getWholeFormat().setMinimumIntegerDigits(wholeLen);
	}

	@Override
	public StringBuffer format(Fraction fraction, StringBuffer toAppendTo, FieldPosition pos)
	{
		pos.setBeginIndex(0);
		pos.setEndIndex(0);
		int num = fraction.getNumerator();
		int den = fraction.getDenominator();
		// Integer division truncates toward zero, so for -7/2 the whole part is -3, the remainder
		// -1 is printed as 1, and the result is "-3 1/2".
		int whole = num / den;
		int numerator = num;
		// The whole part is written when it is non-zero, when its format requires digits, or when
		// the value is exactly zero, so that something is always printed.
		if (whole != 0 || getWholeFormat().getMinimumIntegerDigits() > 0 || numerator == 0) {
			if (whole == 0 && num < 0) {
				// The whole format's own negative prefix, which Pattern blanks as it adds the sign itself.
				toAppendTo.append(((DecimalFormat) getWholeFormat()).getNegativePrefix());
			}
			getWholeFormat().format(whole, toAppendTo, pos);
			toAppendTo.append(' ');
			// When the whole part is skipped, the numerator keeps its sign, giving "-1/2" rather
			// than a separate sign.
			numerator = (whole != 0) ? num % den : num;
			numerator = Math.abs(numerator);
		}
		
		if (numerator != 0) {
			getNumeratorFormat().format(numerator, toAppendTo, pos);
			toAppendTo.append("/");
			getDenominatorFormat().format(den, toAppendTo, pos);
		}else{
			// This branch is reached only after the whole part and its trailing space were
			// appended, so deleting the last character turns, for example, 6/3 into "2" instead of
			// "2 ".
			toAppendTo.deleteCharAt(toAppendTo.length()-1);
		}
		return toAppendTo;
	}

	@Override
	public StringBuffer format(Object param, StringBuffer param2, FieldPosition param3)
	{
		if (param instanceof Fraction)
		{
			return format((Fraction) param, param2, param3);
		}
		else if (param instanceof Number)
		{
			StringBuffer frac = new StringBuffer();
			double val = ((Number) param).doubleValue();
			// Non-integers use Fraction(double, maxDenominator) with 10 to the power
			// maxDenomDigits, so three '?' allow denominators up to 1000. If that conversion
			// fails, the unbounded Fraction(double) is tried. If that also fails, a new buffer
			// holding "###" is returned.
			if (val % 1 != 0){
				try{
					Fraction f;
					if(getMaxDenomDigits() > 0){
						int max = Double.valueOf(Math.pow(10, getMaxDenomDigits())).intValue();
						try {
							f = new Fraction(val,max);
						} catch(FractionConversionException e){
							f = new Fraction(val);
						}
					}else{
						f = new Fraction(val);
					}
					// The fraction is written into param2, which is then copied into frac, and
					// frac is what the caller gets back.
					format(f, param2, param3);
					frac.append(param2);
				}catch(FractionConversionException e){
					param2 = new StringBuffer("###");
					logger.log(Level.INFO,"UNABLE TO CONVERT NUMBER TO FRACTION OBJECT : {0}", param);
					return param2;
				}
			}else{
				// Whole values become n/1, so the remainder is zero and only the whole part is
				// printed.
				format(new Fraction(Double.valueOf(val).intValue(),1), param2, param3);
				frac.append(param2);
			}
			return frac;
		}
		else
		{
			throw new IllegalArgumentException("argument should be a Number or Fraction object....");
		}
	}

	public String toLocalizedPattern()
	{
		// The locale's zero digit comes from formatting 0 with the denominator format, and each
		// part repeats it as often as its minimum integer digits. For the pattern "# ?/??" this
		// gives "0/0??", with the whole part left out because its minimum is 0.
		String zero = getDenominatorFormat().format(0L);
		int minIntDigits = getWholeFormat().getMinimumIntegerDigits();
		String whole = null;
		if (minIntDigits > 0) {
			whole = Rept.rept(zero, minIntDigits);
		}
		String numerator = Rept.rept(zero, getNumeratorFormat().getMinimumIntegerDigits());
		String denominator = Rept.rept(zero, getDenominatorFormat().getMinimumIntegerDigits());
		denominator += Rept.rept("?", getMaxDenomDigits());
		StringBuilder pattern = new StringBuilder();
		if (whole != null) {
			pattern.append(whole);
			pattern.append(' ');
		}
		pattern.append(numerator).append("/").append(denominator);
		return pattern.toString();
	}

	public int getMaxDenomDigits(){
		return this.maxDenomDigits;
	}
}
