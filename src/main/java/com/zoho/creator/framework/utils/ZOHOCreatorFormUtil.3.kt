package com.zoho.creator.framework.utils

import com.opencsv.CSVReader
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader

object ZOHOCreatorFormUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    suspend fun saveFormOffline(applicationObj: ZCApplication, componentObj: ZCComponent): ZCForm? {
        var formMetaString: String? = null
        // The time is taken before the request so that the stored fetch time is never later than
        // the data it describes.
        val lastFetchedTime = System.currentTimeMillis()
        val api = FormAPI.V2
        val zcURL = api.formMetaURL(componentObj.appLinkName, componentObj.componentLinkName, componentObj.appOwner, 1, null, true)
        try {
            formMetaString = NetworkUtil.postURLUsingGETMethod(zcURL, "FormMetaV2Api")
        } catch (e: ZCException) {
            // An unavailable network is not treated as an error; the parser then gets a null meta
            // string and a null result is turned into the exception below.
            if (e.isNetworkUnAvailableException) {
                formMetaString = null
            } else {
                throw e
            }
        }
        val componentObjForSaveOffline = FormParser.parseForFormV2(componentObj.zcApp, formMetaString, componentObj.appLinkName, componentObj.appOwner, componentObj.queryString, false, true, componentObj, 1)
        if (componentObjForSaveOffline == null) {
            val msgPart1 = ZOHOCreator.resourceString.getString("an_error_has_occured")
            val msgPart2 = ZOHOCreator.resourceString.getString("error_unable_to_get") + ZOHOCreator.getURLStringForException(zcURL!!.url, zcURL.nvPair)
            throw ZCException(msgPart1, 2, msgPart2).setApiDetails("Fetch form", zcURL.zcApi)
        }
        // The application is flagged as offline supported only once the form meta has parsed
        // successfully.
        applicationObj.offlineSupported = true
        ZCOfflineUtil.updateComponentStoredInformationForOffline(applicationObj, componentObj, formMetaString, componentObjForSaveOffline, lastFetchedTime, true, null)
        return componentObjForSaveOffline
    }

    @JvmStatic
    fun createHashTableForLookupOffline(appLinkName: String, appOwnerName: String, formLinkName: String) {
        val recordDBHelper = ZOHOCreator.recordDBHelper
        recordDBHelper!!.createHashTableForOfflineFormLookupTables(recordDBHelper.getTableNameForLookupHashTable(appLinkName, appOwnerName, formLinkName))
    }

    @JvmStatic
    fun deleteOfflineLookupRelatedTables(appLinkName: String, appOwner: String, componentLinkName: String) {
        // Lookup tables are removed before the display-field files that belong to the same app,
        // owner and component.
        removeOfflineLookupTables(appLinkName, appOwner, componentLinkName)
        deleteLookupDisplayFieldsFiles(appLinkName, appOwner, componentLinkName)
    }

    @JvmStatic
    fun removeOfflineLookupTables(appLinkName: String, appOwner: String, componentLinkName: String) {
        ZOHOCreator.recordDBHelper!!.removeOfflineLookupTables(appLinkName, appOwner, componentLinkName);
    }

    private fun deleteLookupDisplayFieldsFiles(appLinkName: String, appOwner: String, componentLinkName: String) {
        // This path must match the one used when the display-field files were written; the name
        // joins app, owner and component with underscores.
        val file = File(ZOHOCreator.filesDir.toString() + "/" + appLinkName + "_" + appOwner + "_" + componentLinkName);
        ZCFileUtil.deleteFileOrDirectoryIfExists(file);
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    suspend fun fetchOfflineLookupChoices(appLinkName: String, appOwnerName: String, formLinkName: String, field: ZCField, startIndex: Int, limit: Int): Int {
        var recordsCount = 0

        val lookupFieldName: String = if (field.isSubformField) {
            val formObj = field.baseForm
            val subformFieldObj = formObj!!.baseSubFormField
            subformFieldObj!!.fieldName + "." + field.fieldName
        } else {
            field.fieldName
        }

        val zcURL = FormAPI.V2.offlineLookupChoiceDownloadURL(appLinkName, formLinkName, appOwnerName, lookupFieldName, 1, startIndex, limit, field.isAdvancedSearchEnabled)
        val encodedUrl = ZCURL.getEncodedURLString(zcURL)

        val underscoreReplacedFieldName = lookupFieldName.replace('.', '_')
        // The file name joins form, owner, form again and the field name with dots turned into
        // underscores, so a subform field "sub.lookup" gives "..._sub_lookup.csv".
        val csvFile = File(ZOHOCreator.filesDir.toString() + "/" + formLinkName + "_" + appOwnerName + "_" + formLinkName + "_" + underscoreReplacedFieldName + ".csv")

        val fos = FileOutputStream(csvFile)
        try {
            NetworkUtil.downloadFile(zcURL, fos, null)
        } catch (e: ZCException) {
            // When the network is unavailable the download failure is ignored and parsing goes
            // ahead on whatever the file holds, which may be nothing.
            if (!e.isNetworkUnAvailableException) {
                throw e
            }
        }
        val recordDBHelperObj = ZOHOCreator.recordDBHelper
        var columnNames = HashMap<String, Any>()
        var reader: BufferedReader? = null
        var csvReader: CSVReader? = null
        try {
            reader = BufferedReader(FileReader(csvFile.absolutePath))
            csvReader = CSVReader(reader)
            // The first CSV row holds the column names of the lookup table
            var record = csvReader.readNext()
            var recordList: MutableList<String>? = record?.toMutableList()
            if (recordList != null) {
                // With advanced search, an extra "value" column is appended to the header so that
                // each data row can carry its built search string in the same position.
                if (field.isAdvancedSearchEnabled) {
                    recordList.add("value")
                }
                columnNames = createOfflineLookupTable(appLinkName, appOwnerName, formLinkName, field, recordList)
            }
            // Data rows start after the header; if the file is empty or has only a header, the
            // loop below never runs and zero is returned.
            record = csvReader.readNext()
            recordList = record?.toMutableList()

            while (recordList != null) {
                if (field.isAdvancedSearchEnabled) {
                    // Builds the search value from the display fields
                    var valueString = ""
                    val displayFieldList = field.displayFieldsForSearch
                    for (displayField in displayFieldList) {
                        // Each display field adds its separator followed by the cell at its column
                        // number, so the string starts with the first separator; a column number
                        // past the row's width throws out of the loop.
                        valueString = valueString + displayField.separator + recordList[displayField.columnNoInLookupTable]
                    }
                    recordList.add(valueString)
                }
                insertIntoLookupOfflineChoice(appLinkName, appOwnerName, formLinkName, field, recordList, columnNames)
                record = csvReader.readNext()
                recordList = record?.toMutableList()
                // The count covers only rows handed to the insert, never the header row, so a full
                // page matches the limit passed in.
                recordsCount += 1
            }
            csvReader.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            throw e
        } finally {
            reader?.close()
            csvReader?.close()
            // The CSV is only a transfer file, so it is deleted whether parsing succeeded or
            // threw.
            csvFile.delete()
        }

        return recordsCount
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    suspend fun lookupOffline(appLinkName: String, appOwnerName: String, formLinkName: String, field: ZCField) {
        val totalRecordsCount = 10000
        val startIndex = 0
        val endIndex = totalRecordsCount
        val noOfRecordsDownloaded = fetchOfflineLookupChoices(appLinkName, appOwnerName, formLinkName, field, startIndex, endIndex)
        val recordsDBHelper = ZOHOCreator.recordDBHelper
        val lookupOfflineTableName = recordsDBHelper!!.getTableNameForOfflineLookupTable(formLinkName, field, appLinkName, appOwnerName)
        var downloadedRecordsCount: Int = noOfRecordsDownloaded
        // A full page means more choices may still be left to download
        while (downloadedRecordsCount == totalRecordsCount) {
            try {
                val recordsCountInSqliteDB: Int = recordsDBHelper.getLookupOfflineChoiceCount(lookupOfflineTableName).toInt()
                // The next page starts one past the number of rows already in the lookup table, so
                // the stored row count, not the running total here, decides where downloading
                // resumes.
                downloadedRecordsCount = fetchOfflineLookupChoices(appLinkName, appOwnerName, formLinkName, field, recordsCountInSqliteDB + 1, totalRecordsCount)
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
                throw exception
            }
        }
    }
}
