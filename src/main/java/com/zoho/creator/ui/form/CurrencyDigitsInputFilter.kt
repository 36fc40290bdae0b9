/*
 * Restricts text typed into a currency field to an optional minus sign, a bounded count of whole
 * digits and, after the format's decimal separator, a bounded count of fractional digits. The
 * constructor reads both separators for formatType and compiles one regex. filter() then rebuilds
 * the text the edit would produce, removes thousand separators, and accepts the edit by returning
 * null or rejects it by returning an empty string.
 */
package com.zoho.creator.ui.form

import android.text.InputFilter
import android.text.Spanned

import com.zoho.creator.framework.utils.NumberFormattingUtil

import java.util.regex.Pattern

class CurrencyDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int, private var formatType: Int) : InputFilter {

    private val mPattern: Pattern
    private var finalString = ""
    private var decimalSeperator = ""
    private var thousandSeperator = ""

    init {

        thousandSeperator = NumberFormattingUtil.getThousandSeparatorForFormat(formatType)

        decimalSeperator = NumberFormattingUtil.getDecimalSeparatorForFormat(formatType)

        // "." has to be escaped inside the regex
        var patternString = "(-|)([0-9]{0,$digitsBeforeZero})||(-|)([0-9]{0," + digitsBeforeZero + "}(" + (if (decimalSeperator == ".") "\\." else decimalSeperator) + "[0-9]{0," + digitsAfterZero + "}))"

        // With digitsBeforeZero 3, digitsAfterZero 2 and a "." separator, "-123.45" and "12."
        // match, while "1234" and "1.234" do not.
        mPattern = Pattern.compile(patternString)
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {

        var sourceChar = source
        var sb: StringBuilder

        // An empty source over a non-empty range deletes that range; otherwise the source replaces
        // it, so the candidate text is rebuilt the same way for typing and backspace.
        sb = if (dstart < dend && sourceChar == "") {

            StringBuilder(dest.toString()).delete(dstart, dend)
        } else {

            StringBuilder(dest.toString()).replace(dstart, dend, sourceChar.toString())
        }

        finalString = sb.toString()

        // A typed source that is exactly the thousand separator is dropped before any pattern
        // check.
        if (sourceChar == thousandSeperator) {

            return ""
        }

        if (formatType != 0) {

            finalString = finalString.replace(thousandSeperator, "")
        }

        if (finalString == ".-") {
            finalString = "-"
        }

        return if (mPattern.matcher(finalString).matches()) {
            null
        } else {
            ""
        }
    }

}
