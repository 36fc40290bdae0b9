/*
 * Compares two snapshots of a report's record listing for DiffUtil, in either flat or grouped
 * form. In grouped form each group takes one header position followed by its records. The init
 * block turns each group list into section details that give each group's starting adapter
 * position. Items match by record id, and any two group headers count as the same item. Content
 * checks are passed to ZCRecordValueDiffUtil together with the quick-view column field names. When
 * neither snapshot has groups, positions index the record lists directly.
 */
package com.zoho.creator.ui.report.base.quickview

import androidx.recyclerview.widget.DiffUtil

import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter.SectionDetail
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport

class RecordListingDiffUtilCallback(private val report: ZCReport, private val oldRecords: List<ZCRecord>, private val newRecords: List<ZCRecord>, private val oldGroups: List<ZCGroup>, private val newGroups: List<ZCGroup>) : DiffUtil.Callback() {
    /**
     * Field names of the columns marked isInQuickView, in report column order; these are the
     * values compared for each record.
     */
    private val columnsFieldNames: List<String>
    private val oldSectionDetails: List<AbstractSectionBaseAdapter.SectionDetail>
    private val newSectionDetails: List<AbstractSectionBaseAdapter.SectionDetail>

    init {
        val list: MutableList<ZCColumn> = report.getColumns()
        val listOfPrivilegedColumns = ArrayList<ZCColumn>()
        for (col in list) {
            if (col.isInQuickView) {
                listOfPrivilegedColumns.add(col)
            }
        }
        val arrayList = ArrayList<String>(listOfPrivilegedColumns.size)
        for (item in listOfPrivilegedColumns) {
            arrayList.add(item.fieldName)
        }
        columnsFieldNames = arrayList
        oldSectionDetails = getSectionDetailsList(oldGroups)
        newSectionDetails = getSectionDetailsList(newGroups)
    }

    /**
     * Example: groups with 3 and 2 records give SectionDetail(0, 3, 0) and SectionDetail(1, 2, 4),
     * so position 0 is a header, 1–3 are records, 4 is a header and 5–6 are records. A null group
     * element throws at !!.
     */
    fun getSectionDetailsList(zcGroups: List<ZCGroup?>): List<SectionDetail> {
        val sectionDetailsList = ArrayList<SectionDetail>()
        var adapterPosition = 0
        var i = 0
        val size = zcGroups.size
        while (i < size) {
            val recordsCount = zcGroups[i]!!.recordsCount
            val sectionDetail = SectionDetail(i, recordsCount, adapterPosition)
            sectionDetailsList.add(sectionDetail)
            adapterPosition += recordsCount + SECTION_HERDER_COUNT
            i++
        }
        return sectionDetailsList
    }

    override fun getOldListSize(): Int {
        return getAdapterSize(oldRecords, oldGroups)
    }

    override fun getNewListSize(): Int {
        return getAdapterSize(newRecords, newGroups)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return checkItemsAreSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return checkAllValuesAreSame(oldItemPosition, newItemPosition)
    }

    /**
     * Counts one position per record plus one header per group, e.g. 5 records in 2 groups give 7.
     * This matches the section layout only if the records list holds every grouped record.
     */
    fun getAdapterSize(records: List<ZCRecord>, groups: List<ZCGroup>): Int {
        return records.size + groups.size
    }

    fun checkItemsAreSame(oldPosition: Int, newPosition: Int): Boolean {
        // If only one snapshot is grouped, this shortcut is skipped and getItem falls back to flat
        // indexing for the side without sections.
        if (oldSectionDetails.isEmpty() && newSectionDetails.isEmpty()) {
            return oldRecords[oldPosition].recordId == newRecords[newPosition].recordId
        }
        val oldItem = getItem(oldGroups as List<ZCGroup>, oldSectionDetails, oldRecords as List<ZCRecord>, oldPosition)
        val newItem = getItem(newGroups as List<ZCGroup>, newSectionDetails, newRecords as List<ZCRecord>, newPosition)
        val oldValue = oldItem.second
        val newValue = newItem.second
        // Two headers are reported as the same item so that DiffUtil asks areContentsTheSame,
        // which decides whether the header changed. A header paired with a record is never the
        // same item.
        if (oldValue is ZCGroup && newValue is ZCGroup) {
            return true
        }
        if (oldValue is ZCRecord && newValue is ZCRecord) {
            return oldValue.recordId == newValue.recordId
        }
        return false
    }

    fun checkAllValuesAreSame(oldPosition: Int, newPosition: Int): Boolean {
        if (oldSectionDetails.isEmpty() && newSectionDetails.isEmpty()) {
            return ZCRecordValueDiffUtil.areRecordValuesSame(report, columnsFieldNames, oldRecords, newRecords, oldGroups, newGroups, oldRecords[oldPosition], newRecords[newPosition], oldPosition, newPosition)
        }
        val oldItem = getItem(oldGroups as List<ZCGroup>, oldSectionDetails, oldRecords as List<ZCRecord>, oldPosition)
        val newItem = getItem(newGroups as List<ZCGroup>, newSectionDetails, newRecords as List<ZCRecord>, newPosition)
        val oldValue = oldItem.second
        val newValue = newItem.second
        if (oldValue is ZCGroup && newValue is ZCGroup) {
            return ZCRecordValueDiffUtil.checkGroupHeadersAreSame(report, oldValue, newValue)
        }
        if (oldValue is ZCRecord && newValue is ZCRecord) {
            // The section details are passed as well, so the comparison knows which group each
            // record sits in.
            return ZCRecordValueDiffUtil.areRecordValuesSame(report, columnsFieldNames, oldRecords, newRecords, oldGroups, newGroups, oldValue, newValue, oldPosition, newPosition, oldItem.first, newItem.first)
        }
        return false
    }

    /**
     * Sections are scanned in ascending position order, and the first one whose range covers the
     * position wins. Example: position 6 against SectionDetail(1, 2, 4) passes 6 ≤ 4 + 2, giving
     * record index 6 − 4 − 1 = 1 in group 1. When no section matches, for instance with no groups
     * at all, the position indexes the flat records list and the section is null.
     */
    fun getItem(groups: List<ZCGroup>, sectionDetails: List<SectionDetail>, records: List<ZCRecord>, position: Int): Pair<SectionDetail?, Any?> {
        for (sectionDetail in sectionDetails) {
            if (sectionDetail.adapterPosition == position) {
                return Pair(sectionDetail, groups[sectionDetail.sectionNumber])
            } else if (position <= sectionDetail.adapterPosition + sectionDetail.itemCount) {
                val recordPosition = position - sectionDetail.adapterPosition - 1
                val record: ZCRecord = groups[sectionDetail.sectionNumber].groupRecords[recordPosition]
                return Pair(sectionDetail, record)
            }
        }
        val record: ZCRecord = records[position]
        return Pair(null, record)
    }

    companion object {
        /**
         * Each group adds exactly one header position ahead of its records.
         */
        private const val SECTION_HERDER_COUNT = 1
    }
}
