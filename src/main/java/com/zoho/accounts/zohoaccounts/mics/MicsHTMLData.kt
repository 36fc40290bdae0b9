/*
 * Holds a notification's display settings, read once from its details JSON: banner type, position,
 * HTML, and height and width as strings. optString returns a default for a missing key instead of
 * throwing.
 */
package com.zoho.accounts.zohoaccounts.mics

import org.json.JSONObject

class MicsHTMLData(response: JSONObject) {
    private var bannerType = response.optString("bannertype")
    private var position = response.optString("position")
    private var htmlContent = response.optString("htmlcontent")
    private var height = response.optString("height")
    private var width = response.optString("width")

    fun getBannerType(): String{
        return bannerType
    }

    fun getPosition(): String{
        return position
    }

    fun getHtmlContent(): String{
        return htmlContent
    }

    fun getHeight(): String{
        return height
    }

    fun getWidth(): String{
        return width
    }
}
