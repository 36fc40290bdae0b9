package com.zoho.desk.asap.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

import java.io.File;

/**
 * Process-wide singleton entry point. Most public calls do nothing, or return null or false, until
 * ZohoDeskAPIImpl.checkInit() passes, which in this class depends on initDesk having been called.
 */
public class ZohoDeskPortalSDK {
    public ZohoDeskAPIImpl deskAPIImpl;
    private static ZohoDeskPortalSDK instance;
    private Context context;
    private ZohoDeskPrefUtil prefUtil;

    /**
     * Runs once per process, on the first getInstance call. Every launch deletes the listed local
     * databases, so nothing stored in them survives a new process.
     */
    private ZohoDeskPortalSDK(Context context){
        this.context = context.getApplicationContext();
        context = this.context;
        //DB_Clean
        try {
            // Each database is deleted independently, and a missing file is not an error. The
            // catch only keeps the constructor from failing partway through.
            context.deleteDatabase("DeskPortalDB.db");
            context.deleteDatabase("ASAPCommon.db");
            context.deleteDatabase("ASAP_API.db");
            context.deleteDatabase("ASAPKB.db");
            context.deleteDatabase("ASAPCommunity.db");
            context.deleteDatabase("ASAPTickets.db");
            context.deleteDatabase("ASAPCoreDatabase.db");
        }catch (Exception e){}
        // The path is built by hand and must match the file name the preference set below is
        // stored under. If they differ, exists() is false and the migration is skipped silently.
        File sharedPrefFile = new File("data/data/"+context.getPackageName()+"/shared_prefs/",  "com.zoho.desk.donotaskwhy.xml");
        if(sharedPrefFile.exists()) {
            SharedPreferences preferences = context.getSharedPreferences("com.zoho.desk.donotaskwhy", Context.MODE_PRIVATE);
            // Missing keys fall back to "", -1 or false, and these defaults are copied into the
            // new store as they are.
            String deskAppKey = preferences.getString("deskAppKey", "");
            String insID = preferences.getString("insId", "");
            String fcmToken = preferences.getString("fcmToken", "");
            String chatAppKey = preferences.getString("chatAppKey", "");
            String chatASAPKey = preferences.getString("chatAccessKey", "");
            long deskOrgId = preferences.getLong("deskOrgId", -1);
            boolean isPushReg = preferences.getBoolean("isPushRegistered", false);
            boolean isPushAllowed = preferences.getBoolean("isPushAllowed", false);
            boolean isInitFetchDone = preferences.getBoolean("isInitFetchDone", false);
            boolean isKbVisible = preferences.getBoolean("isKbVisible", false);
            boolean isForumVisible = preferences.getBoolean("isForumVisible", false);
            boolean isHelpCenterPublic = preferences.getBoolean("isHelpcenterPublic", false);
            boolean isSignedIn = preferences.getBoolean("isUserSignedIn", false);
            String articleCSSVersion = preferences.getString("kbArticleCSSVersion", "");
            String userTimeZone = preferences.getString("userTimezone", "");
            String currentUserId = preferences.getString("userId", "");
            String currentUserEmail = preferences.getString("emailAddress", "");
            String singleDeptID = preferences.getString("departmentId", "");
            String singleDeptKbCategId = preferences.getString("kbCategoryId", "");
            String forumCategoryId = preferences.getString("forumCategoryId", "");
            // A local instance that shadows the field. The field is assigned only after migration,
            // at the end of the constructor.
            ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context);
            prefUtil.saveAppData(deskOrgId, deskAppKey);
            prefUtil.saveHelpCenterPreferences(isKbVisible, isForumVisible, isHelpCenterPublic, articleCSSVersion);
            prefUtil.saveSingleDeptDetails(singleDeptID, singleDeptKbCategId, forumCategoryId);
            prefUtil.saveChatKeys(chatAppKey, chatASAPKey);
            prefUtil.savePushDetails(isPushAllowed, isPushReg, insID, fcmToken);
            prefUtil.saveUserDetails(userTimeZone, currentUserId, currentUserEmail, isSignedIn);
            prefUtil.isInitFetchDone(isInitFetchDone);
            // The old file is deleted only after every value has been copied, so a crash before
            // this point repeats the migration on the next launch.
            sharedPrefFile.delete();
        }
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
    }

    /**
     * Not synchronized, so two threads calling this at once can each build an instance and repeat
     * the constructor's deletions. The context passed on later calls is ignored.
     */
    public static ZohoDeskPortalSDK getInstance(Context context){
        if(instance == null){
            instance = new ZohoDeskPortalSDK(context);
        }
        return instance;
    }

    /**
	 * Initialize the Desk SDK.
	 *
	 * @param orgId          long
	 * @param appLinkName    String
	 * @param dc            , ZohoDeskPortalSDK.DataCenter
	 * Eg. DataCenter.US, DataCenter.EU, etc .
	 */
    public void initDesk(long orgId, String appLinkName, DataCenter dc) {
        // The data center is set before getInstance and init, so the API implementation is created
        // and initialised against it.
        ZohoDeskAPIImpl.setDC(dc);
        deskAPIImpl = ZohoDeskAPIImpl.getInstance(context);
        deskAPIImpl.init(orgId, appLinkName, dc);
    }

    /**
     * Set the current user's identity using JWT token.
     *@param jwtToken            String
     */
    public void loginWithJWTToken(String jwtToken,ZDPortalCallback.SetUserCallback setUserCallback){
        if(ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.setUserToken(jwtToken, setUserCallback, true);
        }
    }

    /**
     * Set the current user's identity using OAuth Token.
     *@param userToken            String
     */
    public void loginWithUserToken(String userToken,ZDPortalCallback.SetUserCallback setUserCallback){
        if(ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.setUserToken(userToken, setUserCallback, false);
        }
    }



    /**
     * Remove the user on current instance.
     */
    public void logout(ZDPortalCallback.LogoutCallback logoutCallback){
        if(ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.removeUser(logoutCallback);
        }
    }

    /**
     * Get the current user's userId which is used to initialize.
     *@return String
     */
    public String getUserId(){
        // Returns null rather than throwing when the SDK is not initialised. The other user
        // getters below follow the same rule.
        return ZohoDeskAPIImpl.checkInit()?prefUtil.getCurrentUserID():null;
    }

    /**
     * Get the current user's name.
     *@return deskUserName
     */
    public String getUserName(){
        return ZohoDeskAPIImpl.checkInit()?prefUtil.getCurrentUserName():null;
    }

    /**
     * Get the current user's mobile.
     *@return String
     */
    public String getUserMobile(){
        return ZohoDeskAPIImpl.checkInit()?prefUtil.getCurrentUserMobile():null;
    }

    /**
     * Get the current user's phone.
     *@return String
     */
    public String getUserPhone(){
        return ZohoDeskAPIImpl.checkInit()?prefUtil.getCurrentUserPhone():null;
    }

    /**
     * Get the current user's photoUrl if configured.
     *@return String
     */
    public String getUserImgURL(){
        return ZohoDeskAPIImpl.checkInit()?prefUtil.getCurrentUserPhotoURL():null;
    }

    /**
     * Enable push by storing and registering the FCM token.
     * @param FcmToken String
     */
    public void enablePush(String FcmToken) {
        if(ZohoDeskAPIImpl.checkInit()) {
            // The token is stored before registration, so it is kept even if registration does not
            // complete.
            ZohoDeskPrefUtil.getInstance(context).setFcmToken(FcmToken);
            deskAPIImpl.checkAndRegister(FcmToken);
        }
    }

    /**
     * Disable push by deleting the device.
     * @param FcmToken String
     */
    public void disablePush(String FcmToken) {
        if(ZohoDeskAPIImpl.checkInit()) {
            // When checkInit passes, deskAPIImpl is non-null only if initDesk ran in this object.
            // The null check guards only the chat branch, and the registerForPush call below still
            // dereferences it.
            if (prefUtil.isLiveChatInitiated() && deskAPIImpl != null) {
                deskAPIImpl.chatInterface.enablePush(FcmToken, false);
            } else {
                Logger.checkAndLogMessage("Live chat is not initiated");
            }
            // Always runs after the chat branch, whichever way it went, passing false to
            // unregister this install id.
            deskAPIImpl.registerForPush(FcmToken, ZohoDeskPrefUtil.getInstance(context).getInsId(), false, null);
        }
    }

    /**
     * Clears all portal related data.
     */
    public void clearDeskPortalData(){
        // Order matters: portal data is cleared first, then the network cache, and preferences
        // last.
        if(ZohoDeskAPIImpl.checkInit()) {
            deskAPIImpl.clearDeskPortalData();
            ZohoDeskAPIImpl.checkAndClearNetworkCache();
            prefUtil.clearPreference();
        }
    }

    /**
     * Check the user sign in status in the current instance.
     *@return isUserSignedIn boolean
     */
    public boolean isUserSignedIn(){
        // Reports false, not an error, before initialisation.
        return ZohoDeskAPIImpl.checkInit()?prefUtil.isUserSignedIn():false;
    }

    /**
     *Present signIn screen for the user in the instance.
     *@param theme int
     *@param setUserCallback ZDPortalCallback.SetUserCallback
     */
    public void presentLoginScreen(int theme,ZDPortalCallback.SetUserCallback setUserCallback) {
        if(ZohoDeskAPIImpl.checkInit()) {
            // Passing a null loginHint means no hint is prefilled.
            ZohoDeskAPIImpl.getInstance().presentLoginScreen(theme, null,setUserCallback);
        }
    }

    /**
     *Present signIn screen for the user in the instance.
     *@param theme int
     *@param loginHint String
     *@param setUserCallback ZDPortalCallback.SetUserCallback
     */
    public void presentLoginScreen(int theme, String loginHint,ZDPortalCallback.SetUserCallback setUserCallback){
        if(ZohoDeskAPIImpl.checkInit()) {
            ZohoDeskAPIImpl.getInstance().presentLoginScreen(theme, loginHint,setUserCallback);
        }
    }

    /**
     * Present the default sign up screen for the current instance.
     * @param theme int
     * @param email String
     * @param Name String
     * @param deskSignUpCallback ZDPortalCallback.SetUserCallback
     */
    public void presentSignUpScreen(int theme,String email, String Name, final ZDPortalCallback.SetUserCallback deskSignUpCallback){
        if(ZohoDeskAPIImpl.checkInit()) {
            ZohoDeskAPIImpl.getInstance().presentSignUpScreen(theme, email, Name, deskSignUpCallback);
        }
    }


    /**Set Your accountsServer Details.
     * @param accounts_dc
     * @param client_id
     * @param re_dir_uri
     * @param client_secret.
     */
    public void setAccountDetails(String accounts_dc, String client_id,String re_dir_uri,String client_secret) {
        // Static and not gated by checkInit, so it can be called before initDesk.
        ZohoDeskAPIImpl.setAccountDetails(accounts_dc,client_id,re_dir_uri,client_secret);
    }


    /**
     *  List of data centers which should be passed to initDesk.
     */
    public enum DataCenter {
        US("us"),
        EU("eu"),
        CN("cn"),
        IN("in"),
        AU("au"),
        JP("jp"),
        CA("ca"),
        SA("sa"),
        INEC("inec"),
        UAE("uae"),
        SG("sg");

        private String dc;

        DataCenter(String dc) {
            this.dc = dc;
        }

        public String getDCVal() {
            return dc;
        }
    }

    public static class Logger {

        private static boolean isLogsEnabled = false;


        /**
         * this is to enable or disable all the Logs in SDK
         */
        public static void enableLogs(){
            isLogsEnabled = true;
        }

        public static void disableLogs(){
            isLogsEnabled = false;
        }


        /**
         * Only checks the flag and the message. Nothing is written anywhere, even when logging is
         * enabled.
         */
        public static void checkAndLogMessage(String message){
            if(isLogsEnabled()) {
                if (!TextUtils.isEmpty(message));
            }
        }
        public static boolean isLogsEnabled() {
            return isLogsEnabled;
        }


    }
}
