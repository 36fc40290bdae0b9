/*
 * Evaluates a form rule: for each action (show, hide, enable, disable, set value, subform add and
 * delete entry) it keeps a deduplicated list of task criteria, checks them against current form
 * values, and writes the outcome onto one field or button. Builder methods fill the lists.
 * evaluateTaskCriterias walks them in a fixed order and stores a nullable Boolean per action in
 * fields that outlive the call. applyRuleActionsResult then turns those stored results into
 * hidden, disabled and value changes. All-records criteria skip the conditions and act at once
 * through applyAllRecordsRuleTask, while subFieldLinkName, valueForSetValueTask and the conflict
 * flag carry set-value state from evaluation to application.
 */
package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

class ZCRule {
    /**
     * Per-action outcome. It is null until an evaluation reaches an executable criterion for that
     * action or a setter runs. Nothing in this class assigns null afterwards, so a stored true or
     * false outlives later evaluations whose criteria cannot run now, and applyRuleActionsResult
     * keeps applying it.
     */
    private var showTaskResult:Boolean?= null
    private var hideTaskResult:Boolean? = null
    private var enableTaskResult:Boolean? = null
    private var disableTaskResult:Boolean? = null
    private var setValueTaskResult:Boolean? = null
    private var showSubformAddTaskResult:Boolean?= null
    private var hideSubformAddTaskResult:Boolean? = null
    private var showSubformDeleteTaskResult:Boolean? = null
    private var hideSubformDeleteTaskResult:Boolean? = null
    /**
     * Replaced as a whole by setConditionFieldObjects, which keeps the caller's list object rather
     * than copying it; starts empty.
     */
    private var conditionFieldsObjects: List<ZCField> = ArrayList()
    /**
     * Written during evaluation when a condition link name holds a dot. The write goes to the rule
     * of the named condition field, which may be a different rule from this one. Methods of this
     * class write it but never read it.
     */
    var conditionFieldsSubFieldLinkName: String? = null
        private set
    /**
     * Public and mutable. addToTaskFields skips duplicates, but adding through this property
     * directly bypasses that check.
     */
    val taskFields:ArrayList<ZCField> = ArrayList()
    /**
     * Grows only: it holds the union of every list given to addParentFieldsList, including each
     * list passed to setConditionFieldObjects, without duplicates.
     */
    private val parentFieldsList:ArrayList<ZCField> = ArrayList()
    /**
     * One list per action, each kept in insertion order without duplicates (by equals). Order
     * matters: a pass stops at the first executable all-records criterion, and later criteria can
     * overwrite the outcome of earlier ones.
     */
    private val showTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val hideTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val disableTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val enableTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val setValueCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val allRecordsTaskList:ArrayList<TaskCriteria> = ArrayList()
    private val successMessageTaskList:ArrayList<TaskCriteria> = ArrayList()
    private val openUrlTaskList:ArrayList<TaskCriteria> = ArrayList()
    private val hideSubformAddTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val showSubformAddTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val showSubformDeleteTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    private val hideSubformDeleteTaskCriteriaList:ArrayList<TaskCriteria> = ArrayList()
    /**
     * Text the set-value step applies. After an evaluation with exactly one match it holds that
     * match's value. After a conflict it is empty. With no match it keeps what the last evaluation
     * left.
     */
    private var valueForSetValueTask:String = ""
    private var isContainsSuccessMessageTask = false
    private var isContainsOpenUrlTask = false
    /**
     * Buttons whose own rules executeRulesForStatelessFormButton runs; addToTaskButtons keeps them
     * free of duplicates.
     */
    private val taskButtons:ArrayList<ZCButton> = ArrayList()
    /**
     * Sub-field label of a name or address field that set value targets. The setter and the
     * all-records set-value branch both overwrite it, so after that branch it names the last part
     * applied. The conditional set-value lookup and both apply methods read it.
     */
    private var subFieldLinkName:String? = null
    /**
     * True only after an evaluation in which more than one set-value criterion produced a value.
     * applyRuleActionsResult then clears the target instead of restoring its previous value.
     */
    private var isSatisfiedConditionMoreThanOne:Boolean = false
    fun setSuccessMessageTask(isContainsSuccessMessageTask:Boolean){
        this.isContainsSuccessMessageTask = isContainsSuccessMessageTask
    }

    fun setOpenUrlTask(isContainsOpenUrlTask:Boolean){
        this.isContainsOpenUrlTask = isContainsOpenUrlTask
    }

    /**
     * Must be set before evaluation for a conditional set value on a name or address field,
     * because the value lookup keys on this label, either bare or prefixed with the field name.
     */
    fun setSubFieldLinkName(subFieldLinkName: String?){
        this.subFieldLinkName = subFieldLinkName
    }

    /**
     * These setters seed a stored outcome directly. Evaluation replaces it only with a non-null
     * result, and applyRuleActionsResult uses whatever is stored at that time.
     */
    fun setShowTaskResult(showTaskResult: Boolean){
        this.showTaskResult = showTaskResult
    }

    fun setHideTaskResult(hideTaskResult: Boolean){
        this.hideTaskResult = hideTaskResult
    }

    fun setEnableTaskResult(enableTaskResult: Boolean){
        this.enableTaskResult = enableTaskResult
    }

    fun setDisableTaskResult(disableTaskResult: Boolean){
        this.disableTaskResult = disableTaskResult
    }

    fun setSetValueTaskResult(setValueTaskResult: Boolean){
        this.setValueTaskResult = setValueTaskResult
    }

    /**
     * Appends each button not already present, in input order. The check runs against the growing
     * list, so a duplicate inside the input is also skipped: adding [a, b, a] to [b] gives [b, a].
     * Each contains call is a linear scan of the list.
     */
    fun addToTaskButtons(taskButtons:List<ZCButton>){
        val len = taskButtons.size
        var i=0
        while(i<len){
            val taskButton = taskButtons.get(i)
            if(!this.taskButtons.contains(taskButton)){
                this.taskButtons.add(taskButton)
            }
            i++
        }
    }
    /**
     * Returns the backing list itself, so changes made by the caller change this rule's buttons.
     */
    fun getTaskButtons(): ArrayList<ZCButton>{
        return taskButtons
    }
    /**
     * This function is used to add taskFields into the rule
     */
    fun addToTaskFields(taskFields: List<ZCField>){
        // Same order-preserving, duplicate-skipping append as addToTaskButtons, applied to the
        // public taskFields list.
        val len = taskFields.size
        var i = 0
        while(i<len){
            val field = taskFields.get(i)
            if(!this.taskFields.contains(field)){
               this.taskFields.add(field)
            }
            i++
        }
    }
    /**
     * This function is used to add parentFieldsList into the rule
     */
    fun addParentFieldsList(parentFieldsList:List<ZCField>){
        // Duplicates are dropped against the accumulated list, so repeated calls only ever add
        // fields, never remove them.
        val len = parentFieldsList.size
        var i=0
        while(i<len){
            val parentField = parentFieldsList.get(i)
            if(!this.parentFieldsList.contains(parentField)){
                this.parentFieldsList.add(parentField)
            }
            i++
        }
    }

    /**
     * The condition list is replaced, but parent fields accumulate: calling with [a] and then [b]
     * leaves conditions [b] and parents [a, b].
     */
    fun setConditionFieldObjects(conditionFieldsObject: List<ZCField>){
        this.conditionFieldsObjects = conditionFieldsObject
        addParentFieldsList(conditionFieldsObject)
    }
    fun getConditionFieldsObjects(): List<ZCField>{
        return conditionFieldsObjects
    }

    /**
     * These getters hand out the live backing lists typed as read-only List; evaluateTaskCriterias
     * reads the criteria lists through them.
     */
    fun getParentFieldsList(): List<ZCField>{
        return parentFieldsList
    }

    fun getShowTaskCriteriaList(): List<TaskCriteria>{
        return showTaskCriteriaList
    }

    fun getHideTaskCriteriaList(): List<TaskCriteria>{
        return hideTaskCriteriaList
    }

    fun getEnableTaskCriteriaList(): List<TaskCriteria>{
        return enableTaskCriteriaList
    }

    fun getDisableTaskCriteriaList(): List<TaskCriteria>{
        return disableTaskCriteriaList
    }

    fun getSetValueCriteriaList(): List<TaskCriteria>{
        return setValueCriteriaList
    }

    fun getShowSubformAddTaskCriteriaList(): List<TaskCriteria>{
        return showSubformAddTaskCriteriaList
    }

    fun getHideSubformAddTaskCriteriaList(): List<TaskCriteria>{
        return hideSubformAddTaskCriteriaList
    }

    fun getShowSubformDeleteTaskCriteriaList(): List<TaskCriteria>{
        return showSubformDeleteTaskCriteriaList
    }

    fun getHideSubformDeleteTaskCriteriaList(): List<TaskCriteria>{
        return hideSubformDeleteTaskCriteriaList
    }

    /**
     * Each add method skips a criterion already present by equals, so adding the same criterion
     * twice leaves one entry. Its position in the list decides when it is evaluated.
     */
    fun addShowTaskCriteria(taskCriteria:TaskCriteria){
        if(!showTaskCriteriaList.contains(taskCriteria)){
            showTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addHideTaskCriteria(taskCriteria:TaskCriteria){
        if(!hideTaskCriteriaList.contains(taskCriteria)){
            hideTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addenableTaskCriteria(taskCriteria:TaskCriteria){
        if(!enableTaskCriteriaList.contains(taskCriteria)){
            enableTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addDisableTaskCriteria(taskCriteria:TaskCriteria){
        if(!disableTaskCriteriaList.contains(taskCriteria)){
            disableTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addSetValueCriteria(taskCriteria:TaskCriteria){
        if(!setValueCriteriaList.contains(taskCriteria)){
            setValueCriteriaList.add(taskCriteria)
        }
    }

    fun addShowSUbformAddTaskList(taskCriteria: TaskCriteria){
        if(!showSubformAddTaskCriteriaList.contains(taskCriteria)){
            showSubformAddTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addHideSUbformAddTaskList(taskCriteria: TaskCriteria){
        if(!hideSubformAddTaskCriteriaList.contains(taskCriteria)){
            hideSubformAddTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addShowSUbformDeleteTaskList(taskCriteria: TaskCriteria){
        if(!showSubformDeleteTaskCriteriaList.contains(taskCriteria)){
            showSubformDeleteTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addHideSUbformDeleteTaskList(taskCriteria: TaskCriteria){
        if(!hideSubformDeleteTaskCriteriaList.contains(taskCriteria)){
            hideSubformDeleteTaskCriteriaList.add(taskCriteria)
        }
    }
    fun addSuccessMessageTaskList(taskCriteria:TaskCriteria){
        if(!successMessageTaskList.contains(taskCriteria)){
            successMessageTaskList.add(taskCriteria)
        }
    }
    fun addOpenUrlTaskList(taskCriteria:TaskCriteria){
        if(!openUrlTaskList.contains(taskCriteria)){
            openUrlTaskList.add(taskCriteria)
        }
    }
    /**
     * Returns the same backing list as getTaskButtons, only typed as List.
     */
    fun getTaskButtons_2(): List<ZCButton>{
        return taskButtons
    }

    /**
     * Runs each task button's own buttonRule, not this rule, with isButtonTask true and no field,
     * so every result lands on the button. A button without a rule makes the !! throw. Nothing in
     * this method catches it, so the buttons after it are not evaluated.
     */
    fun executeRulesForStatelessFormButton(baseForm: ZCForm){
        val ruleTaskButtons = getTaskButtons_2()
        val len = ruleTaskButtons.size
        var i = 0
        while(i<len){
            val taskButton = ruleTaskButtons.get(i)
            taskButton.buttonRule!!.evaluateTaskCriterias(baseForm, true, null, taskButton)
            i++
        }
    }

    /**
     * Applies a task that runs for all records directly to the field or button.
     * Task types: 1 hide, 2 disable, 3 enable, 4 show, 9 hide subform add entry, 10 show subform add entry,
     * 11 hide subform delete entry, 12 show subform delete entry, 14 set value.
     */
    private fun applyAllRecordsRuleTask(baseForm: ZCForm, formField: ZCField?, taskType: Int, value: String?, isButtonTask: Boolean, ruleButton: ZCButton?) {
        // Any exception inside, such as a null field for a field task or a null button for a
        // button task, is printed and swallowed here, so the calling evaluation pass continues.
        try {
            when (taskType) {
                // For types 1 to 4, isButtonTask picks the target. The other target argument may
                // be null and is not touched.
                1 -> {
                    if(isButtonTask){
                        ruleButton!!.isHidden = true
                    }else{
                        formField!!.isHidden = true
                    }
                }
                2 -> {
                    if(isButtonTask){
                        ruleButton!!.isDisabled = true
                    }else{
                        formField!!.isDisabled = true
                    }
                }
                3 -> {
                    if(isButtonTask){
                        ruleButton!!.isDisabled = false
                    }else{
                        formField!!.isDisabled = false
                    }
                }
                4 -> {
                    if(isButtonTask){
                        ruleButton!!.isHidden = false
                    }else{
                        formField!!.isHidden = false
                    }
                }
                // Subform entry tasks act only on the field, even when isButtonTask is true. With
                // a null field the dereference throws and the catch below absorbs it.
                9 -> formField!!.isSubformAddEntryHidden = true
                10 -> formField!!.isSubformAddEntryHidden = false
                11 -> formField!!.isSubformDeleteEntryHidden = true
                12 -> formField!!.isSubformDeleteEntryHidden = false
                // Set value writes the given value into the field's record value according to
                // field type. For name and address parts, the current part is first copied into
                // previousRecordValue, so applyRuleActionsResult can restore it when the condition
                // later fails.
                14 -> {
                    val fieldType = formField!!.type
                    val recordValue = formField.recordValue
                    val prevRecordValue = formField.previousRecordValue
                    // Takes the first choice whose key equals value. A single-choice field selects
                    // it; a multi-choice field replaces the whole selection with just that choice.
                    // Example: keys A, B and C with value B give selection [B]. No matching key
                    // leaves the selection as it was.
                    if(ZCFieldType.isChoiceField(fieldType)){
                        val choices = recordValue!!.choices
                        val len = choices.size
                        var i = 0
                        while(i<len){
                            val choice = choices.get(i)
                            if(value == choice.key){
                                if(ZCFieldType.isSingleChoiceField(fieldType)){
                                    recordValue.choiceValue = choice
                                }else if(ZCFieldType.isMultiChoiceField(fieldType)){
                                    val tempChoiceValues = ArrayList<ZCChoice>()
                                    tempChoiceValues.add(choice)
                                    recordValue.choiceValues = tempChoiceValues
                                }
                                break
                            }
                            i++
                        }
                    }else if(fieldType == ZCFieldType.NAME){
                        // The prefix is written only when value equals one of the field's prefix
                        // values, and its old value is not saved. The prefix check stands apart
                        // from the else-if chain that follows for the other name parts.
                        val linkName = subFieldLinkName
                        if(formField.prefixLabelName == linkName){
                            for(prefixChoice in formField.prefixValues){
                                if(prefixChoice.value == value && value != null){
                                    recordValue!!.setPrefixValue(value)
                                }
                            }
                        }
                        // Only the first part whose label equals subFieldLinkName is changed. Its
                        // old value is saved even when value is null; in that case the part itself
                        // is left unchanged.
                        if(formField.firstNameLabelName == linkName){
                            prevRecordValue!!.setFirstNameValue(recordValue!!.firstNameValue)
                            if(value != null){
                                recordValue.setFirstNameValue(value)
                            }
                        }else if(formField.lastNameLabelName == linkName){
                            prevRecordValue!!.setLastNameValue(recordValue!!.lastNameValue)
                            if(value != null){
                                recordValue.setLastNameValue(value)
                            }
                        }else if(formField.suffixLabelName == linkName){
                            prevRecordValue!!.setSuffixValue(recordValue!!.suffixValue)
                            if(value != null){
                                recordValue.setSuffixValue(value)
                            }
                        }
                    }else if(fieldType == ZCFieldType.ADDRESS){
                        // Same pattern for the six address parts: the first label matching
                        // subFieldLinkName wins, its old value is saved, and it is then
                        // overwritten when value is non-null.
                        val linkName = subFieldLinkName
                        if(formField.addressLine1LabelName == linkName){
                            prevRecordValue!!.setAddressLine1Value(recordValue!!.addressLine1Value)
                            if(value != null){
                                recordValue.setAddressLine1Value(value)
                            }
                        }else if(formField.addressLine2LabelName == linkName){
                            prevRecordValue!!.setAddressLine2Value(recordValue!!.addressLine2Value)
                            if(value != null){
                                recordValue.setAddressLine2Value(value)
                            }
                        }else if(formField.districtCityLabelName == linkName){
                            prevRecordValue!!.setDistrictCityValue(recordValue!!.districtCityValue)
                            if(value != null){
                                recordValue.setDistrictCityValue(value)
                            }
                        }else if(formField.stateProvinceLabelName == linkName){
                            prevRecordValue!!.setStateProvinceValue(recordValue!!.stateProvinceValue)
                            if(value != null){
                                recordValue.setStateProvinceValue(value)
                            }
                        }else if(formField.postalCodeLabelName == linkName){
                            prevRecordValue!!.setPostalCodeValue(recordValue!!.postalCodeValue)
                            if(value != null){
                                recordValue.setPostalCodeValue(value)
                            }
                        }else if(formField.countryLabelName == linkName){
                            prevRecordValue!!.setCountryValue(recordValue!!.countryValue)
                            if(value != null){
                                recordValue.setCountryValue(value)
                            }
                        }
                    }else{
                        // Other field types take the value as is; no previous value is saved on
                        // this path.
                        if(value != null){
                            recordValue!!.setValue(value)
                        }
                    }
                }
            }
        }catch(ex: Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Runs nine passes in a fixed order: show, hide, enable, disable, subform add show and hide,
     * subform delete show and hide, then set value. Each non-null outcome is stored in its result
     * field, and applyRuleActionsResult runs last. An exception in any pass ends the whole call at
     * the catch below: outcomes stored by earlier passes remain, but later passes and the apply
     * step are skipped.
     */
    internal fun evaluateTaskCriterias(baseForm: ZCForm, isButtonTask:Boolean, formField: ZCField?, ruleButton:ZCButton?) {
        try {
            val showTaskList = getShowTaskCriteriaList()
            val hideTaskList = getHideTaskCriteriaList()
            val enableTaskCriteriaList = getEnableTaskCriteriaList()
            val disableTaskCriteriaList = getDisableTaskCriteriaList()
            val setValueTaskCriteriaList = getSetValueCriteriaList()
            val hideAddEntryTaskList = getHideSubformAddTaskCriteriaList()
            val showAddEntryTaskList = getShowSubformAddTaskCriteriaList()
            val showDeleteEntryTaskList = getShowSubformDeleteTaskCriteriaList()
            val hideDeleteEntryTaskList = getHideSubformDeleteTaskCriteriaList()

            // Set-value text carried across criteria. Each match overwrites it, and it becomes
            // valueForSetValueTask when exactly one criterion matched.
            var value:String = ""
            //Evaluate ShowTask
            if (showTaskList.size > 0) {
                // Tri-state outcome for this pass: null means no criterion could run now, false
                // means at least one ran and none came out true, and true means one did.
                var showRuleResult: Boolean? = null
                val len = showTaskList.size
                var i = 0
                while (i < len) {
                    val taskCriteria = showTaskList.get(i)
                    // Criteria that canExecuteNow rejects are skipped and leave the outcome
                    // untouched.
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var showCondResult: Boolean? = false
                        if(showRuleResult == null){
                            showRuleResult = false
                        }
                        // An all-records criterion shows the target at once through type 4 and
                        // ends the pass; criteria after it in the list are not looked at.
                        if (taskCriteria.isAllRecordTask) {
                            if (isButtonTask) {
                                applyAllRecordsRuleTask(baseForm, null, 4, null, isButtonTask, ruleButton)
                            } else {
                                applyAllRecordsRuleTask(baseForm, formField, 4, null, isButtonTask, null)
                            }
                            showRuleResult = true
                            break
                        } else {
                            // Each condition field is evaluated in turn, but showCondResult is
                            // overwritten each time, so only the last link name's result reaches
                            // the combining step. Example: names [a, b] with a true and b false
                            // give false.
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                // A dotted name such as addr.city splits into field addr and
                                // sub-field city, and the sub-field is stored on addr's own rule
                                // before the value is checked. A name ending in a dot, such as
                                // addr., leaves one part once trailing empties are dropped, so
                                // reading index 1 throws.
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                // A missing field or a null record value makes the !! below throw,
                                // which ends the whole evaluation at the outer catch.
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                showCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            // Combining: a null condition result resets the outcome to null even
                            // after an earlier true; true sets it; false leaves it alone. Traces:
                            // true then false gives true; true then null gives null; null then
                            // false gives false, because the next executable criterion first turns
                            // null into false.
                            if(showCondResult == null){
                                showRuleResult = null
                            }else if(showCondResult){
                                showRuleResult = showCondResult
                            }
                        }
                    }
                    i++
                }
                // Only a non-null outcome replaces the stored result, so when no criterion can run
                // now, the previous evaluation's result is kept and applied again.
                if(showRuleResult != null){
                    showTaskResult = showRuleResult
                }
            }

            //Evaluate hideTask
            if (hideTaskList.size > 0) {
                // Same steps as the show pass; an all-records criterion hides the target through
                // type 1.
                var hideRuleResult: Boolean? = null
                val len = hideTaskList.size
                var i = 0
                while (i < len) {
                    val taskCriteria = hideTaskList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var hideCondResult: Boolean? = false
                        if(hideRuleResult == null){
                            hideRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            if (isButtonTask) {
                                applyAllRecordsRuleTask(baseForm, null, 1, null, isButtonTask, ruleButton)
                            } else {
                                applyAllRecordsRuleTask(baseForm, formField, 1, null, isButtonTask, null)
                            }
                            hideRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                hideCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(hideCondResult == null){
                                hideRuleResult = null
                            }else if(hideCondResult){
                                hideRuleResult = hideCondResult
                            }

                        }
                    }
                    i++
                }
                if(hideRuleResult != null){
                    hideTaskResult = hideRuleResult
                }
            }

            //Evaluate enableTask
            if (enableTaskCriteriaList.size > 0) {
                // Same steps again; all-records criteria apply type 3, enabling the target.
                var enableRuleResult: Boolean? = null
                val len = enableTaskCriteriaList.size
                var i = 0
                while (i < len) {
                    val taskCriteria = enableTaskCriteriaList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var enableCondResult: Boolean? = false
                        if(enableRuleResult == null){
                            enableRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            if (isButtonTask) {
                                applyAllRecordsRuleTask(baseForm, null, 3, null, isButtonTask, ruleButton)
                            } else {
                                applyAllRecordsRuleTask(baseForm, formField, 3, null, isButtonTask, null)
                            }
                            enableRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                enableCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(enableCondResult == null){
                                enableRuleResult = null
                            }else if(enableCondResult){
                                enableRuleResult = enableCondResult
                            }
                        }
                    }
                    i++
                }
                if(enableRuleResult != null){
                    enableTaskResult = enableRuleResult
                }
            }

            //Evaluate disableTask
            if (disableTaskCriteriaList.size > 0) {
                // Same steps; all-records criteria apply type 2, disabling the target.
                var disableRuleResult: Boolean? = null
                val len = disableTaskCriteriaList.size
                var i = 0
                while (i < len) {
                    val taskCriteria = disableTaskCriteriaList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var disableCondResult: Boolean? = false
                        if(disableRuleResult == null){
                            disableRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            if (isButtonTask) {
                                applyAllRecordsRuleTask(baseForm, null, 2, null, isButtonTask, ruleButton)
                            } else {
                                applyAllRecordsRuleTask(baseForm, formField, 2, null, isButtonTask, null)
                            }
                            disableRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                disableCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(disableCondResult == null){
                                disableRuleResult = null
                            }else if(disableCondResult){
                                disableRuleResult = disableCondResult
                            }
                        }
                    }
                    i++
                }
                if(disableRuleResult != null){
                    disableTaskResult = disableRuleResult
                }
            }

            //Check Add Entry Task
            if(showAddEntryTaskList.size > 0){
                // Same steps for showing the subform add entry. The all-records call passes
                // formField even for a button task, so with a null field it throws inside
                // applyAllRecordsRuleTask, where it is caught.
                var showAddEntryRuleResult: Boolean? = null
                val len = showAddEntryTaskList.size
                var i = 0
                while(i < len){
                    val taskCriteria = showAddEntryTaskList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var showAddEntryCondResult: Boolean? = false
                        if(showAddEntryRuleResult == null){
                            showAddEntryRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, formField, 10, null, isButtonTask, null)
                            showAddEntryRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                showAddEntryCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(showAddEntryCondResult == null){
                                showAddEntryRuleResult = null
                            }else if(showAddEntryCondResult){
                                showAddEntryRuleResult = showAddEntryCondResult
                            }
                        }
                    }
                    i++
                }
                if(showAddEntryRuleResult != null){
                    showSubformAddTaskResult = showAddEntryRuleResult
                }
            }
            if(hideAddEntryTaskList.size > 0){
                // Same steps; all-records criteria apply type 9, hiding the subform add entry.
                var hideAddEntryRuleResult: Boolean? = null
                val len = hideAddEntryTaskList.size
                var i = 0
                while(i < len){
                    val taskCriteria = hideAddEntryTaskList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var hideAddEntryCondResult: Boolean? = false
                        if(hideAddEntryRuleResult == null){
                            hideAddEntryRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, formField, 9, null, isButtonTask, null)
                            hideAddEntryRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                hideAddEntryCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(hideAddEntryCondResult == null){
                                hideAddEntryRuleResult = null
                            }else if(hideAddEntryCondResult){
                                hideAddEntryRuleResult = hideAddEntryCondResult
                            }
                        }
                    }
                    i++
                }
                if(hideAddEntryRuleResult != null){
                    hideSubformAddTaskResult = hideAddEntryRuleResult
                }
            }

            //Check Delete Entry Task
            if(showDeleteEntryTaskList.size > 0){
                // Same steps; all-records criteria apply type 12, showing the subform delete
                // entry.
                var showDeleteEntryRuleResult: Boolean? = null
                val len = showDeleteEntryTaskList.size
                var i = 0
                while(i < len){
                    val taskCriteria = showDeleteEntryTaskList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var showDeleteEntryCondResult: Boolean? = false
                        if(showDeleteEntryRuleResult == null){
                            showDeleteEntryRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, formField, 12, null, isButtonTask, null)
                            showDeleteEntryRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                showDeleteEntryCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(showDeleteEntryCondResult == null){
                                showDeleteEntryRuleResult = null
                            }else if(showDeleteEntryCondResult){
                                showDeleteEntryRuleResult = showDeleteEntryCondResult
                            }
                        }
                    }
                    i++
                }
                if(showDeleteEntryRuleResult != null){
                    showSubformDeleteTaskResult = showDeleteEntryRuleResult
                }
            }
            if(hideDeleteEntryTaskList.size > 0){
                // Same steps; all-records criteria apply type 11, hiding the subform delete entry.
                var hideDeleteEntryRuleResult: Boolean? = null
                val len = hideDeleteEntryTaskList.size
                var i = 0
                while(i < len){
                    val taskCriteria = hideDeleteEntryTaskList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var hideDeleteEntryCondResult: Boolean? = false
                        if(hideDeleteEntryRuleResult == null){
                            hideDeleteEntryRuleResult = false
                        }
                        if (taskCriteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, formField, 11, null, isButtonTask, null)
                            hideDeleteEntryRuleResult = true
                            break
                        } else {
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                hideDeleteEntryCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            if(hideDeleteEntryCondResult == null){
                                hideDeleteEntryRuleResult = null
                            }else if(hideDeleteEntryCondResult){
                                hideDeleteEntryRuleResult = hideDeleteEntryCondResult
                            }
                        }
                    }
                    i++
                }
                if(hideDeleteEntryRuleResult != null){
                    hideSubformDeleteTaskResult = hideDeleteEntryRuleResult
                }
            }

            //Evaluate setValueTask
            var matchedResultsCount = 0;
            // Declared outside the list check so the conflict step below can force it to false.
            var setValueRuleResult: Boolean? = null
            if (setValueTaskCriteriaList.size > 0 ) {
                val len = setValueTaskCriteriaList.size
                var i = 0
                while (i < len) {
                    val taskCriteria = setValueTaskCriteriaList.get(i)
                    if (taskCriteria.canExecuteNow(baseForm)) {
                        var setValueCondResult: Boolean? = false
                        if(setValueRuleResult == null){
                            setValueRuleResult = false
                        }
                        // Keys are a field name, a bare sub-field label, or fieldName.label for a
                        // name or address part; the value under a key is the text to set.
                        val setValueHashmap = taskCriteria.setValuesHashMap
                        // Unlike the other passes, an all-records set value does not stop the
                        // loop. It applies at once and counts as a match, and later criteria still
                        // run and may add more matches.
                        if (taskCriteria.isAllRecordTask) {
                            // For each part the field has, the qualified key fieldName.label is
                            // tried before the bare label. Every hit sets subFieldLinkName and
                            // value and applies at once, so afterwards both refer to the last part
                            // applied. Example: field person with keys person.fn and ln applies fn
                            // and then ln, leaving subFieldLinkName at ln.
                            if(formField?.type == ZCFieldType.NAME){
                                if(formField.isPrefix && setValueHashmap.containsKey(formField.fieldName+"."+formField.prefixLabelName)){
                                    subFieldLinkName = formField.prefixLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isPrefix && setValueHashmap.containsKey(formField.prefixLabelName)){
                                    subFieldLinkName = formField.prefixLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else{
                                    // Only a missing prefix resets value to empty; a missing later
                                    // part leaves value as the earlier part set it.
                                    value = ""
                                }

                                if(formField.isFirstName && setValueHashmap.containsKey(formField.fieldName+"."+formField.firstNameLabelName)){
                                    subFieldLinkName = formField.firstNameLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isFirstName && setValueHashmap.containsKey(formField.firstNameLabelName)){
                                    subFieldLinkName = formField.firstNameLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                if(formField.isLastName && setValueHashmap.containsKey(formField.fieldName+"."+formField.lastNameLabelName)){
                                    subFieldLinkName = formField.lastNameLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isLastName && setValueHashmap.containsKey(formField.lastNameLabelName)){
                                    subFieldLinkName = formField.lastNameLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                if(formField.isSuffix && setValueHashmap.containsKey(formField.fieldName+"."+formField.suffixLabelName)){
                                    subFieldLinkName = formField.suffixLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isSuffix && setValueHashmap.containsKey(formField.suffixLabelName)){
                                    subFieldLinkName = formField.suffixLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                            }else if(formField?.type == ZCFieldType.ADDRESS){
                                if(formField.isAddressLine1 && setValueHashmap.containsKey(formField.fieldName+"."+formField.addressLine1LabelName)){
                                    subFieldLinkName = formField.addressLine1LabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isAddressLine1 && setValueHashmap.containsKey(formField.addressLine1LabelName)){
                                    subFieldLinkName = formField.addressLine1LabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else{
                                    value = ""
                                }

                                if(formField.isAddressLine2 && setValueHashmap.containsKey(formField.fieldName+"."+formField.addressLine2LabelName)){
                                    subFieldLinkName = formField.addressLine2LabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isAddressLine2 && setValueHashmap.containsKey(formField.addressLine2LabelName)){
                                    subFieldLinkName = formField.addressLine2LabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                if(formField.isDistrictCity && setValueHashmap.containsKey(formField.fieldName+"."+formField.districtCityLabelName)){
                                    subFieldLinkName = formField.districtCityLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isDistrictCity && setValueHashmap.containsKey(formField.districtCityLabelName)){
                                    subFieldLinkName = formField.districtCityLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                if(formField.isStateProvince && setValueHashmap.containsKey(formField.fieldName+"."+formField.stateProvinceLabelName)){
                                    subFieldLinkName = formField.stateProvinceLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isStateProvince && setValueHashmap.containsKey(formField.stateProvinceLabelName)){
                                    subFieldLinkName = formField.stateProvinceLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                if(formField.isPostalCode && setValueHashmap.containsKey(formField.fieldName+"."+formField.postalCodeLabelName)){
                                    subFieldLinkName = formField.postalCodeLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isPostalCode && setValueHashmap.containsKey(formField.postalCodeLabelName)){
                                    subFieldLinkName = formField.postalCodeLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                if(formField.isCountry && setValueHashmap.containsKey(formField.fieldName+"."+formField.countryLabelName)){
                                    subFieldLinkName = formField.countryLabelName
                                    value = setValueHashmap.get(formField.fieldName+"."+subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }else if(formField.isCountry && setValueHashmap.containsKey(formField.countryLabelName)){
                                    subFieldLinkName = formField.countryLabelName
                                    value = setValueHashmap.get(subFieldLinkName) as String
                                    applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                                }

                                // When the field captures coordinates, latitude and longitude come
                                // from the string getCoordinates returns for the record's display
                                // value. An empty string clears both. Otherwise the string is
                                // split on comma-space, so 12.9, 77.5 gives 12.9 and 77.5. A
                                // non-empty string without that separator makes index 1 throw.
                                if(formField.isCaptureGeoCoordinates){
                                    var coordinatesString = ZOHOCreatorFormUtil.getCoordinates(formField.recordValue!!.displayValue!!)
                                    if(coordinatesString.isEmpty()){
                                        formField.recordValue!!.setLatitude("")
                                        formField.recordValue!!.setLongitude("")
                                    }else{
                                        var coordinatesArray = coordinatesString.split(", ".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                        formField.recordValue!!.setLatitude(coordinatesArray.get(0))
                                        formField.recordValue!!.setLongitude(coordinatesArray.get(1))
                                    }
                                }

                            }else{
                                // Other field types look up the value by field name. A missing key
                                // yields null, the cast to String then throws, and the outer catch
                                // ends the evaluation before the apply step runs.
                                value = setValueHashmap.get(formField?.fieldName) as String;
                                applyAllRecordsRuleTask(baseForm,formField,14,value,isButtonTask,null)
                            }
                            // Every executed all-records criterion marks the outcome true and adds
                            // a match, whatever the field type.
                            setValueRuleResult = true
                            matchedResultsCount++
                        } else {
                            // Same condition walk as the other passes: only the last link name's
                            // result is kept.
                            var conditionFieldsLinkNameArray = taskCriteria.conditonFieldLinkName
                            var len = conditionFieldsLinkNameArray.size
                            var j = 0
                            while (j < len) {
                                var conditionFieldLinkName = conditionFieldsLinkNameArray.get(j)
                                var conditionFrom: ZCForm = baseForm
                                if (conditionFieldLinkName.contains(".")) {
                                    var conditionFieldsSubFieldsArray = conditionFieldLinkName.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                                    conditionFieldLinkName = conditionFieldsSubFieldsArray.get(0)
                                    conditionFrom.getField(conditionFieldLinkName)!!.getFieldRule()!!.conditionFieldsSubFieldLinkName = conditionFieldsSubFieldsArray.get(1)
                                }
                                val field = conditionFrom.getField(conditionFieldLinkName)
                                val recordValue = field?.recordValue
                                setValueCondResult = taskCriteria.executeRule(recordValue!!,null)
                                j++
                            }
                            // Only a true outcome counts. A false or null outcome changes nothing
                            // here. Unlike the other passes, null does not reset the outcome,
                            // which stays false once any criterion has run.
                            if(setValueCondResult != null && setValueCondResult){
                                matchedResultsCount++
                                if(formField?.type == ZCFieldType.ADDRESS || formField?.type == ZCFieldType.NAME) {
                                    // For a name or address field, the lookup uses the current
                                    // subFieldLinkName. It tries the bare label first and
                                    // fieldName.label second, the reverse of the all-records
                                    // order. If neither key exists, the match is taken back: the
                                    // count drops by one and the outcome becomes false.
                                    if (setValueHashmap.containsKey(subFieldLinkName)) {
                                        value = setValueHashmap.get(subFieldLinkName) as String
                                        setValueRuleResult = setValueCondResult
                                    } else if (setValueHashmap.containsKey(formField.fieldName + "." + subFieldLinkName)) {
                                        value = setValueHashmap.get(formField.fieldName + "." + subFieldLinkName) as String
                                        setValueRuleResult = setValueCondResult
                                    }else{
                                        setValueRuleResult = false
                                        matchedResultsCount--
                                    }
                                }else{
                                    // Other types look up the value by field name; a missing key
                                    // makes the cast throw, as in the all-records branch.
                                    value = setValueHashmap.get(formField?.fieldName) as String
                                    setValueRuleResult = setValueCondResult
                                }

                            }
                        }
                    }
                    i++
                }
            }

            isSatisfiedConditionMoreThanOne = false
            // Two or more matches force the outcome to false and clear the text, so
            // applyRuleActionsResult empties the target instead of setting or restoring it.
            // Example: two conditional criteria that both come out true give a count of 2.
            if(matchedResultsCount > 1){
                setValueRuleResult = false
                // This flag is reset on every evaluation and set only when this evaluation has a
                // conflict, so later evaluations without one restore the previous value.
                isSatisfiedConditionMoreThanOne = true
                valueForSetValueTask = ""
            }else if(matchedResultsCount == 1){
                valueForSetValueTask = value
            }
            // With no executable criterion the outcome is null, and the result stored by earlier
            // calls stays.
            if(setValueRuleResult != null){
                setValueTaskResult = setValueRuleResult
            }

            // Applied on every call, even when no pass changed anything, so stored results are
            // applied again each time.
            if(isButtonTask){
                applyRuleActionsResult(baseForm,null,isButtonTask,ruleButton)
            }else{
                applyRuleActionsResult(baseForm,formField,isButtonTask,null)
            }
        }catch(ex: Exception){
           ex.printStackTrace()
        }
    }

    /**
     * Reads the stored results rather than evaluation locals, so values from the setters or from
     * earlier evaluations also count. Visibility and enabled state go to the button or the field;
     * subform and set-value changes go only to the field. An exception thrown here is caught by
     * the calling evaluateTaskCriterias.
     */
    private fun applyRuleActionsResult(baseForm: ZCForm, formField: ZCField?, isButtonTask: Boolean, ruleButton: ZCButton?) {
        val showRuleTaskResult = showTaskResult
        val hideRuleTaskResult = hideTaskResult
        val enableRuleTaskResult = enableTaskResult
        val disableRuleTaskResult = disableTaskResult
        val setValueRuleTaskResult = setValueTaskResult
        val showAddEntryRuleTaskResult = showSubformAddTaskResult
        val hideAddEntryRuleTaskResult = hideSubformAddTaskResult
        val showDeleteEntryRuleTaskResult = showSubformDeleteTaskResult
        val hideDeleteEntryRuleTaskResult = hideSubformDeleteTaskResult
        if(isButtonTask){
            // The rebuild flag is set on every call, whether or not any result changed.
            ruleButton!!.isReBuildRequired = true
        }else{
            formField!!.isRebuildRequired = true
        }
        // Both known: when they agree (both true or both false), the target is shown. When they
        // disagree, show equals not hide, so the two writes below agree: show false with hide true
        // hides it, and show true with hide false shows it.
        if(showRuleTaskResult != null && hideRuleTaskResult != null){
            if((showRuleTaskResult && hideRuleTaskResult) || (!showRuleTaskResult && !hideRuleTaskResult)){
                if(isButtonTask){
                    ruleButton!!.isHidden = false
                }else{
                    formField!!.isHidden= false
                }
            }else{
                if(showRuleTaskResult!!){
                    if(isButtonTask){
                        ruleButton!!.isHidden = false
                    }else{
                        formField!!.isHidden = false
                    }
                }else{
                    if(isButtonTask){
                        ruleButton!!.isHidden = true
                    }else{
                        formField!!.isHidden = true
                    }
                }
                if(!hideRuleTaskResult!!){
                    if(isButtonTask){
                        ruleButton!!.isHidden = false
                    }else{
                        formField!!.isHidden = false
                    }
                }else{
                    if(isButtonTask){
                        ruleButton!!.isHidden = true
                    }else{
                        formField!!.isHidden = true
                    }
                }
            }
        }else if(showRuleTaskResult != null){
            // Only one of the two is known, so it alone decides. When neither is known, the hidden
            // flag stays as it was.
            if(showRuleTaskResult!!){
                if(isButtonTask){
                    ruleButton!!.isHidden = false
                }else{
                    formField!!.isHidden = false
                }
            }else{
                if(isButtonTask){
                    ruleButton!!.isHidden = true
                }else{
                    formField!!.isHidden = true
                }
            }
        }else if(hideRuleTaskResult != null){
            if(!hideRuleTaskResult!!){
                if(isButtonTask){
                    ruleButton!!.isHidden = false
                }else{
                    formField!!.isHidden = false
                }
            }else{
                if(isButtonTask){
                    ruleButton!!.isHidden = true
                }else{
                    formField!!.isHidden = true
                }
            }
        }

        // Same table for enabled state: both true or both false enable the target. Otherwise
        // enable false with disable true disables it, and the reverse enables it.
        if(enableRuleTaskResult != null && disableRuleTaskResult != null){
            if((enableRuleTaskResult && disableRuleTaskResult) || (!enableRuleTaskResult && !disableRuleTaskResult)){
                if(isButtonTask){
                    ruleButton!!.isDisabled = false
                }else{
                    formField!!.isDisabled = false
                }
            }else{
                if(enableRuleTaskResult!!){
                    if(isButtonTask){
                        ruleButton!!.isDisabled = false
                    }else{
                        formField!!.isDisabled = false
                    }
                }else{
                    if(isButtonTask){
                        ruleButton!!.isDisabled = true
                    }else{
                        formField!!.isDisabled = true
                    }
                }
                if(!disableRuleTaskResult!!){
                    if(isButtonTask){
                        ruleButton!!.isDisabled = false
                    }else{
                        formField!!.isDisabled = false
                    }
                }else{
                    if(isButtonTask){
                        ruleButton!!.isDisabled = true
                    }else{
                        formField!!.isDisabled = true
                    }
                }
            }
        }else if(enableRuleTaskResult != null){
            if(enableRuleTaskResult!!){
                if(isButtonTask){
                    ruleButton!!.isDisabled = false
                }else{
                    formField!!.isDisabled = false
                }
            }else{
                if(isButtonTask){
                    ruleButton!!.isDisabled = true
                }else{
                    formField!!.isDisabled = true
                }
            }
        }else if(disableRuleTaskResult != null){
            if(!disableRuleTaskResult!!){
                if(isButtonTask){
                    ruleButton!!.isDisabled = false
                }else{
                    formField!!.isDisabled = false
                }
            }else{
                if(isButtonTask){
                    ruleButton!!.isDisabled = true
                }else{
                    formField!!.isDisabled = true
                }
            }
        }

        // Same table for the subform add entry, field only: when both are known and equal, the
        // entry is shown. When they are unequal, the hide result decides, which equals not show.
        if(showAddEntryRuleTaskResult != null && hideAddEntryRuleTaskResult != null){
            if((showAddEntryRuleTaskResult && hideAddEntryRuleTaskResult) || (!showAddEntryRuleTaskResult && !hideAddEntryRuleTaskResult)){
                formField!!.isSubformAddEntryHidden = false
            }else{
                formField!!.isSubformAddEntryHidden = !showAddEntryRuleTaskResult!!
                formField.isSubformAddEntryHidden = hideAddEntryRuleTaskResult!!
            }
        }else if(showAddEntryRuleTaskResult != null){
            formField!!.isSubformAddEntryHidden = !showAddEntryRuleTaskResult!!
        }else if(hideAddEntryRuleTaskResult != null){
            formField!!.isSubformAddEntryHidden = hideAddEntryRuleTaskResult!!
        }

        // Same table for the subform delete entry, also applied to the field only.
        if(showDeleteEntryRuleTaskResult != null && hideDeleteEntryRuleTaskResult != null){
            if((showDeleteEntryRuleTaskResult && hideDeleteEntryRuleTaskResult) || (!showDeleteEntryRuleTaskResult && !hideDeleteEntryRuleTaskResult)){
                formField!!.isSubformDeleteEntryHidden = false
            }else{
                formField!!.isSubformDeleteEntryHidden = !showDeleteEntryRuleTaskResult!!
                formField.isSubformDeleteEntryHidden = hideDeleteEntryRuleTaskResult!!
            }
        }else if(showDeleteEntryRuleTaskResult != null){
            formField!!.isSubformDeleteEntryHidden = !showDeleteEntryRuleTaskResult!!
        }else if(hideDeleteEntryRuleTaskResult != null){
            formField!!.isSubformDeleteEntryHidden = hideDeleteEntryRuleTaskResult!!
        }

        // Set value is applied only when this rule has set-value criteria and a stored outcome
        // exists; it always targets formField.
        if(!setValueCriteriaList.isEmpty()){
            val fieldType = formField!!.type
            val recordValue = formField.recordValue
            val prevRecordValue = formField.previousRecordValue
            if(setValueRuleTaskResult != null){
                // Only the choice whose key equals valueForSetValueTask is acted on; no matching
                // key leaves the selection untouched. A true outcome saves the current selection
                // to previousRecordValue and selects the choice. A false outcome clears the
                // selection after a conflict and otherwise restores the saved one.
                if(ZCFieldType.isChoiceField(fieldType)){
                    val choices = recordValue!!.choices
                    val len = choices.size
                    var i=0
                    while(i<len){
                        val choice = choices.get(i)
                        if(valueForSetValueTask == choice.key){
                            if(ZCFieldType.isSingleChoiceField(fieldType)){
                                if(setValueRuleTaskResult!!){
                                    prevRecordValue!!.choiceValue = recordValue.choiceValue
                                    recordValue.choiceValue = choice
                                }else{
                                    if(isSatisfiedConditionMoreThanOne){
                                        recordValue.choiceValue = null
                                    }else{
                                        recordValue.choiceValue = prevRecordValue!!.choiceValue
                                    }
                                }
                            }else if(ZCFieldType.isMultiChoiceField(fieldType)){
                                val tempChoiceValues = ArrayList<ZCChoice>()
                                tempChoiceValues.add(choice)
                                if(setValueRuleTaskResult!!){
                                    prevRecordValue!!.choiceValues = recordValue.choiceValues
                                    recordValue.choiceValues = tempChoiceValues
                                }else{
                                    if(isSatisfiedConditionMoreThanOne){
                                        recordValue.choiceValues = ArrayList()
                                    }else{
                                        recordValue.choiceValues = prevRecordValue!!.choiceValues
                                    }
                                }
                            }
                            break
                        }
                        i++
                    }
                }else if(fieldType == ZCFieldType.NAME){
                    // The part to change is chosen by subFieldLinkName; the prefix is not handled
                    // here, and a label matching no part changes nothing. A true outcome saves the
                    // old part and writes the text. A false outcome empties it after a conflict
                    // and otherwise restores the saved part.
                    val linkName = subFieldLinkName
                    val question = valueForSetValueTask
                    if(setValueRuleTaskResult!!){
                        if(formField!!.firstNameLabelName == linkName){
                            prevRecordValue!!.setFirstNameValue(recordValue!!.firstNameValue)
                            recordValue.setFirstNameValue(question)
                        }else if(formField.lastNameLabelName == linkName){
                            prevRecordValue!!.setLastNameValue(recordValue!!.lastNameValue)
                            recordValue.setLastNameValue(question)
                        }else if(formField.suffixLabelName == linkName){
                            prevRecordValue!!.setSuffixValue(recordValue!!.suffixValue)
                            recordValue.setSuffixValue(question)
                        }
                    }else{
                        if(isSatisfiedConditionMoreThanOne){
                            if(formField!!.firstNameLabelName == linkName){
                                recordValue!!.setFirstNameValue("")
                            }else if(formField.lastNameLabelName == linkName){
                                recordValue!!.setLastNameValue("")
                            }else if(formField.suffixLabelName == linkName){
                                recordValue!!.setSuffixValue("")
                            }
                        }else{
                            if(formField!!.firstNameLabelName == linkName){
                                recordValue!!.setFirstNameValue(prevRecordValue!!.firstNameValue)
                            }else if(formField.lastNameLabelName == linkName){
                                recordValue!!.setLastNameValue(prevRecordValue!!.lastNameValue)
                            }else if(formField.suffixLabelName == linkName){
                                recordValue!!.setSuffixValue(prevRecordValue!!.suffixValue)
                            }
                        }
                    }
                }else if(fieldType == ZCFieldType.ADDRESS){
                    // Address parts go through the same true, conflict and restore steps as name
                    // parts, over six parts.
                    val linkName = subFieldLinkName
                    val question = valueForSetValueTask
                    if(setValueRuleTaskResult!!){
                        if(formField!!.addressLine1LabelName == linkName){
                            prevRecordValue!!.setAddressLine1Value(recordValue!!.addressLine1Value)
                            recordValue.setAddressLine1Value(question)
                        }else if(formField.addressLine2LabelName == linkName){
                            prevRecordValue!!.setAddressLine2Value(recordValue!!.addressLine2Value)
                            recordValue.setAddressLine2Value(question)
                        }else if(formField.districtCityLabelName == linkName){
                            prevRecordValue!!.setDistrictCityValue(recordValue!!.districtCityValue)
                            recordValue.setDistrictCityValue(question)
                        }else if(formField.stateProvinceLabelName == linkName){
                            prevRecordValue!!.setStateProvinceValue(recordValue!!.stateProvinceValue)
                            recordValue.setStateProvinceValue(question)
                        }else if(formField.postalCodeLabelName == linkName){
                            prevRecordValue!!.setPostalCodeValue(recordValue!!.postalCodeValue)
                            recordValue.setPostalCodeValue(question)
                        }else if(formField.countryLabelName == linkName){
                            prevRecordValue!!.setCountryValue(recordValue!!.countryValue)
                            recordValue.setCountryValue(question)
                        }else{
                            // A link name that matches no address part returns early. This skips
                            // copying the address-change value below.
                            return
                        }
                    }else{
                        if(isSatisfiedConditionMoreThanOne){
                            if(formField!!.addressLine1LabelName == linkName){
                                recordValue!!.setAddressLine1Value("")
                            }else if(formField.addressLine2LabelName == linkName){
                                recordValue!!.setAddressLine2Value("")
                            }else if(formField.districtCityLabelName == linkName){
                                recordValue!!.setDistrictCityValue("")
                            }else if(formField.stateProvinceLabelName == linkName){
                                recordValue!!.setStateProvinceValue("")
                            }else if(formField.postalCodeLabelName == linkName){
                                recordValue!!.setPostalCodeValue("")
                            }else if(formField.countryLabelName == linkName){
                                recordValue!!.setCountryValue("")
                            }else{
                                return
                            }
                        }else{
                            if(formField.addressLine1LabelName == linkName){
                                recordValue!!.setAddressLine1Value(prevRecordValue!!.addressLine1Value)
                            }else if(formField.addressLine2LabelName == linkName){
                                recordValue!!.setAddressLine2Value(prevRecordValue!!.addressLine2Value)
                            }else if(formField.districtCityLabelName == linkName){
                                recordValue!!.setDistrictCityValue(prevRecordValue!!.districtCityValue)
                            }else if(formField.stateProvinceLabelName == linkName){
                                recordValue!!.setStateProvinceValue(prevRecordValue!!.stateProvinceValue)
                            }else if(formField.postalCodeLabelName == linkName){
                                recordValue!!.setPostalCodeValue(prevRecordValue!!.postalCodeValue)
                            }else if(formField.countryLabelName == linkName){
                                recordValue!!.setCountryValue(prevRecordValue!!.countryValue)
                            }else{
                                return
                            }
                        }
                    }
                    // Reached only when some part matched; the current record's address-change
                    // value is copied into previousRecordValue.
                    prevRecordValue!!.setAddressValueChange(recordValue!!.addressValueChange)
                }else{
                    // The previous value is saved only when the current one is null or differs
                    // from the new text, so repeated evaluations keep the older value. Example:
                    // previous x, current y and new text y leave previous at x, so a later false
                    // outcome restores x.
                    if(setValueRuleTaskResult!!){
                        if(recordValue!!.value == null || (recordValue.value != valueForSetValueTask)){
                            prevRecordValue!!.setValue(recordValue.value)
                        }
                        recordValue.setValue(valueForSetValueTask)
                    }else{
                        // A false outcome after a conflict empties the value; otherwise a false
                        // outcome restores the saved previous value.
                        if(isSatisfiedConditionMoreThanOne){
                            recordValue!!.setValue("")
                        }else{
                            recordValue!!.setValue(prevRecordValue!!.value)
                        }

                    }
                }
            }
        }
    }

    companion object
}
