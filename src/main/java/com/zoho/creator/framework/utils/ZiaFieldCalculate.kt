/*
 * Asks the server to calculate a Zia field's value and hands the reply to the form event parser. A
 * main-form field is calculated against its own form. A subform field is addressed as
 * "subformName.fieldName" with its row number, against the form that holds the subform. The given
 * params list gains entries in place, and body is posted unchanged.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser

internal suspend fun calculateZiaField(ziaField:ZCField, params:ArrayList<BasicNameValuePair>, body:String){
    if(!ziaField.isSubformField()){
        // A main-form field must have a base form; the !! throws if it is null.
        val zcForm = ziaField.baseForm!!
        // Form types 7 and 8 also send the access type and blueprint params
        if (zcForm.formType == 7 || zcForm.formType == 8) {
            params.add(BasicNameValuePair("formAccessType", zcForm.formType.toString()))
            val crowdSourceParams = ZOHOCreatorNew.addBlueprintRelatedParams(zcForm)
            params.addAll(crowdSourceParams)
        }
        val ziaCalculateURL = FormAPI.V2.ziaFieldCalculate(zcForm.appLinkName, zcForm.appOwner, zcForm.componentLinkName,
            ziaField.fieldName, params, zcForm.zcApp)
        val zcResponse = NetworkUtilRetroFit.postUrlUsingPOSTMethod(
            ziaCalculateURL 
            , "ZiaCalculateApi"
            , body
        )

        FormParser.parseAndCallFormEventsV2(zcResponse.response,
            zcForm, isOnLoad = false, isExecuteForm = false, isSilentCalculation = false)
    }else{
        val baseForm = ziaField.baseForm
        // For a subform field with no base form, nothing is sent or parsed.
        if (baseForm != null) {
            val baseSubForm = baseForm.getBaseSubFormField()!!
            val subformForm = baseSubForm.baseForm
            // For subform "Items" and field "Price" this gives "Items.Price".
            val fieldVal: String = baseSubForm.fieldName + "." + ziaField.fieldName
            // Tells the server which subform entry the calculation belongs to.
            params.add(BasicNameValuePair("rowNumber", "" + baseSubForm.getSubFormEntryPosition()))
            // Form types 7 and 8 also send the access type and blueprint params
            if (subformForm!!.formType == 7 || subformForm.formType == 8) {
                val formType: String = subformForm.formType.toString()
                params.add(BasicNameValuePair("formAccessType", formType))
                val crowdSourceParams = ZOHOCreatorNew.addBlueprintRelatedParams(subformForm)
                params.addAll(crowdSourceParams)
            }
            val ziaCalculateURL = FormAPI.V2.ziaFieldCalculate( subformForm.appLinkName,  subformForm.appOwner,  subformForm.componentLinkName,
                fieldVal, params, subformForm.zcApp)

            val zcResponse = NetworkUtilRetroFit.postUrlUsingPOSTMethod(
                ziaCalculateURL
                , "ZiaCalculateApi"
                , body
            )

            // The reply is applied to the subform's own form (baseForm), not to the parent form
            // the URL was built from.
            FormParser.parseAndCallFormEventsV2(zcResponse.response,
                baseForm, isOnLoad = false, isExecuteForm = false, isSilentCalculation = false)
        }
    }
}
