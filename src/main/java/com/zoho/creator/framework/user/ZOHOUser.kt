/*
 * Models a user profile and keeps one process-wide current user in the companion's userCredential.
 * The no-arg constructor makes a new instance current only when userStorage already holds a
 * non-empty auth token, so userStorage must be assigned before construction. logout and
 * setUserCredentialNull clear that slot along with the cached profile picture. Profile details are
 * filled by XMLParserKt.setZohoUserDetails, while data-center values come from the current user's
 * private fields and otherwise from userStorage. Parceling writes and reads fields in one fixed
 * order that both sides must keep in step.
 */
package com.zoho.creator.framework.user

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.UserStorage
import com.zoho.creator.framework.utils.XMLParserKt
import com.zoho.creator.framework.utils.ZOHOCreator

import kotlinx.coroutines.runBlocking

class ZOHOUser : Parcelable {
    var displayName: String?=""
    var zuId: String?=null
    var emailAddresses:MutableList<String> = mutableListOf<String>()
        private set
    var mobileNumber:String?=null
    var fullName:String?=null
    var loginName: String?=null
    var isUserHaveInstallGalleryAppPermission:Boolean = false
    get() {
        return field
    }
    var country: String? = null
    private var dclBd: String? = null
    private var isPfx: String? = null
    var timeZone: String? = null
    private var dataCenter: String? = null
    var language: String? = null
    var myWorkSpaceId: String? = null
    var defaultWorkSpaceId: String? = null
    /**
     * Set only from storage in the no-arg constructor. copyValues does not carry it over, and
     * logout acts only while it is non-null.
     */
    var authToken: String? =null
        private set
        get() {
            return field
        }
    var gender: Int = 0
    var isC6Account = false

    // Restores the saved auth token, if any, and makes this the current user
    constructor() {
        if(authToken != null) {
            userCredential = this
        } else if(userStorage != null) {
            // Only a non-empty stored token makes this instance current and copies the token into
            // it. Otherwise the object stays detached with a null token.
            val savedAuthToken = userStorage!!.loadAuthToken()
            if(!savedAuthToken.isNullOrEmpty()) {
                userCredential = this
                authToken = userStorage!!.loadAuthToken()
            }
        }
    }

    constructor(displayName:String,fullName:String,eMailAddresses: List<String>,loginName:String,zuId: String) {
        this.displayName = displayName
        this.fullName = fullName
        this.emailAddresses = eMailAddresses.toMutableList()
        this.loginName = loginName
        this.zuId = zuId
    }

    constructor(parcel: Parcel) {
        displayName=parcel.readString()
        zuId=parcel.readString()
        // Appends into the still-empty list, so the addresses come back in the order they were
        // written.
        parcel.readList(emailAddresses,String::class.java.classLoader)
        mobileNumber = parcel.readString()
        zuId = parcel.readString()
        fullName = parcel.readString()
        loginName = parcel.readString()
        // The flag travels as a byte, and any non-zero value reads back as true.
        isUserHaveInstallGalleryAppPermission  = parcel.readByte() != 0.toByte()
    }

    suspend fun setZohoUserDetailsForOAuth(reinitializeCreatorURLProvider: Boolean, isReinitializeFCMData: Boolean) {
        XMLParserKt.setZohoUserDetails(this,reinitializeCreatorURLProvider,true,isReinitializeFCMData)
    }
    fun copyValues(toCopyZohoUser: ZOHOUser) {
        displayName = toCopyZohoUser.displayName
        zuId = toCopyZohoUser.zuId
        fullName = toCopyZohoUser.fullName
        // Assigns the same list reference, so later changes to either user's address list show up
        // in both.
        emailAddresses = toCopyZohoUser.emailAddresses
        mobileNumber = toCopyZohoUser.mobileNumber
        language = toCopyZohoUser.language
        country = toCopyZohoUser.country
        timeZone = toCopyZohoUser.timeZone
        loginName = toCopyZohoUser.loginName
        isUserHaveInstallGalleryAppPermission = toCopyZohoUser.isUserHaveInstallGalleryAppPermission
        gender = toCopyZohoUser.gender
        isC6Account = toCopyZohoUser.isC6Account
        defaultWorkSpaceId = toCopyZohoUser.defaultWorkSpaceId
        myWorkSpaceId = toCopyZohoUser.myWorkSpaceId
    }
    /**
     * Only a user holding a token clears storage, the current-user slot and the cached picture. A
     * detached instance leaves everything as it is.
     */
    fun logout() {
        if(authToken != null) {
            userStorage?.removeAuthToken()
            userCredential = null
            profilePicImage = null
        }
    }
    fun getUserKnownUniqueId(): String? {
        // Prefers the first email address, falls back to the mobile number, and is null when
        // neither exists.
        return emailAddresses.firstOrNull() ?: mobileNumber
    }
    companion object {
        private var userCredential: ZOHOUser? = null
        var profilePicImage: Bitmap? = null
            @JvmStatic set
        var userStorage: UserStorage? = null
        @JvmStatic
        fun getUserObject(isForceConstruct: Boolean): ZOHOUser? {
            return userCredential
        }
        @JvmStatic
        public fun isUserLoggedIn(): Boolean {
            // A signed-in OAuth helper wins. Otherwise any non-null token in storage counts as
            // logged in, without its content being checked.
            return if(ZOHOCreator.zcoAuthHelper != null && ZOHOCreator.zcoAuthHelper?.isUserSignedIn()!!) {
                true
            } else if (userStorage?.loadAuthToken() != null) {
                true
            } else {
                false
            }
        }
        internal fun getCurrentUser(): ZOHOUser? {
            return userCredential
        }
        fun setZOHOUser(zohoUser: ZOHOUser) {
            userCredential = zohoUser
        }
        fun setUserCredentialNull() {
            userCredential = null
            profilePicImage = null
            ZOHOCreator.clearLoadedUser()
        }
        public fun getAuthTokenForOAuth(): String? {
            return userStorage?.loadAuthToken()
        }
        fun getZohoUserObjectForMigration(): ZOHOUser? {
            val authToken = getAuthTokenForOAuth()
            if (authToken == null) {
                return null
            } else  {
                var zohoUserObject: ZOHOUser? = null
                try {
                    // Construction registers this object as the current user when storage holds a
                    // non-empty token. runBlocking then fills its details while blocking the
                    // calling thread.
                    zohoUserObject = ZOHOUser()
                    runBlocking {
                        XMLParserKt.setZohoUserDetails(zohoUserObject!!,false, false,false)
                    }
                } catch(ze: ZCException) {
                    ze.printStackTrace()
                }
                // Clears the current-user slot again so the migration object is not left as the
                // signed-in user.
                setUserCredentialNull()
                return zohoUserObject
            }
        }
        fun getDclPfx(): String? {
            val currentUser = getCurrentUser()
            // The current user's own value takes priority, and storage is consulted only when
            // there is no current user or the field is unset. getDclBd and isPfx follow the same
            // pattern.
            if(currentUser != null && currentUser!!.dataCenter != null) {
                return currentUser!!.dataCenter
            } else {
                return userStorage?.loadDclPfx()
            }
        }
        fun getDclBd(): String? {
            val currentUser = getCurrentUser()
            if(currentUser != null && currentUser!!.dclBd != null) {
                return currentUser!!.dclBd
            } else {
                return userStorage?.loadDclBd()
            }
        }
        fun isPfx(): String? {
            val currentUser = getCurrentUser()
            if(currentUser != null && currentUser!!.isPfx != null) {
                return currentUser!!.isPfx
            } else {
                return userStorage?.isPfx()
            }
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZOHOUser> {
            override fun createFromParcel(parcel: Parcel): ZOHOUser {
                return ZOHOUser(parcel)
            }

            override fun newArray(size: Int): Array<ZOHOUser?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Entries are positional, so this order must match the Parcel constructor's reads one for one,
     * including both zuId entries.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(zuId)
        parcel.writeList(emailAddresses)
        parcel.writeString(mobileNumber)
        parcel.writeString(zuId)
        parcel.writeString(fullName)
        parcel.writeString(loginName)
        parcel.writeByte(if (isUserHaveInstallGalleryAppPermission) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }
}
