/*
 * Gives a fragment its own context, whose night mode can differ from the activity's. onAttach
 * builds that context, getContext hands it out and onGetLayoutInflater inflates views with it, so
 * views and resources follow the override. setNightModeOverride rebuilds it later for subclasses
 * that opt in through supportsNightModeOverride. applyConfiguration either reuses the attached
 * context or wraps it in a re-themed wrapper with a changed uiMode.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import com.zoho.creator.ui.base.staterestoration.StateRestorationSupportFragment
import com.zoho.creator.ui.base.theme.ZCAndroidTheme
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import com.zoho.creator.ui.base.theme.findTheme

open class ZCCustomResourcesConfigurationFragment : StateRestorationSupportFragment() {
    /**
     * Null until applyConfiguration sets it; getContext returns this rather than the attached
     * context.
     */
    @JvmField
    var overrideContext: Context? = null

    /**
     * 0 means no override and follows the activity; only Configuration.UI_MODE_NIGHT_YES or
     * UI_MODE_NIGHT_NO force a mode.
     */
    @JvmField
    var nightModeOverride: Int = 0

    /**
     * Returns null when the fragment is detached, and also while overrideContext is unset, such as
     * before onAttach or when applyConfiguration found no night mode to compare.
     */
    override fun getContext(): Context? {
        if (host == null) {
            return null
        }
        return overrideContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // force is true, so every attach rebuilds the context even when an older override already
        // has the wanted mode.
        applyConfiguration(context, true)
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val context = overrideContext
        // The inflater is cloned only when it was built on another context, so inflated views pick
        // up the override theme and night mode.
        if (context != null && inflater.context !== context) {
            return inflater.cloneInContext(overrideContext)
        }
        return inflater
    }

    fun setNightModeOverride(mode: Int) {
        if (supportsNightModeOverride()) {
            nightModeOverride = mode
            // Only an override that already exists is rebuilt; before attach, onAttach applies the
            // new mode. super.getContext gives the attached context, not the override.
            if (overrideContext != null) {
                val context = super.getContext()
                if (context != null) {
                    applyConfiguration(context, false)
                }
            }
        }
    }

    /**
     * Subclasses return true to let setNightModeOverride take effect; otherwise the mode always
     * follows the activity.
     */
    open fun supportsNightModeOverride(): Boolean {
        return false
    }

    fun applyConfiguration(context: Context, force: Boolean) {
        val mode = nightModeOverride
        // Any value other than YES or NO, including the default 0, takes the activity's current
        // night bits. With no activity the mode is null and nothing changes.
        val nightMode: Int? = if (mode != Configuration.UI_MODE_NIGHT_YES && mode != Configuration.UI_MODE_NIGHT_NO) {
            val activity: Context? = getActivity()
            if (activity != null) {
                activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            } else {
                null
            }
        } else {
            mode
        }
        val contextNightMode: Int? = context.resources?.configuration?.let { it.uiMode and Configuration.UI_MODE_NIGHT_MASK }
        if (nightMode != null && contextNightMode != null) {
            // Without force, an override that already shows the wanted mode is kept, so repeated
            // calls do not rebuild it.
            if (!force) {
                val overrideNightMode: Int? =
                    overrideContext?.resources?.configuration?.let { it.uiMode and Configuration.UI_MODE_NIGHT_MASK }
                if (overrideNightMode != null && nightMode == overrideNightMode) {
                    return
                }
            }
            if (nightMode != contextNightMode) {
                val updatedConfiguration = Configuration(context.resources.configuration)
                // Only the night bits are replaced and the rest of uiMode is kept: wanted NO
                // (0x10) on a uiMode of 0x21 gives 0x10 or 0x01 = 0x11.
                updatedConfiguration.uiMode =
                    nightMode or (updatedConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
                val theme: ZCAndroidTheme? = context.findTheme()
                val resources: ZCAndroidThemeResources? = theme?.resources
                if (resources != null) {
                    // The wrapper uses the activity's theme resource when the activity provides
                    // one, else ZohoCreatorNewTheme. It then gets a ZCAndroidTheme built on the
                    // found theme resources.
                    val themeResId = (getActivity() as? ZCThemeSupportActivity)?.themeResId ?: R.style.ZohoCreatorNewTheme
                    val wrapper = ZCFragmentContextWrapper(context, themeResId)
                    wrapper.applyOverrideConfiguration(updatedConfiguration)
                    wrapper.theme = ZCAndroidTheme(wrapper, resources)
                    overrideContext = wrapper
                    return
                }
                // Without theme resources the mode is not changed here, so the attached context is
                // used as it is.
                overrideContext = context
                return
            }
            // The context already has the wanted night mode, so it serves as the override
            // directly.
            overrideContext = context
        }
    }
}
