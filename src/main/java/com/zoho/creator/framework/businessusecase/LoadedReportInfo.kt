/*
 * Groups a base field and record with optional linked report levels, a related datablock and a
 * destination.
 */
package com.zoho.creator.framework.businessusecase

class LoadedReportInfo(val baseFieldLinkName:String?,val baseRecordId:String,val linkedReportInfoList:List<LinkedReportLevelInfo>?,val relatedDatablockInfo:RelatedDatablockInfo?,val destination:DestinationReportInfo?) {

}
