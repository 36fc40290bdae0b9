package com.zoho.creator.ui.report.base.comments

/**
 * The screen hosting CommentsFragment: shows the title the fragment gives it (the record's comment
 * count) after the comments are loaded, posted or deleted.
 */
interface CommentsFragmentContainerHelper {
    fun updateTitle(title: String)
}
