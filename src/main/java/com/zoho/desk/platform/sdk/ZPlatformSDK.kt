package com.zoho.desk.platform.sdk

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.zoho.desk.platform.sdk.provider.AppDataProvider
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.util.CallbackUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ZPlatformSDK private constructor(private val appId: String)  {

    private var headlessManager: ZPHeadlessManager? = null
    private var screenManager: ZPScreenManager? = null

    private var initializeStatus = InitializeStatus.NONE

    internal fun hasInitialized() = initializeStatus == InitializeStatus.SUCCESS

    internal fun hasInitializing() = initializeStatus == InitializeStatus.IN_PROGRESS

    internal var dataProvider : ZPlatformDataProvider? = null
    private var fragmentManager : FragmentManager? = null
    private var containerViewId : Int? = null
    private var getFragmentManager : (() -> FragmentManager)?=null

    private var appDataProvider : AppDataProvider? = null
        private set

    internal fun getAppDataProvider(): AppDataProvider {
        return appDataProvider ?: throw Exception("UI Initialization Failed $appId")
    }

    companion object {
        internal const val DEFAULT_SESSION_ID = "Z_PLATFORM_APP_ID_5e8a5e93-6c9b-4b99-a1ea-979d8fdd8831"
        private val instances = HashMap<String, ZPlatformSDK>()
        private val configurations = HashMap<String, ZPlatformConfiguration>()

        /**
         * Get Singleton Instance of the ZPlatformSDK.
         * Every call will return the same instance if same appID is Passed.
         *
         * @param appId unique id of the instance
         *
         * @return `ZPlatformSDK`
         */
        fun getInstance(appId: String = DEFAULT_SESSION_ID): ZPlatformSDK {
            // One instance per app id, created on first request and reused until clear(appId)
            // removes it; the map is not synchronized.
            var sdk = instances[appId]
            if(sdk==null) {
                sdk = ZPlatformSDK(appId)
                instances[appId]=sdk
            }
            return sdk
        }

        fun clearImageCache(context: Context) {
            Glide.get(context).clearMemory()
            // The disk cache is cleared off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                Glide.get(context).clearDiskCache()
            }
        }

        /**
         * Get the configuration object for the specific Platform instance
         *
         * @param appId to get it's respective configuration, `DEFAULT_SESSION_ID` if no value is passed.
         *
         * @return configuration object of their respective appId
         */
        fun getConfiguration(appId: String = DEFAULT_SESSION_ID) : ZPlatformConfiguration {
            // The configuration is created lazily per app id and outlives clear(appId), which only
            // removes the SDK instance.
            var config = configurations[appId]
            if(config==null) {
                config = ZPlatformConfiguration()
                configurations[appId]=config
            }
            return config
        }

        fun clear(appId: String = DEFAULT_SESSION_ID) {
           // The instance is removed and reset, so a later getInstance with the same id returns a
           // new, uninitialized instance.
           instances.remove(appId)?.clear()
        }
    }

    private fun clear() {
        initializeStatus = InitializeStatus.NONE
        screenManager = null
        headlessManager = null
        // Cancels registered work held by the old provider before dropping it, so callbacks from a
        // previous initialization are not left registered.
        appDataProvider?.canceller?.registry?.clear()
        appDataProvider=null
        fragmentManager = null
        containerViewId = null
        getFragmentManager = null
    }

    /**
     * Fetches the headless manager for the specific Platform instance.
     *
     * @return instance of `ZPHeadlessManager`
     *
     * @throws Exception If UI Screen is not ready to manipulate.
     */
    fun getHeadlessManager() : ZPHeadlessManager? {
        // When no headless manager is held, this falls back to a screen manager, and it throws if
        // the UI data provider is not ready.
        return headlessManager ?: getScreenManager()
    }

    /**
     * Fetches the screen manager for the specific Platform instance.
     *
     * @return instance of `ZPScreenManager`
     *
     * @throws Exception If UI Screen is not ready to manipulate.
     */
    fun getScreenManager() : ZPScreenManager {
        // Without a stored manager, a new ScreenManagerImpl is built on each call from the current
        // app data provider.
        return screenManager ?: ScreenManagerImpl(this, getAppDataProvider())
    }

    fun initialize(
        dataProvider: ZPlatformDataProvider,
        containerViewId: Int,
        getFragmentManager: () -> FragmentManager
    ) {
        // Re-initializing resets all earlier state first, so values from a previous initialize
        // call never carry over.
        this.clear()
        this.containerViewId = containerViewId
        this.getFragmentManager = getFragmentManager
        this.createAppDataProvider(dataProvider)
    }

    fun initialize(dataProvider: ZPlatformDataProvider) {
        this.clear()
        this.createAppDataProvider(dataProvider)
    }

    private fun createAppDataProvider(dataProvider: ZPlatformDataProvider) {
        this.dataProvider = dataProvider
        // Status stays IN_PROGRESS until the loader or the failure action reports back; the result
        // arrives asynchronously through those callbacks.
        initializeStatus = InitializeStatus.IN_PROGRESS
        dataProvider.prepareUIData(AppDataLoader(this, dataProvider), InitFailureAction(this))
    }

    internal fun launchScreen(screenId: String? = null, arguments: Bundle? = null) {
        CallbackUtil.logInvocation(appId, "launchScreen")
        getAppDataProvider().screenNavigator.navigateToScreen(screenId, arguments)
    }

    // Applies to the live provider if present, otherwise kept until one is created.
    internal fun setContainerViewId(containerViewId: Int) {
        appDataProvider?.let { it.containerViewId = containerViewId } ?: run {
            this.containerViewId = containerViewId
        }
    }

    /**
     * Like setContainerViewId, this goes to the live provider if one exists, otherwise it is held
     * for later.
     */
    internal fun setFragmentManager(fragmentManager: FragmentManager) {
        appDataProvider?.let { it.fragmentManager = fragmentManager } ?: run {
            this.fragmentManager = fragmentManager
        }
    }
}
