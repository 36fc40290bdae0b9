package com.zoho.creator.a.notification.util

import androidx.recyclerview.widget.DiffUtil
import com.zoho.creator.framework.model.notification.ZCNotification

/**
 * Diff of the sectioned notification list: each section key gives a header row followed by its
 * notifications, and a trailing loading row is there while more pages can be loaded.
 */
class NotificationAdapterDiffUtil(
    private val oldKeyList: List<Int>,
    private val oldSectionMap: Map<Int, List<ZCNotification>>,
    private val oldHasLoadingRow: Boolean,
    private val newKeyList: List<Int>,
    private val newSectionMap: Map<Int, List<ZCNotification>>,
    private val newHasLoadingRow: Boolean,
) : DiffUtil.Callback() {

    /** A row: the header of a section (notification null), a notification, or the loading row (both null). */
    private class Row(val sectionKey: Int?, val notification: ZCNotification?)

    private val oldRows = flatten(oldKeyList, oldSectionMap, oldHasLoadingRow)
    private val newRows = flatten(newKeyList, newSectionMap, newHasLoadingRow)

    private fun flatten(keys: List<Int>, sections: Map<Int, List<ZCNotification>>, hasLoadingRow: Boolean): List<Row> {
        val rows = ArrayList<Row>()
        for (key in keys) {
            rows.add(Row(key, null))
            sections[key]?.forEach { rows.add(Row(key, it)) }
        }
        if (hasLoadingRow) {
            rows.add(Row(null, null))
        }
        return rows
    }

    override fun getOldListSize(): Int = oldRows.size

    override fun getNewListSize(): Int = newRows.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRow = oldRows[oldItemPosition]
        val newRow = newRows[newItemPosition]
        val oldNotification = oldRow.notification
        val newNotification = newRow.notification
        if (oldNotification == null || newNotification == null) {
            // Headers match by section key; the loading row matches only the loading row.
            return oldNotification == null && newNotification == null && oldRow.sectionKey == newRow.sectionKey
        }
        return oldNotification.rfId == newNotification.rfId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldNotification = oldRows[oldItemPosition].notification
        val newNotification = newRows[newItemPosition].notification
        if (oldNotification == null || newNotification == null) {
            return oldNotification == null && newNotification == null
        }
        return oldNotification.isRead == newNotification.isRead && oldNotification.message == newNotification.message
    }
}
