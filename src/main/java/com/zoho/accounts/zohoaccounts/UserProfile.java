/*
 * Holds one account's profile and can be written to a Parcel, with equality decided by zuid alone.
 * loadAvatar shows the account photo: SSO accounts read it from a content provider, and others go
 * through loadPhotoInto. loadPhotoInto checks the token, calls fetchProfile and hands the result
 * to applyProfileResponse. applyProfileResponse compares the profile's photo and update times with
 * the stored AppUser row, using updatePhotoUpdatedTime and updateUpdatedTime. It clears image
 * caches when the photo changed, queues the photo request and, for the current user only,
 * refreshes and saves the profile fields. When called on the main thread, token checks and network
 * fetches run inside a PhotoLoadTask.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiHelper;
import unnamed.AppDatabase2;
import unnamed.AppUser;
import unnamed.ArrayUtils;
import unnamed.AuthConfig;
import unnamed.AuthToken;
import unnamed.BaseImageLoader;
import unnamed.CacheIndex;
import unnamed.CacheKey;
import unnamed.CacheStore;
import unnamed.DefaultImageLoader;
import unnamed.DeviceStore;
import unnamed.HttpClient;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaders;
import unnamed.ImageRequestBuilder;
import unnamed.ListUtil;
import unnamed.ListUtils;
import unnamed.ParcelFactory;
import unnamed.PhotoFetchResult;
import unnamed.PhotoLoadTask;
import unnamed.PhotoRequests;
import unnamed.PhotoTransformation;
import unnamed.PlatformCompat;
import unnamed.ProfileRequest;
import unnamed.SharedStatement;
import unnamed.SsoLoginManager;
import unnamed.SubmitResult;
import unnamed.ToastUtil;
import unnamed.UpdatedTimeStatement;
import unnamed.UrlCache;
import unnamed.UserDao;
import unnamed.UserRoomDatabase;
import unnamed.ViewTarget;

public final class UserProfile implements Parcelable {

    /**
     * The creator must read values back in exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new ParcelFactory(11);

    public String email;

    public String location;

    public String zuid;

    public String displayName;

    public String currentScopes;

    /**
     * AuthUrls tests this by substring for localzoho and cn when it picks profile and data-center
     * URLs.
     */
    public String accountsBaseUrl;

    public boolean isSsoAccount;

    /**
     * Set from the isOauthUser argument. applyProfileResponse refreshes and saves fields only when
     * this is true and the zuid matches SsoLoginManager.currentUser.
     */
    public boolean isCurrentUser;

    public byte[] photoBytes;

    public String locale;

    public String gender;

    public String firstName;

    public String lastName;

    public String timeZone;

    public String createdTime;

    public String updatedTime;

    public String appLockStatus;

    public boolean isLocked;

    public boolean isActive;

    /**
     * JSON array text; getParsedArray parses it on demand into parsedArray.
     */
    public String rawJson;

    /**
     * Cache for getParsedArray; it stays null until a parse succeeds.
     */
    public JSONArray parsedArray;

    /**
     * Holds the token from the last photo load that stopped because the token was null or invalid.
     */
    public AuthToken lastFetchResult;

    /**
     * Text fields that are not passed in (the times, locale, gender and rawJson) start as empty
     * strings rather than null.
     */
    public UserProfile(String zuid, String email, String displayName, boolean isSsoAccount, String location,
            String scopes, String accountsUrl, boolean isOauthUser, String appLockStatus,
            boolean isLocked, boolean isActive, String firstName, String lastName) {
        this.parsedArray = null;
        this.createdTime = "";
        this.updatedTime = "";
        this.timeZone = "";
        this.locale = "";
        this.gender = "";
        this.rawJson = "";
        this.lastFetchResult = null;
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSsoAccount = isSsoAccount;
        this.location = location;
        this.currentScopes = scopes;
        this.accountsBaseUrl = accountsUrl;
        this.isCurrentUser = isOauthUser;
        this.appLockStatus = appLockStatus;
        this.isLocked = isLocked;
        this.isActive = isActive;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Leaves every field at its Java default, so all the strings are null here, unlike with the
     * other constructors.
     */
    public UserProfile() {
    }

    /**
     * Full form for when every profile field is known; only parsedArray and lastFetchResult are
     * not taken from the arguments.
     */
    public UserProfile(String zuid, String email, String displayName, boolean isSsoAccount, String location,
            String scopes, String accountsUrl, boolean isOauthUser, String locale, String gender,
            String firstName, String lastName, String timeZone, String createdTime, String updatedTime,
            String appLockStatus, boolean isLocked, boolean isActive, String rawJson) {
        this.parsedArray = null;
        this.lastFetchResult = null;
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.isSsoAccount = isSsoAccount;
        this.location = location;
        this.currentScopes = scopes;
        this.accountsBaseUrl = accountsUrl;
        this.isCurrentUser = isOauthUser;
        this.locale = locale;
        this.gender = gender;
        this.firstName = firstName;
        this.timeZone = timeZone;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.appLockStatus = appLockStatus;
        this.isLocked = isLocked;
        this.isActive = isActive;
        this.lastName = lastName;
        this.rawJson = rawJson;
    }

    @Override
    public final String toString() {
        // Covers the identity and profile text fields only. photoBytes, isCurrentUser,
        // createdTime, updatedTime, isLocked, isActive and rawJson are left out.
        String str = "email='" + this.email + "'\n, location='" + this.location + "'\n, zuid='" + this.zuid + "'\n, displayName='" + this.displayName + "'\n, currScopes='" + this.currentScopes + "'\n, accountsBaseURL='" + this.accountsBaseUrl + "'\n, isSSOAccount='" + this.isSsoAccount + "'\n, locale='" + this.locale + "'\n, gender='" + this.gender + "'\n, firstName='" + this.firstName + "'\n, timeZone='" + this.timeZone + "'\n, lastName='" + this.lastName + "', appLockStatus='" + this.appLockStatus + "'";
        return str;
    }

    /**
     * Passing any other type returns false. Null zuids compare equal to each other. hashCode is
     * overridden to match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UserProfile)) {
            return false;
        }
        UserProfile user = (UserProfile) obj;
        return Objects.equals(this.zuid, user.zuid);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.zuid);
    }

    /**
     * Parses rawJson once and caches the array. A parse failure is swallowed and leaves the cache
     * null, so the next call tries again. A null or empty rawJson gives null without any attempt
     * to parse.
     */
    public final JSONArray getParsedArray() {
        if (parsedArray == null && rawJson != null && !rawJson.isEmpty()) {
            try {
                parsedArray = new JSONArray(rawJson);
            } catch (JSONException exc) {
                ApiHelper helper = SsoLoginManager.sessionHelper;
            }
        }
        return parsedArray;
    }

    public final void loadAvatar(ImageView imageView) {
        Context context = imageView.getContext();
        if (isSsoAccount) {
            DefaultImageLoader builtLoader = new ImageLoaderBuilder(context)
                    .build();
            // SSO accounts take the photo from a content provider keyed by zuid. A fresh loader is
            // built on each call, and profile_avatar serves as both the fallback and the error
            // image.
            Uri parsedUri = Uri.parse("content://com.zoho.accounts.oneauth.profilepictureprovider/profile/" + zuid);
            ImageRequestBuilder requestBuilder = new ImageRequestBuilder(context);
            requestBuilder.data = parsedUri;
            requestBuilder.target = new ViewTarget(imageView);
            requestBuilder.clearOverrides();
            requestBuilder.transformations = ListUtils.toList(ArrayUtils.asList(new PhotoTransformation[]{new PhotoTransformation()}));
            requestBuilder.fallback = context.getDrawable(R.drawable.profile_avatar);
            requestBuilder.fallbackResId = 0;
            requestBuilder.error = context.getDrawable(R.drawable.profile_avatar);
            requestBuilder.errorResId = 0;
            requestBuilder.transformations = ListUtils.toList(ArrayUtils.asList(new PhotoTransformation[]{new PhotoTransformation()}));
            builtLoader.enqueue(requestBuilder.build());
        } else {
            ProfileImageTarget target = new ProfileImageTarget(imageView, context);
            // On the main thread the token check and the fetch run in a PhotoLoadTask. Off it, the
            // token status is checked synchronously and passed straight to loadPhotoInto.
            if (AccountsHelper.isMainThread()) {
                new PhotoLoadTask(this, context, this, target, 2).execute(new Void[0]);
            } else {
                loadPhotoInto(context, SsoLoginManager.sessionHelper.getInstance(context).checkTokenStatus(this), target);
            }
        }
    }

    /**
     * A null or invalid token is stored in lastFetchResult, and the placeholder is shown with
     * PHOTO_FETCH_FAILED. A valid token leads to fetching and applying the profile: inside a
     * PhotoLoadTask when called on the main thread, and directly otherwise, because fetchProfile
     * returns only after the HTTP call completes.
     */
    public final void loadPhotoInto(Context context, AuthToken token, ProfileImageTarget target) {
        if (token != null) {
            DeviceStore.getInstance(context);
            if (AccountsHelper.isTokenValid(token)) {
                if (AccountsHelper.isMainThread()) {
                    new PhotoLoadTask(this, context, token, target, 1).execute(new Void[0]);
                    return;
                }
                SubmitResult result = fetchProfile(context, token);
                applyProfileResponse(context, token, result, target);
                return;
            }
        }
        lastFetchResult = token;
        target.showPlaceholder(PhotoFetchResult.PHOTO_FETCH_FAILED);
    }

    /**
     * With a configured serviceName, the profile path is appended to it directly and no include
     * parameter is added. Otherwise the base comes from AuthUrls.getProfileUrl and is resolved for
     * this user by buildServerUrl, and include=emails,locale,photo is added.
     */
    public final SubmitResult fetchProfile(Context context, AuthToken token) {
        HashMap headers = token.toHeaders();
        HttpClient client = PlatformCompat.getVolleyClient(context);
        String serviceName = AuthConfig.DEFAULT.serviceName;
        String profileUrl;
        if (serviceName != null && !serviceName.isEmpty()) {
            profileUrl = serviceName + "/api/v1/user/self/profile";
        } else {
            Uri base = Uri.parse(AuthUrls.getProfileUrl(context, this));
            HashMap params = ToastUtil.singleEntryMap("include", "emails,locale,photo");
            Uri resolved = Uri.parse(DeviceStore.getInstance(context).buildServerUrl(this, base + "/api/v1/user/self/profile"));
            profileUrl = AuthUrls.appendQueryParams(resolved, params).toString();
        }
        return client.get(profileUrl, headers);
    }

    public final void applyProfileResponse(Context context, AuthToken token, SubmitResult response, ProfileImageTarget target) {
        // Always TRUE, so the branch that adds a PhotoTransformation is the one taken below.
        Boolean applyTransformation = Boolean.TRUE;
        boolean photoUpdated;
        String zuidLocal = zuid;
        if (response.success) {
            JSONObject body = response.body;
            try {
                JSONObject profileJson = body.getJSONObject("profile");
                // optString gives an empty string when the field is absent, and that empty string
                // is compared with the stored time like any other value.
                String newPhotoTime = profileJson.optString("photo_updated_time");
                photoUpdated = updatePhotoUpdatedTime(context, newPhotoTime);
            } catch (Exception exc) {
                ApiHelper helper = SsoLoginManager.sessionHelper;
                AccountsHelper.fromException(exc);
                photoUpdated = false;
            }
        } else {
            // On failure the error handler runs here, and it runs again further down when this
            // account is the current user.
            response.errorHandler.handle(response.error);
            photoUpdated = false;
        }
        String serviceName = AuthConfig.DEFAULT.serviceName;
        String photoUrl;
        if (serviceName != null && !serviceName.isEmpty()) {
            photoUrl = serviceName + "/api/v1/user/self/photo";
        } else {
            Uri base = Uri.parse(AuthUrls.getProfileUrl(context, this));
            photoUrl = DeviceStore.getInstance(context).buildServerUrl(this, base + "/api/v1/user/self/photo");
        }
        // Cache key for this user's photo, formed as photo URL + "-" + zuid. It is passed to the
        // photo request, and the removals below use it.
        String photoUrlWithZuid = photoUrl + "-" + zuidLocal;
        if (photoUpdated) {
            // Drop the cached copies of the old photo so the new one is fetched
            BaseImageLoader imageLoader = ImageLoaders.get(context);
            // Each cache removal has its own try block, so a failed cast or lookup in one still
            // lets the other run.
            try {
                UrlCache urlCache = (UrlCache) ((DefaultImageLoader) imageLoader).urlCacheLazy.getValue();
                if (urlCache != null) {
                    urlCache.remove(photoUrlWithZuid);
                }
            } catch (Exception ignored) {
            }
            try {
                CacheStore cacheStore = (CacheStore) ((DefaultImageLoader) imageLoader).cacheStoreLazy.getValue();
                if (cacheStore != null) {
                    CacheKey key = new CacheKey(photoUrlWithZuid);
                    cacheStore.cache.remove(key);
                    CacheIndex index = cacheStore.index;
                    // The index is locked while its entry is dropped; updatePhotoUpdatedTime takes
                    // the same lock when it clears the index.
                    synchronized (index) {
                        index.entries.remove(key);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        Object defaultRequest = ProfileRequest.DEFAULT;
        context.getDrawable(R.drawable.profile_avatar);
        context.getDrawable(R.drawable.com);
        ProfileRequest request = new ProfileRequest(photoUrl, zuidLocal);
        HashMap header = token.toHeaders();
        if (Boolean.FALSE.equals(applyTransformation)) {
            PhotoRequests.enqueue(context, PhotoRequests.newRequest(context, request, header, target, photoUrlWithZuid, null, photoUpdated));
        } else {
            PhotoTransformation[] transformations = new PhotoTransformation[1];
            // The transformation is created inline, so the same instance goes to newRequest and
            // into the builder's transformation list.
            ImageRequestBuilder imgRequest = PhotoRequests.newRequest(context, request, header, target, photoUrlWithZuid, transformations[0] = new PhotoTransformation(), photoUpdated);
            imgRequest.transformations = ListUtils.toList(ArrayUtils.asList(transformations));
            PhotoRequests.enqueue(context, imgRequest);
        }
        boolean updated;
        DeviceStore deviceStore = DeviceStore.getInstance(context);
        UserProfile current = SsoLoginManager.currentUser;
        // Profile fields are refreshed only for an account that is flagged current and whose zuid
        // matches SsoLoginManager.currentUser.
        if (!isCurrentUser || current == null || !current.zuid.equals(zuidLocal)) {
            return;
        }
        if (response.success) {
            JSONObject body = response.body;
            try {
                JSONObject profileJson = body.getJSONObject("profile");
                String newUpdatedTime = profileJson.optString("updated_time");
                // Fields are copied and saved only when the stored updated time differs. Absent
                // JSON fields become empty strings through optString.
                updated = updateUpdatedTime(context, newUpdatedTime);
                if (updated) {
                    gender = profileJson.optString("gender");
                    locale = profileJson.optString("locale");
                    firstName = profileJson.optString("first_name");
                    lastName = profileJson.optString("last_name");
                    timeZone = profileJson.optString("time_zone");
                    updatedTime = newUpdatedTime;
                    // Saved both as the device store's current user and as the database row.
                    deviceStore.saveCurrentUser(this);
                    // The result of getInstance is discarded, and the static AppDatabase2.database
                    // is read next.
                    AppDatabase2.getInstance(context).getClass();
                    AppDatabase2.saveUser(this);
                }
            } catch (Exception exc) {
                ApiHelper helper = SsoLoginManager.sessionHelper;
                AccountsHelper.fromException(exc);
            }
        } else {
            response.errorHandler.handle(response.error);
        }
    }

    /**
     * Returns false and changes nothing when the stored photo time equals the new one; a null
     * stored time counts as changed. Otherwise the new time is written to the AppUser row. The
     * whole cache store and its index are then emptied, along with the URL cache, not just this
     * user's photo. The method returns true even if clearing a cache fails.
     */
    public final boolean updatePhotoUpdatedTime(Context context, String photoUpdatedTime) {
        AppDatabase2.getInstance(context).getClass();
        AppUser user = AppDatabase2.database.userDao().findUser(zuid);
        String oldTime = user.photoUpdatedTime;
        if (oldTime != null && oldTime.equals(photoUpdatedTime)) {
            return false;
        }
        AppDatabase2.getInstance(context).getClass();
        AppUser user2 = AppDatabase2.database.userDao().findUser(zuid);
        user2.photoUpdatedTime = photoUpdatedTime;
        AppDatabase2.database.userDao().update(user2);
        BaseImageLoader imageLoader = ImageLoaders.get(context);
        try {
            CacheStore cacheStore = (CacheStore) ((DefaultImageLoader) imageLoader).cacheStoreLazy.getValue();
            if (cacheStore != null) {
                cacheStore.cache.clear();
                CacheIndex index = cacheStore.index;
                synchronized (index) {
                    // Size and entries are reset together under the index lock, so they never
                    // disagree.
                    index.size = 0;
                    index.entries.clear();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            UrlCache urlCache = (UrlCache) ((DefaultImageLoader) imageLoader).urlCacheLazy.getValue();
            if (urlCache != null) {
                urlCache.clear();
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Uses the same change test as updatePhotoUpdatedTime. The write, however, goes through the
     * DAO's shared updated-time statement rather than a full row update: argument 1 is the new
     * time and argument 2 the zuid, each bound as null when null.
     */
    public final boolean updateUpdatedTime(Context context, String updatedTime) {
        AppDatabase2.getInstance(context).getClass();
        AppUser user = AppDatabase2.database.userDao().findUser(zuid);
        String oldTime = user.updatedTime;
        // A null stored updatedTime counts as changed.
        if (oldTime != null && oldTime.equals(updatedTime)) {
            return false;
        }
        AppDatabase2.getInstance(context).getClass();
        String id = zuid;
        UserDao userDao = AppDatabase2.database.userDao();
        UserRoomDatabase roomDb = (UserRoomDatabase) userDao.database;
        // Room raises an error if this blocking call runs inside a suspending transaction.
        roomDb.assertNotSuspendingTransaction();
        SharedStatement sharedStatement = (UpdatedTimeStatement) userDao.updatedTimeStatement;
        SupportSQLiteStatement statement = sharedStatement.acquireStatement();
        if (updatedTime == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, updatedTime);
        }
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        // The update runs in its own transaction. true is returned once it is marked successful,
        // however many rows were changed.
        roomDb.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDb.setTransactionSuccessful();
            return true;
        } finally {
            // The finally block ends the transaction and hands the shared statement back to the
            // DAO even when the update throws, so the statement can be acquired again.
            roomDb.endTransaction();
            sharedStatement.releaseStatement(statement);
        }
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This field order is the parcel layout, and isSsoAccount is written as a single byte of 1
        // or 0. isCurrentUser, createdTime, updatedTime, isLocked, isActive and rawJson are not
        // written.
        parcel.writeString(this.email);
        parcel.writeString(this.location);
        parcel.writeString(this.zuid);
        parcel.writeString(this.displayName);
        parcel.writeString(this.currentScopes);
        parcel.writeString(this.accountsBaseUrl);
        parcel.writeByteArray(this.photoBytes);
        parcel.writeByte((byte) (this.isSsoAccount ? 1 : 0));
        parcel.writeString(this.locale);
        parcel.writeString(this.gender);
        parcel.writeString(this.firstName);
        parcel.writeString(this.timeZone);
        parcel.writeString(this.lastName);
        parcel.writeString(this.appLockStatus);
    }
}
