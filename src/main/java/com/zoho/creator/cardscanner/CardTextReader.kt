package com.zoho.creator.cardscanner

import com.google.mlkit.vision.text.Text
import com.zoho.creator.ui.base.CardScanResult

/**
 * Sorts the lines read off a business card into the parts of a [CardScanResult]: a line holding an
 * email address gives an email, one holding a web address (http, https or www) a web site, one with
 * seven figures or more a phone number (its figures, after a "+" when the card shows one), and a line
 * "City, State Postcode" an address, whose street is the line above it when that holds a figure and
 * whose country is the line below it when that holds letters only. Of the lines left, one of two or
 * three words of letters is the name (first names, then the last name); where several are, the one
 * set largest, as a card sets the name.
 */
internal object CardTextReader {

    private val EMAIL = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    private val WEB = Regex("(?i)(?:https?://|www\\.)[^\\s,]+")
    private val PHONE = Regex("\\+?\\d[\\d ()./-]{5,}\\d")
    private val CITY_LINE = Regex("^([^,]+),\\s*([A-Za-z][A-Za-z .]*?)\\s+(\\d{3,6}(?:-\\d{4})?)$")
    private val NAME = Regex("^[A-Za-z][A-Za-z.'-]*(?:\\s+[A-Za-z][A-Za-z.'-]*){1,2}$")
    private val LETTERS = Regex("^[A-Za-z][A-Za-z .]*$")

    /** The card's parts, or null when none of them is read. */
    fun read(text: Text): CardScanResult? {
        val lines = text.textBlocks.flatMap { it.lines }
        val values = lines.map { it.text.trim() }
        val used = BooleanArray(lines.size)
        val emails = ArrayList<String?>()
        val urls = ArrayList<String?>()
        val phoneNumbers = ArrayList<String?>()
        val addresses = ArrayList<CardScanResult.Address?>()
        for (index in values.indices) {
            if (used[index]) continue
            val value = values[index]
            val email = EMAIL.find(value)
            val web = WEB.find(value)
            val phone = PHONE.find(value)
            val cityLine = CITY_LINE.find(value)
            if (email != null) {
                emails.add(email.value)
            } else if (web != null) {
                urls.add(web.value)
            } else if (cityLine != null) {
                var street: String? = null
                if (index > 0 && !used[index - 1] && values[index - 1].any { it.isDigit() }) {
                    street = values[index - 1]
                    used[index - 1] = true
                }
                var country: String? = null
                if (index + 1 < values.size && LETTERS.matches(values[index + 1])) {
                    country = values[index + 1]
                    used[index + 1] = true
                }
                val (city, state, postalCode) = cityLine.destructured
                addresses.add(CardScanResult.Address(street, city.trim(), state.trim(), postalCode, country))
            } else if (phone != null && phone.value.count { it.isDigit() } >= 7) {
                val figures = phone.value.filter { it.isDigit() }
                phoneNumbers.add(if (phone.value.startsWith("+")) "+$figures" else figures)
            } else {
                continue
            }
            used[index] = true
        }
        val name = values.indices.filter { !used[it] && NAME.matches(values[it]) }
            .maxByOrNull { lines[it].boundingBox?.height() ?: 0 }
            ?.let { values[it].split(Regex("\\s+")) }
        if (name == null && emails.isEmpty() && urls.isEmpty() && phoneNumbers.isEmpty() && addresses.isEmpty()) {
            return null
        }
        return CardScanResult(
            name?.dropLast(1)?.joinToString(" "), name?.last(),
            phoneNumbers, emails, urls, addresses
        )
    }
}
