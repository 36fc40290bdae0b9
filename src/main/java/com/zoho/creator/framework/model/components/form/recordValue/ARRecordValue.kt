package com.zoho.creator.framework.model.components.form.recordValue

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.util.RecordValueUtil
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

class ARRecordValue(zcField: ZCField, private var arModel: ARModel?) : ZCRecordValueNew(zcField) {

    /**
     * This is always null; the loaded choices live in arSets.
     */
    val arModels: List<ARModel>? = null
    //Stores the list of AR sets loaded for this field
    var arSets: ArrayList<ARSet>? = null
        private set

    var isChoicesCleared:Boolean=false
    var isInitialChoiceFetchDone: Boolean = false

    private var arFieldValue: String = ""

    var modifieldARSets: MutableList<ARSet> = arrayListOf()
    
    override fun setValue(value: FormFieldValue?) {
        setValue(value as ARModel?)
    }

    override fun getValue(): ARModel? {
        return arModel
    }

    fun setValue(value: ARModel?) {
        this.arModel = value
    }

    override var value: ARModel?
        get() = getValue()
        set(value) = setValue(value)

    override fun getFieldValue(): String {
        return if (getValue() != null) {
            getValue().toString()
        } else {
            ""
        }
    }


    override fun onValueChange() {
        with(RecordValueUtil) { clearValueForLookupWithDynamicFilter() }
    }

    override fun getNewRecordValue(): ZCRecordValueNew {
        // The copy gets a clone of the model, so edits to one row do not change the other. It
        // takes its per-row disabled and hidden flags from the field.
        val newRecordValue = ARRecordValue(field, getValue()?.clone())
        newRecordValue.isSubformFieldDisabledForRow = newRecordValue.field.isDisabled
        newRecordValue.isSubformFieldHiddenForRow = newRecordValue.field.isHidden
        return newRecordValue
    }

    public suspend fun loadARSet(): ArrayList<ARSet>? {
        val list = ZOHOCreatorFormUtil.loadARSet(field)
        // A null or empty result leaves arSets as it was, which may still be null.
        if (!list.isNullOrEmpty()) {
            appendARSets(list)
        }

        return arSets;
    }

    /**
     * Merges by id. For a set whose id is already present, only models with new ids are added to
     * that set. Sets with unknown ids are added at the end. When arSets is null or empty, the
     * given list object itself is kept, so later appends change the caller's list.
     */
    fun appendARSets(arSetListToAppend: ArrayList<ARSet>) {
        if(!arSets.isNullOrEmpty()) {
            val arsets = arSets!!
            for (arSetToAppend in arSetListToAppend) {
                var isAppend = true
                for (arSet in arsets) {
                    if (arSet.id == arSetToAppend.id) {
                        //both ar set ids are same, so if the given ar set to append
                        // have any ar models which is not inside the old ar set then it should be taken into new list
                        for (arModelToAppend in arSetToAppend.models) {
                            var isAdd = true
                            for (arModel in arSet.models) {
                                if (arModel.id == arModelToAppend.id) {
                                    isAdd = false
                                }
                            }
                            if (isAdd) {
                                arSet.models.add(arModelToAppend)
                            }
                        }
                        isAppend = false
                        break
                    }
                }
                if (isAppend) {
                    arsets.add(arSetToAppend)
                }
            }
        }else{
            arSets = arSetListToAppend
        }
    }

    /**
     * This function is used to clear the value and list of choices
     */
    fun clearARSetsAndSelectedArModel() {
        setValue(null)
        arSets?.clear()
        // Set to true so callers see that the choice list was cleared.
        isChoicesCleared = true
    }

    fun resetValues() {
        modifieldARSets.clear()
        isInitialChoiceFetchDone = false
        isChoicesCleared = false
    }
}
