/*
 * Holds one engagement-stats record for a device and user pair: its database row id, the stats as
 * a JSON string, a sync failure count and the session start time.
 */
package com.zoho.apptics.core.engage

class EngagementStats(val deviceRowId: Int, val userRowId: Int) {
  var rowId = 0
  var statsJson = ""
  var syncFailedCounter = 0
  var sessionStartTime: Long = 0

  /**
   * Only deviceRowId and userRowId are compared, so two records with different JSON or row ids
   * still count as equal when they belong to the same pair.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EngagementStats) return false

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
    return "EngagementStats(deviceRowId=$deviceRowId, userRowId=$userRowId)"
  }
}
