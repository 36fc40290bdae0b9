/*
 * Turns a JSON array of form rules into ZCRule objects and attaches them to the given fields and
 * buttons through their fieldRule and buttonRule properties. For each rule object it resolves the
 * condition field names to ZCField instances, builds one TaskCriteria, and walks the tasks to find
 * target fields or buttons. Each target's rule then receives the criteria according to the task
 * type. Open-URL and success-message tasks are attached to the condition fields instead, or to a
 * standalone rule when the condition is empty. A final pass gives each task field's rule its
 * parent condition fields and appends those fields' own targets to the rule's task list, so the
 * order of these steps matters.
 */
package com.zoho.creator.framework.utils.parser.components.form

import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.rules.TaskCriteria
import com.zoho.creator.framework.model.components.form.rules.ZCRule
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RulesParser {
    /**
     * Builds the rule list and, as a side effect, sets isConditionField, fieldRule and buttonRule
     * on the objects in zcFields and buttonsList. Buttons are matched only when isButtonRules is
     * true. The returned list holds only rules created during this call. A field or button that
     * already had a rule keeps it and collects more criteria, but that rule is not added to the
     * list again.
     */
    fun parseForRulesV2(
        rulesArray: JSONArray,
        zcFields: List<ZCField>,
        isButtonRules: Boolean,
        buttonsList: MutableList<ZCButton>
    ): MutableList<ZCRule> {
        // Collects every ZCRule created in this call, whether it is attached to a field, to a
        // button, or to nothing, as with all-record URL and message rules.
        val rules = mutableListOf<ZCRule>()

        // A JSONException, such as a missing key read with getJSONObject or a non-numeric
        // task_type, ends all parsing. The fields and buttons already mutated keep their changes.
        try {
            for (i in 0 until rulesArray.length()) {
                val ruleJSONObject = rulesArray.getJSONObject(i)

                // These lists are per rule object. The raw condition names go to TaskCriteria, the
                // resolved condition fields own the rule wiring, fieldAllTask holds rules created
                // for an empty condition, and the last two collect the targets of every task in
                // this rule object.
                val conditionArrayList = mutableListOf<String>()
                val conditionFieldList = mutableListOf<ZCField>()
                val fieldAllTask = mutableListOf<ZCRule>()
                val mTaskFields = mutableListOf<ZCField>()
                val mTaskButtons = mutableListOf<ZCButton>()

                // A missing execute_on is passed on to TaskCriteria as 0.
                val executeOn = if (ruleJSONObject.has("execute_on")) ruleJSONObject.getInt("execute_on") else 0

                // Only a condition key that is present but empty marks an all-record rule. For
                // example, "condition": "" gives isAllRecord true, while an absent key leaves it
                // false with condition still "".
                var condition = ""
                var isAllRecord = false
                if (ruleJSONObject.has("condition")) {
                    condition = ruleJSONObject.getString("condition")
                    isAllRecord = condition.isEmpty()
                }

                // The condition_fields entries are read as plain strings.
                if (ruleJSONObject.has("condition_fields")) {
                    val value = ruleJSONObject.get("condition_fields")
                    val conditionFields = value as JSONArray

                    for (f in 0 until conditionFields.length()) {
                        val field_name = conditionFields.get(f) as String

                        // A name can match a field exactly, or match a NAME or ADDRESS field in
                        // the dotted form fieldName.subLabel. For example, a NAME field "Name"
                        // with a firstNameLabelName of "first" matches "Name.first". Every field
                        // that matches is marked, not only the first.
                        for (field in zcFields) {
                            var isSameField = field.fieldName.equals(field_name)

                            // The dotted sub-label checks run only when the exact name did not
                            // match. Each line ORs into isSameField, so one hit among the four
                            // parts is enough.
                            if (!isSameField && field.type === ZCFieldType.NAME) {
                                val zcNameField = field
                                isSameField =
                                    (zcNameField.fieldName + "." + zcNameField.prefixLabelName).equals(field_name)
                                isSameField =
                                    isSameField || (zcNameField.fieldName + "." + zcNameField.firstNameLabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcNameField.fieldName + "." + zcNameField.lastNameLabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcNameField.fieldName + "." + zcNameField.suffixLabelName).equals(
                                        field_name
                                    )
                            }

                            // Same dotted matching for the six ADDRESS parts. It runs
                            // independently of the NAME check, but only one of the two can apply
                            // to a given field type.
                            if (!isSameField && field.type === ZCFieldType.ADDRESS) {
                                val zcAddressField = field
                                isSameField =
                                    (zcAddressField.fieldName + "." + zcAddressField.addressLine1LabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcAddressField.fieldName + "." + zcAddressField.addressLine2LabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcAddressField.fieldName + "." + zcAddressField.districtCityLabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcAddressField.fieldName + "." + zcAddressField.stateProvinceLabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcAddressField.fieldName + "." + zcAddressField.postalCodeLabelName).equals(
                                        field_name
                                    )
                                isSameField =
                                    isSameField || (zcAddressField.fieldName + "." + zcAddressField.countryLabelName).equals(
                                        field_name
                                    )
                            }

                            // Several names, such as "Name.first" and "Name.last", can resolve to
                            // the same field. The contains check keeps it in the list once.
                            if (isSameField) {
                                if (!conditionFieldList.contains(field)) {
                                    field.isConditionField = true
                                    conditionFieldList.add(field)
                                }
                            }
                        }

                        // The raw name is recorded even if no field matched it, so the criteria
                        // keep the full condition field list.
                        conditionArrayList.add(field_name)
                    }
                }

                // A single TaskCriteria is shared by all tasks and targets of this rule object.
                // Later tasks write openUrlValue, successMessageValue and setValuesHashMap on this
                // same instance, so every target sees the latest values.
                val taskCriteria = TaskCriteria(condition, conditionArrayList, executeOn)
                taskCriteria.isAllRecordTask = isAllRecord

                if (ruleJSONObject.has("tasks")) {
                    val value1 = ruleJSONObject.get("tasks")
                    val tasks = value1 as JSONArray

                    // This map is shared by all tasks of the rule object. VALUES entries from
                    // several tasks build up in it, and a later task overwrites an earlier value
                    // for the same key.
                    val setValuesHashMap = HashMap<String, String>()

                    for (t in 0 until tasks.length()) {
                        // Holds the raw FIELDS names of this one task. They are used below to
                        // choose which VALUES keys are copied.
                        val valuesFieldList = mutableListOf<String>()
                        val taskJSONObject = tasks.get(t) as JSONObject

                        // A missing task_type becomes 0, which addTaskTypeToRule ignores. The
                        // targets are still collected.
                        val taskType =
                            if (taskJSONObject.has("task_type")) taskJSONObject.getInt("task_type") else 0

                        if (taskJSONObject.has("task_config")) {

                            val taskConfigJSONObject = taskJSONObject.getJSONObject("task_config")

                            if (taskConfigJSONObject.has("FIELDS")) {
                                val fieldsArray = taskConfigJSONObject.getJSONArray("FIELDS")

                                // The name is recorded for VALUES before any matching, so
                                // unmatched names can still pick up values.
                                for (f in 0 until fieldsArray.length()) {
                                    valuesFieldList.add(fieldsArray.getString(f))
                                    var field_present = false
                                    for (field in zcFields) {
                                        if (field.fieldName.equals(fieldsArray.getString(f))) {
                                            field_present = true

                                            if (!mTaskFields.contains(field)) {
                                                mTaskFields.add(field)
                                            }

                                            // Reusing the field's existing rule means every rule
                                            // object targeting this field adds its criteria to one
                                            // ZCRule. Only a newly created rule is registered, and
                                            // it also goes to fieldAllTask when the condition is
                                            // empty.
                                            var rule = field.fieldRule
                                            if (rule == null) {
                                                rule = ZCRule()
                                                rules.add(rule)
                                                if (isAllRecord) {
                                                    fieldAllTask.add(rule)
                                                }
                                            }
                                            addTaskTypeToRule(taskType, rule, taskCriteria)
                                            field.fieldRule = rule
                                        }
                                    }

                                    // The fallback runs only when no field had this exact name. It
                                    // also accepts a bare sub-label, so a name equal to a
                                    // sub-label shared by several composite fields targets all of
                                    // them.
                                    if (!field_present) {
                                        val fieldName = fieldsArray.getString(f)
                                        for (field in zcFields) {
                                            if (field.type === ZCFieldType.ADDRESS) {
                                                val addressField = field

                                                // This covers the bare sub-label, the field's own
                                                // name and the dotted form for all six address
                                                // parts.
                                                val fieldAddressPresent =
                                                    addressField.addressLine1LabelName == fieldName
                                                            || addressField.addressLine2LabelName == fieldName
                                                            || addressField.districtCityLabelName == fieldName
                                                            || addressField.stateProvinceLabelName == fieldName
                                                            || addressField.postalCodeLabelName == fieldName
                                                            || addressField.countryLabelName == fieldName
                                                            || addressField.fieldName == fieldName
                                                            || addressField.fieldName + "." + addressField.addressLine1LabelName == fieldName
                                                            || addressField.fieldName + "." + addressField.addressLine2LabelName == fieldName
                                                            || addressField.fieldName + "." + addressField.districtCityLabelName == fieldName
                                                            || addressField.fieldName + "." + addressField.stateProvinceLabelName == fieldName
                                                            || addressField.fieldName + "." + addressField.postalCodeLabelName == fieldName
                                                            || addressField.fieldName + "." + addressField.countryLabelName == fieldName

                                                // The rule handling here matches the exact-name case
                                                // above. Setting field_present stops the button
                                                // lookup for this name.
                                                if (fieldAddressPresent) {
                                                    if (!mTaskFields.contains(field)) {
                                                        mTaskFields.add(field)
                                                    }

                                                    var rule = field.fieldRule
                                                    if (rule == null) {
                                                        rule = ZCRule()
                                                        rules.add(rule)
                                                        if (isAllRecord) {
                                                            fieldAllTask.add(rule)
                                                        }
                                                    }
                                                    field_present = true
                                                    addTaskTypeToRule(taskType, rule, taskCriteria)
                                                    field.fieldRule = rule
                                                }
                                            } else if (field.type === ZCFieldType.NAME) {
                                                val nameField = field

                                                // This is the NAME counterpart: the four bare
                                                // sub-labels, the field name, and the four dotted
                                                // forms.
                                                val fieldNamePresent =
                                                    nameField.prefixLabelName == fieldName || nameField.firstNameLabelName == fieldName || nameField.lastNameLabelName == fieldName || nameField.suffixLabelName == fieldName ||
                                                            nameField.fieldName == fieldName || nameField.fieldName + "." + nameField.prefixLabelName == fieldName || nameField.fieldName + "." + nameField.firstNameLabelName == fieldName || nameField.fieldName + "." + nameField.lastNameLabelName == fieldName || nameField.fieldName + "." + nameField.suffixLabelName == fieldName

                                                if (fieldNamePresent) {
                                                    if (!mTaskFields.contains(field)) {
                                                        mTaskFields.add(field)
                                                    }

                                                    var rule = field.fieldRule
                                                    if (rule == null) {
                                                        rule = ZCRule()
                                                        rules.add(rule)
                                                        if (isAllRecord) {
                                                            fieldAllTask.add(rule)
                                                        }
                                                    }
                                                    field_present = true
                                                    addTaskTypeToRule(taskType, rule, taskCriteria)
                                                    field.fieldRule = rule
                                                }
                                            }
                                        }
                                    }

                                    // Buttons are consulted only when no field matched, so a
                                    // button whose linkName equals a field name is never targeted.
                                    // A button already collected for this rule is not collected
                                    // again, but each task still adds its criteria to the button's rule.
                                    if (!field_present && isButtonRules) {
                                        for (button in buttonsList) {
                                            if (button.linkName == fieldsArray.getString(f)) {
                                                if (!mTaskButtons.contains(button)) {
                                                    mTaskButtons.add(button)
                                                }

                                                // Button rules are reused and registered the same
                                                // way as field rules. Each task adds its criteria to
                                                // the button's existing rule.
                                                var rule = button.buttonRule
                                                if (rule == null) {
                                                    rule = ZCRule()
                                                    rules.add(rule)
                                                    if (isAllRecord) {
                                                        fieldAllTask.add(rule)
                                                    }
                                                }
                                                addTaskTypeToRule(taskType, rule, taskCriteria)
                                                button.buttonRule = rule
                                            }
                                        }
                                    }
                                }
                            }

                            // Only keys listed in this task's FIELDS are copied, as strings via
                            // getString. Other keys in VALUES are ignored.
                            if (taskConfigJSONObject.has("VALUES")) {
                                val valueJSONObject = taskConfigJSONObject.getJSONObject("VALUES")
                                for (s in valuesFieldList.indices) {
                                    val keyName = valuesFieldList[s]
                                    if (valueJSONObject.has(keyName)) {
                                        setValuesHashMap[keyName] = valueJSONObject.getString(keyName)
                                    }
                                }
                            }

                            // The URL is stored only for task type 6. An all-record rule gets a
                            // fresh standalone rule that is attached to no field. Otherwise, each
                            // resolved condition field's rule gets the open-URL task. With neither
                            // case, the URL stays only on the shared criteria.
                            if (taskConfigJSONObject.has("url")) {
                                val url = taskConfigJSONObject.getString("url")
                                if (taskType == 6) {
                                    taskCriteria.openUrlValue = url

                                    if (isAllRecord) {
                                        val rule = ZCRule()
                                        rule.setOpenUrlTask(true)
                                        rule.addOpenUrlTaskList(taskCriteria)
                                        rules.add(rule)
                                    } else if (conditionFieldList.size > 0) {
                                        // conditionFieldList is already complete here, because
                                        // condition_fields is read before any task.
                                        for (field in conditionFieldList) {
                                            val cZcField = field

                                            var rule = cZcField.fieldRule
                                            if (rule == null) {
                                                rule = ZCRule()
                                                rules.add(rule)
                                            }

                                            rule.setOpenUrlTask(true)
                                            rule.addOpenUrlTaskList(taskCriteria)
                                            cZcField.fieldRule = rule
                                        }
                                    }
                                }
                            }

                            // Handled the same way as the URL branch, but only for task type 5.
                            if (taskConfigJSONObject.has("success_message")) {
                                val successMessage = taskConfigJSONObject.getString("success_message")
                                if (taskType == 5) {
                                    taskCriteria.successMessageValue = successMessage

                                    if (isAllRecord) {
                                        val rule = ZCRule()
                                        rule.setSuccessMessageTask(true)
                                        rule.addSuccessMessageTaskList(taskCriteria)
                                        rules.add(rule)
                                    } else if (conditionFieldList.size > 0) {
                                        for (field in conditionFieldList) {
                                            val cZcField = field

                                            var rule = cZcField.fieldRule
                                            if (rule == null) {
                                                rule = ZCRule()
                                                rules.add(rule)
                                            }

                                            rule.setSuccessMessageTask(true)
                                            rule.addSuccessMessageTaskList(taskCriteria)
                                            cZcField.fieldRule = rule
                                        }
                                    }
                                }
                            }
                        }

                        // The unchecked cast hands over the same shared map instance. Values from
                        // tasks processed after this one in the same rule object still show up in
                        // the criteria.
                        if (taskType == 14) {
                            taskCriteria.setValuesHashMap = setValuesHashMap as HashMap<String?, Any?>
                        }
                    }
                }

                // After all tasks are read, the rule of each resolved condition field receives
                // every condition field and every collected target of this rule object. A
                // condition field without a rule gets a new one here.
                if (conditionFieldList.size > 0) {
                    for (field in conditionFieldList) {
                        val cZcField = field

                        var rule = cZcField.fieldRule
                        if (rule == null) {
                            rule = ZCRule()
                            rules.add(rule)
                        }
                        rule.setConditionFieldObjects(conditionFieldList)
                        rule.addToTaskFields(mTaskFields)
                        if (isButtonRules) {
                            rule.addToTaskButtons(mTaskButtons)
                        }
                        cZcField.fieldRule = rule
                    }
                } else {
                    for (rule in fieldAllTask) {
                        rule.addToTaskFields(mTaskFields)
                        if (isButtonRules) {
                            rule.addToTaskButtons(mTaskButtons)
                        }
                    }
                }
            }

            // Propagation pass over the created rules. If rule R targets B, and B's rule targets
            // C, then B's rule receives R's condition fields as parents and C is appended to R's
            // task fields, giving [B, C]. A dependent already in R's list, or one listed among B's
            // parents, is skipped so that it does not point back up the chain.
            for (rule in rules) {
                val mainTaskFields = rule.taskFields
                val parentFields = rule.conditionFieldsObjects

                // Only the task fields present before this pass are expanded; dependents found here are appended
                val mainTaskFieldsCount = mainTaskFields.size
                for (j in 0 until mainTaskFieldsCount) {
                    // The cast assumes the task fields are ZCField instances. Buttons are kept
                    // separately through addToTaskButtons.
                    val taskField = mainTaskFields[j] as ZCField
                    // Fields collected into mTaskFields by this method receive a fieldRule in the
                    // same step.
                    val childRule = taskField.fieldRule!!
                    childRule.addParentFieldsList(parentFields)

                    val dependentFields = childRule.taskFields
                    val currentParentList = childRule.parentFieldsList

                    if (dependentFields.size > 0) {
                        // The count is taken before the loop, so the loop reads only the
                        // dependents present when it starts.
                        val dependentFieldsCount = dependentFields.size
                        for (k in 0 until dependentFieldsCount) {
                            val dependentField = dependentFields[k] as ZCField
                            if (!mainTaskFields.contains(dependentField)
                                && !currentParentList.contains(dependentField)
                            ) {
                                mainTaskFields.add(dependentField)
                            }
                        }
                    }
                }
                // Passes the expanded list, including the dependents appended above, back to the
                // rule.
                rule.addToTaskFields(mainTaskFields)
            }

        } catch (e: JSONException) {
            // Malformed rules JSON: the rules parsed so far are returned
        }

        // Empty when rulesArray is empty, or when the first rule object fails to parse before
        // creating any rule.
        return rules
    }

    /**
     * Routes the shared criteria to the ZCRule list that matches the task type code. Codes with no
     * branch, including 0, 5 and 6, add nothing here; 5 and 6 are handled by the message and URL
     * branches instead. For code 14, the criteria are added before their value map is assigned,
     * and the two are linked only because the same object is shared.
     */
    private fun addTaskTypeToRule(
        taskType: Int,
        rule: ZCRule,
        taskCriteria: TaskCriteria
    ) {
        when (taskType) {
            1 -> rule.addHideTaskCriteria(taskCriteria)
            2 -> rule.addDisableTaskCriteria(taskCriteria)
            3 -> rule.addenableTaskCriteria(taskCriteria)
            4 -> rule.addShowTaskCriteria(taskCriteria)
            9 -> rule.addHideSUbformAddTaskList(taskCriteria)
            10 -> rule.addShowSUbformAddTaskList(taskCriteria)
            11 -> rule.addHideSUbformDeleteTaskList(taskCriteria)
            12 -> rule.addShowSUbformDeleteTaskList(taskCriteria)
            14 -> rule.addSetValueCriteria(taskCriteria)
        }
    }
}
