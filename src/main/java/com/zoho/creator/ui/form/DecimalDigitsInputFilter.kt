/*
 * Input filter that rejects any edit whose resulting text is not an optional minus sign followed
 * by up to a set number of integer digits and, optionally, a point with up to a set number of
 * decimals.
 */
package com.zoho.creator.ui.form

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class DecimalDigitsInputFilter constructor(digitsBeforeZero:Int, digitsAfterZero:Int):InputFilter
{
    private var mPattern = Pattern.compile("(-|)([0-9]{0," +(digitsBeforeZero)+"})||(-|)([0-9]{0,"+(digitsBeforeZero)+"}(\\.[0-9]{0,"+(digitsAfterZero)+"}))")
    private var finalString:String = ""
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {

        var builderStr:StringBuilder

        // Builds the text as it would look after the edit: a deletion removes the range, and any
        // other edit replaces it with source.
        builderStr = if(dstart<dend && source == "") {
            StringBuilder(dest.toString()).delete(dstart, dend)
        }else {
            StringBuilder(dest.toString()).replace(dstart, dend, source.toString())
        }
        finalString = builderStr.toString()

        if(finalString == ".-") {
            return ""
        }
        if(finalString.contains("..") && source == "."){
            return ""
        }
        // With 3 and 2 digits, "-123.45" passes, while "1234" and "1.234" return "" and block the
        // edit; returning null keeps the input unchanged.
        if(!mPattern.matcher(finalString).matches()){
            return ""
        }
        return null
    }
}
