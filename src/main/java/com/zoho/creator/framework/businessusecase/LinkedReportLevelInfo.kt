/*
 * Immutable value for one linked report level: app, view, linking field and record.
 */
package com.zoho.creator.framework.businessusecase

data class LinkedReportLevelInfo(val appLinkName:String,val viewLinkName:String,val linkingFieldLinkName:String,val linkingRecordId:String)
