package com.zoho.creator.framework.model.components.form

/** A page of choices of a lookup, with whether it is the last page and the digest for the next one. */
class ChoiceListResponse {
    var choices: List<ZCChoice> = ArrayList()
    var isSaturated: Boolean = false
    var optionsDigest: String = ""
}
