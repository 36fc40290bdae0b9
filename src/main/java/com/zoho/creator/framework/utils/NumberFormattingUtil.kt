/*
 * Converts currency text between a raw form (optional sign, digits, '.' as decimal point) and
 * numbered display formats, each defined by a thousand separator, a decimal separator and a
 * validation regex. Parsing methods match input against format regexes, strip the matched format's
 * thousand separator and turn its decimal separator into '.'. Formatting methods split raw text at
 * the first '.', group the integer part with DecimalFormat and rejoin it with the target decimal
 * separator. Format 0 means no grouping: raw text passes through unchanged, except in
 * getFormattedCurrencyValue, which uses the locale's currency formatter.
 */
package com.zoho.creator.framework.utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object NumberFormattingUtil {
    /**
     * An empty result, for format 0 or an unknown number, means no grouping; formatIntegerValue
     * cannot take a character from it and falls back to the unformatted digits.
     */
    fun getThousandSeparatorForFormat(currencyFormat: Int): String {
        return when (currencyFormat) {
            0 -> ""
            1, 2 -> ","
            3 -> " "
            4 -> "."
            5 -> "'"
            else -> ""
        }
    }
    /**
     * Every value other than 3 and 4, unknown ones included, yields '.', so raw text already uses
     * the decimal separator of formats 0, 1, 2 and 5.
     */
    fun getDecimalSeparatorForFormat(currencyFormat: Int): String {
        return when (currencyFormat) {
            0, 1, 2 -> "."
            3, 4 -> ","
            5 -> "."
            else -> "."
        }
    }

    /**
     * Each pattern allows an optional sign, digits split by any number of that format's grouping
     * characters, then at most one decimal part; group sizes are not checked, so '12,3,4567'
     * passes format 1. An unknown format gets an empty pattern, which matches only empty text.
     */
    fun getRegexForCurrencyFormat(currencyFormat: Int): String {
        return when (currencyFormat) {
            0 -> "^(\\+|-)?[0-9]*(\\.?[0-9]*)?$"
            1, 2 -> "^(\\+|-)?[0-9]*(,?[0-9]*)*(\\.?[0-9]*)?$"
            3 -> "^(\\+|-)?[0-9]*(\\s?[0-9]*)*(,?[0-9]*)?$"
            4 -> "^(\\+|-)?[0-9]*(\\.?[0-9]*)*(,?[0-9]*)?$"
            5 -> "^(\\+|-)?[0-9]*('?[0-9]*)*(\\.?[0-9]*)?$"
            else -> ""
        }
    }
    /**
     * The ',' in these patterns is DecimalFormat pattern syntax and prints as whatever grouping
     * separator formatIntegerValue sets.
     */
    private fun getCurrencyGroupingFormat(currencyFormat: Int): String {
        return when (currencyFormat) {
            2 -> "##,##,###"
            else -> "#,###,###"
        }
    }

    /**
     * Plain raw text is returned untouched; otherwise oldCurrencyFormat's pattern is tried, then
     * formats 1, 3, 5 and 4 in that order, skipping the one already tried. The order decides
     * ambiguous input: '1,234' becomes '1.234' when oldCurrencyFormat is 3 but '1234' when it is
     * 0, and '1.234' always comes back as-is because it is valid raw text. Text matching nothing
     * gives an empty string.
     */
    fun anyFormatToRawData(
        anyFormatData: String?,
        oldCurrencyFormat: Int
    ): String {
        if (anyFormatData == null || anyFormatData.isEmpty()) {
            return ""
        }
        var regex: Regex = Regex(getRegexForCurrencyFormat(0))
        if (regex.matches(anyFormatData)) {
            return anyFormatData

        } else
        {
            if (oldCurrencyFormat != 0) {
                regex =
                    Regex(this.getRegexForCurrencyFormat(oldCurrencyFormat))
                if (regex.matches(anyFormatData)) {
                    return anyFormatData.replace(
                        this.getThousandSeparatorForFormat(oldCurrencyFormat),
                        ""
                    ).replace(
                        this.getDecimalSeparatorForFormat(oldCurrencyFormat),
                        "."
                    )
                }
            }

            // Format 2 has no step of its own; its pattern and separators equal format 1's, so
            // this step covers it.
            regex = Regex(this.getRegexForCurrencyFormat(1))
            if (oldCurrencyFormat != 1 && regex.matches(anyFormatData)) {
                return anyFormatData.replace(
                    this.getThousandSeparatorForFormat(1),
                    ""
                ).replace(
                    this.getDecimalSeparatorForFormat(1),
                    "."
                )
            } else
            {
                regex = Regex(this.getRegexForCurrencyFormat(3))
                if (oldCurrencyFormat != 3 && regex.matches(anyFormatData)) {
                    return anyFormatData.replace(
                        this.getThousandSeparatorForFormat(3),
                        ""
                    ).replace(
                        this.getDecimalSeparatorForFormat(3),
                        "."
                    )
                } else
                {
                    regex = Regex(this.getRegexForCurrencyFormat(5))
                    if (oldCurrencyFormat != 5 && regex.matches(anyFormatData)) {
                        return anyFormatData.replace(
                            this.getThousandSeparatorForFormat(5),
                            ""
                        ).replace(
                            this.getDecimalSeparatorForFormat(5),
                            "."
                        )
                    } else
                    {
                        regex = Regex(this.getRegexForCurrencyFormat(4))
                        return if (oldCurrencyFormat != 4 && regex.matches(anyFormatData)) {
                            anyFormatData.replace(
                                this.getThousandSeparatorForFormat(4),
                                ""
                            ).replace(
                                this.getDecimalSeparatorForFormat(4), "."
                            )
                        } else {
                            ""
                        }

                    }
                }

            }
        }

    }

    fun getFormattedCurrencyValue(
        currencyValue: String,
        currencyFormat: Int
    ): String {
        var currencyValue = currencyValue
        if (currencyValue.length == 0) {
            return currencyValue
        } else {
            try {
                currencyValue.toDouble()
            } catch (e: Exception) {
                return currencyValue
            }

            if (0 == currencyFormat) {
                val currencyFormatObj = NumberFormat.getCurrencyInstance(
                    ZOHOCreator.getDeviceLocale()
                        ?: Locale.getDefault()
                )
                // Max 0, then min set to the number of typed decimals: NumberFormat lowers the
                // minimum to a smaller maximum and raises the maximum to a larger minimum, so
                // '1234' shows no decimals and '1234.50' keeps two.
                currencyFormatObj.setMaximumFractionDigits(0)
                if (currencyValue.indexOf('.') > -1) {
                    var decimalPart = currencyValue.substring(currencyValue.indexOf('.') + 1)
                    currencyFormatObj.setMinimumFractionDigits(decimalPart.length)
                }

                // Blanking the currency symbol keeps the locale's currency grouping and decimal
                // marks but drops the symbol; the spacing left around it is removed below.
                val currencyDecimalFormat = currencyFormatObj as DecimalFormat
                val symbols = currencyDecimalFormat.getDecimalFormatSymbols()
                symbols.setCurrencySymbol("")
                currencyDecimalFormat.setDecimalFormatSymbols(symbols)
                var formattedString: CharSequence =
                    currencyDecimalFormat.format(currencyValue.toDouble())
                // Trim leading and trailing whitespace/control characters
                val len = formattedString.length - 1
                val st = 0
                var key = 0
                var start = st
                var end = len

                // With key 0, start advances past leading characters at or below ' '; at the first
                // other character key flips to 1 and end retreats past trailing ones. Example: '
                // 1,234.5 ' gives start 1, end 7. All-blank text leaves start one past end,
                // yielding an empty string.
                while (start <= end) {
                    val index = if (key == 0) start else end
                    val match = formattedString[index] <= ' '
                    if (key == 0) {
                        if (!match) {
                            key = 1
                        } else {
                            ++start
                        }
                    } else {
                        if (!match) {
                            break
                        }

                        --end
                    }
                }
                formattedString = formattedString.subSequence(start, end + 1).toString()
                // U+00A0 is above ' ', so the scan keeps it; it is removed here wherever it
                // occurs, between digits as well as at the ends.
                formattedString = Regex("\u00a0").replace(formattedString, "")
                currencyValue = formattedString.toString()
            } else {
                currencyValue = rawDataToGivenFormat(currencyValue, currencyFormat)
            }

            return currencyValue
        }
    }

    /**
     * Same detection order as anyFormatToRawData with outputFormat as the assumed input format,
     * then rendered in outputFormat. Example for format 1: '1.234,5' fails the raw, format 1, 3
     * and 5 patterns, matches format 4, becomes '1234.5' and returns '1,234.5'. Raw-looking
     * '1.234' is formatted as is, giving '1.234'.
     */
    fun anyFormatToGivenFormat(
        anyFormatData: String?,
        outputFormat: Int
    ): String {
        val inputFormat = outputFormat
        if (anyFormatData == null || anyFormatData.isEmpty()) {
            return ""
        }
        var regex: Regex = Regex(getRegexForCurrencyFormat(0))
        if (regex.matches(anyFormatData)) {
            return rawDataToGivenFormat(anyFormatData, outputFormat)
        } else {
            if (inputFormat != 0) {
                regex = Regex(getRegexForCurrencyFormat(inputFormat))
                if (regex.matches(anyFormatData)) {
                    return rawDataToGivenFormat(
                        anyFormatData.replace(
                            getThousandSeparatorForFormat(inputFormat),
                            ""
                        ).replace(
                            getDecimalSeparatorForFormat(inputFormat), "."
                        ), outputFormat
                    )
                }
            }

            regex = Regex(getRegexForCurrencyFormat(1))
            if (inputFormat != 1) {
                if (regex.matches(anyFormatData)) {
                    return rawDataToGivenFormat(
                        anyFormatData.replace(
                            getThousandSeparatorForFormat(1),
                            ""
                        ).replace(
                            getDecimalSeparatorForFormat(1), "."
                        ), outputFormat
                    )
                }
            }

            regex = Regex(getRegexForCurrencyFormat(3))
            if (inputFormat != 3) {
                if (regex.matches(anyFormatData)) {
                    return rawDataToGivenFormat(
                        anyFormatData.replace(
                            getThousandSeparatorForFormat(3),
                            ""
                        ).replace(
                            getDecimalSeparatorForFormat(3), "."
                        ), outputFormat
                    )
                }
            }

            regex = Regex(getRegexForCurrencyFormat(5))
            if (inputFormat != 5) {
                if (regex.matches(anyFormatData)) {
                    return rawDataToGivenFormat(
                        anyFormatData.replace(
                            getThousandSeparatorForFormat(5),
                            ""
                        ).replace(
                            getDecimalSeparatorForFormat(5), "."
                        ), outputFormat
                    )
                }
            }

            var regex1: Regex =
                Regex(getRegexForCurrencyFormat(4))
            return if (inputFormat != 4 && regex1.matches(anyFormatData)) {
                rawDataToGivenFormat(
                    anyFormatData.replace(
                        getThousandSeparatorForFormat(4),
                        ""
                    ).replace(
                        getDecimalSeparatorForFormat(4), "."
                    ), outputFormat
                )
            } else {
                ""
            }

        }

    }

    /**
     * Separators are converted only when the text matches inputFormat's pattern; null, empty,
     * non-matching or format-0 text is returned unchanged. Example: '1 234,5' in format 3 gives
     * '1234.5'.
     */
    fun givenFormatToRawData( data: String?,
                              inputFormat: Int): String? {
        var data = data
        if (data != null && data.length != 0) {
            val regex: Regex = Regex(getRegexForCurrencyFormat(inputFormat))
            if (regex.matches(data) && inputFormat != 0) {
                data = data!!.replace(
                    getThousandSeparatorForFormat(inputFormat),
                    ""
                ).replace(
                    getDecimalSeparatorForFormat(inputFormat), "."
                )
                return data
            }
        }

        return data
    }

    /**
     * Non-empty text failing inputFormat's pattern gives null, as does any non-empty text with an
     * unknown format; a match is normalised and re-rendered in the same format, so '1234,5' in
     * format 3 becomes '1 234,5'.
     */
    fun validateCurrencyValue(data: String?, inputFormat: Int): String? {
        var data = data
        if (data != null && data.length != 0) {
            val regex: Regex = Regex(getRegexForCurrencyFormat(inputFormat))
            if (regex.matches(data)) {
                if (inputFormat != 0) {
                    data = data!!.replace(
                        getThousandSeparatorForFormat(inputFormat),
                        ""
                    ).replace(
                        getDecimalSeparatorForFormat(inputFormat), "."
                    )
                }

                data = rawDataToGivenFormat(data, inputFormat)
            } else {
                data = null
            }

            return data
        }

        return data
    }

    /**
     * Decimal digits are copied without rounding or padding. Example: '1234567.89' gives '1 234
     * 567,89' in format 3 and "1'234'567.89" in format 5. A trailing '.' leaves an empty decimal
     * part, so '12.' returns '12'.
     */
    fun rawDataToGivenFormat(
        rawData: String?,
        requiredCurrencyFormat: Int
    ): String {
        var rawData: String? = rawData
        if (rawData != null && rawData.length != 0) {
            if (requiredCurrencyFormat != 0) {
                var decimalPart = ""
                var integerPart: String = rawData
                val index = rawData.indexOf('.')
                if (index != -1) {
                    integerPart = rawData.substring(0, index)
                    decimalPart = rawData.substring(index + 1)
                }

                rawData = this.formatIntegerValue(integerPart, requiredCurrencyFormat)
                if (decimalPart.length == 0) {
                    return rawData
                } else {
                    return rawData + this.getDecimalSeparatorForFormat(
                        requiredCurrencyFormat
                    ) + decimalPart

                }
            }

            return rawData
        } else {
            return ""
        }

    }

    /**
     * BigDecimal normalises the digits, so '+1234' and '0012' print without the plus sign or
     * leading zeros. Text BigDecimal rejects, such as the empty integer part of '.5', and formats
     * with an empty separator fall back to the input, so '.5' in format 3 becomes ',5'.
     */
    private fun formatIntegerValue(integerPart: String, format: Int): String {
        return try {
            val value = BigDecimal(integerPart)
            val otherSymbol = DecimalFormatSymbols(Locale.US)
            otherSymbol.setGroupingSeparator(this.getThousandSeparatorForFormat(format).get(0))
            otherSymbol.setDecimalSeparator(this.getDecimalSeparatorForFormat(format).get(0))
            val formatter = DecimalFormat(getCurrencyGroupingFormat(
                format), otherSymbol)
            formatter.format(value)
        } catch (e: Exception) {
            integerPart
        }

    }

    /**
     * Gives the same results as rawDataToGivenFormat: empty for null or empty input, the text
     * untouched for format 0, formatted text otherwise.
     */
    fun rawDataToGivenFormatForReport(rawData: String?, requiredCurrencyFormat: Int): String {
        if (rawData == null) {
            return ""
        } else if (rawData.length == 0) {
            return ""
        } else if (requiredCurrencyFormat == 0) {
            return rawData
        } else {
            return this.rawDataToGivenFormat(rawData, requiredCurrencyFormat)
        }

    }

}
