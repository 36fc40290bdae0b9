/*
 * Walks the form's task list twice and returns true on every path, including when there is no
 * form. The first pass collects each field named by a task and loads any editable-address field.
 * The whole list is then passed to the JSON response handler, wrapped under code 3000. Next, when
 * an API service exists, a request is launched for each collected field that has task info.
 * Finally, if the list is not empty, the page is marked as having tasks applied and each named
 * field is refreshed.
 */
package unnamed

import com.zoho.creator.ui.form.FormFragment
import org.json.JSONObject

/**
 * Applies the form's pending task list to its fields and returns true once done.
 */
class FormTasksLoader(
    private val formRef: FormViewModel,
    private val view: FormFragment,
    ) {
    suspend fun load(): Boolean {
        val pageState = formRef.form ?: return true

        val orderedTasks = mutableListOf<FormField>()
        for (index in 0 until formRef.taskList.length()) {
            val task = formRef.taskList.optJSONObject(index)
            // A task whose field name is not on the form is skipped, so orderedTasks can be
            // shorter than the task list.
            val field = pageState.getFieldByName(task.optString("field_name")) ?: continue
            if (FormFragment.isEditableAddress(field)) {
                FieldLoader.shared.load(field)
            }
            orderedTasks.add(field)
        }

        val wrapper = JSONObject()
        wrapper.put("code", 3000)
        wrapper.put("tasks", formRef.taskList)
        FieldJsonParser.handleResponse(
            wrapper.toString(),
            pageState,
            false,
            false,
            false,
            true,
            false,
        )

        for (field in orderedTasks) {
            val apiService = formRef.apiService ?: continue
            val taskInfo = field.taskInfo ?: continue
            apiService.launchRequest(FieldTaskLambda(taskInfo, apiService, null, 4))
        }

        val hasTasks = formRef.taskList.length() > 0
        if (!hasTasks) return true

        val tasks = formRef.taskList
        for (index in 0 until tasks.length()) {
            val field = pageState.getFieldByName(tasks.getJSONObject(index).optString("field_name"))
            pageState.tasksApplied = true
            field?.refresh()
        }

        return true
    }
}
