package com.zoho.creator.framework.utils.parser.components.report.model

import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ReportRequestQuery

/** What a report fetch parsed out of the server's (or the offline store's) reply. */
abstract class ReportDataParsedModel

/** Records of a report with the report's sub-meta and the request they answer. */
class CreatorReportDataParsedModel @JvmOverloads constructor(
    val subMetaInfo: SubMetaInfo?,
    val recordsParsedModel: CreatorReportRecordsParsedModel?,
    val dataState: DataState,
    val totalNoOfRecords: Int = -1
) : ReportDataParsedModel()

/** A pivot report, which is shown from a URL instead of records. */
class PivotReportDataParsedModel(val url: String?) : ReportDataParsedModel()

/** The records part of a report reply. */
abstract class CreatorReportRecordsParsedModel

/** The records of a list-style report, with its groups when it is grouped. */
class NormalReportRecordsParsedModel(
    val groups: List<ZCGroup>,
    val records: List<ZCRecord>,
    val isGrouped: Boolean,
    val isFirstEntry: Boolean,
    val groupedListLinkNames: MutableList<String>?,
    val isLastReached: Boolean,
    val recordCursor: String?
) : CreatorReportRecordsParsedModel()

/** The records of a kanban report: the columns (when asked for) and each column's records. */
class KanbanReportRecordsParsedModel(
    val kanbanCategories: List<ZCKanbanColumn>?,
    val kanbanData: List<KanbanColumnParsedRecordInfo>?
) : CreatorReportRecordsParsedModel()

/** The records fetched for one kanban column, with the column's total count. */
class KanbanColumnParsedRecordInfo(
    val kanbanColumnKey: String,
    val records: List<ZCRecord>?,
    val totalRecordsCount: Int,
    val isLastReached: Boolean
)

/** The sub-meta of a report reply: its record count, whether it is grouped and the search columns it dropped. */
class SubMetaInfo(val recordCount: Int, val isGrouped: Boolean, val removedSearchColumnList: MutableList<ZCColumn>?)

/** The report meta the offline store keeps beside its records. */
class OfflineReportDataParserModel @JvmOverloads constructor(
    val subMetaInfo: SubMetaInfo?,
    val kanbanCategories: List<ZCKanbanColumn>? = null
)

/** Why a report's data was fetched, so the parser knows how to merge it. */
abstract class DataState(open val requestQuery: ReportRequestQuery?)

/** A plain fetch of [requestQuery]. */
class RequestQueryState(override val requestQuery: ReportRequestQuery?) : DataState(requestQuery)

/** A related report shown in a record's detail block, for the parent record [baseReportRecLinkId]. */
class RelatedDatablockViewDataState @JvmOverloads constructor(
    val baseReportRecLinkId: String?,
    val requestQueryState: RequestQueryState? = null
) : DataState(requestQueryState?.requestQuery)

/** A report opened from a lookup's referenced record. */
class ReferencedViewDataState(val recordId: String?) : DataState(null)

/** A kanban fetch, from the offline store or the server, first page or more. */
class KanbanRequestQueryDataState(val isOffline: Boolean, val ignoreCache: Boolean, val isLoadMore: Boolean) :
    DataState(null)
