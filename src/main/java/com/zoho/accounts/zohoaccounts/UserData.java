/*
 * Holds one account's profile fields and drives the fetch of that account's photo and profile. A
 * photo request flows from getPhoto to fetchTokenAndExecute, which gets a token off the main
 * thread. handleToken then either reports failure or calls getProfileInfo, whose profile JSON
 * feeds checkAndCallProfilePhoto. That step compares server timestamps with those stored per zuid
 * in DBHelper, clears image caches when the photo changed, loads the image, and copies changed
 * profile fields into the SDK's current user. Only part of the fields travel through a Parcel, and
 * the location metadata is parsed lazily and cached.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import coil.transform.CircleCropTransformation;

import com.zoho.accounts.zohoaccounts.constants.PhotoSize;
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse;
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil;
import com.zoho.accounts.zohoutil.ImageUtilConfig;
import com.zoho.accounts.zohoutil.coillib.ImageData;
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents a user's data.
 */
public class UserData implements Parcelable{

    /**
     * Server timestamps for the photo and profile data; the Parcel constructor does not read them,
     * so a copy made from a Parcel keeps "" for both.
     */
    protected String profilePicUpdatedTime = "",profileDataUpdatedTime = "";
    /**
     * UserFetchListener interface
     */
    public interface UserFetchListener {


        /**
         * Called when the user data fetch was successful.
         *
         * @param userData The fetched user data.
         */
        void onSuccess(UserData userData);

        /**
         * Called when the user data fetch failed.
         *
         * @param iamErrorCodes Error codes specific to IAM.
         */
        void onFailed(IAMErrorCodes iamErrorCodes);
    }

    /**
     * Hears the user's photo: freshly fetched, read from the cache, or why it could not be had.
     */
    public interface PhotoFetchCallback {
        /**
         * Called when the adapter in getPhoto sees forceFetch true, meaning the image was fetched
         * rather than served from cache.
         */
        void photoFetched(Bitmap bitmap);

        /**
         * Called when the adapter in getPhoto sees forceFetch false.
         */
        void cachedPhoto(Bitmap bitmap);

        /**
         * statusMessage is the name of the ImageErrorCodes value, or null when the loader passed a
         * null code.
         */
        void photoFetchFailed(String statusMessage);
    }

    private String email;
    private String location;
    private String zuid;
    private String displayName;
    private String currScopes;
    private String accountsBaseURL;
    /**
     * Only the Parcel constructor assigns photoData here, and writeToParcel writes it back out.
     */
    private byte[] photoData;
    /**
     * isSignedIn is not parceled, so a copy from a Parcel reads false and checkAndUpdateUserData
     * then does nothing for it.
     */
    private boolean isSSOAccount,isSignedIn;
    protected String timeZone = "";
   /**
    * These default to "", so the shorter constructor leaves them empty rather than null; an empty
    * locationMeta makes getLocationMeta return null.
    */
   private String locale = "",gender = "",firstName = "",lastName = "",locationMeta = "";

    /**
     * Parsed form of locationMeta; null means not parsed yet or the last parse failed.
     */
    private JSONArray locationMetaJson = null;

    private String appLockStatus = "0";

    private boolean mfaWithBioMetricConfigured = false;
    private boolean mfaSetupCompleted = false;

    /**
     * Set by handleToken on internal calls when the token is null or invalid, so the caller can
     * inspect why the photo fetch failed.
     */
    protected IAMToken errorToken = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together. isSignedIn, the mfa flags, locationMeta and both timestamps keep their defaults.
     */
    protected UserData(Parcel in) {
        email = in.readString();
        location = in.readString();
        zuid = in.readString();
        displayName = in.readString();
        currScopes = in.readString();
        accountsBaseURL = in.readString();
        photoData = in.createByteArray();
        isSSOAccount = in.readByte() != 0;
        locale = in.readString();
        gender = in.readString();
        firstName = in.readString();
        timeZone = in.readString();
        lastName = in.readString();
        appLockStatus = in.readString();
    }

    /**
     * Constructs a UserData object with the specified user details.
     *
     * @param zuid             The user's ZUID.
     * @param email            The user's email address.
     * @param displayName      The user's display name.
     * @param isSSOAccount     Indicates if the account is an SSO account.
     * @param location         The user's location.
     * @param currScopes       The current scopes associated with the user.
     * @param accountsBaseURL  The base URL of the user's accounts.
     * @param isSignedIn       Indicates if the user is currently signed in.
     */
    public UserData(String zuid, String email, String displayName, boolean isSSOAccount, String location, String currScopes, String accountsBaseURL
            , boolean isSignedIn,String locale ,String gender ,String firstName ,String lastName,String timeZone,String profilePicUpdatedTime,String profileDataUpdatedTime,String appLockStatus,boolean mfaWithBioMetricConfigured,boolean mfaSetupCompleted,String locationMeta) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSSOAccount = isSSOAccount;
        this.location = location;
        this.currScopes = currScopes;
        this.accountsBaseURL = accountsBaseURL;
        this.isSignedIn = isSignedIn;
        this.gender = gender;
        this.locale = locale;
        this.timeZone = timeZone;
        this.firstName = firstName;
        this.lastName= lastName;
        this.profilePicUpdatedTime = profilePicUpdatedTime;
        this.profileDataUpdatedTime = profileDataUpdatedTime;
        this.appLockStatus = appLockStatus;
        this.mfaWithBioMetricConfigured = mfaWithBioMetricConfigured;
        this.mfaSetupCompleted = mfaSetupCompleted;
        this.locationMeta = locationMeta;
    }

    /**
     * Leaves locale, gender, names, timeZone, both timestamps and locationMeta at their ""
     * defaults.
     */
    public UserData(String zuid, String email, String displayName, boolean isSSOAccount, String location, String currScopes, String accountsBaseURL
            , boolean isSignedIn ,String appLockStatus,boolean mfaWithBioMetricConfigured,boolean mfaSetupCompleted) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSSOAccount = isSSOAccount;
        this.location = location;
        this.currScopes = currScopes;
        this.accountsBaseURL = accountsBaseURL;
        this.isSignedIn = isSignedIn;
        this.appLockStatus = appLockStatus;
        this.mfaWithBioMetricConfigured = mfaWithBioMetricConfigured;
        this.mfaSetupCompleted = mfaSetupCompleted;
    }

    @Override
    public String toString() {
        // Omits isSignedIn, the mfa flags, locationMeta and both timestamps.
        return "email='" + email + "'\n" +
                ", location='" + location + "'\n" +
                ", zuid='" + zuid + "'\n" +
                ", displayName='" + displayName + "'\n" +
                ", currScopes='" + currScopes + "'\n" +
                ", accountsBaseURL='" + accountsBaseURL + "'\n" +
                ", isSSOAccount='" + isSSOAccount + "'\n" +
                ", locale='" + locale + "'\n" +
                ", gender='" + gender + "'\n" +
                ", firstName='" + firstName + "'\n" +
                ", timeZone='" + timeZone + "'\n" +
                ", lastName='" + lastName + "'" +
                ", appLockStatus='" + appLockStatus + "'";
    }

    public String getCurrScopes() {
        return currScopes;
    }

    public String getDisplayName() {
        return displayName;
    }
    /**
     * @return Mail ID of user
     */
    public String getEmail() {
        return email;
    }

    /**
     * Returns the location of the user.
     *
     * @return A string representing the location.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Returns the location metadata parsed as a JSON array.
     */
    public JSONArray getLocationMeta() {
        // Parses only when nothing is cached and the string is non-empty. On a JSONException the
        // cache stays null, so the next call tries again. For example, "[]" yields an empty array,
        // while "" returns null.
        if(locationMetaJson == null && locationMeta != null && !locationMeta.isEmpty()) {
            try {
                locationMetaJson = new JSONArray(this.locationMeta);
            } catch (JSONException e) {
                LogUtil.sendLogs(e);
            }
        }
        return locationMetaJson;
    }
    public String getLocationMetaString() {
        return locationMeta;
    }

    /**
     * The cached array is cleared here, so getLocationMeta parses the new value on its next call.
     */
    protected void setLocationMeta(String locationMeta) {
        this.locationMeta = locationMeta;
        this.locationMetaJson = null;
    }

    public String getZuid() {
        return zuid;
    }

    public boolean isSSOAccount() {
        return isSSOAccount;
    }

    public boolean isSignedIn() {
        return isSignedIn;
    }
    /**
     * @return The returns the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return The returns the gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * @return The returns the first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return The returns the time zone
     */
    public String getTimeZone() {
        return timeZone;
    }
    /**
     * @return The returns the last name
     */
    public String getLastName() {
        return lastName;
    }
    public boolean isMfaSetupCompleted(){
        return mfaSetupCompleted;
    }

    /**
     * Returns the base URL across accounts.
     *
     * @return A string representing the accounts domain of this UserData instance.
     */

    public String getAccountsBaseURL() {
        return accountsBaseURL;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor; a mismatch shifts every
        // later field.
        dest.writeString(email);
        dest.writeString(location);
        dest.writeString(zuid);
        dest.writeString(displayName);
        dest.writeString(currScopes);
        dest.writeString(accountsBaseURL);
        // A null array is written so that createByteArray reads it back as null.
        dest.writeByteArray(photoData);
        // Booleans go as one byte, 1 or 0, and are read back with != 0.
        dest.writeByte((byte) (isSSOAccount ? 1 : 0));
        dest.writeString(locale);
        dest.writeString(gender);
        dest.writeString(firstName);
        dest.writeString(timeZone);
        dest.writeString(lastName);
        dest.writeString(appLockStatus);
    }

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel in) {
            return new UserData(in);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };

    /**
     * @return Lock Status of Device
     */
    public String getAppLockStatus(){
        return appLockStatus;
    }

    /**
     * Fetches the profile photo from a given URL.
     *
     * @param context     The application's context.
     * @param accessToken The access token required for fetching the photo.
     */
    void getProfilePhoto(Context context, String accessToken, Boolean transformToCircle, PhotoSize size, ImageLoadingLibrary.PhotoFetchCallback callback,boolean isNewUpdate) {
        // Gets the photo URL for the requested size. The cache key joins that URL and the zuid
        // with "-", so the same URL for two users caches separately.
        String accountsURL = URLUtils.getPhotoUrl(context, size, this);
        ImageLoadingLibrary imageLoadingLibrary = new ImageLoadingLibrary();
        String cacheKey = accountsURL + "-"+zuid;

        // A new update drops only this key's cached image, so the loader must refetch instead of
        // serving the old photo.
        if (isNewUpdate) {
            imageLoadingLibrary.clearCache(context,cacheKey);
        }
        // The two drawables are passed along with the URL and zuid for the loader to show in place
        // of the photo.
        ImageData imageData = new ImageData(accountsURL,zuid, ContextCompat.getDrawable(context, R.drawable.profile_avatar),
                ContextCompat.getDrawable(context, R.drawable.com));
        HashMap<String, String> header = Util.getHeaderParam(context);
        header.put("Authorization", "Zoho-oauthtoken " + accessToken);
        // Only an explicit FALSE skips the circle crop. TRUE or null applies it, so getPhoto,
        // which passes null, gets a circular image.
        if(Boolean.FALSE.equals(transformToCircle)){
            // With a null callback no image load is started at all.
            if(callback != null){
                imageLoadingLibrary.getImage(context,imageData,header,callback,cacheKey,isNewUpdate);
            }
        }else {
            CircleCropTransformation circularCropTransformation = ImageUtilConfig.Companion.getInstance().getCircularImage();
            if(callback != null) {
                imageLoadingLibrary.getImage(context, imageData, header, circularCropTransformation, callback, cacheKey, isNewUpdate);
            }
        }

    }

    /**
     * Fetches profile information from a given URL using the provided access token.
     *
     * @param context     The application's context.
     * @param accessToken The access token required for accessing the profile information.
     */
    void getProfileInfo(Context context, String accessToken,Boolean transformToCircle,PhotoSize photoSize,ImageLoadingLibrary.PhotoFetchCallback callback) {

        // On the main thread the network call runs in an AsyncTask and the follow-up runs in
        // onPostExecute back on the main thread. Off the main thread both run synchronously on the
        // caller's thread.
        if (Util.isMainThread()) {
            new AsyncTask<Void, Void, IAMNetworkResponse>() {
                @Override
                protected IAMNetworkResponse doInBackground(Void... voids) {
                    return callToFetchProfileInfo(context, accessToken);
                }

                @Override
                protected void onPostExecute(IAMNetworkResponse response) {
                    super.onPostExecute(response);
                    checkAndCallProfilePhoto(context,accessToken,response,transformToCircle,photoSize,callback);
                }
            }.execute();
        } else {
            checkAndCallProfilePhoto(context,accessToken,callToFetchProfileInfo(context, accessToken),transformToCircle,photoSize,callback);
        }

    }

    /**
     * Sends an authorized GET to the profile URL for this user and returns the raw response,
     * success or failure.
     */
    private IAMNetworkResponse callToFetchProfileInfo(Context context, String accessToken) {

        HashMap<String, String> header = Util.getHeaderParam(context);
        header.put("Authorization", "Zoho-oauthtoken " + accessToken);

        NetworkingUtil networkingUtil = NetworkingUtil.getInstance(context);
        return networkingUtil.get(URLUtils.getProfileUrl(context,this), header);
    }

    private void checkAndCallProfilePhoto(Context context, String accessToken,IAMNetworkResponse response, Boolean transformToCircle, PhotoSize photoSize, ImageLoadingLibrary.PhotoFetchCallback callback){
        // setUserInfoFetched is evaluated first as an argument, so the stored photo time is
        // updated and caches are cleared before the photo load begins; the profile fields are
        // handled after.
        getProfilePhoto(context, accessToken, transformToCircle, photoSize, callback,setUserInfoFetched(context,response));
        checkAndUpdateUserData(context, response);
    }

    /**
     * Returns true only for a successful response whose "profile" object carries a photo time
     * differing from the stored one. A missing "profile" throws inside the try and yields false,
     * and a failed response only attaches its exception as the trace on its error code.
     */
    private Boolean setUserInfoFetched(Context context, IAMNetworkResponse response){
        if(response.isSuccess()) {
            JSONObject jsonObject = response.getResponse();
            try {
                JSONObject basicInfo = jsonObject.getJSONObject("profile");
                // optString yields "" when photo_updated_time is absent, and that "" is compared
                // and stored like any other value.
                return checkForProfilePicUpdate(context,basicInfo.optString("photo_updated_time"));
            } catch (Exception exception) {
                LogUtil.sendLogs(exception);
                Util.getErrorCode(exception);
            }
        }
        else{
            IAMErrorCodes iamErrorCodes = response.getIamErrorCodes() ;
            iamErrorCodes.setTrace(response.getException());
        }
        return false;
    }

    /**
     * Acts only when this instance is signed in and has the same zuid as the SDK's current user.
     * It edits that current-user object, not this one, then sets it back and saves it to the
     * database.
     */
    void checkAndUpdateUserData(Context context, IAMNetworkResponse response) {
        IAMOAuth2SDK iamoAuth2SDK = IAMOAuth2SDK.getInstance(context);
        UserData currentUser = iamoAuth2SDK.getCurrentUser();

        if(isSignedIn && currentUser != null && currentUser.zuid.equals(zuid)) {
            if(response.isSuccess()) {
                JSONObject jsonObject = response.getResponse();
                try {
                    JSONObject basicInfo = jsonObject.getJSONObject("profile");
                    String updatedTime = basicInfo.optString("updated_time");

                    // hasUserProfileDataChanged already stores the new time, so a repeated
                    // response with the same updated_time copies nothing.
                    if (hasUserProfileDataChanged(context, updatedTime)) {
                        currentUser.gender = basicInfo.optString("gender");
                        currentUser.locale = basicInfo.optString("locale");
                        currentUser.firstName = basicInfo.optString("first_name");
                        currentUser.lastName = basicInfo.optString("last_name");
                        currentUser.timeZone = basicInfo.optString("time_zone");
                        // Keeps the in-memory timestamp in step with the value just written to the
                        // database.
                        currentUser.profileDataUpdatedTime = updatedTime;
                        iamoAuth2SDK.setCurrentUser(currentUser);

                        DBHelper.getInstance(context).updateOrAddUser(currentUser);
                    }
                } catch (Exception exception) {
                    LogUtil.sendLogs(exception);
                    Util.getErrorCode(exception);
                }
            }
            else{
                IAMErrorCodes iamErrorCodes = response.getIamErrorCodes() ;
                iamErrorCodes.setTrace(response.getException());
            }
        }
    }

    /**
     * A null stored time or any difference counts as a change: the new time is saved and the whole
     * image cache is cleared, not only this user's key. For example, stored "100" and response
     * "200" saves "200" and returns true, and a later "200" returns false.
     */
    boolean checkForProfilePicUpdate(Context context,String updatedTime) {
        String dbUpdatedTime = DBHelper.getInstance(context).getProfilePicUpdatedTime(zuid);
        if(dbUpdatedTime==null || !dbUpdatedTime.equals(updatedTime)) {
            DBHelper.getInstance(context).updateProfilePicUpdateTime(zuid,updatedTime);

            ImageLoadingLibrary imageLoadingLibrary = new ImageLoadingLibrary();
            imageLoadingLibrary.clearCache(context);

            return true;
        }
        else{
            return false;
        }
    }

    /**
     * When the stored and received times are equal it returns false without writing; otherwise it
     * saves the received time and returns true.
     */
    boolean hasUserProfileDataChanged(Context context,String updatedTime) {
        String dbUpdatedTime = DBHelper.getInstance(context).getProfileUpdateTime(zuid);
        if(dbUpdatedTime.equals(updatedTime)) {
            return false;
        }

        DBHelper.getInstance(context).updateProfileDataTime(zuid,updatedTime);
        return true;
    }

    /**
     * Token retrieval may block, so on the main thread it runs in an AsyncTask and handleToken
     * runs in onPostExecute; off the main thread both run inline.
     */
    private void fetchTokenAndExecute(final Context context,final Boolean transformToCircle,final PhotoSize size,final ImageLoadingLibrary.PhotoFetchCallback callback,boolean isCalledInternally) {
        if (Util.isMainThread()) {
            // Inside the anonymous AsyncTask, this would mean the task, so the user is captured
            // first for getTokenFromBG.
            UserData user = this;
            new AsyncTask<Void, Void, IAMToken>() {
                @Override
                protected IAMToken doInBackground(Void... voids) {

                    return IAMOAuth2SDKImpl.Companion.getInstance(context).getTokenFromBG(user);
                }

                @Override
                protected void onPostExecute(IAMToken token) {
                    super.onPostExecute(token);

                    handleToken(context, token, transformToCircle, size, callback, isCalledInternally);
                }
            }.execute();
        } else {
            IAMToken token = IAMOAuth2SDKImpl.Companion.getInstance(context).getTokenFromBG(this);
            handleToken(context, token, transformToCircle, size, callback,isCalledInternally);
        }
    }

    private void handleToken(Context context, IAMToken token,Boolean transformToCircle, PhotoSize size,ImageLoadingLibrary.PhotoFetchCallback callback,boolean isCalledInternally){
        // Internal calls only record the failing token in errorToken and report
        // PHOTO_FETCH_FAILED, with no recovery; callback must be non-null on this path. For
        // external calls a null token, or one with status inactive_refreshtoken, reports
        // PHOTO_FETCH_FAILED to the callback.
        if (token == null || !IAMOAuth2SDK.getInstance(context).isValidToken(token)) {
            if(isCalledInternally){
                errorToken = token;
                callback.photoFetchFailed(ImageErrorCodes.PHOTO_FETCH_FAILED);
                return;
            }
            if(token != null && token.getStatus() != IAMErrorCodes.inactive_refreshtoken) {
                handleInvalidToken(context, token, callback);
            } else if(callback != null) {
                callback.photoFetchFailed(ImageErrorCodes.PHOTO_FETCH_FAILED);
            }
        } else {

            // A valid token goes on to fetch the profile, which in turn loads the photo.
            getProfileInfo(context, token.getToken(),transformToCircle,size,callback);
        }
    }

    /**
     * The user's photo for a PhotoFetchCallback: a photo served from the image cache counts as
     * cached, any failure reports the failure's name.
     */
    public void getPhoto(Context context, final PhotoFetchCallback callback) {
        // Passes isCalledInternally as false, so an invalid token takes the handleInvalidToken
        // path rather than only recording errorToken.
        getPhoto(context, new ImageLoadingLibrary.PhotoFetchCallback() {
            @Override
            public void photoFetchComplete(Bitmap bmp, boolean forceFetch) {
                // forceFetch separates a fresh fetch from a cache hit for the two callback
                // methods.
                if (forceFetch) {
                    callback.photoFetched(bmp);
                } else {
                    callback.cachedPhoto(bmp);
                }
            }

            @Override
            public void photoFetchFailed(ImageErrorCodes errorCode) {
                // The enum name becomes the status message; a null code gives a null message.
                callback.photoFetchFailed(errorCode != null ? errorCode.name() : null);
            }
        }, false);
    }

    /**
     * Passes null for transform and size, so the photo is circle-cropped and URLUtils receives a
     * null size.
     */
    protected void getPhoto(Context context,ImageLoadingLibrary.PhotoFetchCallback callback,boolean isCalledInternally) {
        fetchTokenAndExecute(context,null,null,callback,isCalledInternally);
    }

    /**
     * Reports PHOTO_FETCH_FAILED with a trace whose message is the IAM error's name, and hands the
     * token to the SDK's invalid-token handling.
     */
    private void handleInvalidToken(Context context,IAMToken token, ImageLoadingLibrary.PhotoFetchCallback callback) {
        IAMErrorCodes iamErrorCodes = token.getStatus();
        ImageErrorCodes imageErrorCodes = ImageErrorCodes.PHOTO_FETCH_FAILED;
        imageErrorCodes.setTrace(new Exception(iamErrorCodes.getName()));
        IAMOAuth2SDK iamoAuth2SDK = IAMOAuth2SDK.getInstance(context);
        // The token callback bodies are empty, so the recovery's outcome never reaches the photo
        // callback.
        iamoAuth2SDK.handleInvalidToken(this,token, new IAMTokenCallback() {
            @Override
            protected void onTokenFetchInitiated() {

            }

            @Override
            protected void onTokenFetchComplete(IAMToken iamToken) {

            }

            @Override
            protected void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {

            }
        });
        // The callback is called here right away and only here, so it receives one failure.
        if(callback != null) {
            callback.photoFetchFailed(imageErrorCodes);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is zuid alone. Any other type is unequal, and null zuids equal each other.
        if(obj instanceof UserData) {
            return Objects.equals(zuid, ((UserData) obj).zuid);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // hashCode follows zuid, matching equals, so equal users hash alike.
        return zuid != null ? zuid.hashCode() : 0;
    }

    public boolean isMfaWithBioMetricConfigured(){
        return mfaWithBioMetricConfigured;
    }
}
