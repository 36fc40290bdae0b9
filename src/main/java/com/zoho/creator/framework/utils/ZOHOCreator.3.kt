package com.zoho.creator.framework.utils

import android.content.Context
import com.zoho.creator.framework.dagger.AppComponent
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appdashboard.AppDashboardModel
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.PostURLResponse
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter
import java.io.StringReader
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException

object ZOHOCreator {

    private lateinit var daggerAppComponent: AppComponent

    suspend fun getApplicationDashboard(
        zcApplication: ZCApplication,
        appID: String,
        statusAsViewable: Boolean,
        getBasicViewWithCountAndType: Boolean,
        getBasicData: Boolean,
    ): AppDashboardModel {
        // A null result from the repository is turned into a ZCException with code 2.
        return daggerAppComponent.getAppDashboardRepository()
            .getApplicationDashboard(
                zcApplication,
                appID,
                statusAsViewable,
                getBasicViewWithCountAndType,
                getBasicData
            ) ?: throw ZCException(
            getResourceString().getString("an_error_has_occured"),
            2,
            "Section List is empty"
        )
    }

    suspend fun getSectionListRevamped(
        zcApplication: ZCApplication,
        statusAsViewable: Boolean,
        getBasicViewWithCountAndType: Boolean,
    ): AppDashboardModel {
        // The same flag is passed for both the basic view and the basic data options.
        return getApplicationDashboard(
            zcApplication,
            statusAsViewable,
            getBasicViewWithCountAndType,
            getBasicViewWithCountAndType
        )
    }

    suspend fun enableEditAccessToTheApplication(
        baseURL: String,
        appID: String,
    ) {
        val editAccessURL = ZCURLNew.getEditAccessURLV2(baseURL, appID)

        // The request is sent as a POST with an empty body.
        val editAccessAPIResponse = NetworkUtil.postURLUsingPostMethod(editAccessURL, "", null)
        JSONParserNew.parseEditAccessAPIResponse(editAccessAPIResponse)
    }

    internal fun decodeValueList(values: MutableList<String>): MutableList<String> {
        for (index in 0..<values.size) {
            // Entries are replaced in place only where decodeValue returns non-null, so the
            // caller's list is mutated and also returned.
            decodeValue(values.get(index))?.let { values.set(index, it) }
        }
        return values
    }

    // Same as getURLString, but leaves out the authtoken parameter
    fun getURLStringForException(url: String, params: List<BasicNameValuePair>?): String {
        val list: MutableList<BasicNameValuePair> = mutableListOf()
        if (params != null) {
            for (index in params.indices) {
                val nameValuePair: BasicNameValuePair = params.get(index)
                // The name match ignores case, so "AuthToken" and "AUTHTOKEN" are dropped as well.
                if (!nameValuePair.getName().equals("authtoken", ignoreCase = true)) {
                    list.add(nameValuePair)
                }
            }
        }

        return getURLString(url, list)
    }

    fun getURLString(url: String, params: List<BasicNameValuePair>?): String {
        val urlBuffer = StringBuffer(url)
        // A URL ending in "/" gets no "?", so the parameters are appended straight after the
        // slash. For example "a/" with x=1 gives "a/x=1", while "a" gives "a?x=1".
        if (!url.endsWith("/")) {
            urlBuffer.append("?")
        }
        if (params != null) {
            for (index in params.indices) {
                val nameValuePair: BasicNameValuePair = params.get(index)
                urlBuffer.append(nameValuePair.getName())
                urlBuffer.append("=")
                urlBuffer.append(nameValuePair.getValue())
                // The "&" goes between pairs only, so one pair gives "name=value" with no trailing
                // separator. Names and values are appended without encoding.
                if (index != params.size - 1) {
                    urlBuffer.append("&")
                }
            }
        }

        return urlBuffer.toString()
    }


    @JvmStatic
    fun convertDocumentToString(document: Document?): String? {
        try {
            val source = DOMSource(document)
            val writer = StringWriter()
            val result = StreamResult(writer)
            val transformerFactory = TransformerFactory.newInstance()
            val transformer: Transformer = transformerFactory.newTransformer()
            transformer.transform(source, result)
            return writer.toString()
        } catch (e: TransformerException) {
            e.printStackTrace()
        }

        // Returns null when the transform fails. The exception is printed but not rethrown.
        return null
    }

    @JvmStatic
    fun convertXMLStringToDocument(xmlStr: String?): Document? {
        if (xmlStr == null) {
            return null
        }
        var document: Document? = null
        val factory = DocumentBuilderFactory.newInstance()
        // Keep external entities and DTDs out of the parsed document
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            // This feature name is specific to Apache-based parsers. A parser that rejects any of
            // these features throws, and the remaining setFeature calls in this block are skipped.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
        } catch (e: ParserConfigurationException) {
            // feature not supported by this parser
        }
        var builder: DocumentBuilder
        try {
            builder = factory.newDocumentBuilder()
            document = builder.parse(InputSource(StringReader(xmlStr)))
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Returns null for null input or when building or parsing fails.
        return document
    }

    fun readResponseFromFile(file: File): String? {
        var reader: BufferedReader? = null
        var `in`: FileReader? = null
        try {
            `in` = FileReader(file)
            reader = BufferedReader(`in`)
            val sb = StringBuilder()
            // Each line is stored with '\n', so CRLF endings become LF and a final newline is
            // always present, even if the file had none.
            var line: String? = reader.readLine()
            while (line != null) {
                sb.append(line)
                sb.append('\n')
                line = reader.readLine()
            }
            val response = sb.toString()
            return response
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (reader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped FileReader.
                    reader.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    fun writeResponseToFile(createdData: String?, file: File) {
        var out: PrintWriter? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            // The file is created before this check, so null or empty data still leaves an empty
            // file behind.
            if (createdData == null || createdData.length == 0) {
                return
            }
            // The data is written as UTF-8, and println adds a line separator after it.
            out = PrintWriter(file, "UTF-8")
            out!!.println(createdData)
            out?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @Throws(ZCException::class)
    private suspend fun registerPushNotification(
        accountId: String?,
        appId: String?,
        action: String?,
        isLive: String?,
        registrationIDToken: String?,
        appPushNotificationPlatformKey: String?,
        packageID: String?,
        templateKey: String?,
        useExtensionAPI: Boolean,
        baseUrl: String?,
    ): String {
        // useExtensionAPI is accepted here but not passed on.
        return registerUnRegisterPushNotificationV2(
            accountId,
            appId,
            action,
            isLive,
            registrationIDToken,
            appPushNotificationPlatformKey,
            packageID,
            templateKey,
            baseUrl
        )
    }

    @Throws(ZCException::class)
    private suspend fun registerUnRegisterPushNotificationV2(
        accountId: String?,
        appId: String?,
        action: String?,
        isLive: String?,
        registrationIDToken: String?,
        appPushNotificationPlatformKey: String?,
        packageID: String?,
        templateKey: String?,
        baseUrl: String?,
    ): String {
        val pushNotificationRegisterDeRegisterURLV2 =
            ZCURLNew.getPushNotificationRegisterDeRegisterURLV2(baseUrl)

        val dataJson: JSONObject = ZCURLNew.getPushNotificationBodyJson(
            accountId,
            appId,
            isLive,
            registrationIDToken,
            appPushNotificationPlatformKey,
            packageID,
            templateKey
        )

        val response: PostURLResponse
        // Only the exact strings "register" and "unregister" are accepted, and they select POST or
        // DELETE on the same URL with the same body. Any other action, including null, throws.
        if (action == "register") {
            response = NetworkUtil.postUrlHttpMethod(
                pushNotificationRegisterDeRegisterURLV2,
                null,
                "POST",
                dataJson.toString(),
                false
            )
        } else if (action == "unregister") {

            response = NetworkUtil.postUrlHttpMethod(
                pushNotificationRegisterDeRegisterURLV2,
                null,
                "DELETE",
                dataJson.toString(),
                false
            )
        } else {
            throw ZCException(
                getResourceString().getString("an_error_has_occured"),
                2,
                ""
            )
        }

        try {
            val jsonObject = JSONObject(response.response)
            // Returns "success" only for the messages "registered" or "unregistered". Any other
            // message returns "failure".
            if (jsonObject.has("message")) {
                val message = jsonObject.getString("message")

                if (message == "registered" || message == "unregistered") {
                    return "success"
                } else {
                    return "failure"
                }
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }

        // Returns an empty string when the response has no "message" key or is not valid JSON,
        // which is distinct from "failure".
        return ""
    }


    fun storeInsIdInPref(context: Context, insId: String?) {
        // The instance id lives in "CreatorAppPref", while the registration id and registration
        // flag live in the "Login" preferences.
        val zohoCreatorPrefs = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        zohoCreatorPrefs.edit().putString("insId", insId).apply()
    }

    fun getInsIdFromPref(context: Context): String? {
        val zohoCreatorPrefs = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE)
        return zohoCreatorPrefs.getString("insId", null)
    }

    /**
     * @param context
     * @param registrationId registration id token of the push service
     */
    fun storePushNotificationDeviceId(context: Context, registrationId: String) {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        zohoCreatorPrefs.edit().putString("RegistrationID", registrationId).apply()
    }

    fun isPushNotificationRegistrationIdAvailable(context: Context): Boolean {
        // Availability only means a value was stored. An empty string still counts as available.
        return getPushNotificationDeviceId(context) != null
    }

    private fun getPushNotificationDeviceId(context: Context): String? {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        return zohoCreatorPrefs.getString("RegistrationID", null)
    }

    fun storePushNotificationRegistered(context: Context, isRegistered: Boolean) {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // The flag is stored as a string, which isPushNotificationRegistered parses with
        // toBoolean.
        zohoCreatorPrefs.edit().putString("notificationReg", isRegistered.toString()).apply()
    }

    fun isPushNotificationRegistered(context: Context): Boolean {
        val zohoCreatorPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val serverRegistered: String? = zohoCreatorPrefs.getString("notificationReg", "false")
        // The default "false" keeps the value non-null for this assertion, unless another writer
        // stored a null under the same key.
        val notificationReg: Boolean = serverRegistered!!.toBoolean()
        val registeredNotificationVersion = zohoCreatorPrefs.getInt("pushNotificationVersion", -1)

        // Reports not registered when the stored flag is true but the stored notification version
        // differs from CreatorNetworkUtil.NOTIFICATION_VERSION, so a version bump forces
        // re-registration. A missing version reads as -1.
        if (notificationReg && registeredNotificationVersion != CreatorNetworkUtil.NOTIFICATION_VERSION) {
            return false
        }
        return notificationReg
    }

    fun registerPushNotificationSync(
        context: Context,
        deviceToken: String,
        baseUrl: String?,
        accountID: String?,
    ): Boolean {
        // runBlocking blocks the calling thread until registration finishes, so this must not be
        // called on the main thread.
        return runBlocking {
            registerPushNotificationSyncBody(
                context,
                deviceToken,
                baseUrl,
                accountID
            )
        }
    }

}
