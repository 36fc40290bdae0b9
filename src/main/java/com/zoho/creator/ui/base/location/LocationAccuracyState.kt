package com.zoho.creator.ui.base.location

enum class LocationAccuracyState {
  UNKNOWN,
  ACCURACY_ON,
  ACCURACY_OFF,
  /**
   * Differs from UNKNOWN: a status check was made and failed.
   */
  UNABLE_TO_FETCH  // could not determine status
}
