package com.zoho.apptics.feedback.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment

/**
 * State of the feedback screen that outlives a rotation: the accounts offered in the sender
 * picker (anonymous first, "choose account" last), which one is selected, the addresses typed in
 * as guests, and the attached files.
 */
class AppticsFeedbackViewModel : ViewModel() {

    val accountsList = arrayListOf<String>()

    /**
     * -1 until the picker has been set up.
     */
    var currentSelectedAccountPosition = -1

    val guestMamsList = arrayListOf<String>()

    internal val attachments = arrayListOf<AppticsFeedbackAttachment>()

    val attachmentsCount = MutableLiveData(0)
}
