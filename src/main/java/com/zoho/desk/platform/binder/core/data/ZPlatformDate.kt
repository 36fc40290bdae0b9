package com.zoho.desk.platform.binder.core.data

/**
 * All fields are private vals fixed at zero, so every instance compares equal and hashes alike.
 */
class ZPlatformDate {

    private val year: Int = 0

    private val month: Int = 0

    private val date: Int = 0

    private val hour: Int = 0

    private val minute: Int = 0

    companion object

    /**
     * Combines fields with multiplier 31 in the same order equals checks them, keeping the two
     * consistent.
     */
    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        result = 31 * result + date
        result = 31 * result + hour
        result = 31 * result + minute
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZPlatformDate) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (date != other.date) return false
        if (hour != other.hour) return false
        if (minute != other.minute) return false

        return true
    }

    override fun toString(): String {
        return "ZPlatformDate(year=$year, month=$month, date=$date, hour=$hour, minute=$minute)"
    }
}
