/*
 * Holds one selectable option as a key/value pair, optionally tied to a record id and record
 * values through the ZCRecordForm parent. Equality and hashing use only the key, so two choices
 * with the same key but different values match in sets and maps. The display getters clean up
 * whitespace for showing to users.
 */
package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm

class ZCChoice : ZCRecordForm {

    var displayFieldsValues: HashMap<String, String> = HashMap()
    /**
     * The JvmName renames keep the generated property getters from clashing with the explicit
     * getKey and getValue functions on the JVM.
     */
    @get:JvmName("keyValue")
    val key: String
    @get:JvmName("valueValue")
    val value: String

    fun getKey(): String = key

    fun getValue(): String = value

    val displayValue: String
        get() {
            return if (value.length>0) {
                // Trims characters up to and including space, then turns runs of two or more
                // whitespace characters into one space, e.g. " Red   Blue " becomes "Red Blue".
                value.trim { it <= ' ' }.replace(Regex("\\s{2,}"), " ")
            }
            else{
                value;
            }
        }

    val displayId: String
        get() {
            return if (key.length>0) {
                key.trim { it <= ' ' }.replace(Regex("\\s{2,}"), " ")
            }
            else{
               key;
            }
        }
    constructor(key: String, value: String) : super() {
        this.key = key
        this.value = value
    }

    constructor(recValues: List<Any>, recordid: String, key:String, value: String):super(recordid, @Suppress("UNCHECKED_CAST") (recValues as List<ZCRecordValueNew>)){
        this.key = key
        this.value = value
    }

    override fun toString(): String {
        var str = ""
        for ((displayfield, displayvalue) in displayFieldsValues) {
            str += "  " + displayfield + " : " + displayvalue + "  , "
        }
        return key + ":" + value + " - " + str
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        // Only the key is compared, so the value and displayFieldsValues are ignored.
        return key == (other as ZCChoice).key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
