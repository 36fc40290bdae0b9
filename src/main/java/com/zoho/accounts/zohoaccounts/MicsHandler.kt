/*
 * Fetches a notification payload from the server, keeps it in the local database with an expiry
 * time, and later shows a stored payload and clears it. Every database call goes through the
 * companion's dbHelper with !!, so getInstance or setDbHelper must have set it first.
 * fetchAndStoreData gets an auth header and the payload off the main thread, then stores it on the
 * main thread, reporting failures to the callback. showStoredData parses and shows a stored
 * string, and sendFeedbackForNotification posts feedback and only logs the outcome.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.zoho.accounts.zohoaccounts.mics.ButtonCallback
import com.zoho.accounts.zohoaccounts.mics.MicsPayLoadData
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class MicsHandler : CoroutineScope{

    /**
     * The job feeds coroutineContext, but the methods below launch in GlobalScope, so this job
     * does not own that work.
     */
    private val job=Job()

    override val coroutineContext: CoroutineContext
        get() = job+ Dispatchers.IO

    fun getPayLoadFromDB(userData: UserData) : String{
        return dbHelper!!.getPayloadFromDB(userData)
    }

    fun checkForPayLoadExpiry(userData: UserData):Boolean{
        // The payload is kept only when Util.checkForPayloadExpiry accepts the stored expiry;
        // otherwise the row is overwritten with an empty payload and expiry 1, and false is
        // returned.
        if(Util.checkForPayloadExpiry(dbHelper!!.getPayloadExpiry(userData))){
                return true
        }else{
            // expired: clear the stored payload
            storePayloadInDB("",1,userData)
            return false
        }
    }

    fun fetchAndStoreData(context: AppCompatActivity, language:String,userData: UserData, callback: IAMTokenCallback?){
        var urlParams=HashMap<String,String>()
        urlParams["Language"]=language
        urlParams["platform"]="android"
        val url=URLUtils.getMicsNotificationURL(context,userData,urlParams)
        // The header and request run on IO, and every callback or store step is switched to Main.
        GlobalScope.launch {
            var header=withContext(Dispatchers.IO){
                IAMOAuth2SDKImpl.getInstance(context).getNewHeader(userData)
            }
            // With an invalid header the error code comes from its header_error entry and no
            // request is sent.
            if(!Util.isValidHeader(header)){
                withContext(Dispatchers.Main) {
                    callback?.onTokenFetchFailed(
                        Util.getErrorCode(header["header_error"] as String)
                    )
                }
                return@launch
            }
            var response=withContext(Dispatchers.IO){
                NetworkingUtil.getInstance(context)?.get(url,header)
            }
            // A null response, such as when NetworkingUtil has no instance, stores nothing and
            // calls no callback.
            withContext(Dispatchers.Main){response?.let { response->storePayloadData(userData, response, callback) }}
        }
    }

    private fun storePayloadData(userData: UserData?, response: IAMNetworkResponse, callback: IAMTokenCallback?) {
        if(response.isSuccess){
            val result=response.response
            if(result.has("NotificationDetails")){
                try{
                    val tobeExpiredIn=result.optString("AboutToExpireIn")
                    // AboutToExpireIn is added as milliseconds, so "60000" gives an expiry one
                    // minute from now; a missing key yields "" and parseInt throws, which the
                    // catch reports.
                    val expiryTime=System.currentTimeMillis()+ Integer.parseInt(tobeExpiredIn)
                    val payLoad=result.toString()
                    storePayloadInDB(payLoad,expiryTime,userData)
                }catch (e:Exception){
                    var iamErrorCode=Util.getErrorCode(e)
                    iamErrorCode.trace=Throwable(e)
                    callback?.onTokenFetchFailed(iamErrorCode)
                }
            }else{
                // A response without NotificationDetails and a failed request both report
                // no_pending_notification.
                callback?.onTokenFetchFailed(
                    IAMErrorCodes.no_pending_notification)
            }
        }else{
            callback?.onTokenFetchFailed(
                IAMErrorCodes.no_pending_notification)
        }
    }

    private fun storePayloadInDB(payLoad:String, expiryTime:Long, userData: UserData?){
        // A null userData throws here; the call from storePayloadData is inside its try block.
        dbHelper!!.storePayloadInDB(payLoad,expiryTime,userData!!)
    }

    fun showStoredData(context: AppCompatActivity,userData: UserData,response:String,callback: IAMTokenCallback?,wv: WebView?,buttonCallback: ButtonCallback?){
        try{
            val jsonPayload= JSONObject(response)
            val data = MicsPayLoadData(jsonPayload, userData)
            data.show(context,wv,buttonCallback)
            // The payload is cleared only after show returns; if parsing or showing throws, the
            // stored payload stays and the error goes to the callback.
            storePayloadInDB("",1,userData)
        }catch (e:Exception){
            var iamErrorCode=Util.getErrorCode(e)
            iamErrorCode.trace=Throwable(e)
            callback?.onTokenFetchFailed(iamErrorCode)
        }
    }

    fun sendFeedbackForNotification(context: Context, feedback:String, promotionId:String, userData:UserData) {
        var oAuthinstance=IAMOAuth2SDKImpl.getInstance(context)
        val urlParams = HashMap<String, String>()
        urlParams["feedback"] = feedback
        urlParams["promotionid"] = promotionId
        val url = URLUtils.getMicsNotificationURL(
            context, userData, urlParams
        )
        // Without a valid header nothing is posted and nothing is reported.
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                val header = oAuthinstance.getNewHeader(userData)
                if(Util.isValidHeader(header)) {
                    val response=NetworkingUtil.getInstance(context)?.post(url,header)
                    withContext(Dispatchers.Main){response?.let { response->showRecordNotificationToApp(response) }}
                }
            }
        }
    }
    private fun showRecordNotificationToApp(response:IAMNetworkResponse){
        if (response.isSuccess && response.response.has("status")) {
            Log.d("Record Notification Success")
        }
    }

    companion object{
        private var micsHandler:MicsHandler?=null
        private var dbHelper: DBHelper?=null

        fun setDbHelper(mDbHelper: DBHelper?) {
            dbHelper = mDbHelper
        }

        /**
         * Only the first call creates the instance and binds dbHelper from appContext; later calls
         * return that instance and ignore their context.
         */
        fun getInstance(appContext:Context): MicsHandler {
            if (micsHandler == null) {
                micsHandler = MicsHandler()
                setDbHelper(DBHelper.getInstance(appContext))
            }
            return micsHandler!!
        }
    }

}
