package com.zoho.creator.zml.android.util

/**
 * Raised when ZML markup can't be parsed; code 501 marks a parser (XPath/JSON) failure.
 */
class ZMLException(val code: Int, val exceptionMessage: String?) : Exception(exceptionMessage)
