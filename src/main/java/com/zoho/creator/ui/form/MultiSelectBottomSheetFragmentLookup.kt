/*
 * Builds the lookup pass-parameter request from zcField and the fragment's context, then starts
 * the lookup add form with it.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.ui.form.util.LookupPassParamFieldsDataUtil

suspend fun MultiSelectBottomSheetFragment.lookupAddWithPassParamData() {
    val passParam = LookupPassParamFieldsDataUtil.getLookupPassParamParcelableDataObject(zcField!!, fragment!!.requireContext()) as LookUpPassParamDataRequest
    lookupAddFormStartActivityForResult(passParam)
}
