/*
 * Holds one user's identity for an app version, plus metadata such as row id and org fields that
 * are filled in after creation. Equality and hashing use only userId, appVersionId and isCurrent,
 * so instances that differ only in those other fields compare equal.
 */
package com.zoho.apptics.core.user

class AppticsUserInfo(val userId: String, val appVersionId: String, var isCurrent: Boolean) {
  var rowId : Int = 0
  var fromOldSDK : Boolean = false
  var appticsUserId : String = ""
  var orgId: String = ""
  var appticsOrgId: String = ""
  var isCustomerTracked: Boolean = true

  override fun equals(other: Any?) : Boolean {
    if (this === other) {
      return true
    }

    if (other !is AppticsUserInfo) {
      return false
    }

    if (userId != other.userId) {
      return false
    }

    if (appVersionId != other.appVersionId) {
      return false
    }


    // Because isCurrent takes part, the same user compares unequal once its selection state
    // changes.
    return isCurrent == other.isCurrent
  }

  override fun hashCode(): Int {
    var result = userId.hashCode()
    result = result * 31 + appVersionId.hashCode()
    result = result * 31 + if (isCurrent) 1 else 0
    return result
  }

  override fun toString(): String {
    return "AppticsUserInfo(userId=$userId, appVersionId=$appVersionId, isCurrent=$isCurrent)"
  }
}
