package com.zoho.creator.ui.base.viewmodel

import android.app.Application
import unnamed.BaseApplicationHolder
import unnamed.ResultChannel

abstract class BaseViewModel(application: Application) : BaseApplicationHolder(application) {
    /**
     * Mutable, so a subclass or owner can replace the channel instance.
     */
    var screenResource: ResultChannel = ResultChannel()
}
