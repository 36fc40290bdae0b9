/*
 * Holds gamification progress parsed from JSON: points and badge count kept as strings, plus the
 * current and next level. Each is null when absent.
 */
package com.zoho.desk.asap.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ASAPGameAchievement {

    @SerializedName("points")
    @Expose
    var points: String? = null

    @SerializedName("badgeCount")
    @Expose
    var badgeCount: String? = null

    @SerializedName("level")
    @Expose
    var level: ASAPGamificationLevel? = null

    @SerializedName("nextLevel")
    @Expose
    var nextLevel: ASAPGamificationLevel? = null
}
