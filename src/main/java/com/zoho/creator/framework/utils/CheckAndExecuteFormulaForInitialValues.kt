/*
 * For every field that has an initial value, launches one coroutine that may run the base-form
 * formula and another that runs the first formula-bearing field of a subform. The caller's
 * Ref.BooleanRef is shared by every call and records whether the base-form formula has already
 * run.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

fun CoroutineScope.checkAndExecuteFormulaForInitialValues(zcForm: ZCForm,isExecutedForBaseForm:Ref.BooleanRef){
    try {
        zcForm.fieldsWithInitialValue.forEach {

            launch {
                // the base form formula is executed only once
                if(!isExecutedForBaseForm.element && it.isHasOnUserInputForFormula){
                    // The flag is set before the formula executes, so later fields skip this
                    // branch.
                    isExecutedForBaseForm.element = true
                    ZOHOCreatorFormUtil.executeFormulaForInitialValues(it,zcForm)
                }
            }
            launch{
                if(it.type == ZCFieldType.SUB_FORM){
                    // Only the first subform field with an on-user-input formula is executed, and
                    // it runs against the base form zcForm; `!!` assumes each SUB_FORM field has a
                    // subForm.
                    it.subForm!!.fieldsWithInitialValue.find {
                        it.isHasOnUserInputForFormula
                    }?.also { subFormField ->
                        ZOHOCreatorFormUtil.executeFormulaForInitialValues(subFormField,zcForm)
                    }
                }
            }
        }
    }catch (e:Exception){

    }
}
