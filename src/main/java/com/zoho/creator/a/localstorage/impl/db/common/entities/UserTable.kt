/*
 * Holds one user's profile fields, which are fixed at construction, plus workspace ids, cache
 * times and an account flag that can be changed later. Equality, hashing and the string form use
 * only the nine constructor fields. Two objects that differ only in the mutable fields therefore
 * compare equal and share a hash.
 */
package com.zoho.creator.a.localstorage.impl.db.common.entities

class UserTable {
    constructor(
        zuid: String,
        email_id: String?,
        mobile_number: String?,
        full_name: String,
        display_name: String,
        gender: Int,
        country: String?,
        language: String?,
        timezone: String?
    ) {
        this.zuid = zuid
        this.email_id = email_id
        this.mobile_number = mobile_number
        this.full_name = full_name
        this.display_name = display_name
        this.gender = gender
        this.country = country
        this.language = language
        this.timezone = timezone
    }

    val zuid: String
    val email_id: String?
    val mobile_number: String?
    val full_name: String
    val display_name: String
    val gender: Int
    val country: String?
    val language: String?
    val timezone: String?
    var myWorkSpaceId: String? = null
    var defaultWorkspaceId: String? = null
    var rowDataUpdatedTime = -1
    var workspaceListCacheLastUpdatedTime = -1
    var isC6Account = false

    /**
     * Compares the constructor fields in declaration order and returns false at the first
     * mismatch; nullable fields match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserTable) return false

        if (zuid != other.zuid) return false
        if (email_id != other.email_id) return false
        if (mobile_number != other.mobile_number) return false
        if (full_name != other.full_name) return false
        if (display_name != other.display_name) return false
        if (gender != other.gender) return false
        if (country != other.country) return false
        if (language != other.language) return false
        if (timezone != other.timezone) return false

        return true
    }

    /**
     * Folds the fields in with multiplier 31, using 0 for a null value, in the same order equals
     * checks them, so equal objects get equal hashes; for example, a zuid hash h and a null
     * email_id give 31*h after the second step.
     */
    override fun hashCode(): Int {
        var result = zuid.hashCode()
        result = 31 * result + (email_id?.hashCode() ?: 0)
        result = 31 * result + (mobile_number?.hashCode() ?: 0)
        result = 31 * result + full_name.hashCode()
        result = 31 * result + display_name.hashCode()
        result = 31 * result + gender
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every constructor field, including the email and mobile number, and none of the
     * mutable fields.
     */
    override fun toString(): String {
        return "UserTable(zuid=$zuid, email_id=$email_id, mobile_number=$mobile_number, full_name=$full_name, display_name=$display_name, gender=$gender, country=$country, language=$language, timezone=$timezone)"
    }
}
