/*
 * Evaluates a form's rule criteria and applies their outcomes to one field or to one stateless
 * button: visibility, enabled state, subform add/delete entry visibility, and set-value. Criteria
 * are registered per action into de-duplicated lists. evaluateTaskCriterias then walks each list
 * and folds the results into nullable Boolean results kept on the instance. applyRuleActionsResult
 * runs last and turns those results into property changes on the target. Criteria flagged as
 * all-record skip the fold and act at once through applyAllRecordsRuleTask. Set-value text may
 * carry current-date, current-time and login-user placeholders, which replaceZohoVariables expands
 * through getCurrentDate before the value is stored.
 */
package com.zoho.creator.framework.model.components.form.rules

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiChoiceFieldValue
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Keeps per-instance state between calls: the criteria lists, the last result for each action, and
 * the set-value bookkeeping. No method here resets a result to null. So if every criterion of an
 * action is skipped in a later evaluation, that action is applied again with its earlier result.
 */
class ZCRule {
    private val allRecordsTaskList = mutableListOf<TaskCriteria>()
    private val successMessageTaskList = mutableListOf<TaskCriteria>()
    private val openUrlTaskList = mutableListOf<TaskCriteria>()

    /**
     * Tri-state show result written by evaluateTaskCriterias through setShowTaskResult. While it
     * is null, applyRuleActionsResult decides visibility from the hide result alone. The hide,
     * enable and disable results work the same way and are read in show/hide and enable/disable
     * pairs.
     */
    private var showTaskResult: Boolean? = null
    private var hideTaskResult: Boolean? = null
    private var enableTaskResult: Boolean? = null
    private var disableTaskResult: Boolean? = null
    /**
     * Set-value outcome. True holds only when exactly one set-value criterion was satisfied,
     * because a count above one forces false. False covers none satisfied, several satisfied, or a
     * last satisfied criterion whose sub-field value was missing.
     */
    private var setValueTaskResult: Boolean? = null
    /**
     * Subform add/delete-entry results. evaluateTaskCriterias assigns them directly rather than
     * through setters, and applyRuleActionsResult applies them to the field only, never to a
     * button.
     */
    private var showSubformAddTaskResult: Boolean? = null
    private var hideSubformDeleteTaskResult: Boolean? = null
    private var hideSubformAddTaskResult: Boolean? = null
    private var showSubformDeleteTaskResult: Boolean? = null

    /**
     * Label of the name or address sub-field a set-value targets; applyRuleActionsResult and edit
     * type 14 compare it with the field's sub-field label names to pick which part to write. It is
     * set by setSubFieldLinkName and overwritten by all-record set-value handling, which leaves it
     * at the last sub-field that had a value.
     */
    private var subFieldLinkName: String? = null
    /**
     * Written onto another field's rule by evaluateTaskCriterias when a condition link name has
     * the form parent.sub, and holds the part after the dot. Exposed through
     * getConditionFieldsSubFieldLinkName.
     */
    internal var conditionFieldsSubFieldLinkName: String? = null

    /**
     * Value chosen by the last set-value pass. It is the single satisfied value, or empty text
     * when more than one criterion was satisfied. It stays as it was when none was satisfied.
     */
    private var valueForSetValueTask = ""

    /**
     * Set when more than one set-value criterion is satisfied; recomputed by each evaluation that
     * produces a set-value result.
     */
    private var isSatisfiedConditionMoreThanOne = false
    private var isContainsSuccessMessageTask = false
    private var isContainsOpenUrlTask = false

    /**
     * Buttons that executeRulesForStatelessFormButton visits. addToTaskButtons fills it without
     * duplicates; getTaskButtons exposes it as a mutable list and taskButtons_2 as a read-only
     * one.
     */
    internal val taskButtons = ArrayList<ZCButton>()
    /**
     * Fields gathered by addToTaskFields, with duplicates dropped by equality. The list is public
     * and mutable, so adding to it directly bypasses that check.
     */
    val taskFields = ArrayList<ZCField>()
    /**
     * Accumulates condition fields from setConditionFieldObjects and addParentFieldsList. Within
     * this class, entries are only added, never removed.
     */
    val parentFieldsList = mutableListOf<ZCField>()

    /**
     * Per-action criteria lists, walked in insertion order by evaluateTaskCriterias. The add
     * methods skip entries already present by equality, but the lists themselves are public and
     * mutable.
     */
    val showTaskCriteriaList = mutableListOf<TaskCriteria>()
    val hideTaskCriteriaList = mutableListOf<TaskCriteria>()
    val disableTaskCriteriaList = mutableListOf<TaskCriteria>()
    val enableTaskCriteriaList = mutableListOf<TaskCriteria>()
    /**
     * Besides holding set-value criteria, a non-empty list is what lets applyRuleActionsResult
     * touch the field's value at all.
     */
    val setValueCriteriaList = mutableListOf<TaskCriteria>()

    /**
     * Subform entry criteria. Their all-record tasks use edit types 10, 12, 11 and 9 in the order
     * of these four lists, and they always act on the field, even for a stateless button.
     */
    val showSubformAddTaskCriteriaList = mutableListOf<TaskCriteria>()
    val showSubformDeleteTaskCriteriaList = mutableListOf<TaskCriteria>()
    val hideSubformDeleteTaskCriteriaList = mutableListOf<TaskCriteria>()
    val hideSubformAddTaskCriteriaList = mutableListOf<TaskCriteria>()

    /**
     * Replaced as a whole by setConditionFieldObjects. Anyone can read it, but only that method
     * sets it, and that method also merges the list into parentFieldsList.
     */
    var conditionFieldsObjects: List<ZCField> = ArrayList()
        private set

    /**
     * Returns the live internal list, so a caller's changes affect which buttons
     * executeRulesForStatelessFormButton visits.
     */
    fun getTaskButtons(): ArrayList<ZCButton> {
        return taskButtons
    }

    /**
     * Chooses the sub-field that conditional set-value criteria look up in setValuesHashMap, and
     * that applyRuleActionsResult writes for name and address fields. If it matches no key, a
     * satisfied conditional criterion on such a field is treated as unsatisfied.
     */
    fun setSubFieldLinkName(subFieldLinkName: String?) {
        this.subFieldLinkName = subFieldLinkName
    }

    fun getConditionFieldsSubFieldLinkName(): String? {
        return conditionFieldsSubFieldLinkName
    }

    /**
     * Appends each field not already present, comparing by equality, and keeps the caller's order.
     * Each check scans the whole list, so the cost grows with the product of both list sizes.
     */
    fun addToTaskFields(taskFields: List<ZCField>) {
        for (i in taskFields.indices) {
            if (!this.taskFields.contains(taskFields[i])) {
                this.taskFields.add(taskFields[i])
            }
        }
    }

    /**
     * Adding the same criterion twice has no effect, so a criterion is folded only once per
     * evaluation. Its all-record tasks use edit type 4, which un-hides the target.
     */
    fun addShowTaskCriteria(taskCriteria: TaskCriteria) {
        if (!showTaskCriteriaList.contains(taskCriteria)) {
            showTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Registers a hide criterion with the same duplicate check; its all-record tasks use edit type
     * 1, which hides the target.
     */
    fun addHideTaskCriteria(taskCriteria: TaskCriteria) {
        if (!hideTaskCriteriaList.contains(taskCriteria)) {
            hideTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Registers a disable criterion with the same duplicate check; its all-record tasks use edit
     * type 2.
     */
    fun addDisableTaskCriteria(taskCriteria: TaskCriteria) {
        if (!disableTaskCriteriaList.contains(taskCriteria)) {
            disableTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Registers an enable criterion with the same duplicate check; its all-record tasks use edit
     * type 3.
     */
    fun addenableTaskCriteria(taskCriteria: TaskCriteria) {
        if (!enableTaskCriteriaList.contains(taskCriteria)) {
            enableTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Once this list holds any entry, applyRuleActionsResult dereferences field for set-value
     * handling. Set-value criteria therefore need a non-null field when evaluated.
     */
    fun addSetValueCriteria(taskCriteria: TaskCriteria) {
        if (!setValueCriteriaList.contains(taskCriteria)) {
            setValueCriteriaList.add(taskCriteria)
        }
    }

    fun addSuccessMessageTaskList(taskCriteria: TaskCriteria) {
        if (!successMessageTaskList.contains(taskCriteria)) {
            successMessageTaskList.add(taskCriteria)
        }
    }

    fun addOpenUrlTaskList(taskCriteria: TaskCriteria) {
        if (!openUrlTaskList.contains(taskCriteria)) {
            openUrlTaskList.add(taskCriteria)
        }
    }

    /**
     * Collects criteria whose passing un-hides the subform add entry; they are folded into
     * showSubformAddTaskResult.
     */
    fun addShowSUbformAddTaskList(taskCriteria: TaskCriteria) {
        if (!showSubformAddTaskCriteriaList.contains(taskCriteria)) {
            showSubformAddTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Collects criteria whose passing hides the subform add entry; they are folded into
     * hideSubformAddTaskResult.
     */
    fun addHideSUbformAddTaskList(taskCriteria: TaskCriteria) {
        if (!hideSubformAddTaskCriteriaList.contains(taskCriteria)) {
            hideSubformAddTaskCriteriaList.add(taskCriteria)
        }
    }


    /**
     * Collects criteria whose passing un-hides the subform delete entry.
     */
    fun addShowSUbformDeleteTaskList(taskCriteria: TaskCriteria) {
        if (!showSubformDeleteTaskCriteriaList.contains(taskCriteria)) {
            showSubformDeleteTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Collects criteria whose passing hides the subform delete entry.
     */
    fun addHideSUbformDeleteTaskList(taskCriteria: TaskCriteria) {
        if (!hideSubformDeleteTaskCriteriaList.contains(taskCriteria)) {
            hideSubformDeleteTaskCriteriaList.add(taskCriteria)
        }
    }

    /**
     * Overwrites the show result, so the last call before applyRuleActionsResult wins.
     * evaluateTaskCriterias calls it only when its fold ended non-null.
     */
    fun setShowTaskResult(taskResult: Boolean) {
        showTaskResult = taskResult
    }

    fun setHideTaskResult(taskResult: Boolean) {
        hideTaskResult = taskResult
    }

    fun setEnableTaskResult(taskResult: Boolean) {
        enableTaskResult = taskResult
    }

    fun setDisableTaskResult(taskResult: Boolean) {
        disableTaskResult = taskResult
    }

    /**
     * Called by evaluateTaskCriterias after each set-value pass that saw an executable criterion;
     * isSatisfiedConditionMoreThanOne is updated in the same step.
     */
    fun setSetValueTaskResult(taskResult: Boolean) {
        setValueTaskResult = taskResult
    }

    fun setSuccessMessageTask(containsSuccessMessageTask: Boolean) {
        isContainsSuccessMessageTask = containsSuccessMessageTask
    }

    fun setOpenUrlTask(containsOpenUrlTask: Boolean) {
        isContainsOpenUrlTask = containsOpenUrlTask
    }

    /**
     * Merges fields into parentFieldsList, skipping ones already present by equality and keeping
     * order.
     */
    fun addParentFieldsList(parentFieldsList: List<ZCField>) {
        for (i in parentFieldsList.indices) {
            if (!this.parentFieldsList.contains(parentFieldsList[i])) {
                this.parentFieldsList.add(parentFieldsList[i])
            }
        }
    }

    /**
     * Calling this again swaps conditionFieldsObjects but leaves the earlier fields in
     * parentFieldsList, because that list is merged into, not replaced.
     */
    fun setConditionFieldObjects(conditionFieldsObject: List<ZCField>) {
        conditionFieldsObjects = conditionFieldsObject;
        addParentFieldsList(conditionFieldsObjects)
    }

    /**
     * Merges buttons without duplicates. These are the buttons whose own rules
     * executeRulesForStatelessFormButton evaluates.
     */
    fun addToTaskButtons(taskButtons: List<ZCButton>) {
        for (i in taskButtons.indices) {
            if (!this.taskButtons.contains(taskButtons[i])) {
                this.taskButtons.add(taskButtons[i])
            }
        }
    }

    /**
     * Runs every criteria list against baseForm and applies the outcome to field, or to button
     * when isStatelessButton is true. Each of the eight toggle lists is folded separately into its
     * result, then the set-value list is counted. applyRuleActionsResult runs last, so every
     * result of this pass is in place before anything is applied. Field rules pass field;
     * stateless buttons pass button with a null field. All-record subform and set-value handling
     * still dereference field.
     */
    fun evaluateTaskCriterias(
            baseForm: ZCForm,
            isStatelessButton: Boolean,
            field: ZCField?,
            button: ZCButton?,
    ) {
        // These locals alias the member lists rather than copying them, so adding criteria while
        // this method runs changes what is walked.
        val showTaskCriterias = showTaskCriteriaList
        val hideTaskCriterias = hideTaskCriteriaList
        val enableTaskCriterias = enableTaskCriteriaList
        val disableTaskCriterias = disableTaskCriteriaList
        val setValueTaskCriterias = setValueCriteriaList
        val hideSubformAddTaskCriterias = hideSubformAddTaskCriteriaList
        val showSubformAddTaskCriterias = showSubformAddTaskCriteriaList
        val showSubformDeleteTaskCriterias = showSubformDeleteTaskCriteriaList
        val hideSubformDeleteTaskCriterias = hideSubformDeleteTaskCriteriaList

        // A single try covers every pass. Any exception, such as a missing field behind a !!
        // below, stops the remaining passes and skips applyRuleActionsResult. Results already
        // stored stay stored but are not applied.
        try {
            run {
                // Fold of the show criteria. It stays null until an executable criterion is met,
                // which makes it false; a passing criterion makes it true, and a null test result
                // resets it to null. Example: tests false, true, false end true. Tests true, null
                // end null, so showTaskResult keeps its old value. Tests null, false end false,
                // because the second criterion restarts the fold at false.
                var shouldExecuteTask: Boolean? = null
                for (i in showTaskCriterias.indices) {
                    val criteria = showTaskCriterias[i]
                    // canExecuteNow gates each criterion on the form's present state; a criterion
                    // it rejects leaves the fold untouched.
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        // An all-record task acts at once through edit type 4, which un-hides the
                        // target. The loop then stops, so later show criteria are not inspected,
                        // and the stored true agrees with the un-hide already applied.
                        if (criteria.isAllRecordTask) {
                            // A stateless button gets the button and a null field; a field rule
                            // gets the field and a null button. This matches what
                            // applyAllRecordsRuleTask dereferences for each case.
                            if (isStatelessButton) {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    null,
                                    4,
                                    null,
                                    isStatelessButton,
                                    button
                                )
                            } else {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    field,
                                    4,
                                    null,
                                    isStatelessButton,
                                    null
                                )
                            }
                            shouldExecuteTask = true;
                            break;
                        }
                        // Starts false, so a criterion with no condition fields counts as not
                        // passing.
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        // Each iteration overwrites criteriaTest, so the outcome used below comes
                        // from the last condition field in the list.
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            // A dotted link name points at a sub-field: for a.b, field a is looked
                            // up and b is handed to a's rule. The name needs a non-empty part
                            // after the first dot, because the split drops trailing empty parts
                            // and index 1 would then be missing. Parts after a second dot are
                            // ignored.
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                // Stores the sub-field name on the condition field's own rule
                                // before executeRule runs. The field and its fieldRule must exist;
                                // otherwise the !! throws and the outer catch ends the whole
                                // evaluation.
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            // The field is looked up again by its bare name, and both it and its
                            // recordValueNew must be non-null.
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            // The record value is tested with a null second argument; a null
                            // result makes this criterion's outcome undecided.
                            criteriaTest = criteria.executeRule(record,null)
                        }

                        // An undecided criterion wipes any true gathered from earlier criteria in
                        // this list.
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }
                // If the fold is still null, the result stored by an earlier evaluation stays in
                // force.
                if (shouldExecuteTask != null) {
                    setShowTaskResult(shouldExecuteTask)
                }
            }

            // Hide pass: the same fold as the show pass, feeding hideTaskResult. Its all-record
            // task uses edit type 1, which hides the target.
            run {
                var shouldExecuteTask: Boolean? = null
                for (i in hideTaskCriterias.indices) {
                    val criteria = hideTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            if (isStatelessButton) {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    null,
                                    1,
                                    null,
                                    isStatelessButton,
                                    button
                                )
                            } else {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    field,
                                    1,
                                    null,
                                    isStatelessButton,
                                    null
                                )
                            }
                            shouldExecuteTask = true;
                            break;
                        }
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record,null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }
                if (shouldExecuteTask != null) {
                    setHideTaskResult(shouldExecuteTask)
                }
            }

            // Enable pass feeding enableTaskResult. All-record tasks use edit type 3, which clears
            // the disabled flag.
            run {
                var shouldExecuteTask: Boolean? = null

                for (i in enableTaskCriterias.indices) {
                    val criteria = enableTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            if (isStatelessButton) {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    null,
                                    3,
                                    null,
                                    isStatelessButton,
                                    button
                                )
                            } else {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    field,
                                    3,
                                    null,
                                    isStatelessButton,
                                    null
                                )
                            }
                            shouldExecuteTask = true;
                            break;
                        }
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record,null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }
                if (shouldExecuteTask != null) {
                    setEnableTaskResult(shouldExecuteTask)
                }
            }

            // Disable pass feeding disableTaskResult. All-record tasks use edit type 2, which sets
            // the disabled flag.
            run {
                var shouldExecuteTask: Boolean? = null

                for (i in disableTaskCriterias.indices) {
                    val criteria = disableTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            if (isStatelessButton) {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    null,
                                    2,
                                    null,
                                    isStatelessButton,
                                    button
                                )
                            } else {
                                applyAllRecordsRuleTask(
                                    baseForm,
                                    field,
                                    2,
                                    null,
                                    isStatelessButton,
                                    null
                                )
                            }
                            shouldExecuteTask = true;
                            break;
                        }

                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record, null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }

                if (shouldExecuteTask != null) {
                    setDisableTaskResult(shouldExecuteTask)
                }
            }

            // Subform add-entry show pass. All-record tasks use edit type 10 and always pass
            // field, even when isStatelessButton is true, so these criteria need a field rule.
            run {
                var shouldExecuteTask: Boolean? = null

                for (i in showSubformAddTaskCriterias.indices) {
                    val criteria = showSubformAddTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, field, 10, null, isStatelessButton, null)
                            shouldExecuteTask = true;
                            break;
                        }
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record, null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }

                if (shouldExecuteTask != null) {
                    showSubformAddTaskResult = shouldExecuteTask
                }
            }

            // Hide counterpart for the add entry, using edit type 9. applyRuleActionsResult pairs
            // the show and hide add results.
            run {
                var shouldExecuteTask: Boolean? = null

                for (i in hideSubformAddTaskCriterias.indices) {
                    val criteria = hideSubformAddTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, field, 9, null, isStatelessButton, null)
                            shouldExecuteTask = true;
                            break;
                        }
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record,null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }

                if (shouldExecuteTask != null) {
                    hideSubformAddTaskResult = shouldExecuteTask
                }
            }

            // Delete-entry show pass using edit type 12, feeding showSubformDeleteTaskResult.
            run {
                var shouldExecuteTask: Boolean? = null

                for (i in showSubformDeleteTaskCriterias.indices) {
                    val criteria = showSubformDeleteTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, field, 12, null, isStatelessButton, null)
                            shouldExecuteTask = true;
                            break;
                        }
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record,null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }

                if (shouldExecuteTask != null) {
                    showSubformDeleteTaskResult = shouldExecuteTask
                }
            }

            // Delete-entry hide pass using edit type 11, feeding hideSubformDeleteTaskResult.
            run {
                var shouldExecuteTask: Boolean? = null

                for (i in hideSubformDeleteTaskCriterias.indices) {
                    val criteria = hideSubformDeleteTaskCriterias[i]
                    if (criteria.canExecuteNow(baseForm)) {
                        if (shouldExecuteTask == null) {
                            shouldExecuteTask = false
                        }
                        if (criteria.isAllRecordTask) {
                            applyAllRecordsRuleTask(baseForm, field, 11, null, isStatelessButton, null)
                            shouldExecuteTask = true;
                            break;
                        }
                        var criteriaTest: Boolean? = false
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record,null)
                        }
                        if (criteriaTest == null) {
                            shouldExecuteTask = null
                        } else if (criteriaTest) {
                            shouldExecuteTask = true
                        }
                    }
                }

                if (shouldExecuteTask != null) {
                    hideSubformDeleteTaskResult = shouldExecuteTask
                }
            }

            //setvalue task
            run {
                // Set-value pass. fieldNamee holds the latest value taken from a criterion's
                // setValuesHashMap and satisfiedCount counts satisfied criteria. test is the
                // outcome, starting null until a criterion can run, like the toggle folds.
                var fieldNamee = ""
                var test: Boolean? = null
                // Example: one satisfied criterion with value X gives a count of 1, so
                // valueForSetValueTask becomes X. Two satisfied criteria give a count of 2, which
                // forces the outcome to false and empties the value, so applyRuleActionsResult
                // clears the field.
                var satisfiedCount = 0
                for (count in setValueTaskCriterias.indices) {
                    val criteria = setValueTaskCriterias[count]
                    // Criteria that cannot run now are skipped without turning test from null to
                    // false.
                    if (!criteria.canExecuteNow(baseForm)) {
                        continue
                    }
                    var criteriaTest: Boolean? = false
                    if (test == null) {
                        test = false
                    }
                    // Maps target keys to values: the plain field name for simple fields, and for
                    // name and address fields either fieldName.label or the bare sub-field label.
                    // Values are cast to String, so a missing key or a non-string value throws and
                    // ends the evaluation.
                    val setValuesHashMap = criteria.setValuesHashMap
                    // All-record set-value writes through edit type 14 right away, and counts once
                    // however many sub-fields it writes.
                    if (criteria.isAllRecordTask) {
                        // field is dereferenced here, so all-record set-value criteria need a
                        // field rule. For a name field, each enabled sub-field that has a value is
                        // written in turn.
                        if (field!!.type == ZCFieldType.NAME) {
                            // The fieldName-prefixed key is tried before the bare label key.
                            // subFieldLinkName is set first because edit type 14 reads it to
                            // choose the sub-field.
                            if (field.isPrefix && setValuesHashMap.containsKey(field.fieldName + "." + field.prefixLabelName)) {
                                subFieldLinkName = field.prefixLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isPrefix && setValuesHashMap.containsKey(field.prefixLabelName)) {
                                subFieldLinkName = field.prefixLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else {
                                // Resets the carried value when there is no prefix value; the
                                // sub-field checks that follow may still replace it.
                                fieldNamee = ""
                            }
                            // These checks are independent ifs, so first name, last name and
                            // suffix can all be written in one pass. subFieldLinkName and
                            // fieldNamee end at the last sub-field written.
                            if (field.isFirstName && setValuesHashMap.containsKey(field.fieldName + "." + field.firstNameLabelName)) {
                                subFieldLinkName = field.firstNameLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isFirstName && setValuesHashMap.containsKey(field.firstNameLabelName)) {
                                subFieldLinkName = field.firstNameLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            if (field.isLastName && setValuesHashMap.containsKey(field.fieldName + "." + field.lastNameLabelName)) {
                                subFieldLinkName = field.lastNameLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isLastName && setValuesHashMap.containsKey(field.lastNameLabelName)) {
                                subFieldLinkName = field.lastNameLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            if (field.isSuffix && setValuesHashMap.containsKey(field.fieldName + "." + field.suffixLabelName)) {
                                subFieldLinkName = field.suffixLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isSuffix && setValuesHashMap.containsKey(field.suffixLabelName)) {
                                subFieldLinkName = field.suffixLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                        } else if (field.type == ZCFieldType.ADDRESS) {
                            // Address sub-fields follow the same key order as name sub-fields:
                            // prefixed first, then bare, with one independent check per part.
                            if (field.isAddressLine1 && setValuesHashMap.containsKey(field.fieldName + "." + field.addressLine1LabelName)) {
                                subFieldLinkName=field.addressLine1LabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isAddressLine1 && setValuesHashMap.containsKey(field.addressLine1LabelName)) {
                                subFieldLinkName= field.addressLine1LabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else {
                                fieldNamee = ""
                            }
                            if (field.isAddressLine2 && setValuesHashMap.containsKey(field.fieldName + "." + field.addressLine2LabelName)) {
                                subFieldLinkName=field.addressLine2LabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isAddressLine2 && setValuesHashMap.containsKey(field.addressLine2LabelName)) {
                                 subFieldLinkName=field.addressLine2LabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            if (field.isDistrictCity && setValuesHashMap.containsKey(field.fieldName + "." + field.districtCityLabelName)) {
                                subFieldLinkName=field.districtCityLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isDistrictCity && setValuesHashMap.containsKey(field.districtCityLabelName)) {
                                subFieldLinkName=field.districtCityLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            if (field.isStateProvince && setValuesHashMap.containsKey(field.fieldName + "." + field.stateProvinceLabelName)) {
                                subFieldLinkName=field.stateProvinceLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isStateProvince && setValuesHashMap.containsKey(field.stateProvinceLabelName)) {
                                subFieldLinkName=field.stateProvinceLabelName
                                fieldNamee = setValuesHashMap[field.stateProvinceLabelName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            if (field.isPostalCode && setValuesHashMap.containsKey(field.fieldName + "." + field.postalCodeLabelName)) {
                                subFieldLinkName=field.postalCodeLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isPostalCode && setValuesHashMap.containsKey(field.postalCodeLabelName)) {
                                subFieldLinkName=field.postalCodeLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            if (field.isCountry && setValuesHashMap.containsKey(field.fieldName + "." + field.countryLabelName)) {
                                subFieldLinkName=field.countryLabelName
                                fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            } else if (field.isCountry && setValuesHashMap.containsKey(field.countryLabelName)) {
                                subFieldLinkName=field.countryLabelName
                                fieldNamee = setValuesHashMap[subFieldLinkName] as String
                                applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                            }
                            // When the field captures coordinates, the whole address is geocoded
                            // as it stands after the writes above, and the latitude and longitude
                            // are stored on the record.
                            if (field.isCaptureGeoCoordinates) {
                                val record = field.recordValueNew as AddressRecordValue
                                val value = record.getValue()
                                // A null address value is geocoded as empty text.
                                val addressFieldValue = value?.toString() ?: ""
                                val geoCode = ZOHOCreatorFormUtil.getCoordinates(addressFieldValue)
                                // An empty geocode result clears both coordinates.
                                if (geoCode.isEmpty()) {
                                    record.setLatitude("")
                                    record.setLongitude("")
                                } else {
                                    // The result is split on comma-space into latitude, then
                                    // longitude: 12.5, 80.2 gives 12.5 and 80.2. A result without
                                    // that separator leaves index 1 missing and throws.
                                    val latAndLng =
                                            geoCode.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    record.setLatitude(latAndLng[0])
                                    record.setLongitude(latAndLng[1])
                                }
                            }
                        } else {
                            // Other field types take the value under the plain field name.
                            fieldNamee = setValuesHashMap[field.fieldName] as String
                            applyAllRecordsRuleTask(baseForm, field, 14, fieldNamee, isStatelessButton, null)
                        }
                        // test becomes true here, but a later criterion can still change it or
                        // push satisfiedCount past one.
                        satisfiedCount++
                        test = true
                    } else {
                        // Conditional criteria are tested on their condition fields exactly as in
                        // the toggle passes, with the last field's outcome deciding.
                        val conditionFieldNames = criteria.getConditonFieldLinkName()
                        for (index in conditionFieldNames.indices) {
                            var conditionFieldName = conditionFieldNames[index]
                            if(conditionFieldName.contains("."))
                            {
                                val conditionFieldNameArray = conditionFieldName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                conditionFieldName  = conditionFieldNameArray[0]
                                baseForm.getField(conditionFieldName)!!.fieldRule!!.conditionFieldsSubFieldLinkName = conditionFieldNameArray[1]
                            }
                            val fieldName = baseForm.getField(conditionFieldName)!!
                            val record: ZCRecordValueNew = fieldName.recordValueNew!!
                            criteriaTest = criteria.executeRule(record,null)
                        }
                        // Unsatisfied or undecided criteria are skipped. test keeps whatever
                        // earlier criteria left, so here an undecided criterion does not reset it
                        // to null as it does in the toggle folds.
                        if (criteriaTest == null || !criteriaTest) {
                            continue
                        }
                        // name and address fields keep the value under the sub field's key
                        if (field!!.type != ZCFieldType.ADDRESS && field.type != ZCFieldType.NAME) {
                            // Simple fields: the value is read under the plain field name, and the
                            // criterion counts as satisfied.
                            fieldNamee = setValuesHashMap[field.fieldName] as String
                            satisfiedCount++
                        } else if (setValuesHashMap.containsKey(subFieldLinkName)) {
                            fieldNamee = setValuesHashMap[subFieldLinkName] as String
                            satisfiedCount++
                        } else if (setValuesHashMap.containsKey(field.fieldName + "." + subFieldLinkName)) {
                            fieldNamee = setValuesHashMap[field.fieldName + "." + subFieldLinkName] as String
                            satisfiedCount++
                        } else {
                            // There is no value for the chosen sub-field, so the criterion is
                            // treated as unsatisfied and not counted. Unlike a skip, it also sets
                            // test to false below.
                            criteriaTest = false
                        }
                        // The last criterion that gets this far decides test; a satisfied
                        // criterion after a missing-value one sets it back to true.
                        test = criteriaTest
                    }
                }
                // More than one satisfied criterion is a conflict: the outcome becomes false, the
                // flag is raised and the value is emptied. applyRuleActionsResult then clears the
                // field instead of restoring it.
                if (satisfiedCount > 1) {
                    test = false
                    isSatisfiedConditionMoreThanOne = true
                    valueForSetValueTask = ""
                } else if (satisfiedCount == 1) {
                    // With exactly one satisfied criterion, its value becomes the one to write.
                    // With none, the value from an earlier evaluation is kept.
                    valueForSetValueTask = fieldNamee
                }
                // Written only when some set-value criterion could run; the flag is recomputed
                // from this pass's count at the same time.
                if (test != null) {
                    isSatisfiedConditionMoreThanOne = satisfiedCount > 1
                    setSetValueTaskResult(test)
                }
            }

            // Applies the results to the same target the passes worked on.
            if (isStatelessButton) {
                applyRuleActionsResult(baseForm, null, isStatelessButton, button)
            } else {
                applyRuleActionsResult(baseForm, field, isStatelessButton, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Evaluates the rule of each registered button as a stateless button, in list order. Each
     * button's own rule keeps its own results.
     */
    fun executeRulesForStatelessFormButton(baseForm: ZCForm) {
        for (i in taskButtons_2.indices) {
            val button = taskButtons_2[i]
            // buttonRule must be non-null. This call sits outside evaluateTaskCriterias's try, so
            // a missing rule throws out of this method and the remaining buttons are skipped.
            button.buttonRule!!.evaluateTaskCriterias(baseForm, true, null, button)
        }
    }

    /**
     * Turns the stored results into changes on the field or button. Visibility and enabled state
     * come from the show/hide and enable/disable pairs. Subform entry visibility comes from the
     * add and delete pairs. The set-value result writes, clears or restores the field's value.
     */
    private fun applyRuleActionsResult(form: ZCForm, field: ZCField?, isStatelessButton: Boolean, button: ZCButton?) {
        // Copies the results into locals, which lets Kotlin smart-cast them to non-null Boolean in
        // the checks below.
        val showTask = showTaskResult
        val hideTask = hideTaskResult
        val enableTask = enableTaskResult
        val disableTask = disableTaskResult
        val setValueTask = setValueTaskResult
        val hideSubformAddTask = hideSubformAddTaskResult
        val showSubformAddTask = showSubformAddTaskResult
        val hideSubformDeleteTask = hideSubformDeleteTaskResult
        val showSubformDeleteTask = showSubformDeleteTaskResult

        // Marks the target for rebuild on every call, even when no result changes it. The target
        // selected by isStatelessButton must be non-null.
        if (isStatelessButton) {
            button!!.isReBuildRequired = true
        } else {
            field!!.setRebuildRequired(true)
        }

        // When both show and hide are known, agreeing results (both true or both false) leave the
        // target visible; otherwise the one that is true wins. Example: show false with hide true
        // hides it, and show true with hide false shows it.
        if (showTask != null && hideTask != null) {
            if ((showTask && hideTask) || (!showTask && !hideTask)) {
                if (isStatelessButton) {
                    button!!.isHidden = false
                } else {
                    field!!.isHidden = false
                }
            } else {
                // When the two disagree, this show write and the hide write below set the same
                // value, so the second write repeats the first.
                if (showTask) {
                    if (isStatelessButton) {
                        button!!.isHidden = false
                    } else {
                        field!!.isHidden = false
                    }
                } else {
                    if (isStatelessButton) {
                        button!!.isHidden = true
                    } else {
                        field!!.isHidden = true
                    }
                }

                if (hideTask) {
                    if (isStatelessButton) {
                        button!!.isHidden = true
                    } else {
                        field!!.isHidden = true
                    }
                } else {
                    if (isStatelessButton) {
                        button!!.isHidden = false
                    } else {
                        field!!.isHidden = false
                    }
                }
            }
        } else if (showTask != null) {
            // Only show known: true shows the target and false hides it.
            if (showTask) {
                if (isStatelessButton) {
                    button!!.isHidden = false
                } else {
                    field!!.isHidden = false
                }
            } else {
                if (isStatelessButton) {
                    button!!.isHidden = true
                } else {
                    field!!.isHidden = true
                }
            }
        } else if (hideTask != null) {
            // Only hide known: true hides and false shows. With neither known, visibility is left
            // as it is.
            if (hideTask) {
                if (isStatelessButton) {
                    button!!.isHidden = true
                } else {
                    field!!.isHidden = true
                }
            } else {
                if (isStatelessButton) {
                    button!!.isHidden = false
                } else {
                    field!!.isHidden = false
                }
            }
        }

        // Enable and disable combine the same way: agreement leaves the target enabled, otherwise
        // the true one wins. With neither known, the state is kept.
        if (enableTask != null && disableTask != null) {
            if ((enableTask && disableTask) || (!enableTask && !disableTask)) {
                if (isStatelessButton) {
                    button!!.isDisabled = false
                } else {
                    field!!.isDisabled = false
                }
            } else {
                if (enableTask) {
                    if (isStatelessButton) {
                        button!!.isDisabled = false
                    } else {
                        field!!.isDisabled = false
                    }
                } else {
                    if (isStatelessButton) {
                        button!!.isDisabled = true
                    } else {
                        field!!.isDisabled = true
                    }
                }
                if (disableTask) {
                    if (isStatelessButton) {
                        button!!.isDisabled = true
                    } else {
                        field!!.isDisabled = true
                    }
                } else {
                    if (isStatelessButton) {
                        button!!.isDisabled = false
                    } else {
                        field!!.isDisabled = false
                    }
                }
            }
        } else if (enableTask != null) {
            if (enableTask) {
                if (isStatelessButton) {
                    button!!.isDisabled = false
                } else {
                    field!!.isDisabled = false
                }
            } else {
                if (isStatelessButton) {
                    button!!.isDisabled = true
                } else {
                    field!!.isDisabled = true
                }
            }
        } else if (disableTask != null) {
            if (disableTask) {
                if (isStatelessButton) {
                    button!!.isDisabled = true
                } else {
                    field!!.isDisabled = true
                }
            } else {
                if (isStatelessButton) {
                    button!!.isDisabled = false
                } else {
                    field!!.isDisabled = false
                }
            }
        }

        // Subform results act on field only, so this part needs a non-null field whenever either
        // add result is set. The combination table matches show/hide.
        if (showSubformAddTask != null && hideSubformAddTask != null) {
            // both true or both false: the add button stays visible
            if ((showSubformAddTask && hideSubformAddTask) || (!showSubformAddTask && !hideSubformAddTask)) {
                field!!.isSubformAddEntryHidden = false
            } else {
                // set show value in addButton visibility
                field!!.isSubformAddEntryHidden = !showSubformAddTask
                // set hide value in addButton visibility
                field.isSubformAddEntryHidden = hideSubformAddTask
            }
        } else if (showSubformAddTask != null) {
            // With only one add result known, show true or hide false makes the add entry visible.
            field!!.isSubformAddEntryHidden = !showSubformAddTask
        } else if (hideSubformAddTask != null) {
            field!!.isSubformAddEntryHidden = hideSubformAddTask
        }

        // The delete entry follows the same table as the add entry.
        if (showSubformDeleteTask != null && hideSubformDeleteTask != null) {
            // both true or both false: the delete button stays visible
            if ((showSubformDeleteTask && hideSubformDeleteTask) || (!showSubformDeleteTask && !hideSubformDeleteTask)) {
                field!!.isSubformDeleteEntryHidden = false
            } else {
                // set show value in deleteButton visibility
                field!!.isSubformDeleteEntryHidden = !showSubformDeleteTask
                // set hide value in deleteButton visibility
                field.isSubformDeleteEntryHidden = hideSubformDeleteTask
            }
        } else if (showSubformDeleteTask != null) {
            field!!.isSubformDeleteEntryHidden = !showSubformDeleteTask
        } else if (hideSubformDeleteTask != null) {
            field!!.isSubformDeleteEntryHidden = hideSubformDeleteTask
        }

        // Set-value results are applied only when this rule has set-value criteria, and only to
        // field. A null setValueTask, meaning no criterion has yet run, changes nothing.
        if (setValueCriteriaList.isNotEmpty()) {
            val fieldType = field!!.type
            val recordValue = field.recordValueNew
            if (setValueTask != null) {
                // Choice fields: the value is matched against choice keys. When no key matches,
                // nothing happens, not even a clear or a restore.
                if (ZCFieldType.isChoiceField(fieldType)) {
                    val choiceArray = (recordValue as ChoiceRecordValue<*>).choices
                    for (choice in choiceArray) {
                        if (valueForSetValueTask == choice.key) {
                            if (ZCFieldType.isSingleChoiceField(fieldType)) {
                                val singleChoiceRecord = recordValue as SingleChoiceRecordValue
                                if (setValueTask) {
                                    // previousValue is saved only when the selection actually
                                    // changes. Reapplying the same choice therefore keeps the
                                    // value from before the rule first fired, and a later restore
                                    // brings that value back.
                                    if (singleChoiceRecord.getChoice() != choice) {
                                        singleChoiceRecord.previousValue = singleChoiceRecord.getValue()
                                    }
                                    singleChoiceRecord.setChoice(choice)
                                } else {
                                    // False outcome: a conflict clears the selection; otherwise
                                    // the value saved before the rule set it is restored.
                                    if (isSatisfiedConditionMoreThanOne) {
                                        singleChoiceRecord.setValue(null)
                                    } else {
                                        singleChoiceRecord.setValue(singleChoiceRecord.previousValue)
                                    }
                                }
                            } else if (ZCFieldType.isMultiChoiceField(fieldType)) {
                                // Multi-choice: the rule replaces the whole selection with the
                                // single matched choice.
                                val multiChoiceRecord = recordValue as MultiChoiceRecordValue
                                val choices: MutableList<ZCChoice> = mutableListOf()
                                choices.add(choice)
                                if (setValueTask) {
                                    // Compares the current selection with the one-element list;
                                    // the previous value kept is a clone of the current one.
                                    if (multiChoiceRecord.getChoiceValues() != choices) {
                                        multiChoiceRecord.previousValue = multiChoiceRecord.getValue()?.clone()
                                    }
                                    multiChoiceRecord.setChoiceValues(choices)
                                } else {
                                    if (isSatisfiedConditionMoreThanOne) {
                                        // A conflict leaves an empty multi-choice value; otherwise
                                        // previousValue is restored.
                                        multiChoiceRecord.setValue(MultiChoiceFieldValue(mutableListOf()))
                                    } else {
                                        multiChoiceRecord.setValue(multiChoiceRecord.previousValue)
                                    }
                                }
                            }
                            break
                        }
                    }
                } else if (fieldType == ZCFieldType.NAME) {
                    // Name fields: subFieldLinkName picks first name, last name or suffix.
                    // getPreviousValue must return non-null, because each part's old text is
                    // stored into it.
                    val nameRecord = recordValue as NameRecordValue
                    val choice: String? = subFieldLinkName
                    val value = valueForSetValueTask
                    if (setValueTask) {
                        if (field.firstNameLabelName.equals(choice)) {
                            if (nameRecord.getFirstName() != valueForSetValueTask) {
                                // Only a changed part's old text is saved, as in the choice
                                // branch.
                                nameRecord.getPreviousValue()!!.firstName = nameRecord.getFirstName()
                            }
                            nameRecord.setFirstName(value)
                        } else if (field.lastNameLabelName.equals(choice)) {
                            if (nameRecord.getLastName() != valueForSetValueTask) {
                                nameRecord.getPreviousValue()!!.lastName = nameRecord.getLastName()
                            }
                            nameRecord.setLastName(value)
                        } else if (field.suffixLabelName.equals(choice)) {
                            if (nameRecord.getSuffix() != valueForSetValueTask) {
                                nameRecord.getPreviousValue()!!.suffix = nameRecord.getSuffix()
                            }
                            nameRecord.setSuffix(value)
                        }
                    } else {
                        // False outcome: a conflict empties the chosen part; otherwise its saved
                        // text is put back.
                        if (isSatisfiedConditionMoreThanOne) {
                            if (field.firstNameLabelName.equals(choice)) {
                                nameRecord.setFirstName("")
                            } else if (field.lastNameLabelName.equals(choice)) {
                                nameRecord.setLastName("")
                            } else if (field.suffixLabelName.equals(choice)) {
                                nameRecord.setSuffix("")
                            }
                        } else {
                            if (field.firstNameLabelName.equals(choice)) {
                                nameRecord.setFirstName(nameRecord.getPreviousValue()!!.firstName)
                            } else if (field.lastNameLabelName.equals(choice)) {
                                nameRecord.setLastName(nameRecord.getPreviousValue()!!.lastName)
                            } else if (field.suffixLabelName.equals(choice)) {
                                nameRecord.setSuffix(nameRecord.getPreviousValue()!!.suffix)
                            }
                        }
                    }
                } else if (fieldType == ZCFieldType.ADDRESS) {
                    // Address fields work like name fields across six parts. On a true outcome the
                    // part is set with its old text saved. On a false outcome it is emptied for a
                    // conflict or restored from getPreviousValue, which must be non-null.
                    val addressRecord: AddressRecordValue = recordValue as AddressRecordValue
                    val choice: String? = subFieldLinkName
                    val value = valueForSetValueTask
                    if (setValueTask) {
                        if (field.addressLine1LabelName.equals(choice)) {

                            if (addressRecord.getAddressLine1() != valueForSetValueTask) {
                                addressRecord.getPreviousValue()!!.addressLine1 = addressRecord.getAddressLine1()
                            }

                            addressRecord.setAddressLine1(value)

                        } else if (field.addressLine2LabelName.equals(choice)) {

                            if (addressRecord.getAddressLine2() != valueForSetValueTask) {
                                addressRecord.getPreviousValue()!!.addressLine2 = addressRecord.getAddressLine2()
                            }

                            addressRecord.setAddressLine2(value)

                        } else if (field.districtCityLabelName.equals(choice)) {

                            if (addressRecord.getDistrictCity() != valueForSetValueTask) {
                                addressRecord.getPreviousValue()!!.districtCity = addressRecord.getDistrictCity()
                            }

                            addressRecord.setDistrictCity(value)

                        } else if (field.stateProvinceLabelName.equals(choice)) {

                            if (addressRecord.getStateProvince() != valueForSetValueTask) {
                                addressRecord.getPreviousValue()!!.stateProvince = addressRecord.getStateProvince()
                            }

                            addressRecord.setStateProvince(value)

                        } else if (field.postalCodeLabelName.equals(choice)) {

                            if (addressRecord.getPostalCode() != valueForSetValueTask) {
                                addressRecord.getPreviousValue()!!.postalCode = addressRecord.getPostalCode()
                            }

                            addressRecord.setPostalCode(value)

                        } else if (field.countryLabelName.equals(choice)) {

                            if (addressRecord.getCountry() != valueForSetValueTask) {
                                addressRecord.getPreviousValue()!!.country = addressRecord.getCountry()
                            }

                            addressRecord.setCountry(value)

                        }
                    } else {
                        if (isSatisfiedConditionMoreThanOne) {
                            if (field.addressLine1LabelName.equals(choice)) {

                                addressRecord.setAddressLine1("")

                            } else if (field.addressLine2LabelName.equals(choice)) {

                                addressRecord.setAddressLine2("")

                            } else if (field.districtCityLabelName.equals(choice)) {

                                addressRecord.setDistrictCity("")

                            } else if (field.stateProvinceLabelName.equals(choice)) {

                                addressRecord.setStateProvince("")

                            } else if (field.postalCodeLabelName.equals(choice)) {

                                addressRecord.setPostalCode("")

                            } else if (field.countryLabelName.equals(choice)) {

                                addressRecord.setCountry("")

                            }
                        } else {
                            if (field.addressLine1LabelName.equals(choice)) {

                                addressRecord.setAddressLine1(addressRecord.getPreviousValue()!!.addressLine1)

                            } else if (field.addressLine2LabelName.equals(choice)) {

                                addressRecord.setAddressLine2(addressRecord.getPreviousValue()!!.addressLine2)

                            } else if (field.districtCityLabelName.equals(choice)) {

                                addressRecord.setDistrictCity(addressRecord.getPreviousValue()!!.districtCity)

                            } else if (field.stateProvinceLabelName.equals(choice)) {

                                addressRecord.setStateProvince(addressRecord.getPreviousValue()!!.stateProvince)

                            } else if (field.postalCodeLabelName.equals(choice)) {

                                addressRecord.setPostalCode(addressRecord.getPreviousValue()!!.postalCode)

                            } else if (field.countryLabelName.equals(choice)) {

                                addressRecord.setCountry(addressRecord.getPreviousValue()!!.country)

                            }
                        }
                    }
                } else if (fieldType == ZCFieldType.PHONE_NUMBER) {
                    // Phone numbers keep one saved value. getPreviousValue may be null here, in
                    // which case nothing is saved and a restore writes an empty number.
                    val phoneRecord = recordValue as PhoneNumberRecordValue
                    if (setValueTask) {
                        if (phoneRecord.getPhoneNumber() != valueForSetValueTask) {
                            phoneRecord.getPreviousValue()?.phoneNumber = phoneRecord.getPhoneNumber()
                        }
                        phoneRecord.setPhoneNumber(valueForSetValueTask)
                    } else {
                        if (isSatisfiedConditionMoreThanOne) {
                            phoneRecord.setPhoneNumber("")
                        } else {
                            phoneRecord.setPhoneNumber(phoneRecord.getPreviousValue()?.phoneNumber ?: "")
                        }
                    }

                } else if (ZCFieldType.isTextType(fieldType)) {
                    // Text-type fields: placeholders in the value are expanded before it is
                    // compared, saved and written.
                    val singleLine = recordValue as TextRecordValue
                    val setValuee = valueForSetValueTask
                    val finalValue = replaceZohoVariables(form, setValuee, fieldType, singleLine.field)
                    if (setValueTask) {
                        // Saves the old text when the field had no value or the expanded text
                        // differs; a null old value is saved as empty text.
                        if (singleLine.getValue() == null || singleLine.fieldValue != finalValue) {
                            singleLine.getPreviousValue()?.value = singleLine.getValue()?.value ?: ""
                        }
                        singleLine.setTextValue(finalValue)
                    } else {
                        if (isSatisfiedConditionMoreThanOne) {
                            singleLine.setTextValue("")
                        } else {
                            // Restores the saved text, or empty text when nothing was saved.
                            singleLine.setTextValue(singleLine.getPreviousValue()?.value ?: "")
                        }
                    }
                }
            }
        }

    }

    /**
     * Applies one all-record action at once to the field or button. editType selects it: 1 hide, 4
     * show, 2 disable, 3 enable, 9 and 10 hide and show the subform add entry, 11 and 12 hide and
     * show the delete entry, and 14 sets the field to fieldValue. Unlike applyRuleActionsResult,
     * it saves no previous value. Any exception is printed and swallowed.
     */
    private fun applyAllRecordsRuleTask(
            form: ZCForm,
            field: ZCField?,
            editType: Int,
            fieldValue: String?,
            isStatelessButton: Boolean,
            button: ZCButton?,
    ) {
        try {

            // Unknown edit types fall through without effect, since this when has no else branch.
            when (editType) {

                // For types 1 to 4 the target is the button when isStatelessButton is true and the
                // field otherwise, and that target must be non-null.
                1 -> if (isStatelessButton) {
                    button!!.isHidden = true
                } else {
                    field!!.isHidden = true
                }

                2 -> if (isStatelessButton) {
                    button!!.isDisabled = true
                } else {
                    field!!.isDisabled = true
                }

                3 -> if (isStatelessButton) {
                    button!!.isDisabled = false
                } else {
                    field!!.isDisabled = false
                }

                4 -> if (isStatelessButton) {
                    button!!.isHidden = false
                } else {
                    field!!.isHidden = false
                }

                // Subform edit types act on field whatever isStatelessButton says.
                9 -> field!!.isSubformAddEntryHidden = true
                10 -> field!!.isSubformAddEntryHidden = false
                11 -> field!!.isSubformDeleteEntryHidden = true
                12 -> field!!.isSubformDeleteEntryHidden = false

                // Set-value: the write depends on field type. A null fieldValue writes nothing for
                // name, address, URL, phone and text fields.
                14 -> {
                    val fieldType = field!!.type
                    val record = field.recordValueNew
                    if (ZCFieldType.isChoiceField(fieldType)) {
                        val choiceArray = (record as ChoiceRecordValue<*>).choices
                        // The first choice whose key equals fieldValue is selected. A
                        // single-choice field takes it as its choice; a multi-choice field takes
                        // it as the whole selection.
                        for (choice in choiceArray) {
                            if (fieldValue == choice.key) {
                                if (ZCFieldType.isSingleChoiceField(fieldType)) {
                                    val singleChoiceRecord = record as SingleChoiceRecordValue
                                    singleChoiceRecord.setChoice(choice)
                                } else if (ZCFieldType.isMultiChoiceField(fieldType)) {
                                    val multiChoiceRecord = record as MultiChoiceRecordValue
                                    val choices: MutableList<ZCChoice> = mutableListOf()
                                    choices.add(choice)
                                    multiChoiceRecord.setChoiceValues(choices)
                                }
                                break
                            }
                        }


                    } else if (fieldType == ZCFieldType.NAME) {

                        val nameRecord = record as NameRecordValue
                        val choice: String? = subFieldLinkName

                        // The prefix is checked apart from the other parts, and is written only
                        // when fieldValue equals one of the field's prefixValues.
                        if (field.prefixLabelName.equals(choice)) {
                            for (name in field.prefixValues) {
                                if (name.value == fieldValue && fieldValue != null) {
                                    nameRecord.setPrefix(fieldValue)
                                }
                            }
                        }

                        // First name, last name and suffix are chosen by subFieldLinkName, which
                        // the caller sets just before this call.
                        if (field.firstNameLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                nameRecord.setFirstName(fieldValue)
                            }
                        } else if (field.lastNameLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                nameRecord.setLastName(fieldValue)
                            }
                        } else if (field.suffixLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                nameRecord.setSuffix(fieldValue)
                            }
                        }

                    } else if (fieldType == ZCFieldType.ADDRESS) {

                        // Address parts are chosen by subFieldLinkName in the same way.
                        val addressRecord: AddressRecordValue = record as AddressRecordValue
                        val choice: String? = subFieldLinkName

                        if (field.addressLine1LabelName.equals(choice)) {

                            if (fieldValue != null) {
                                addressRecord.setAddressLine1(fieldValue)
                            }

                        } else if (field.addressLine2LabelName.equals(choice)) {

                            if (fieldValue != null) {
                                addressRecord.setAddressLine2(fieldValue)
                            }

                        } else if (field.districtCityLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                addressRecord.setDistrictCity(fieldValue)
                            }

                        } else if (field.stateProvinceLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                addressRecord.setStateProvince(fieldValue)
                            }

                        } else if (field.postalCodeLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                addressRecord.setPostalCode(fieldValue)
                            }

                        } else if (field.countryLabelName.equals(choice)) {

                            if (fieldValue != null) {
                                addressRecord.setCountry(fieldValue)
                            }

                        }

                    } else if (fieldType == ZCFieldType.URL) {
                        // URL fields take the value as their URL. applyRuleActionsResult has no
                        // URL branch, so only all-record tasks write URLs.
                        val urlRecord: UrlRecordValue = record as UrlRecordValue
                        if (fieldValue != null) {
                            urlRecord.setUrl(fieldValue)
                        }

                    } else if (fieldType == ZCFieldType.PHONE_NUMBER) {
                        val phoneRecord: PhoneNumberRecordValue = record as PhoneNumberRecordValue
                        if (fieldValue != null) {
                            phoneRecord.setPhoneNumber(fieldValue)
                        }

                    } else if (ZCFieldType.isTextType(fieldType)) {
                        // Text values are expanded by replaceZohoVariables using the record's own
                        // field.
                        if (fieldValue != null) {
                            (record as TextRecordValue).setTextValue(
                                replaceZohoVariables(
                                    form,
                                    fieldValue,
                                    fieldType,
                                    (record as TextRecordValue).field
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expands three placeholders in value for a field of type fType: current date, current time
     * and the logged-in user. Each is replaced by text that fits the type, or by empty text for
     * types listed as excluded. Presence is checked on the original value. Formats come from
     * loadedForm.dateFormat and field.timeFormat.
     */
    fun replaceZohoVariables(loadedForm: ZCForm, value: String, fType: ZCFieldType, field: ZCField): String {
        var valueNew = value
        val variable = "\${zoho.currentdate}"
        if (value.contains(variable)) {
            // Date-time fields get today at midnight, formatted with the form's date format and
            // the field's time format joined by a space.
            if (fType == ZCFieldType.DATE_TIME) {
                val dateTimeFormat: String = "${loadedForm.dateFormat} ${field.timeFormat}"
                valueNew = value.replace(variable, getCurrentDate(dateTimeFormat, true))
            } else if (fType == ZCFieldType.DATE) {
                // Date fields get today's date; the form's dateFormat must be non-null.
                valueNew = value.replace(variable, getCurrentDate(loadedForm.dateFormat!!))
            } else {
                // Number, email and time fields drop the placeholder; other types get today's date
                // in the form's date format.
                valueNew = value.replace(
                    variable,
                    if (ZCFieldType.isNumberField(fType) || fType == ZCFieldType.EMAIL || fType == ZCFieldType.TIME)
                        ""
                    else
                        getCurrentDate(loadedForm.dateFormat!!)
                )
            }
        }

        val secondVariable = "\${zoho.currenttime}"
        // Checked against the original value but replaced in valueNew, so any earlier date
        // expansion is kept.
        if (value.contains(secondVariable)) {
            // Date-time fields get the present date and time, without zeroing the time.
            valueNew = if (fType == ZCFieldType.DATE_TIME) {
                val dateTimeFormat: String = "${loadedForm.dateFormat} ${field.timeFormat}"
                valueNew.replace(secondVariable, getCurrentDate(dateTimeFormat))
            } else if (fType == ZCFieldType.DATE) {
                valueNew.replace(secondVariable, getCurrentDate(loadedForm.dateFormat!!))
            } else if (fType == ZCFieldType.TIME) {
                // Time fields get the present time in the field's time format, which must be
                // non-null.
                valueNew.replace(secondVariable, getCurrentDate(field.timeFormat!!))
            } else {
                // Number and email fields drop the placeholder; other types get date and time
                // using the form and field formats.
                valueNew.replace(
                    secondVariable,
                    if (ZCFieldType.isNumberField(fType) || fType == ZCFieldType.EMAIL)
                        ""
                    else
                        getCurrentDate("${loadedForm.dateFormat} ${field.timeFormat}")
                )
            }
        }

        val thirdVariable = "\${zoho.loginuserid}"
        if (value.contains(thirdVariable)) {
            // For number, phone, decision check box, date and time fields, the user placeholder is
            // removed instead of filled.
            if (ZCFieldType.isNumberField(fType) || fType == ZCFieldType.PHONE_NUMBER || fType == ZCFieldType.DECISION_CHECK_BOX || ZCFieldType.isDateField(
                            fType
                    ) || fType == ZCFieldType.TIME
            ) {
                valueNew = valueNew.replace(thirdVariable, "")
            } else {
                var currentUser: ZOHOUser? = null
                try {
                    // A ZCException while fetching the user is printed and leaves currentUser
                    // null, so the placeholder becomes empty.
                    currentUser = ZOHOCreator.getZohoUser(false)
                } catch (e: ZCException) {
                    e.printStackTrace()
                }
                // Uses the first of the user's email addresses.
                valueNew =
                    valueNew.replace(thirdVariable, if (currentUser == null) "" else currentUser.emailAddresses[0])
            }
        }

        // Any other text, including placeholders not handled above, is returned as it is.
        return valueNew
    }

    /**
     * Formats the present moment with dateFormat in the default time zone and locale. With
     * isTimeZeroRequired, hours, minutes and seconds are set to zero first, so HH:mm yields 00:00.
     * An invalid pattern, or any other exception, gives empty text.
     */
    fun getCurrentDate(dateFormat: String, isTimeZeroRequired: Boolean = false): String {

        /*format the current date */
        return try {
            val calendar = Calendar.getInstance()
            // Milliseconds are not zeroed, which shows only in patterns that print them.
            if (isTimeZeroRequired) {
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
            }

            SimpleDateFormat(dateFormat).format(calendar.time)
        } catch (e: Exception) {
            ""
        }
    }

    companion object

    /**
     * Read-only List view of the same taskButtons object, used by
     * executeRulesForStatelessFormButton. It is not a copy, so later adds show through it.
     */
    val taskButtons_2: List<ZCButton>
        get() = taskButtons
}
