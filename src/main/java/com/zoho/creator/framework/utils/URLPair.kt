package com.zoho.creator.framework.utils

/**
 * A request the framework sends: the URL, its query parameters ([nvPair]), the API details used in
 * error reports ([zcApi]), extra headers, and an optional body.
 */
class URLPair @JvmOverloads constructor(
    var url: String = "",
    nvPair: List<BasicNameValuePair>? = null,
    var zcApi: ZCAPI? = null,
    var headers: Map<String, String>? = null
) : java.io.Serializable {

    var nvPair: MutableList<BasicNameValuePair> = ArrayList(nvPair ?: emptyList())

    var requestBody: String? = null

    /** Set when the pair was split from a URL string; the query then always follows a "?". */
    var parsed: Boolean = false

    fun addParamsToParamList(params: List<BasicNameValuePair>?) {
        if (params != null) {
            nvPair.addAll(params)
        }
    }

    fun getZCAPIDetails(): ZCAPI? = zcApi

    override fun toString(): String = ZCURL.getURLString(this)
}
