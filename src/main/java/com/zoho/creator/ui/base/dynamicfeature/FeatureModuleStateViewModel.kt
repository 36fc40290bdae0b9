/*
 * Activity-scoped holder for feature installs: the application, the modules with an install in
 * flight, and a lazily created LiveData of install states.
 */
package com.zoho.creator.ui.base.dynamicfeature

import android.app.Application
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import androidx.lifecycle.MutableLiveData

internal class FeatureModuleStateViewModel(application: Application) : BaseViewModel(application) {
    val hostApplication: Application = application
    val pendingModules = HashSet<FeatureModule>()
    val moduleStates = lazy { MutableLiveData<FeatureModuleState?>() }
}
