/*
 * Turns raw network response text into the framework's model objects. Each method hands the text
 * to JSONParserNew, XMLParserKt or the report parsers and returns their result. Only
 * parseUserDetailsResponse branches on apiVersion; every other method that takes it parses the
 * same way whatever its value. Several methods apply !! to the parser result, so a null there
 * surfaces as a NullPointerException rather than a null return.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.AppListInfo
import com.zoho.creator.framework.model.SectionListInfo
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.ZCNotificationListInfo
import com.zoho.creator.framework.model.notification.detail.model.ZCAbstractNotificationDetail
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.parser.components.report.ReportDataParser
import com.zoho.creator.framework.utils.parser.components.report.ReportMetaDataParser
import com.zoho.creator.framework.utils.parser.components.report.model.DataState
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

import org.w3c.dom.Document

object NetworkResponseParserUtil{
    /**
     * For V1 the response may be an XML Document that has already been parsed, or XML text that is
     * converted first, and the user details are filled into a new ZOHOUser. Any other version
     * expects JSON text, so passing a Document there throws ClassCastException.
     */
    fun parseUserDetailsResponse(apiVersion:APIVersion, response:Any, isFromDomainChange:Boolean):ZOHOUser{
        if(apiVersion == APIVersion.V1){
            val document = if(response is Document){
                response as Document
            }
            else{
                ZOHOCreator.convertXMLStringToDocument(response as String)
            }
            val zohoUser = ZOHOUser()
            // The !! throws NullPointerException if the XML conversion returned null.
            XMLParserKt.setZohoUserDetailsFromDocument(zohoUser, document!!, isFromDomainChange, true)
            return zohoUser
        }
        return JSONParserNew.parseForUserDetailsV2(response as String)!!
    }

    /**
     * The workspace may be null and is passed to the parser as is.
     */
    fun parseApplicationListResponse(zcWorkSpace:ZCWorkSpace?, networkResponse:String):AppListInfo{
        return JSONParserNew.parseForApplicationListV2(zcWorkSpace, networkResponse)!!
    }

    fun parseNotificationListResponse(apiVersion:APIVersion, networkResponse:String):ZCNotificationListInfo{
        return JSONParserNew.parseForNotificationsListV2(networkResponse)!!
    }

    fun parseNotificationFiltersResponse(apiVersion:APIVersion, networkResponse:String):List<*>{
        return JSONParserNew.parseNotificationApplicationFilters(networkResponse)
    }

    fun parseNotificationCountResponse(apiVersion:APIVersion, networkResponse:String):Int{
        return JSONParserNew.parseNotificationCountResponse(networkResponse)
    }

    fun parseUpdateNotificationCountResponse(apiVersion:APIVersion, networkResponse:String):Boolean{
        return JSONParserNew.parseUpdateNotificationCountResponse(networkResponse)
    }

    fun parseNotificationDetailsResponse(apiVersion:APIVersion, networkResponse:String, type:ZCNotificationCategory):ZCAbstractNotificationDetail{
        return JSONParserNew.parseNotificationDetailsNew(networkResponse, type)
    }

    fun parseFontStylesDownloadUrls(apiVersion:APIVersion, networkResponse:String):HashMap<*, *>{
        return JSONParserNew.parseFontDownloadUrls(networkResponse)
    }

    /**
     * A parsed result without a dashboard model is treated as an error. A ZCException with the
     * localized generic message and code 2 is thrown instead of returning the incomplete result.
     */
    suspend fun parseSectionListResponse(apiVersion: APIVersion?, application: ZCApplication?, sectionListResponse:String?):SectionListInfo{
        val sectionListInfo = JSONParserNew.parseForSectionListV2(sectionListResponse, application)
        if(sectionListInfo.dashboardModel == null){
            throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 2, "").setApiDetails("Section List is Null", null)
        }
        return sectionListInfo
    }

    /**
     * This variant hands the data state to the metadata parser, while the variant without data
     * passes previousRecordCount instead. Both take the app and the HTML tag from the component.
     */
    fun parseZCReportNetworkResponseWithData(apiVersion: APIVersion, comp:ZCComponent, networkResponse:String, dataState:DataState):ZCBaseReport{
        return ReportMetaDataParser.parseNetworkResponseWithData(networkResponse, comp.getZCApp(), comp, -1, -1, comp.zcHtmlTag, dataState)
    }

    fun parseZCReportNetworkResponseWithoutData(apiVersion: APIVersion, comp:ZCComponent, networkResponse:String, previousRecordCount:Int):ZCBaseReport{
        return ReportMetaDataParser.parseForView(networkResponse, comp.getZCApp(), comp, -1, -1, comp.zcHtmlTag, previousRecordCount, true, null)
    }

    /**
     * Parses only the records for an existing report, passing the report and data state through to
     * ReportDataParser.
     */
    fun parseReportRecordsResponse(apiVersion: APIVersion, report:ZCReport, networkResponse:String, dataState:DataState):ReportDataParsedModel{
        val reportDataParsedModel = ReportDataParser.parseAndGetRecords(networkResponse, report, dataState)
        return reportDataParsedModel
    }

    fun parseCloseAccountResponse(networkResponse:String):Boolean{
        return JSONParserNew.parseCloseAccountResponse(networkResponse)
    }
}
