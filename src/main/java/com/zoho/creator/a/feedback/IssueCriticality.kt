package com.zoho.creator.a.feedback

/** How urgent a reported issue is, in the order the criticality menu offers them. */
enum class IssueCriticality {
    NONE,
    JUST_FYI,
    NOTHING_URGENT,
    EMERGENCY
}
