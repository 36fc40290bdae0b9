package com.zoho.creator.ui.base

import java.io.Serializable

/**
 * What the card scanner screen (a separate module, looked up by name and present only when the
 * app ships it) hands back under the "RESULT" extra: the name, phone numbers, emails, web sites
 * and postal addresses read off a business card. The form fills its name, phone, email, URL and
 * address fields from it, the n-th value going to the n-th field of that type.
 */
class CardScanResult(
    val firstName: String?,
    val lastName: String?,
    val phoneNumbers: List<String?>?,
    val emails: List<String?>?,
    val urls: List<String?>?,
    val addresses: List<Address?>?
) : Serializable {

    /** One postal address on the card, by part; a part the scanner could not read is null. */
    class Address(
        val street: String?,
        val city: String?,
        val state: String?,
        val postalCode: String?,
        val country: String?
    ) : Serializable
}
