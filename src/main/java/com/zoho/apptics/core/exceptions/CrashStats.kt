/*
 * Holds one crash record for a device and user pair, with its row id, crash JSON, sync failure
 * count and session start time; equality and hashing use only the two owner ids.
 */
package com.zoho.apptics.core.exceptions

class CrashStats(val deviceRowId: Int, val userRowId: Int) {
  var rowId = 0
  var crashJson = ""
  var syncFailedCounter = 0
  var sessionStartTime: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CrashStats) return false

    if (deviceRowId != other.deviceRowId) return false
    if (userRowId != other.userRowId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = deviceRowId
    result = 31 * result + userRowId
    return result
  }

  override fun toString(): String {
    return "CrashStats(deviceRowId=$deviceRowId, userRowId=$userRowId)"
  }
}
