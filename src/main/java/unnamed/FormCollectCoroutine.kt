/*
 * Collects validation errors from every media-type field of a form, including media cells inside
 * subform rows, into one shared list. It returns early, with no follow-up, when the form has no
 * fields or no media field at any level. The list then goes to AwaitUtils.awaitAll, and afterwards
 * SuspendTaskRunner3 is launched on DispatcherHolder2's dispatcher.
 */
package unnamed

import com.zoho.creator.ui.form.FormFragment

internal suspend fun formCollectCoroutine(template: FormTemplate, form: FormFragment) {
    val fields = template.getAllFields()
    if (fields.isEmpty()) return

    // Nothing to collect unless a field, directly or inside a subform, has a matching type
    val hasMediaFields = fields.any { field ->
        FieldType3.isMediaType(field.fieldType) ||
            (field.fieldType == FieldType3.SUB_FORM &&
                field.childGroup?.getAllFields()?.any { FieldType3.isMediaType(it.fieldType) } == true)
    }
    if (!hasMediaFields) {
        return
    }

    // One accumulator is shared by every collectValidationErrors call and is later handed to
    // awaitAll.
    val errorFields = ArrayList<Any?>()

    for (formField in fields) {
        if (formField.fieldType == FieldType3.SUB_FORM) {
            val hasMediaChild =
                formField.childGroup?.getAllFields()?.any { FieldType3.isMediaType(it.fieldType) } == true
            if (hasMediaChild) {
                // A subform with no rows is skipped. Otherwise each cell of each row is checked on
                // its own, so non-media cells beside media ones are ignored.
                val rows = formField.rows ?: continue
                for (row in rows) {
                    for (subSegment in row.cells()) {
                        val subChild = subSegment.field
                        if (FieldType3.isMediaType(subChild.fieldType)) {
                            FormFragment.collectValidationErrors(form, subChild, subSegment, errorFields)
                        }
                    }
                }
            }
        } else if (FieldType3.isMediaType(formField.fieldType)) {
            // A top-level media field with no selected cell contributes nothing.
            val parentSegment = formField.selectedCell ?: continue
            FormFragment.collectValidationErrors(form, formField, parentSegment, errorFields)
        }
    }

    AwaitUtils.awaitAll(errorFields)
    // This is reached only after awaitAll returns.
    CoroutineLauncher.runOn(DispatcherHolder2.dispatcher, SuspendTaskRunner3(form, null, 17))
}
