package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.MobileInterface
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpression
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

import kotlinx.coroutines.runBlocking

import org.json.JSONArray
import org.json.JSONException
import org.w3c.dom.Document
import org.w3c.dom.Node

object ZOHOCreatorFormUtil {

    private var lockForFileUploadThread = ReentrantLock()
    private var fileuploadCondition: Condition = lockForFileUploadThread.newCondition()
    private var isSubmitWaiting = false

    @JvmStatic
    @Throws(ZCException::class)
    fun getZCResponseFromDocument(document: Document?, action: String, form: ZCForm?): ZCActionResult {
        val xpathDoc = XPathFactory.newInstance().newXPath()
        val zcActionResult = ZCActionResult()
        try {
            var expression: XPathExpression = xpathDoc.compile("/response/result/form/" + action + "/" + "status")
            val resultStatus = expression.evaluate(document)
            expression = xpathDoc.compile("/response/result/form/" + action + "/" + "openScreen" + "/" + "url")
            var resultUrl = expression.evaluate(document)
            expression = xpathDoc.compile("/response/result/form/" + action + "/"
                    + "openScreen" + "/" + "type")
            var resultUrlWindowType = expression.evaluate(document)
            expression = xpathDoc.compile("/response/result/form/" + action + "/"
                    + "openScreen" + "/" + "iFrameName")
            var resultIframeName = expression.evaluate(document)
            val openUrlList = ArrayList<ZCOpenUrl>()
            // The openScreen block is read first. When its URL is empty, the openurl block
            // supplies the URL, window type and iframe name together, so the three values always
            // come from the same block.
            if (resultUrl == "") {
                expression = xpathDoc.compile("/response/result/form/" + action + "/" + "openurl" + "/" + "url")
                resultUrl = expression.evaluate(document)
                expression = xpathDoc.compile("/response/result/form/" + action + "/"
                        + "openurl" + "/" + "type")
                resultUrlWindowType = expression.evaluate(document)
                expression = xpathDoc.compile("/response/result/form/" + action + "/" + "openurl" + "/" + "iFrameName")
                resultIframeName = expression.evaluate(document)
            }
            // An OpenUrl entry is added only when one of the two blocks gave a non-empty URL. The
            // plain URL, window type and iframe name setters below run in every case.
            if (resultUrl != "") {

                openUrlList.add(
                    ZCOpenUrl(
                        resultUrl, JSONParserNew.parseOpenUrlWindowType(resultUrlWindowType)
                    )
                )
                zcActionResult.addOpenUrlList(openUrlList)

            }
            val resultSuccessMesasge =
                xpathDoc.compile("/response/result/form/" + action + "/SuccessMessage").evaluate(document)
            zcActionResult.setStatus(resultStatus)
            zcActionResult.setOpenUrlValue(resultUrl)
            zcActionResult.setOpenUrlWindowType(JSONParserNew.parseOpenUrlWindowType(resultUrlWindowType))
            zcActionResult.setOpenUrlIframeName(resultIframeName)
            zcActionResult.setActionsSuccessMessage(resultSuccessMesasge)
            // Any status beginning with "Failure" ends here with the error flag set, before record
            // IDs, payment data or subform IDs are read.
            if (resultStatus.startsWith("Failure")) {
                zcActionResult.setError(true)
                return zcActionResult
            } else if (!resultStatus.startsWith("Success")) {
                val tempStr =
                    xpathDoc.compile("/response/errorlist/error/message").evaluate(document)
                if (tempStr != null && tempStr != "") {
                    zcActionResult.setError(true)
                    zcActionResult.setMainErrorMessage(tempStr)
                }
                return zcActionResult
            }
            var successRecordID = ""
            var xpathRecords: XPath? = null
            var compiledXPathExpression: XPathExpression? = null
            xpathRecords = XPathFactory.newInstance().newXPath()
            compiledXPathExpression = xpathRecords
                .compile("/response/result/form/add/values/field[@name=\"ID\"]")
            successRecordID = compiledXPathExpression.evaluate(document as Any?)
            // The add path reports the new ID as a named field. When that is absent, the update
            // path is tried instead, where the ID sits inside the criteria string.
            if (successRecordID.length == 0) {
                // Fall back to the ID embedded in the update criteria
                compiledXPathExpression = xpathRecords.compile("/response/result/form/update/criteria")
                successRecordID = compiledXPathExpression.evaluate(document as Any?)
                if (successRecordID.length > 10) {
                    // Strips eight leading and two trailing characters from the criteria text; the
                    // length guard above keeps both bounds inside the string. Example: a
                    // 15-character criteria keeps the 5 characters at indexes 8 through 12.
                    successRecordID = successRecordID.substring(8, successRecordID.length - 2)
                }
            }
            // Payment children are matched by substring of the node name, so any child whose name
            // contains "url" or "error" is taken. Payment is only read when a form is given.
            var node: Node? =
                xpathRecords.compile("/response/result/form/add/Payment").evaluate(document, XPathConstants.NODE) as Node?
            if (node != null && form != null) {
                val childNodes = node.getChildNodes()
                var n: Int = childNodes.getLength()
                var i = 0
                while (i < n) {
                    val childNode: Node = childNodes.item(i)
                    if (childNode.getNodeName().contains("url")) {
                        zcActionResult.setPaymentURL(XMLParserKt.getStringValue(childNode, null))
                    } else if (childNode.getNodeName().contains("error")) {
                        zcActionResult.setPaymentErrorMessage(XMLParserKt.getStringValue(childNode, null))
                    }
                    i++
                }
            }
            if (successRecordID != null) {
                // Skips the literal text "null", an empty result and any text still holding "ID",
                // so that only a bare number reaches toLong. A value that still fails to parse is
                // rethrown below as a ZCException.
                if (successRecordID != "null" && successRecordID.length != 0 && !successRecordID.contains("ID")) {
                    try {
                        zcActionResult.setSuccessRecordID(successRecordID.toLong())
                        val combinedLookupValue =
                            xpathRecords.compile("/response/result/form/" + action + "/combinedlookupvalue")
                                .evaluate(document)
                        zcActionResult.setSuccessLookUpChoiceValue(ZCChoice(successRecordID, combinedLookupValue))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw ZCException(
                            ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                            2,
                            ZCException.getTrace(e)
                        )
                    }
                }
            }
            if (form != null) {
                val formFields = form.getFields()
                var i = 0
                val y = formFields.size
                while (i < y) {
                    val zcField = formFields.get(i) as ZCField
                    if (zcField.type === ZCFieldType.SUB_FORM) {
                        val zcSubForm = zcField.getSubForm()
                        val subFormFields = zcSubForm!!.getFields()
                        var j = 0
                        val z = subFormFields.size
                        while (j < z) {
                            val subFormField = subFormFields.get(j) as ZCField
                            // Only subforms that hold a single-file photo, signature, video or
                            // audio field collect record IDs. The scan below runs once for each
                            // such subform field, so several matching fields repeat the same work.
                            if (ZCFieldType.isPhotoFieldSingleFile(subFormField.type) || ZCFieldType.SIGNATURE === subFormField.type
                                || ZCFieldType.VIDEO === subFormField.type || ZCFieldType.AUDIO === subFormField.type
                            ) {
                                val s = document!!.getElementsByTagName("field")
                                var h = 0
                                val x = s.length
                                while (h < x) {
                                    val n = s.item(h)
                                    // Matching is done by the parent subform field's name, not the
                                    // inner field's name. The returned record IDs are then stored
                                    // on the parent field.
                                    if (n.getAttributes().getNamedItem("name").getNodeValue() == zcField.fieldName) {
                                        val vals = n.getChildNodes()
                                        val recIds = ArrayList<Long>()
                                        var k = 0
                                        val p = vals.length
                                        while (k < p) {
                                            val entryCh = vals.item(k)
                                            // Both update and add entries contribute their ID
                                            // attribute, in document order. A non-numeric ID makes
                                            // toLong throw, and that exception is not caught by
                                            // the XPath handler.
                                            if (entryCh.getNodeName() == "update") {
                                                val ItemAttr = entryCh.getAttributes()
                                                var l = 0
                                                val m = ItemAttr.length
                                                while (l < m) {
                                                    val attr = ItemAttr.item(l)
                                                    if (attr.getNodeName() == "ID") {
                                                        recIds.add(attr.getNodeValue().toLong())
                                                    }
                                                    l++
                                                }
                                            } else if (entryCh.getNodeName() == "add") {
                                                val ItemAttr = entryCh.getAttributes()
                                                var l = 0
                                                val m = ItemAttr.length
                                                while (l < m) {
                                                    val attr = ItemAttr.item(l)
                                                    if (attr.getNodeName() == "ID") {
                                                        recIds.add(attr.getNodeValue().toLong())
                                                    }
                                                    l++
                                                }
                                            }
                                            k++
                                        }
                                        zcField.setSubFormRecordIds(recIds)
                                    }
                                    h++
                                }
                            }
                            j++
                        }
                    }
                    i++
                }
            }
            return zcActionResult
        } catch (e: XPathExpressionException) {
            throw ZCException(
                ZOHOCreator.getResourceString().getString("an_error_has_occured"),
                2,
                ZCException.getTrace(e)
            )
        }
    }

    /**
     * Runs a field's rule actions only when it has task fields. In a stateless form, rule actions
     * also run when the field has task buttons. isRulesRunning is set before each run, and it is
     * never set when nothing runs.
     */
    fun checkAndExecuteRules(loadedForm: ZCForm) {
        val rules = loadedForm.getRules()
        if (rules != null) {
            val formFields = loadedForm.getFields()
            var i = 0
            val y = formFields.size
            while (i < y) {
                val zcField1 = formFields.get(i) as ZCField
                val fieldRule = zcField1.fieldRule
                if (fieldRule != null) {
                    if (fieldRule.taskFields.size > 0) {
                        loadedForm.isRulesRunning = true
                        zcField1.executeRuleActions()
                    } else if (loadedForm.isStateLess() && fieldRule.taskButtons.size > 0) {
                        loadedForm.isRulesRunning = true
                        zcField1.executeRuleActions()
                    }
                }
                i++
            }
            // Button rules are executed only for stateless forms and only when they carry task
            // buttons.
            if (loadedForm.isStateLess()) {
                val formButtons = loadedForm.getButtons()
                var i = 0
                val y = formButtons.size
                while (i < y) {
                    val formButton = formButtons.get(i) as ZCButton
                    val buttonRule = formButton.buttonRule
                    if (buttonRule != null && buttonRule.taskButtons.size > 0) {
                        loadedForm.isRulesRunning = true
                        buttonRule.executeRulesForStatelessFormButton(loadedForm)
                    }
                    i++
                }
            }
        }
    }

    @Throws(JSONException::class)
    fun executeRulesAfterOnLoadInputScan(form: ZCForm, jsonArrayOnLoadInputScan: JSONArray) {
        var index = 0
        val length = jsonArrayOnLoadInputScan.length()
        while (index < length) {
            val jsonObject = jsonArrayOnLoadInputScan.getJSONObject(index)
            val currentFieldLinkName: String = jsonObject.optString("field_name")
            val field = form.getField(currentFieldLinkName)
            // The flag is set for every scanned entry, even when no field matches the name and
            // nothing executes.
            form.isRulesRunning = true
            field?.executeRuleActions()
            index++
        }
    }

    @JvmStatic
    fun getFormattedTime(time: String?, format: String, isTimeWithDate: Boolean): String? {
        if (time != null && time == "") {
            return time
        } else if (time != null && !isTimeWithDate) {
            return getFormattedTime(time, format)
        } else if (time != null && time.contains(":")) {

            val textToParse = time.substring(0, time.indexOf(":"))
            val datePart =
                textToParse.substring(0, textToParse.lastIndexOf(" "))
            val timePart = time.substring(datePart.length)
            return datePart + " " + getFormattedTime(timePart, format)
        }
        return time
    }

    @JvmStatic
    suspend fun getOfflineSubmitResponseV2(
        zcAppOwner: String?,
        zcAppLinkName: String?,
        formLinkName: String?,
        currAction: String?,
        formAccessType: Int,
        encryptedData: String?,
        httpEntity: List<*>?,
        zcForm: ZCForm?,
        stats: OfflineEntriesDBStats?
    ): Any? {
        val nvps = ArrayList<BasicNameValuePair>()
        // formAccessType is sent as its decimal string. encryptedData, httpEntity and the subform
        // field name are not used in the request.
        nvps.add(BasicNameValuePair("formAccessType", formAccessType.toString() + ""))
        return ZOHOCreatorNew.postJsonStringV2(
            zcAppOwner,
            zcAppLinkName,
            formLinkName,
            currAction,
            nvps,
            zcForm,
            "-1",
            "",
            true,
            stats
        )
    }


    @JvmStatic
    fun getFileDownloadURLForNonAnnotatedOrigImage(
        recLinkId: String,
        filepath: String,
        appOwner: String,
        appLinkName: String,
        viewLinkName: String,
        subFormFieldLinkName: String,
        fieldLinkName: String,
        application: ZCApplication?
    ): URLPair {
        // subFormFieldLinkName is accepted here but not passed on to the helper.
        return ZOHOCreator.getFileDownloadApiHelper()
            .getFileDownloadURLForNonAnnotatedOrigImage(
                recLinkId,
                filepath,
                appOwner,
                appLinkName,
                viewLinkName,
                fieldLinkName,
                application
            )
    }

    @JvmStatic
    fun getCoordinates(address: String): String {
        // All of the following helpers fall back to an empty string, the unchanged phone number or
        // false when there is no mobile interface or it returns null.
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getCoordinates(address) ?: ""
        }
        return ""
    }

    @JvmStatic
    fun removePrependedZero(regionCode: String, phonenumber: String): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.removePrependedZero(regionCode, phonenumber) ?: phonenumber
        }
        return phonenumber
    }

    @JvmStatic
    fun getInitialRegionCode(zcField: ZCField): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getInitialRegionCode(zcField) ?: ""
        }
        return ""
    }

    @JvmStatic
    fun getRegionCodeFromNumber(mobileNumber: String?): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getRegionCodeFromNumber(mobileNumber) ?: ""
        }
        return ""
    }


    @JvmStatic
    fun getDialCodeFormRegion(regionCode: String?): String {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.getDialCodeFormRegion(regionCode) ?: ""
        }
        return ""
    }

    @JvmStatic
    fun isInternalStorage(filePath: String): Boolean {
        val mobileInterface: MobileInterface? = ZOHOCreator.getMobileInterface()
        mobileInterface?.let {
            return it.isInternalStorage(filePath)
        }
        return false
    }

    @JvmStatic
    fun downloadAnnotatedJsonForImageSync(
        isNetworkAvailable: Boolean, recordId: String, formComponent: ZCComponent,
        viewLinkName: String, zcField: ZCField, filepath: String
    ) {
        // Blocks the calling thread until the suspend download finishes. Calling it from a thread
        // the download itself needs could therefore stall.
        runBlocking{
            downloadAnnotatedJsonForImage(
            isNetworkAvailable, recordId, formComponent,
            viewLinkName, zcField, filepath
            )
        }
    }

    /**
     * Synchronized on the object, so only one caller checks and signals at a time. The waiting
     * submit is woken only once the form's upload pool is empty.
     */
    @JvmStatic
    @Synchronized
    fun checkFileUploadComplete(form: ZCForm) {
        if (form.getFileUploaderThreadPool().size == 0) {
            if (isSubmitWaiting) {
                // signal requires holding the lock that owns the condition, so it is taken here.
                // The waiting flag is cleared in the same section so a second check does not
                // signal again.
                lockForFileUploadThread.withLock {
                    fileuploadCondition.signal()
                    isSubmitWaiting = false
                }
            }
        }
    }
}
