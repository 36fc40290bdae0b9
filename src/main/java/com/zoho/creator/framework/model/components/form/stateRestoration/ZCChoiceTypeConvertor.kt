/*
 * Turns ZCChoice objects and lists of them into JSON text and back with Gson, with one pair of
 * functions per shape. Each call builds its own Gson instance.
 */
package com.zoho.creator.framework.model.components.form.stateRestoration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.creator.framework.model.components.form.ZCChoice

/**
 * Room type converter of the form's local store: choices are kept as JSON text in the
 * singlechoice_field_values / multichoice_field_values tables.
 */
object ZCChoiceTypeConvertor {

    fun zcChoiceListToString(choices: List<ZCChoice>): String {
        // The anonymous TypeToken subclass keeps the List<ZCChoice> element type at run time,
        // which a plain class literal loses to erasure. This lets fromJson build ZCChoice
        // elements.
        val type = object : TypeToken<List<ZCChoice>>() {}.type
        return Gson().toJson(choices, type)
    }

    fun stringToZCChoiceList(json: String): List<ZCChoice> {
        val type = object : TypeToken<List<ZCChoice>>() {}.type
        return Gson().fromJson(json, type)
    }

    fun zcChoiceToString(choice: ZCChoice): String {
        val type = object : TypeToken<ZCChoice>() {}.type
        return Gson().toJson(choice, type)
    }

    fun stringToZChoice(json: String): ZCChoice {
        val type = object : TypeToken<ZCChoice>() {}.type
        return Gson().fromJson(json, type)
    }
}
