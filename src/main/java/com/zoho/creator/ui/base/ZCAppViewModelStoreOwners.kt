package com.zoho.creator.ui.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel

/**
 * Keeps one ViewModelStore per app (owner and link name), so every screen opened for the same app
 * shares one ZCAppViewModel (current demo user, environment switch notifiers).
 */
object ZCAppViewModelStoreOwners {

    @JvmField
    val viewModelStores = HashMap<String, ViewModelStore>()

    /**
     * Owner of the app's store. With createNew the app's previous store is cleared first, so the
     * app starts with a fresh view model (used when the app is opened).
     */
    @JvmStatic
    @JvmOverloads
    fun getOwner(context: Context, zcApp: ZCApplication, createNew: Boolean = false): ZCAppViewModelStoreOwner {
        val key = zcApp.appOwner + "_" + zcApp.appLinkName
        if (createNew) {
            viewModelStores.remove(key)?.clear()
        }
        val store = viewModelStores.getOrPut(key) { ViewModelStore() }
        return ZCAppViewModelStoreOwner(context.applicationContext as Application, zcApp, store)
    }
}

class ZCAppViewModelStoreOwner(
    private val application: Application,
    private val zcApp: ZCApplication,
    private val store: ViewModelStore
) : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore
        get() = store

    /** The app's view model, created in the app's store on first use. */
    val viewModel: ZCAppViewModel
        get() = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ZCAppViewModel(application, zcApp) as T
            }
        })[ZCAppViewModel::class.java]
}
