/*
 * Posts a custom OCR calculation for a subform field: the URL is built from the base form's app
 * and component names, while the response is parsed into the subform. Unlike the single-form
 * variant, no form-type parameters are added.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtilRetroFit
import com.zoho.creator.framework.utils.parser.components.form.FormParser

suspend fun executeCustomOcrZiaCalculateWithSubForm(customOCRModelsList:HashMap<String,ArrayList<ZCField>>,key:String,baseForm:ZCForm,fieldName:String,params: ArrayList<BasicNameValuePair>,requestBody:String,subForm:ZCForm){
    customOCRModelsList[key]?.forEach {
        it.recordValueNew!!.isDependantFieldsEmpty = false
    }
    val urlInfo = FormAPI.V2.ziaFieldCustomOCRURL(baseForm.appLinkName,baseForm.appOwner,baseForm.componentLinkName,fieldName,key,params,baseForm.zCApp)
    val response = NetworkUtilRetroFit.postUrlUsingPOSTMethod(urlInfo,"ZiaCalculateApi",requestBody).response
    // Events are applied to subForm rather than baseForm, so values land in the subform's fields.
    FormParser.parseAndCallFormEventsV2(response,subForm,false,false,false)
}
