/*
 * Holds one ANR record keyed by device, user and the moment it happened, with its row id, JSON
 * payload, session start time and a failure counter.
 */
package com.zoho.apptics.core.exceptions

class ANRStats(val deviceRowId: Int, val userRowId: Int, val timeStamp: Long) {
  var rowId: Int = 0
  var anrJson: String = ""
  var syncFailedCounter: Int = 0
    /**
     * Only this class can change the counter; outside code can read it but not set it.
     */
    private set
  var sessionStartTime: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ANRStats) return false

    if (deviceRowId != other.deviceRowId) return false
    if (userRowId != other.userRowId) return false
    // Unlike the crash and engagement records, the timestamp is part of equality, so two ANRs for
    // the same pair at different times stay distinct.
    if (timeStamp != other.timeStamp) return false

    return true
  }

  override fun hashCode(): Int {
    var result = deviceRowId
    result = 31 * result + userRowId
    result = 31 * result + timeStamp.hashCode()
    return result
  }

  override fun toString(): String {
    return "ANRStats(deviceRowId=$deviceRowId, userRowId=$userRowId, timeStamp=$timeStamp)"
  }
}
