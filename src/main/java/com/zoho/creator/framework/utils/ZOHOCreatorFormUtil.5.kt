package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI.V2
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.HashMap

object ZOHOCreatorFormUtil {

    @JvmStatic
    suspend fun getFormForAddToLookup(zcField: ZCField, map: HashMap<String, Any>? = null, str: String? = null): ZCForm {
        val component = zcField.getRefFormComponent()
        val zcForm = zcField.getBaseForm()
        val relatedParamsForFormV2 = ZOHOCreatorNew.getRelatedParamsForFormV2(zcForm!!, zcField)
        if (str != null) {
            relatedParamsForFormV2.addAll(ZOHOCreator.getQueryStringParams(str))
        }
        val form = getForm(component!!.appLinkName, component.componentLinkName, component.appOwner, 5, relatedParamsForFormV2, true, null, component.zcApp)
        zcField.setLookupForm(form)
        if (map != null) {
            val iterator = map.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val str2 = entry.key as String
                var value: Any = entry.value
                // Rich text pass-through values may be cached in a file; replace the path with its content
                if (value is String && value.contains("zc_lookup_passparam_richtext_files_cache") && isRichTextCacheFile(value)) {
                    val readTextFromFile = readTextFromFile(value)
                    if (readTextFromFile != null && readTextFromFile.length > 0) {
                        deleteFileFromPath(value)
                        value = readTextFromFile
                    }
                }
                if (str2.contains(".")) {
                    val split = str2.split(".")
                    val field = form.getField(split[0])
                    LookUpPassParamMappingData.setMappingValueInRecordValueForCompositeSubFields(field, value, split[1])
                } else {
                    LookUpPassParamMappingData.setMappingValueInRecordValue(form.getField(str2), value)
                }
            }
        }
        checkAndExecuteRules(form)
        checkForInitialValuesToExecuteFormula(form)
        if (form.hasOnLoad()) {
            callFormOnAddOnLoad(form, 5)
        }
        return form
    }

    suspend fun getFormForAddToLookupWithPassParam(zcField: ZCField, map: HashMap<String, Any>?, str: String): ZCForm {
        return if (str.length == 0) {
            getFormForAddToLookup(zcField, map)
        } else {
            getFormForAddToLookup(zcField, map, str)
        }
    }

    private fun isRichTextCacheFile(path: String): Boolean {
        var current: File? = try {
            File(path).canonicalFile
        } catch (e: IOException) {
            return false
        }
        while (current != null) {
            if (current.name.contains("zc_lookup_passparam_richtext_files_cache")) {
                return true
            }
            current = current.parentFile
        }
        return false
    }

    private fun readTextFromFile(path: String): String? {
        try {
            val file = File(path)
            if (file.exists()) {
                val bufferedReader = BufferedReader(FileReader(file))
                val stringBuilder = StringBuilder()
                var readLine = bufferedReader.readLine()
                while (readLine != null) {
                    stringBuilder.append(readLine)
                    stringBuilder.append("\n")
                    readLine = bufferedReader.readLine()
                }
                bufferedReader.close()
                return stringBuilder.toString()
            }
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    fun deleteFileFromPath(path: String?) {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    // Falls back to the cached meta file when the network is unavailable
    private suspend fun getForm(zcApplinkName: String?, zcFormLinkName: String?, zcAppOwner: String?, formType: Int, zcParamList: List<Any?>, isLazyLoad: Boolean, zcSharedBy: String?, zcApp: ZCApplication?): ZCForm {
        val formMetaURL = V2.formMetaURL(zcApplinkName, zcFormLinkName, zcAppOwner, formType, zcParamList, false, zcApp)
        var resultString: String? = null
        val file = File(ZOHOCreator.filesDir + "/" + zcApplinkName + "_" + zcAppOwner + "_" + zcFormLinkName + "_" + "meta.json")
        var openedOffline = false
        try {
            resultString = NetworkUtilRetroFit.postUrlUsingGETMethod(formMetaURL, "FormMetaApi")
        } catch (e: ZCException) {
            if (!e.isNetworkUnAvailableException() || !file.exists()) {
                throw e
            }
        }
        var resultString2 = resultString
        if (resultString == null) {
            resultString2 = ZOHOCreator.readResponseFromFile(file)
            openedOffline = true
        }
        val componentType =
            ZCComponent(
                zcApp,
                ZCComponentType.FORM,
                zcFormLinkName,
                zcFormLinkName,
                zcSharedBy
            )
        val parseForFormV2 = FormParser.parseForFormV2(zcApp, resultString2, zcApplinkName, zcAppOwner, zcSharedBy, false, isLazyLoad, componentType, formType)
        if (parseForFormV2 != null) {
            parseForFormV2.setOpenedOffline(openedOffline)
            parseForFormV2.setFormType(formType)
            return parseForFormV2
        }
        throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, ZOHOCreator.getResourceString().getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(formMetaURL.getUrl(), formMetaURL.getNvPair())).setApiDetails("Fetch form", formMetaURL.getZcApi())
    }

}
