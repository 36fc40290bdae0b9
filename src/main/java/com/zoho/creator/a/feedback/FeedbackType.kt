package com.zoho.creator.a.feedback

/** What the feedback screen sends: a reported issue (first tab) or general feedback. */
enum class FeedbackType {
    ISSUE_REPORT,
    USER_FEEDBACK
}
