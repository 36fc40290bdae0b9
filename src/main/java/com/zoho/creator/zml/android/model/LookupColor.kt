package com.zoho.creator.zml.android.model

/** A colour taken per item from a board's colour lookup under key ("{{key}}" in ZML). */
class LookupColor(private val key: String) : ZMLColor() {

    fun getKey(): String = key
}
