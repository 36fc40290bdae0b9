package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/** A data preview an agent's answer offers: its id and the table (form) and record it is about. */
class PreviewRequest(val id: String, val tableName: String, val recordId: String?)

/** What a preview load asks for: the preview's id and its table. */
class PreviewQuery(val id: String, val tableName: String)

/** A loaded preview: its fields (link name to label) and records (link name to value), when the load succeeded. */
class ChatPreview(val isSuccess: Boolean, val previewFields: List<Pair<String, String>>?, val previewRecords: List<Map<String, String>>?)

/** A data preview on screen: the request it shows, the preview once loaded, loading and error. */
class DataPreviewState(val source: PreviewRequest?) {
    val loadedPreviewId = mutableStateOf<String?>(null)
    val isLoading = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val fields = mutableStateListOf<Pair<String, String>>()
    val records = mutableStateListOf<Map<String, String>>()

    fun setPreviewData(fields: List<Pair<String, String>>, records: List<Map<String, String>>) {
        this.fields.clear()
        this.fields.addAll(fields)
        this.records.clear()
        this.records.addAll(records)
    }
}

/** A preview's submit on screen: whether it runs, and the row chosen. */
class FilterState3 {
    val isProcessing = mutableStateOf(false)
    val selection = mutableStateOf<Any?>(null)
}
