/*
 * Builds the JSON body sent when a connection form is submitted, RSA-encrypting most field values
 * with the form's modulus and exponent. It also builds plain name/value parameters from the fields
 * that a lookup field's filter depends on. getJsonStringForSubmit walks zcFields in list order and
 * reads each field's recordValueNew. getDependentFieldsValuesAsParams finds fields by name through
 * fieldHashMap, so that map must be filled by a caller before lookups can return anything. Both
 * paths branch on field type in the same order: multi-choice, then single-choice, then the
 * remaining types.
 */
package com.zoho.creator.framework.model.connection

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.CryptoUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ZCConnectionForm(val zcFields: ArrayList<ZCField>) {

    /**
     * Keyed by field name, as getDependentFieldsValuesAsParams reads it. It starts empty and
     * nothing in this class adds to it.
     */
    var fieldHashMap: HashMap<String, ZCField>

    /** Values the form's meta maps to other values, e.g. a checkout country to its currency code. */
    var extras: HashMap<String, String> = HashMap()

    /**
     * RSA public key parts, passed with exponent to every CryptoUtil.getRSAEncryptedString call in
     * getJsonStringForSubmit.
     */
    var modulus = ""
    var exponent = ""

    init {
        fieldHashMap = HashMap()
    }

    /**
     * Produces {"data": {"auth_name": ..., "zc_callback": {...}, "auth_params": {fieldName: value,
     * ...}}}. Fields whose recordValueNew is null are left out entirely.
     */
    fun getJsonStringForSubmit(callback: String?, isConnectionCallBack: Boolean = false): String {
        val requestJson = JSONObject()
        val dataJson = JSONObject()
        val paramsJson = JSONObject()
        for (zcField: ZCField in zcFields) {
            val recordValue = zcField.recordValueNew
            if (recordValue != null) {
                var value: Any? = null
                // Multi-choice values are sent as a JSON array of choice keys and are not
                // encrypted. A field with no choices gives an empty array.
                if (ZCFieldType.isMultiChoiceField(zcField.type)) {
                    val multiChoiceRecordValue = recordValue as MultiChoiceRecordValue
                    val choiceValues = multiChoiceRecordValue.getChoiceValues()
                    val arrayJson = JSONArray()
                    if (choiceValues?.isNotEmpty() == true) {
                        for (i in choiceValues.indices) {
                            arrayJson.put(choiceValues[i].getKey())
                        }
                    }
                    value = arrayJson
                } else if (ZCFieldType.isSingleChoiceField(zcField.type)) {
                    val singleChoiceRecordValue = recordValue as SingleChoiceRecordValue
                    // An unselected single choice is sent as an empty, unencrypted string.
                    if (singleChoiceRecordValue.getValue() == null) {
                        value = ""
                    } else {
                        val choiceValue: String?
                        if (singleChoiceRecordValue.getChoice()!!.getKey() == ChoiceRecordValue.allowOtherChoiceKey) {
                            choiceValue = singleChoiceRecordValue.otherChoiceValue
                        } else if (zcField.externalFieldType == "") {
                            choiceValue = singleChoiceRecordValue.getChoice()!!.getKey()
                        } else if (zcField.moduleType.equals("Users", true)) {
                            choiceValue = singleChoiceRecordValue.getChoice()!!.getKey()
                        } else {
                            choiceValue = singleChoiceRecordValue.getChoice()!!.value
                        }
                        value = CryptoUtil.getRSAEncryptedString(choiceValue.toString(), modulus, exponent)
                    }
                } else if (zcField.type == ZCFieldType.PASSWORD) {
                    // An empty password is sent as an empty string, while a non-empty one is
                    // encrypted.
                    if ((recordValue as TextRecordValue).fieldValue.length > 0) {
                        value = CryptoUtil.getRSAEncryptedString(recordValue.fieldValue, modulus, exponent)
                    } else {
                        value = ""
                    }
                } else {
                    val choiceValue: String
                    // Both branches yield the field's text, so empty text is still encrypted here,
                    // unlike the password case.
                    if (recordValue.getFieldValue().length > 0) {
                        choiceValue = recordValue.getFieldValue()
                    } else {
                        choiceValue = ""
                    }

                    // auth_name is the only field sent as plain text.
                    if (zcField.fieldName != "auth_name")
                    {
                        value = CryptoUtil.getRSAEncryptedString(choiceValue.toString(), modulus, exponent)
                    }
                    else
                        value = choiceValue
                }
                if (value != null) {
                    try {
                        // auth_name goes straight under data, and every other field goes under
                        // auth_params.
                        if (zcField.fieldName == "auth_name")
                        {
                            dataJson.put("auth_name", value)
                        }
                        else
                            paramsJson.put(zcField.fieldName, value)
                    } catch (e: JSONException) {
                    }
                }
            }
        }
        // callback must parse as a JSON object. If it does not, zc_callback is silently omitted.
        if (callback != null) {
            try {
                dataJson.put("zc_callback", JSONObject(callback))
            } catch (e: JSONException) {
            }
        }
        // For a connection callback the field params are still built but not sent, so data holds
        // only auth_name and zc_callback.
        if (isConnectionCallBack == false)
            dataJson.put("auth_params", paramsJson)
        requestJson.put("data", dataJson)
        return requestJson.toString()
    }



    /**
     * For each name in zcField.lookupFilterFields, in that order, appends the named field's value.
     * Names missing from fieldHashMap and fields without a record value are skipped. A null
     * zcField gives an empty list.
     */
    fun getDependentFieldsValuesAsParams(zcField: ZCField?): List<BasicNameValuePair> {
        val paramsList = ArrayList<BasicNameValuePair>()
        if (zcField != null && zcFields != null) {
            for (fieldName in zcField.lookupFilterFields) {
                val fieldToProcess = fieldHashMap.get(fieldName)
                fieldToProcess?.recordValueNew?.let {
                    addFieldValueInParam(fieldToProcess, it, paramsList)
                }
            }
        }
        return paramsList
    }
    
    /**
     * Unlike getJsonStringForSubmit, values here are never encrypted. Single choices always send
     * the key, even for external fields.
     */
    fun addFieldValueInParam(
        zcField: ZCField,
        recordValue: ZCRecordValueNew,
        paramsList: MutableList<BasicNameValuePair>
    ) {
        // Multi-choice keys are comma-joined: keys "a" and "b" give "a,b". No parameter is added
        // when there are no choices.
        if (ZCFieldType.isMultiChoiceField(zcField.type)) {
            val multiChoiceRecordValue = recordValue as MultiChoiceRecordValue
            val choiceValues = multiChoiceRecordValue.getChoiceValues()
            if (choiceValues?.isNotEmpty() == true && !choiceValues[0].equals("")) {
                var value = ""
                for (i in choiceValues.indices) {
                    // A key is concatenated only after value is non-empty. So if the first key is
                    // "" and the next is "b", the result is just "b".
                    if (value.length == 0) {
                        value = choiceValues[i].getKey()
                    } else {
                        value = value + "," + choiceValues[i].getKey()
                    }
                }
                paramsList.add(BasicNameValuePair(zcField.fieldName, value))
            }
        } else if (ZCFieldType.isSingleChoiceField(zcField.type)) {
            val singleChoiceRecordValue = recordValue as SingleChoiceRecordValue
            // An unselected single choice still adds the parameter, with an empty value.
            if (singleChoiceRecordValue.getValue() == null) {
                paramsList.add(BasicNameValuePair(zcField.fieldName, ""))
            } else {
                if (singleChoiceRecordValue.getChoice()!!
                        .getKey() == ChoiceRecordValue.allowOtherChoiceKey
                ) {
                    paramsList.add(
                        BasicNameValuePair(
                            zcField.fieldName,
                            singleChoiceRecordValue.otherChoiceValue
                        )
                    )
                } else {
                    val key = singleChoiceRecordValue.getChoice()!!.getKey()
                    paramsList.add(BasicNameValuePair(zcField.fieldName, key))
                }
            }
        } else if (recordValue is TextRecordValue) {
            paramsList.add(BasicNameValuePair(zcField.fieldName, recordValue.fieldValue))
        }
    }
}
