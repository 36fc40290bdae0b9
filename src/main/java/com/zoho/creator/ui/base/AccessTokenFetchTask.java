package com.zoho.creator.ui.base;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.Map;

import com.zoho.creator.framework.exception.ZCException;
import unnamed.CreatorApiClient;

/**
 * Fetches the access token map and hands it to a callback. The callback gets null when the fetch
 * throws ZCException.
 */
public class AccessTokenFetchTask extends AsyncTask {

   public interface AccessTokenFetchCallback {

      public abstract void onTokenFetched(Map<String, String> tknMap);
   }

   public AccessTokenFetchCallback callback;

   @Override
   public final void onPreExecute() {
   }

   /**
    * Off the main thread the fetch runs synchronously and the callback fires on the caller's
    * thread. On the main thread it fires later through onPostExecute.
    */
   public static void fetchAccessToken(AccessTokenFetchCallback callback) {
      try {
         // On the main thread the token is fetched in the background
         if(Looper.getMainLooper().isCurrentThread()) {
            AccessTokenFetchTask task = new AccessTokenFetchTask();
            task.callback = callback;
            task.executeOnExecutor(ZCAsyncTask.taskExecutor);
         } else {
            Map<String, String> tknMap = ZCBaseUtilKt.fetchAuthHeaders();
            callback.onTokenFetched(tknMap);
         }
      }catch (ZCException e){
         callback.onTokenFetched(null);
      }
   }

   @Override
   public final Map<String, String> doInBackground(Object[] objects) {
      try{
         Map<String, String> tknMap = ZCBaseUtilKt.fetchAuthHeaders();
         return tknMap;
      }catch (ZCException e){
         return null;
      }
   }

   @Override
   public final void onPostExecute(Object objecttokenMap) {
      Map<String, String> tknMap = (Map<String, String>) objecttokenMap;
      // The callback is set only by fetchAccessToken, so a task built any other way delivers
      // nothing.
      if(callback != null) {
         callback.onTokenFetched(tknMap);
      }
   }
}
