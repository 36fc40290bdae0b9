/*
 * Installs dynamic feature splits through Play's split install manager and reflects progress in
 * the UI. installFeatureModule calls back at once if the split is present; otherwise it fetches a
 * FeatureModuleStateViewModel from the activity, observes AR states, and starts at most one
 * install per module per ViewModel. Session updates pass through InstallStateUpdateListener into a
 * FeatureModuleInstallStateListener, which clears the pending entry on a final state and posts the
 * state to the LiveData, where the observer drives an inline loader or a loader dialog and finally
 * runs the callback. The other functions check installation and pick message strings.
 */
package com.zoho.creator.ui.base.dynamicfeature

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.widget.TaskProgressLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

object FeatureModuleUtil {

    /**
     * Call on the main thread, since LiveData observers are added here; qh supplies the ViewModel
     * store, and onModuleInstalled runs once the split is installed, directly when it already is.
     */
    fun installFeatureModule(
        qh: AppCompatActivity,
        module: FeatureModule,
        lifecycleOwner: LifecycleOwner,
        uiProperties: FeatureModuleInstallUIProperties,
        onModuleInstalled: () -> Unit
    ) {
        val app = qh.applicationContext
        // The module's split name and the install manager both come from the app config of the
        // registered UIProjectHelper.
        val appConfig = (ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper).getAppConfig(app)
        val feature = appConfig.getModuleName(module)
        val features = appConfig.installManager.value
        // When the split is already installed, no ViewModel, observer or install request is
        // created.
        if (features.getInstalledModules().contains(feature)) {
            onModuleInstalled()
        } else {
            // The activity's own store and factories are used, so the ViewModel and its pending
            // set outlive configuration changes of that activity.
            val provider = ViewModelProvider(qh.viewModelStore, qh.defaultViewModelProviderFactory, qh.defaultViewModelCreationExtras)
            val javaClass = FeatureModuleStateViewModel::class
            val qualifiedName = javaClass.qualifiedName
            if (qualifiedName == null) {
                throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            }
            // The key is the default prefix plus the qualified class name, so every call for the
            // same activity gets the same instance.
            val model = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                javaClass.java
            )
            // Reading value creates the LiveData on first use; only AR gets an observer, so the
            // progress UI and the callback below follow AR states.
            val channel = if (module == FeatureModule.AR) model.moduleStates.value else null
            if (channel != null) {
                // Each call adds another observer to the shared LiveData; it is bound to
                // lifecycleOwner's lifecycle and, once attached, can receive the latest state
                // already posted.
                channel.observe(lifecycleOwner, object : Observer<FeatureModuleState?> {
                    override fun onChanged(state: FeatureModuleState?) {
                        if (state == null) return
                        val loader = uiProperties.progressView
                        // 998 shows progress inline in the given views, 999 uses a loader dialog
                        val core = uiProperties.installCode
                        when {
                            // Both in-progress states share this branch and differ only in the
                            // message shown.
                            state is FeatureModuleState.Downloading || state is FeatureModuleState.Installing -> {
                                if (core == 998) {
                                    if (loader != null) {
                                        loader.visibility = View.VISIBLE
                                        // Only a TaskProgressLayout gets its switcher and text
                                        // updated; any other view is just made visible.
                                        if (loader is TaskProgressLayout) {
                                            val textView = loader.messageTextView
                                            val switcher = loader.progressSwitcher
                                            if (state is FeatureModuleState.Downloading) {
                                                switcher.setDisplayedChild(0)
                                                textView.text = uiProperties.downloadMessage
                                            } else {
                                                switcher.setDisplayedChild(0)
                                                textView.text = uiProperties.installMessage
                                            }
                                        }
                                    }
                                } else if (core == 999 && uiProperties.progressDialog == null) {
                                    val message = qh.getString(R.string.ui_label_loading)
                                    val themeWrapper = ContextThemeWrapper(qh, R.style.ZohoCreatorTheme)
                                    val alertDialog = ZCSecureAlertDialogBuilder(themeWrapper, 0).setView(LayoutInflater.from(themeWrapper).inflate(R.layout.layout_action_loader, null)).show()
                                    // Neither back nor an outside touch closes it; only an error
                                    // or Installed state dismisses it.
                                    alertDialog.setCancelable(false)
                                    alertDialog.setCanceledOnTouchOutside(false)
                                    // Both lookups use !!, so the loader layout must contain these
                                    // ids or this throws.
                                    val textViewLoadingDown: TextView = alertDialog.findViewById<TextView>(R.id.textViewLoadingProgressBar)!!
                                    val relativeLayoutLoader: View = alertDialog.findViewById<View>(R.id.relLayoutActionLoader)!!
                                    textViewLoadingDown.text = message
                                    val window = alertDialog.window
                                    // A transparent background and the loader layout's declared
                                    // width and height make the window match the loader view.
                                    if (window != null) {
                                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                        val layoutParams = WindowManager.LayoutParams()
                                        layoutParams.copyFrom(window.attributes)
                                        layoutParams.width = relativeLayoutLoader.layoutParams.width
                                        layoutParams.height = relativeLayoutLoader.layoutParams.height
                                        window.attributes = layoutParams
                                    }
                                    uiProperties.progressDialog = alertDialog
                                }
                            }

                            // The observer stays attached after an error, so a later retry from
                            // the same activity still reaches it.
                            state is FeatureModuleState.InstallError -> {
                                val error = state.error
                                if (core == 998) {
                                    if (loader != null) {
                                        loader.visibility = View.GONE
                                    }
                                    val errorLayout = uiProperties.messageView
                                    if (errorLayout != null) {
                                        val textView = errorLayout.findViewById<TextView>(R.id.textviewtodisplaymessage)
                                        if (textView != null) {
                                            textView.setText(error.message)
                                        }
                                        errorLayout.visibility = View.VISIBLE
                                    }
                                } else if (core == 999) {
                                    val progressDialog = uiProperties.progressDialog
                                    progressDialog?.dismiss()
                                    ZCToast(Toast.makeText(qh, error.message, Toast.LENGTH_SHORT)).show()
                                }
                            }

                            // Installed only removes the progress UI here; the callback runs after
                            // the when.
                            state is FeatureModuleState.Installed -> {
                                if (core == 998) {
                                    if (loader != null) {
                                        loader.visibility = View.GONE
                                    }
                                } else if (core == 999) {
                                    val progressDialog2 = uiProperties.progressDialog
                                    progressDialog2?.dismiss()
                                }
                            }

                            else -> {
                                return
                            }
                        }
                        // The observer removes itself before calling back, so each observer runs
                        // the callback at most once even if Installed is delivered again.
                        if (state is FeatureModuleState.Installed) {
                            channel.removeObserver(this)
                            onModuleInstalled()
                        }
                    }
                })
            }
            val vmModel = model
            val pendingModules = vmModel.pendingModules
            // add returns false when this ViewModel already has an install in flight for the
            // module; the observer added above then follows that install instead of starting a
            // second one.
            if (!pendingModules.add(module)) {
                return
            }

            val companion = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper
            val application = vmModel.hostApplication

            // Terminal states clear the pending entry so a later call can start a fresh install,
            // and AR states are posted to the LiveData.
            val mfis: FeatureModuleInstallStateListener = object : FeatureModuleInstallStateListener {
                override fun onStateChanged(module: FeatureModule, state: FeatureModuleState?) {
                    if (state is FeatureModuleState.Installed || state is FeatureModuleState.InstallError) {
                        pendingModules.remove(module)
                    }
                    val runnable = if (module == FeatureModule.AR) vmModel.moduleStates.value else null
                    // postValue may be called from any thread and hands the value to the main
                    // thread; if several are posted before it runs, observers see only the last.
                    runnable?.postValue(state)
                }
            }
            // The split is checked again through the application held by the ViewModel; if
            // present, Installed goes through the same listener as a finished install.
            val config = companion.getAppConfig(application)
            val moduleName = config.getModuleName(module)
            val installateState = config.installManager
            val moduleSet = installateState.value.getInstalledModules()
            if (moduleSet.contains(moduleName)) {
                mfis.onStateChanged(module, FeatureModuleState.Installed)
            } else {
                // The request names only this module's split.
                val requestBuilder = SplitInstallRequest.newBuilder()
                requestBuilder.addModule(moduleName)
                val installRequest = requestBuilder.build()
                val updateListener = InstallStateUpdateListener(mfis, module, moduleName)
                // Wraps the mapping listener so its registration is dropped once this module's
                // session reaches a status the mapper reports as final.
                val registeredListener = object : SplitInstallStateUpdatedListener {
                    override fun onStateUpdate(state: SplitInstallSessionState) {
                        updateListener.onStateUpdate(state)
                        // The module name check keeps other sessions from unregistering it;
                        // REQUIRES_USER_CONFIRMATION counts as final and is reported as an error,
                        // and no confirmation flow is started here.
                        if (state.moduleNames().contains(moduleName) && listOf(
                                SplitInstallSessionStatus.INSTALLED,
                                SplitInstallSessionStatus.FAILED,
                                SplitInstallSessionStatus.CANCELED,
                                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION
                            ).contains(state.status())
                        ) {
                            installateState.value.unregisterListener(this)
                        }
                    }
                }
                // Registered before startInstall so early session updates are not missed.
                installateState.value.registerListener(registeredListener)
                // A request that fails to start is handled here: the listener is removed and the
                // error reported directly, so module m failing with message boom gives Unable to
                // install m (boom).
                installateState.value.startInstall(installRequest).addOnFailureListener { e ->
                    installateState.value.unregisterListener(registeredListener)
                    mfis.onStateChanged(module,
                        FeatureModuleState.InstallError(FeatureModuleInstallError("Unable to install $moduleName (${e.message})", null)))
                }
            }
        }
    }

    /** Whether the module's split is already installed (Play's install manager). */
    fun isFeatureModuleInstalled(context: Context, module: FeatureModule): Boolean {
        val config = (ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper).getAppConfig(context)
        return config.installManager.value.installedModules.contains(config.getModuleName(module))
    }

    /**
     * Turns Play's install session updates for [moduleName] into module states for [listener];
     * other sessions are ignored.
     */
    private class InstallStateUpdateListener(
        private val listener: FeatureModuleInstallStateListener,
        private val module: FeatureModule,
        private val moduleName: String
    ) : SplitInstallStateUpdatedListener {
        override fun onStateUpdate(state: SplitInstallSessionState) {
            // Updates for sessions of other modules are ignored.
            if (!state.moduleNames().contains(moduleName)) return
            // Statuses without a branch, such as PENDING or DOWNLOADED, report nothing; FAILED
            // puts the session's numeric error code into its message.
            when (state.status()) {
                SplitInstallSessionStatus.DOWNLOADING -> listener.onStateChanged(module, FeatureModuleState.Downloading())
                SplitInstallSessionStatus.INSTALLING -> listener.onStateChanged(module, FeatureModuleState.Installing())
                SplitInstallSessionStatus.INSTALLED -> listener.onStateChanged(module, FeatureModuleState.Installed)
                SplitInstallSessionStatus.FAILED -> listener.onStateChanged(module,
                    FeatureModuleState.InstallError(FeatureModuleInstallError("Unable to install $moduleName (error ${state.errorCode()})", null)))
                SplitInstallSessionStatus.CANCELED -> listener.onStateChanged(module,
                    FeatureModuleState.InstallError(FeatureModuleInstallError("Installation of $moduleName was canceled", null)))
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> listener.onStateChanged(module,
                    FeatureModuleState.InstallError(FeatureModuleInstallError("Installation of $moduleName requires user confirmation", null)))
            }
        }
    }

    /**
     * AR gets its own install message; every other module gets the generic one.
     */
    fun getInstallMessage(context: Context, module: FeatureModule): String {
        return when (module) {
            FeatureModule.AR -> context.getResources().getString(R.string.ar_feature_install_msg)
            else -> context.getResources().getString(R.string.feature_install_msg)
        }
    }

    /**
     * AR gets its own download message; every other module gets the generic one.
     */
    fun getDownloadMessage(context: Context, module: FeatureModule): String {
        return when (module) {
            FeatureModule.AR -> context.getResources().getString(R.string.ar_feature_download_msg)
            else -> context.getResources().getString(R.string.feature_download_msg)
        }
    }
}
