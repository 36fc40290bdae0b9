/*
 * Keeps the in-memory state of a Quartz session and persists or erases it. startSession fills the
 * fields and, unless told to skip, saves the session data on a background coroutine. clearSession
 * resets the fields, commits removal of the saved entry from the "QuartzSessionPref" preferences
 * and launches cleanup of the "Quartz" files directory. resolveQuartzUrl chooses the service URL
 * based on the accounts host and stores it in quartzUrl. Both background launches use one
 * coroutine scope that is created lazily.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.creator.app.AuthSdkManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class QuartzSessionManager {
   public final Context context;
   public final QuartzConfig2 config;
   /**
    * Created on the first getValue call from SingletonProvider.SCOPE_FACTORY and then shared by
    * the save and cleanup launches.
    */
   public final LazyValue scope;
   public boolean sessionActive;
   public QuartzAccount account;
   public URL quartzUrl;
   public boolean refreshNeeded;
   public SessionInfo sessionInfo;

   public QuartzSessionManager(Context context, QuartzConfig2 config) {
      this.context = context;
      this.config = config;
      SingletonProvider scopeFactory = SingletonProvider.SCOPE_FACTORY;
      this.scope = new LazyValue(scopeFactory);
   }

   public final void clearSession() {
      this.sessionActive = false;
      this.account = null;
      this.quartzUrl = null;
      this.refreshNeeded = false;
      this.sessionInfo = null;
      Context context = this.context;
      // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, so the entry is already gone
      // before the cleanup is launched.
      SharedPreferences preferences = context.getSharedPreferences("QuartzSessionPref", 0);
      SharedPreferences.Editor editor = preferences.edit();
      editor.remove("SessionData").commit();
      File directory = new File(context.getFilesDir(), "Quartz");
      // A missing directory is created first, so cleanup is still launched on a fresh, empty
      // directory unless mkdir fails.
      if (!directory.exists()) {
         directory.mkdir();
      }

      // Stored session files are cleaned up in the background.
      if (directory.exists()) {
         CoroutineLauncher.launch((CoroutineScope2)this.scope.getValue(), null, null, new QuartzCleanupTask(directory, null, 0), 3);
      }

   }

   public final URL resolveQuartzUrl() {
      try {
         this.config.getClass();
         String accountsHost = CreatorApiClient.accountsHost;
         // For the local and dev accounts hosts the URL's domain is rebuilt. For any other host
         // the SDK's localized string is used only when the network is available, and otherwise
         // the default URL stays.
         boolean isLocalHost = accountsHost.equals("auth.local.example");
         String url = "https://svc.primary.example/";
         if (!isLocalHost && !accountsHost.equals("auth.dev.example")) {
            AuthSdkManager sdkManager = CreatorApiClient.apiClient3;
            sdkManager.getClass();
            if (sdkManager.isNetworkAvailable()) {
               AuthSdkManager currentManager = CreatorApiClient.apiClient3;
               currentManager.getClass();
               url = currentManager.getLocalizedString("https://svc.primary.example/");
            }
         } else {
            // Swap the service domain for the accounts host's domain.
            try {
               String host = (new URL("https://svc.primary.example/")).getHost();
               List hostParts = StringSplitter.split(host, new String[]{"."}, 2, 2);
               // The second split part of the service host is replaced in the URL by the second
               // part of the accounts host; if either split gives fewer than two parts, the
               // default URL is kept.
               if (hostParts.size() >= 2) {
                  List accountsParts = StringSplitter.split(accountsHost, new String[]{"."}, 2, 2);
                  if (accountsParts.size() >= 2) {
                     url = StringReplacer.replace("https://svc.primary.example/", (String)hostParts.get(1), (String)accountsParts.get(1));
                  }
               }
            } catch (MalformedURLException exception) {
               // A malformed URL is only logged, and the default URL is used.
               exception.printStackTrace();
            }
         }

         // Stores the result in quartzUrl as well as returning it.
         return this.quartzUrl = new URL(url);
      } catch (Throwable thrown) {
         // Any throwable, including a MalformedURLException from the final new URL, is rethrown
         // without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Does not touch sessionInfo. The saver receives the values directly rather than reading the
    * fields later, and skipSave true keeps the session in memory only.
    */
   public final void startSession(QuartzAccount account, URL quartzUrl, String sessionData, boolean refreshNeeded, boolean skipSave) {
      this.sessionActive = true;
      this.account = account;
      this.quartzUrl = quartzUrl;
      this.refreshNeeded = refreshNeeded;
      if (!skipSave) {
         CoroutineLauncher.launch((CoroutineScope2)this.scope.getValue(), null, null, new SessionDataSaver(this, account, quartzUrl, sessionData, refreshNeeded, null), 3);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
