/*
 * Serves as a bottom-sheet picklist binder for a ticket field whose options are shown with
 * translated labels. initialize reads the field's API name from "fieldApiName" in the arguments.
 * When the parent picklist binder asks for translations, that name is used to fetch the field's
 * values from FieldTranslationCache. If no name was supplied, a null name is passed to the cache.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.asap_tickets.utils.FieldTranslationCache
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import java.util.HashMap

open class ZDPTicketFieldPickListBaseBinder(var c: Context) : ZDPBottomSheetPickListBinder(c) {

    var fieldAPIName : String? = null

    /**
     * Builds a map from each actual value to its translated value. Null entries produce a null key
     * and value, and when actual values repeat, the later entry overwrites the earlier one.
     */
    override fun fetchTranslatedValues() {
        val tempValues = FieldTranslationCache.getInstance(context).getTicketFieldValues(fieldAPIName)
        val translationValues = HashMap<String?, String?>()
        tempValues.forEach {
            translationValues[it?.actualValue] = it?.translatedValue
        }
        setPickListTranslatedValues(translationValues)
    }

    override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler, navigationHandler: ZPlatformOnNavigationHandler) {
        super.initialize(arguments, onSuccess, onFail, bottomSheetUIHandler, navigationHandler)
        // A missing "fieldApiName" leaves any name set earlier in place.
        arguments?.getString("fieldApiName")?.let {
            fieldAPIName = it
        }
    }
}
