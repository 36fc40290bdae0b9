/*
 * Posts a custom OCR calculation for one field and applies the response as form events on the same
 * form. Before the request, the fields stored under the key are flagged as having non-empty
 * dependants.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser

suspend fun ExecuteCustomOcrZiaCalculateForField(customOCRModelsList:HashMap<String,ArrayList<ZCField>>,key:String,zcForm:ZCForm,params: ArrayList<BasicNameValuePair>,fieldObject:ZCField,requestBody:String){
    // If the key is absent, no field is flagged, but the request is still sent.
    customOCRModelsList[key]?.forEach {
        it.recordValueNew!!.isDependantFieldsEmpty = false
    }
    // For form types 7 and 8, formAccessType and the blueprint parameters are appended to the
    // caller's own params list.
    if(zcForm.formType == 7 || zcForm.formType == 8) {
        params.add(BasicNameValuePair("formAccessType", zcForm.formType.toString()))
        params += ZOHOCreatorNew.addBlueprintRelatedParams(zcForm)
    }
    val urlInfo = FormAPI.V2.ziaFieldCustomOCRURL(zcForm.appLinkName,zcForm.appOwner,zcForm.componentLinkName,fieldObject.fieldName,key,params,zcForm.zCApp)
    val response = NetworkUtilRetroFit.postUrlUsingPOSTMethod(urlInfo,"ZiaCalculateApi",requestBody).response
    FormParser.parseAndCallFormEventsV2(response,zcForm,false,false,false)
}
