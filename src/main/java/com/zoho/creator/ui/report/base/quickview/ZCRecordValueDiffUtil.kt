/*
 * Decides whether one record row can be treated as unchanged between an old and a new list of
 * records. The public entry point, areRecordValuesSame, runs four checks and stops at the first
 * mismatch: the restricted conditional-formatting IDs, the restricted custom-action IDs, the value
 * of each listed column, and whether the row's first or last position changed. List comparisons go
 * through areListsAreSame, which ignores order. checkGroupHeadersAreSame compares group header
 * values the same way and compares group sizes too when the report shows record counts. The object
 * holds no state, so the checks can run in any order from any caller.
 */
package com.zoho.creator.ui.report.base.quickview

import com.zoho.creator.customviews.customrecyclerview.AbstractSectionBaseAdapter
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport

object ZCRecordValueDiffUtil {

    fun areRecordValuesSame(report: ZCReport,
                            columnsName: List<String?>,
                            oldRecords: List<ZCRecord>,
                            newRecords: List<ZCRecord>,
                            oldGroups: List<ZCGroup>,
                            newGroups: List<ZCGroup>,
                            oldZCRecord: ZCRecord,
                            newZCRecord: ZCRecord,
                            oldAdapterPosition: Int,
                            newAdapterPosition: Int): Boolean {
        // Passing null for both section details sends the padding check down its ungrouped branch,
        // where only flat first and last positions matter.
        return areRecordValuesSame(report, columnsName, oldRecords, newRecords,
                oldGroups, newGroups, oldZCRecord, newZCRecord, oldAdapterPosition, newAdapterPosition, null, null)
    }

    fun areRecordValuesSame(report: ZCReport,
                            columnsName: List<String?>,
                            oldRecords: List<ZCRecord?>,
                            newRecords: List<ZCRecord?>,
                            oldGroups: List<ZCGroup>,
                            newGroups: List<ZCGroup>,
                            oldZCRecord: ZCRecord,
                            newZCRecord: ZCRecord,
                            oldAdapterPosition: Int,
                            newAdapterPosition: Int,
                            oldSectionDetail: AbstractSectionBaseAdapter.SectionDetail?,
                            newSectionDetail: AbstractSectionBaseAdapter.SectionDetail?): Boolean {
        // A row counts as the same only when all four checks pass; each failing check returns
        // false at once, so later checks are skipped.
        if (!checkRestrictedConditionalFormattingAreSame(oldZCRecord, newZCRecord)) {
            return false
        }

        if (!checkRestrictedCustomActionsAreSame(oldZCRecord, newZCRecord)) {
            return false
        }

        if (!checkZCRecordValuesAreSame(oldZCRecord, newZCRecord, columnsName)) {
            return false
        }

        if (!checkForPaddingDifference(report, oldRecords, newRecords, oldGroups, newGroups,
                oldAdapterPosition, newAdapterPosition, oldSectionDetail, newSectionDetail)) {
            return false
        }

        return true
    }

    fun checkRestrictedConditionalFormattingAreSame
                (oldZCRecord: ZCRecord, newZCRecord: ZCRecord): Boolean {
        val oldRestrictedConditionalIds = oldZCRecord.restrictedConditionalFormattingsIDWithCriteria
        val newRestrictedConditionalIds = newZCRecord.restrictedConditionalFormattingsIDWithCriteria

        // Two non-null empty lists are the same here. Every other case goes to areListsAreSame,
        // which returns false when either side is null, so null against null also counts as a
        // change.
        return if (oldRestrictedConditionalIds != null
                && oldRestrictedConditionalIds.isEmpty()
                && newRestrictedConditionalIds != null
                && newRestrictedConditionalIds.isEmpty()) {
            true
        } else areListsAreSame(oldRestrictedConditionalIds,
                newRestrictedConditionalIds)
    }

    fun checkRestrictedCustomActionsAreSame
                (oldZCRecord: ZCRecord, newZCRecord: ZCRecord): Boolean {
        val oldRestrictedCustomActionIds = oldZCRecord.getRestrictedCustomActionsIDForCustomActionsWithCriteria()
        val newRestrictedCustomActionIds = newZCRecord.getRestrictedCustomActionsIDForCustomActionsWithCriteria()

        // Same rule as the conditional-formatting check: both empty means same, and a null on
        // either side means different.
        return if (oldRestrictedCustomActionIds != null
                && oldRestrictedCustomActionIds.isEmpty()
                && newRestrictedCustomActionIds != null
                && newRestrictedCustomActionIds.isEmpty()) {
            true
        } else areListsAreSame(oldRestrictedCustomActionIds,
                newRestrictedCustomActionIds)
    }

    fun checkZCRecordValuesAreSame
                (oldZCRecord: ZCRecord, newZCRecord: ZCRecord, columnsName: List<String?>): Boolean {
        // Each listed column needs a non-null value on both sides that passes
        // checkColumnValuesAreSame. A column missing from both maps, or a null recordValueMap,
        // still counts as a difference. An empty columnsName list returns true.
        for (eachColumnName in columnsName) {
            val oldRecordValue =
                    oldZCRecord.recordValueMap?.get(eachColumnName)

            val newRecordValue = newZCRecord.recordValueMap?.get(eachColumnName)
            if (oldRecordValue != null
                && newRecordValue != null
                && oldRecordValue.checkColumnValuesAreSame
                    (newRecordValue)) {
                continue
            }

            return false
        }

        return true
    }

    fun checkForPaddingDifference(report: ZCReport,
                          oldRecords: List<ZCRecord?>,
                          newRecords: List<ZCRecord?>,
                          oldGroups: List<ZCGroup>,
                          newGroups: List<ZCGroup>,
                          oldAdapterPosition: Int,
                          newAdapterPosition: Int,
                          oldSectionDetail: AbstractSectionBaseAdapter.SectionDetail?,
                          newSectionDetail:
                          AbstractSectionBaseAdapter.SectionDetail?): Boolean {
        if (oldSectionDetail == null && newSectionDetail == null) {

            // Because && binds tighter than ||, this is true when padding is off or when all four
            // clauses hold. Together the clauses require first status (position 0) and last status
            // (position size - 1) to match between old and new. For example, old position 0 and
            // new position 1 fail the first clause and return false.
            return !report.isPadding
                    || (oldAdapterPosition != 0 || newAdapterPosition == 0)
                    && (oldAdapterPosition != oldRecords.size - 1
                    || newAdapterPosition == newRecords.size - 1)
                    && (oldAdapterPosition == 0 || newAdapterPosition != 0)
                    && (oldAdapterPosition == oldRecords.size - 1
                    || newAdapterPosition != newRecords.size - 1)
        }

        // The section header occupies sectionDetail.adapterPosition, so the row's index inside its
        // group is position - header - 1. With the header at 5, the row at 8 and a group of 3
        // records, the index is 2, which is the last one, so this returns false.
        if (oldSectionDetail == null && newSectionDetail != null) {
            if (newAdapterPosition - newSectionDetail.adapterPosition - 1 == newGroups[newSectionDetail.sectionNumber].groupRecords.size - 1) {

                return false
            }

            // Otherwise the row counts as the same only if it was neither first nor last in the
            // old flat list.
            return oldAdapterPosition != 0 &&
                    oldAdapterPosition != oldRecords.size - 1
        }

        // The two branches above handle every case where oldSectionDetail is null, so this only
        // narrows its type for the lines below.
        checkNotNull(oldSectionDetail)
        var isLastForOldAdapterPosition = false
        isLastForOldAdapterPosition = oldAdapterPosition - oldSectionDetail.adapterPosition - 1 == oldGroups[oldSectionDetail.sectionNumber].groupRecords.size - 1
        if (newSectionDetail == null) {
            // This mirrors the new-only case: being last in the old group, or first or last in the
            // new flat list, counts as a change.
            if (oldAdapterPosition - oldSectionDetail.adapterPosition - 1 == oldGroups[oldSectionDetail.sectionNumber].groupRecords.size - 1) {

                return false
            }

            return newAdapterPosition != 0 &&
                    newAdapterPosition != newRecords.size - 1
        }

        var isLastForNewAdapterPosition = false
        isLastForNewAdapterPosition = newAdapterPosition - newSectionDetail.adapterPosition - 1 == newGroups[newSectionDetail.sectionNumber].groupRecords.size - 1
        // When both sides are grouped, only the last-in-group status is compared. Moving to the
        // first slot of a group is not detected here.
        return isLastForOldAdapterPosition == isLastForNewAdapterPosition
    }

    fun checkGroupHeadersAreSame(report: ZCReport, oldGroup: ZCGroup, newGroup: ZCGroup): Boolean {
        val isRecordCountSame: Boolean
        // Group sizes matter only when the report shows record counts. Otherwise this flag stays
        // true whatever the sizes are.
        isRecordCountSame = !(report.isShowRecordCount()
                && oldGroup.groupRecords.size != newGroup.groupRecords.size)
        return areListsAreSame(oldGroup.groupHeaderValues, newGroup.groupHeaderValues) && isRecordCountSame

    }

    /**
     * The comparison ignores order and counts size but not how often each value repeats. For
     * example, [a, a, b] and [a, b, b] compare as the same. A null on either side gives false.
     */
    fun areListsAreSame(list: List<*>?, anotherList: List<*>?) : Boolean {
        return list != null && anotherList != null
                && list.size == anotherList.size
                && list.containsAll(anotherList)
                && anotherList.containsAll(list)
    }
}
