package com.zoho.creator.ui.page.viewmodel

import android.app.Application
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

/**
 * Base of the page view models: holds the page component, set once the page data is known.
 */
abstract class PageBaseViewModel(application: Application) : BaseViewModel(application) {

    lateinit var zcComponent: ZCComponent
}
