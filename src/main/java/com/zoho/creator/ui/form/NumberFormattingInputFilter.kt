/*
 * Rejects edits to a number field unless the resulting text fits the digit limits around the
 * decimal separator of the given format. Grouping separators are stripped before matching.
 * Returning null keeps the edit, and returning an empty string cancels it.
 */
package com.zoho.creator.ui.form

import android.text.InputFilter
import android.text.Spanned

import com.zoho.creator.framework.utils.NumberFormattingUtil

import java.util.regex.Matcher
import java.util.regex.Pattern

class NumberFormattingInputFilter(
          digitsBeforeZero : Int,
          digitsAfterZero:Int,private var formatType : Int) : InputFilter {

    private var mPattern: Pattern
    private var finalString = ""
    private var decimalSeperator = ""
    private var thousandSeperator = ""

    init {
        thousandSeperator = NumberFormattingUtil.getThousandSeparatorForFormat(formatType)
        decimalSeperator = NumberFormattingUtil.getDecimalSeparatorForFormat(formatType)
        // Accepts an empty string, an optional minus with up to digitsBeforeZero digits, or that
        // plus the decimal separator and up to digitsAfterZero digits. Example with 3 and 2 and
        // "." as separator: "-12.34" passes and "1234" fails.
        mPattern = Pattern.compile("(-|)([0-9]{0," + digitsBeforeZero + "})||(-|)([0-9]{0,"+digitsBeforeZero+"}("+ (if(decimalSeperator.equals(".")) "\\." else decimalSeperator)+"[0-9]{0,"+digitsAfterZero+"}))")
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                        dstart: Int, dend: Int): CharSequence? {

            // Text as it would be after this edit
            val asd = if(dstart < dend && source == "") {
                StringBuilder(dest.toString()).delete(dstart, dend)
            } else {
                StringBuilder(dest.toString()).replace(dstart, dend, source.toString())
            }
        finalString = asd.toString()


        // Typing the thousand separator on its own is always refused.
        if(source == thousandSeperator) {
            return ""
        }

        // Grouping separators already in the text are removed so they do not count toward the
        // digit limits.
        if(formatType !=0) {
            finalString = finalString.replace(thousandSeperator, "")
        }

        // A minus typed after a lone dot is rejected.
        if(finalString == ".-") {
            return ""
        }

        val matcher: Matcher =
            mPattern.matcher(finalString)
        return if (!matcher.matches()) "" else null
    }

}
