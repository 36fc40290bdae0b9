/*
 * Holds one kanban column's key, title and value type together with the records loaded into it so
 * far, which grow batch by batch through addRecords until a short batch marks the end;
 * resetObjects empties it for a fresh load.
 */
package com.zoho.creator.framework.model.components.report

class ZCKanbanColumn(kanbanColumntitle: String, kanbanColumnKey: String, valueType: Int) {
    val kanbanColumntitle:String
    val  kanbanColumnKey:String
    val  valueType:Int
    var  isLastReached:Boolean
    var columnFetchState:Int

    val records:ArrayList<ZCRecord>
    var kanbanColumnTotalRecordsCount:Int
    val fetchedColumnRecordsCount: Int
        get() = records.size

    init {
        this.kanbanColumntitle=kanbanColumntitle
        this.kanbanColumnKey=kanbanColumnKey
        this.valueType=valueType
        records= ArrayList()
        // Minus one means the total count is not known yet; resetObjects restores this value.
        kanbanColumnTotalRecordsCount=-1
        isLastReached=false
        // Initial fetch state of the column
        columnFetchState= 7010
    }

    fun addRecords(zcRecords: List<ZCRecord?>?) {
        zcRecords?.let {
            records.addAll(it as List<ZCRecord>)
            // A batch smaller than 20 records means no more records to fetch
            isLastReached = zcRecords.size < 20
        }
    }

    fun getRecordAt(position: Int): ZCRecord? {
        // An out-of-range position, such as 5 in a three-record column, gives null instead of
        // throwing.
        return records.getOrNull(position)
    }

    fun isDropAllowed(): Boolean {
        // Columns with a negative value type refuse drops; zero or above accepts them.
        return valueType >= 0
    }

    internal fun resetObjects() {
        kanbanColumnTotalRecordsCount=-1
        records.clear()
        isLastReached=false
    }

    companion object

}
