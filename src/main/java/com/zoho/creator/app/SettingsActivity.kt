package com.zoho.creator.app

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.interfaces.ZCFragmentListener
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import androidx.lifecycle.ViewModelProvider
import unnamed.DisabledFlagController
import unnamed.OfflineDataViewModel
import unnamed.OfflineServiceRegistry
import unnamed.OfflineSetupFragment
import unnamed.OfflineSetupFragment2
import unnamed.OfflineSetupFragment3
import unnamed.OfflineSetupListener
import unnamed.SearchClickListener
import unnamed.SessionContainerActivity
import unnamed.SettingsScreenFactory
import unnamed.StateRestorationModules
import unnamed.AppDetails
import unnamed.ViewComponent
import unnamed.ViewModelUtils
import unnamed.WorkspaceChooserFragment
import unnamed.Logger8

class SettingsActivity : SessionContainerActivity(), OfflineSetupListener, ZCFragmentListener, OfflineServiceClientCallback {

    private lateinit var screenType: String

    private var dashboardTheme = false
    private var toolbar: Toolbar? = null
    private var viewModel: OfflineDataViewModel? = null
    private var fragmentContainer: DisabledFlagController? = null
    private companion object {
        const val DEFAULT_FLAG = 0;
    }

    override fun getStateRestorationHelper(): StateRestorationModuleHelper {
        return StateRestorationModules.moduleHelper
    }

    override fun onSelectionChanged(selected: Boolean, fromUser: Boolean) {}

    override fun onStarted() {
        // Queues the registry's pending components on the offline view model, which is null on
        // every screen but offline setup.
        viewModel?.addPendingComponents(OfflineServiceRegistry.pendingComponents(), false)
    }

	/**
	 * Does nothing when the layout has no toolbar. The back/cancel layout must exist in the custom
	 * toolbar, or the cast throws.
	 */
	private fun setupToolbar(toolbar: Toolbar?, mode: Int, title: String) {
		if (toolbar == null) {
			return
		}
        ZCBaseUtil.setupCustomToolbar(this, toolbar, mode, title, -1)
        val relativeLayout = toolbar.findViewById(R.id.backCancelActionLayout) as RelativeLayout
		relativeLayout.setOnClickListener(SearchClickListener(this, 19))
		setSupportActionBar(toolbar)
	}

    override fun onFailure(appDetails: AppDetails?, componentDetails: ViewComponent, exception: Exception?) {
        // Forwards a failed sync of one component to the view model, keyed by its name, unique id
        // and type.
        viewModel?.onSyncResult(appDetails, componentDetails.name,
            componentDetails.uniqueId, componentDetails.componentType, exception)
    }

    /**
     * Called before the fragment's own onCreate, so the activity reference and container are in
     * place before it uses them.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ZCFragment) {
            (fragment as ZCFragment).settingsActivity = this
            fragment.setFragmentContainer(fragmentContainer)
        }
        // The order matters only if one of these classes extends another; the first matching
        // branch wins.
        if (fragment is OfflineSetupFragment3) {
            (fragment as OfflineSetupFragment3).settingsActivity = this
        } else if (fragment is OfflineSetupFragment) {
            (fragment as OfflineSetupFragment).settingsActivity = this
        } else if (fragment is OfflineSetupFragment2) {
            (fragment as OfflineSetupFragment2).settingsActivity = this
        }
    }

	override fun onBackPressed() {
		val fragment = supportFragmentManager.findFragmentById(R.id.fragment_place)
		if (fragment is ZCFragment) {
			// A true result means the fragment handled back itself, and the activity does not pop
			// or finish.
			var parentFragment = (fragment as ZCFragment).interceptBackPress(object : ZCFragment.OnBackPressedInterceptCallback { override fun onIntercept() {} })
			if (parentFragment) {
				return
			}
		}
		super.onBackPressed()
	}

	override fun onCreate(state: Bundle?) {
		super.onCreate(state)
		val shortcutActionKey = intent?.extras?.getString("SHORTCUT_ACTION_KEY")
		// Missing or null LOAD_SCREEN falls back to the privacy screen; the elvis covers a null
		// extras bundle.
		screenType = intent?.extras?.getString("LOAD_SCREEN", "settings_privacy")
            ?: "settings_privacy"
        dashboardTheme = intent?.extras?.getBoolean("IS_DASHBOARD_THEME") ?: false
		// FROM_COMPONENTS, when present, overrides IS_DASHBOARD_THEME: opened from components
		// means the app theme, so the dashboard theme is its negation.
		if (intent?.hasExtra("FROM_COMPONENTS") == true) {
			dashboardTheme = !(intent?.extras?.getBoolean("FROM_COMPONENTS") ?: false)
		}
        // The theme must be set before setContentView, otherwise the inflated views keep the
        // previous theme's attributes.
        if (dashboardTheme) {
            setTheme(R.style.ZohoCreatorDashboardActivityTheme)
            useAppTheme = false
            applyTitleBarTheme()
        } else {
            val appDetails = getAppDetails()
			// Without app details, category 1 is used for the theme.
			ZCBaseUtil.applyThemeToActivity(if (appDetails == null) 1 else appDetails.category, this, false)
        }
		// Forced on top of whichever theme was chosen, so section list attributes win over it.
		getTheme().applyStyle(R.style.SectionListStyle, true)
		setContentView(EdgeToEdgeUtil.
            createScreenContainerDefault(this, R.layout.activity_settings, false, 28))
		toolbar = findViewById(R.id.activityToolbar)
        toolbar!!.visibility = View.VISIBLE
		val fragment: Fragment
		val bundle = Bundle()
		when (screenType) {
			"settings_default_workspace" -> {
				setupToolbar(toolbar, 4,
                    getResources().getString(R.string.creatordashboard_settings_label_defaultworkspace))
				fragment = WorkspaceChooserFragment()
			}
			"settings_shortcuts_actionmapping" -> {
				// Read only for choosing the title; an unknown or missing key gives an empty
				// title. The raw value, which may be null, is what goes into the fragment
				// arguments.
				val actionKey = intent?.extras?.getString("SHORTCUT_ACTION_KEY") ?: ""
				bundle.putString("SHORTCUT_ACTION_KEY", shortcutActionKey)
                val title: String
				if (actionKey == "SHORTCUT_FOURTH_ACTION") {
					title =
                        getResources().getString(R.string.shortcutscreen_message_fourthaction)
				} else if (actionKey == "SHORTCUT_FIRST_ACTION") {
					title = getResources().getString(R.string.shortcutscreen_message_firstaction)
				} else if (actionKey == "SHORTCUT_THIRD_ACTION") {
					title = getResources().getString(R.string.shortcutscreen_message_thirdaction)
				} else if (actionKey == "SHORTCUT_SECOND_ACTION") {
					title = getResources().getString(R.string.shortcutscreen_message_secondaction)
				}
				else {
                    title = ""
                }
                setupToolbar(toolbar, 1, title)
				fragment = SettingsScreenFactory.create(screenType)
			}
			"settings_offline_setup" -> {
                val viewModelFactory = ViewModelUtils.findViewModelFactory(this)
                val creationExtras = ViewModelUtils.findCreationExtras(this)
                // The key matches the default key ViewModelProvider builds for a class, so this
                // instance is the same one a plain get(OfflineDataViewModel::class) returns.
                val viewModelProvider = ViewModelProvider(
                    viewModelStore, viewModelFactory, creationExtras)
                val viewModelClass = OfflineDataViewModel::class
                val localName = viewModelClass.qualifiedName
                // Without a qualified name no key can be built, and onCreate stops before any
                // content fragment is added.
                if (localName == null) {
                    "Local and anonymous classes can not be ViewModels".let { Logger8.warn(it) }
                    return
                }
                viewModel = viewModelProvider[
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(localName),
                    viewModelClass]
                setupToolbar(toolbar, 1,
                    getResources().getString(R.string.creatordashboard_settings_label_offlinesetup))
                // Registered only for the offline setup screen; onDestroy unregisters in every
                // case.
                OfflineServiceRegistry.register(this)
                val offlineDataViewModel = DisabledFlagController(this)
                offlineDataViewModel.initialize()
                // Kept so onAttachFragment can hand it to each ZCFragment. It is null on every
                // other screen.
                fragmentContainer = offlineDataViewModel
                offlineDataViewModel.setTitle(getResources().
                    getString(R.string.creatordashboard_settings_label_offlinesetup))
				fragment = OfflineSetupFragment3()
			}
			"settings_shortcuts_default" -> {
				setupToolbar(toolbar, 1, 
                    getResources().getString(R.string.shortcutscreen_label_shortcuts))
				fragment = SettingsScreenFactory.create(screenType)
			}
			"settings_about" -> {
				setupToolbar(toolbar, 1, 
                    getResources().getString(R.string.creatordashboard_settings_label_about))
				fragment = SettingsScreenFactory.create(screenType)
			}
			"settings_privacy" -> {
				setupToolbar(toolbar, 1, 
                    getResources().getString(R.string.creatordashboard_settings_label_privacysettings))
				fragment = SettingsScreenFactory.create(screenType)
			}
            "settings_passcode" -> {
				setupToolbar(toolbar, 1, getResources().getString(R.string.passcodescreen_title))
				fragment = SettingsScreenFactory.create(screenType)
			}
            "notification_preferences" -> {
				setupToolbar(toolbar, 1,
                    getResources().getString(R.string.creatordashboard_settings_label_notification_preferences))
				fragment = SettingsScreenFactory.create(screenType)
			}
			else -> {
				setupToolbar(toolbar, 1, "")
				fragment = SettingsScreenFactory.create(screenType)
			}
		}
        // Every branch gets the bundle; it is empty unless the shortcut action key was added.
        fragment.setArguments(bundle)
        // replace drops any fragment already in the container, so only one screen fragment is
        // shown.
        supportFragmentManager.
            beginTransaction().replace(R.id.fragment_place, fragment, null).commit()
	}

	override fun onDestroy() {
		super.onDestroy()
		OfflineServiceRegistry.unregister(this)
	}
}
