/*
 * Passes a filter's column name and first selected autofilter value to a callback, and applies any
 * non-null result back to the filter.
 */
package unnamed

internal suspend fun syncRequestCoroutine2(request: FilterItem, sender: TriArgCallback) {
    val autoFilter = request.selectedValues.firstOrNull() as AutofilterOption?
    val value = autoFilter?.value ?: ""
    // A missing selection or column becomes an empty string.
    val column = request.field.columnName ?: ""


    val result = sender.invoke(column, value)
    if (result != null) {
        request.applyResult(result)
    }
}
