/*
 * Base Application that, on creation, publishes itself through the static delegate, asks the
 * concrete subclass for its configuration and starts tracking whether the whole app is visible. It
 * also serves as a process-wide ViewModelStoreOwner, so ViewModels such as the notification count
 * one outlive any activity. attachBaseContext installs MultiDex and SplitCompat before onCreate
 * runs, and only then are delegate, zconfig and the foreground flag filled in.
 */
package com.zoho.creator.a.android.app

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.multidex.MultiDex
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.creator.a.android.app.configuration.interfaces.ZAndroidAppConfiguration
import com.zoho.creator.a.utils.PushNotificationUtil
import com.zoho.creator.a.viewmodel.NotificationCountViewModel

abstract class ZCreatorBaseApplication : Application(), ViewModelStoreOwner, HasDefaultViewModelProviderFactory {

    private var isShakeFeedbackEnabled = false
    lateinit var zconfig: ZAndroidAppConfiguration

    var isAppInForeground = false
    var isAccelerometerAvailable = false

    /**
     * Created on first access through this class's own store and default factory, so every caller
     * gets the same instance for the life of the process.
     */
    val notificationCountViewModel: NotificationCountViewModel by lazy {
        ViewModelProvider(this).get(NotificationCountViewModel::class.java)
    }

    fun setShakeFeedbackEnabled(isShakeFeedbackEnabled: Boolean) {
        this.isShakeFeedbackEnabled = isShakeFeedbackEnabled
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before provideZAndroidAppConfiguration is called, so the subclass's provider
        // can already reach the application through delegate.
        delegate = this
        zconfig = provideZAndroidAppConfiguration()
        trackAppLifecycleEvents()
        // The process start-up itself is HtmlRenderer.initializeApp, which needs the holder the
        // concrete application (CreatorAndroidApp) creates for itself in its own onCreate.
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Done in attachBaseContext rather than onCreate so classes from secondary dex files and
        // split modules are loadable before any onCreate code runs.
        MultiDex.install(this)
        SplitCompat.install(this)
    }

    fun registerNotification() {
        PushNotificationUtil.registerNotification(this)
    }

    fun cancelAllNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }

    private fun trackAppLifecycleEvents() {
        // ProcessLifecycleOwner reports the app as a whole: onStart when the first activity
        // starts, onStop only after the last one stops, with a short delay.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isAppInForeground = true
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isAppInForeground = false
            }
        })
    }

    abstract fun provideZAndroidAppConfiguration():ZAndroidAppConfiguration

    fun enableDeepLinkingIntentFilter() {

    }

    companion object {

        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var delegate: ZCreatorBaseApplication

        var isCodeSignedApp = false
        var isCustomizedPortalApp = false
        var isPortalDetailsFromFile = false
    }

    /**
     * Never cleared, so ViewModels stored here live until the process ends.
     */
    private val myViewModelStore: ViewModelStore = ViewModelStore()
    override val viewModelStore: ViewModelStore
        get() = myViewModelStore

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.AndroidViewModelFactory.getInstance(this)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras
}
