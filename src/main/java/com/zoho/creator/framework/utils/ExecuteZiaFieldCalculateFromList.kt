/*
 * Suspending wrapper that passes the list straight to
 * ZOHOCreatorFormUtil.executeZiaFieldCalculate.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.form.ZCField

suspend fun executeZiaFieldCalculateFromList(ziaFields: ArrayList<ZCField>){
    ZOHOCreatorFormUtil.executeZiaFieldCalculate(ziaFields)
}
