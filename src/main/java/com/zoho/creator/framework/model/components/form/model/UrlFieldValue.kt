/*
 * Holds a URL form field value as three strings: the address, its title and a link name, all empty
 * by default. Equality and hashing use all three strings. As a result, clone, which goes through
 * the private copy constructor, always yields an instance equal to its source, while toString
 * reports only the address.
 */
package com.zoho.creator.framework.model.components.form.model

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

class UrlFieldValue : FormFieldValue {

    var url : String = ""
    var urlTitle : String = ""
    var urlLinkName : String = ""

    constructor(){
        this.url = ""
        this.urlTitle = ""
        this.urlLinkName = ""
    }

    constructor(url:String,urlTitle:String,urlLinkName:String){
        this.url = url
        this.urlTitle = urlTitle
        this.urlLinkName = urlLinkName
    }

    /**
     * This copy constructor is reachable only through clone, and it copies the three string fields
     * across.
     */
    private constructor(value : UrlFieldValue){
       this.url = value.url
       this.urlTitle = value.urlTitle
       this.urlLinkName = value.urlLinkName
    }

    fun equals(value : UrlFieldValue):Boolean{
        if(this.url.equals(value.url) && this.urlTitle.equals(value.urlTitle) && this.urlLinkName.equals(value.urlLinkName)){
            return true;
        }
        return false;
    }

    /**
     * Title and link name are left out, so two unequal values can print the same text.
     */
    override fun toString(): String {
        return this.url;
    }

    fun clone(): UrlFieldValue {
        return UrlFieldValue(this);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UrlFieldValue

        if (url != other.url) return false
        if (urlTitle != other.urlTitle) return false
        if (urlLinkName != other.urlLinkName) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three hashes as (url*31 + title)*31 + linkName, using the same fields equals
        // compares, so equal values always produce equal hashes.
        var result = url.hashCode()
        result = 31 * result + urlTitle.hashCode()
        result = 31 * result + urlLinkName.hashCode()
        return result
    }

    companion object
}
