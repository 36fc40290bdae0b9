/*
 * A view model that adds nothing to what BaseViewModel provides.
 */
package com.zoho.creator.ui.base.viewmodel

import android.app.Application

class OpenUrlDefaultViewModel(application: Application): BaseViewModel(application) {


}
