/*
 * Reads an application's favourite components after the reply's code is checked. The result is a
 * mixed list: each object entry becomes a ZCComponent and each other entry becomes its string
 * form, in the order the server sent them.
 */
package com.zoho.creator.framework.utils.parser.appmenu

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.constansts.ComponentConstants
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.parser.AbstractJsonObjectParser
import org.json.JSONObject

/**
 * Reads an application's favourite components: {"code":3000, "favourites":[{"component_id",
 * "link_name", "display_name", "type", "report_type"}]}; an entry given only as an id keeps the id.
 */
class FavouriteComponentListParser(private val application: ZCApplication) : AbstractJsonObjectParser() {

    override suspend fun parseObject(jsonObject: JSONObject): Any? {
        val code = JSONParserNew.parseCodeInResponse(jsonObject)
        checkAndThrowErrorForResponse(code, jsonObject.optString("message", "error"))
        val favourites = ArrayList<Any>()
        // A missing "favourites" array gives an empty list, never null.
        val array = jsonObject.optJSONArray("favourites") ?: return favourites
        for (i in 0 until array.length()) {
            val entry = array.get(i)
            if (entry is JSONObject) {
                val linkName = entry.optString("link_name")
                val type = ZCComponentType.getComponentType(entry.optInt("type", -1), entry.optInt("report_type", -1))
                // As with a single component, a missing id becomes "-1", a missing type is passed
                // as -1, and the display name falls back to the link name.
                favourites.add(ZCComponent(application, entry.optString("component_id", "-1"),
                    ComponentConstants.getTypeForComponentType(type), null, linkName,
                    entry.optString("display_name", linkName), null))
            } else {
                // A bare entry such as 12345 is kept as the string "12345", so callers must check
                // each element's type.
                favourites.add(entry.toString())
            }
        }
        return favourites
    }
}
