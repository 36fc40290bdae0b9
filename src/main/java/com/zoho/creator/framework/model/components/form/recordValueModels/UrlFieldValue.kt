/*
 * Holds a URL-field value as an address, a title and a link name, with copy, display and equality
 * helpers. Both equality forms compare all three parts.
 */
package com.zoho.creator.framework.model.components.form.recordValueModels

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class UrlFieldValue(var url: String, var urlTitle: String, var urlLinkName: String) : FormFieldValue() {

    constructor() : this("", "", "")

    private constructor(urlFieldValue: UrlFieldValue): this(urlFieldValue.url, urlFieldValue.urlTitle, urlFieldValue.urlLinkName)

    fun clone(): UrlFieldValue {
        return UrlFieldValue(this)
    }

    override fun toString(): String {
        // Shows only the address. The title and link name are left out.
        return url
    }

    infix fun equals(value: UrlFieldValue): Boolean{
        return url == value.url &&
                urlTitle == value.urlTitle &&
                urlLinkName == value.urlLinkName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlFieldValue) return false

        if (url != other.url) return false
        if (urlTitle != other.urlTitle) return false
        if (urlLinkName != other.urlLinkName) return false

        return true
    }

    /**
     * Combines the three compared fields, multiplying by 31 at each step, so values that are equal
     * under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + urlTitle.hashCode()
        result = 31 * result + urlLinkName.hashCode()
        return result
    }

    companion object
}
