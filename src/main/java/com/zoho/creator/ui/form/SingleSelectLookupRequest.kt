/*
 * Starts the lookup add-form flow for a single-select field by building its pass-param request
 * from the fragment's field and context, then handing it back to that fragment to launch.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.ui.form.util.LookupPassParamFieldsDataUtil

internal class SingleSelectLookupRequest(private val singleSelectFragment: SingleSelectBottomSheetFragment) {

    suspend fun requestLookupPassParam(){
        // Both zcField and fragment must be set before this runs, since `!!` throws on null.
        val field: ZCField = singleSelectFragment.zcField!!
        val fragment = singleSelectFragment.fragment!!

        // The cast throws ClassCastException if the util returns any other type.
        val lookUpPassParamDataRequest: LookUpPassParamDataRequest = LookupPassParamFieldsDataUtil.getLookupPassParamParcelableDataObject(
            field,
            fragment.requireContext()
        ) as LookUpPassParamDataRequest

        singleSelectFragment.lookupAddFormStartActivityForResult(lookUpPassParamDataRequest)
    }
}
