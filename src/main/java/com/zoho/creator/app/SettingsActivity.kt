/*
 * Hosts one settings screen per launch: onCreate reads the LOAD_SCREEN extra, picks the theme,
 * sets up the custom toolbar and puts the matching fragment into fragment_place. Most screens are
 * built by class name through createScreenFragment, while the default-workspace and offline-setup
 * screens are built directly. onAttachFragment gives each attached fragment this activity as its
 * listener and, on the offline-setup screen, a container that writes titles into the toolbar. On
 * that screen the activity also registers with the component-syncing service: start and failure
 * reports go to the shared OfflineSetupViewModel, and stop requests go back to the service.
 */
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
import android.util.Log
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.OfflineComponentSyncingServiceApplicationBindingHelper
import com.zoho.creator.a.OfflineSetupAppListFragment
import com.zoho.creator.a.OfflineSetupComponentListFragment
import com.zoho.creator.a.OfflineSetupInitialFragment
import com.zoho.creator.a.OfflineSyncingFragmentListener
import com.zoho.creator.a.dashboard.DefaultWorkSpaceChooserFragment
import com.zoho.creator.a.viewmodel.OfflineSetupViewModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer
import unnamed.SessionContainerActivity

class SettingsActivity : SessionContainerActivity(), OfflineSyncingFragmentListener, ZCFragmentListener, OfflineServiceClientCallback {

    /**
     * Screen key from the LOAD_SCREEN extra, set at the start of onCreate before anything reads
     * it; it falls back to settings_privacy.
     */
    private lateinit var screenType: String

    /**
     * True when the dashboard theme is applied instead of the per-application theme; onCreate
     * decides it from IS_DASHBOARD_THEME and FROM_COMPONENTS.
     */
    private var dashboardTheme = false
    /**
     * Custom toolbar found in onCreate; the title setters use safe calls, so they do nothing while
     * it is null.
     */
    private var toolbar: Toolbar? = null
    /**
     * Only created on the offline-setup screen, so onStarted and onFailure do nothing on the other
     * screens.
     */
    private var viewModel: OfflineSetupViewModel? = null
    /**
     * Passed to every ZCFragment in onAttachFragment; it stays null except on the offline-setup
     * screen.
     */
    private var fragmentContainer: ZCFragmentContainer? = null
    private companion object {
        const val DEFAULT_FLAG = 0;
    }

    /** The state-restoration helper the app module registers (through its ApplicationUIHelper), if any. */
    fun getStateRestorationHelper(): StateRestorationModuleHelper? {
        // Both safe calls yield null when no ApplicationUIHelper is registered.
        return (ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java) as ApplicationUIHelper?)?.getStateRestorationModuleHelperImpl()
    }

    /** Shows the title of the screen fragment in this activity's custom toolbar. */
    override fun setTitleInToolbar(title: String) {
        toolbar?.findViewById<ZCCustomTextView>(R.id.actionBarTitle)?.text = title
    }

    /** Asked by the component list to stop downloading one component: the sync service drops its job. */
    override fun stopDownload(application: ZCApplication, component: ZCComponent) {
        // Both !! operators throw a NullPointerException when the application has no owner or link
        // name, before the service is reached.
        OfflineComponentSyncingServiceApplicationBindingHelper.stopJob(application.appOwner!!, application.appLinkName!!, component.componentLinkName)
    }

    /**
     * Service callback that only fires on the offline-setup screen, the only screen that
     * registers. It marks every job the binding helper currently reports as in progress in the
     * view model.
     */
    override fun onStarted() {
        viewModel?.addToInProgressList(OfflineComponentSyncingServiceApplicationBindingHelper.getAllJobs(), false)
    }

	/**
	 * Sets up the toolbar with the given mode and title, then routes the back/cancel area to
	 * onBackPressed so fragments can still intercept it. Only then does it make the toolbar the
	 * support action bar. A null toolbar leaves everything unchanged.
	 */
	private fun setupToolbar(toolbar: Toolbar?, mode: Int, title: String) {
		if (toolbar == null) {
			return
		}
        ZCBaseUtil.setupCustomToolbar(this, toolbar, mode, title, -1)
        val relativeLayout = toolbar.findViewById(R.id.backCancelActionLayout) as RelativeLayout
		relativeLayout.setOnClickListener { onBackPressed() }
		setSupportActionBar(toolbar)
	}

    override fun onFailure(app: ZCApplication?, component: ZCComponent, exception: Exception?) {
        // Forwards a failed sync of one component to the view model, keyed by its link name,
        // display name and type.
        val appDetails = app ?: return
        viewModel?.markAsCompleted(appDetails, component.componentLinkName,
            component.componentName, component.type, exception)
    }

    /**
     * Runs as each fragment attaches. A ZCFragment gets this activity, the listener and the
     * current fragmentContainer. After that, at most one of the offline-setup types gets its own
     * listener field, since the type checks form an else-if chain.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ZCFragment) {
            fragment.settingsActivity = this
            fragment.zcFragmentListener = this
            fragment.setFragmentContainer(fragmentContainer)
        }
        if (fragment is OfflineSetupInitialFragment) {
            fragment.setMActivityListener(this)
        } else if (fragment is OfflineSetupComponentListFragment) {
            fragment.mActivityListener = this
        } else if (fragment is OfflineSetupAppListFragment) {
            fragment.settingsActivity = this
        }
    }

	/**
	 * Gives the fragment in fragment_place the first chance to handle back. When its
	 * interceptBackPress returns true the press is consumed; otherwise the default handling runs.
	 * Fragments that are not a ZCFragment never intercept.
	 */
	override fun onBackPressed() {
		val fragment = supportFragmentManager.findFragmentById(R.id.fragment_place)
		if (fragment is ZCFragment) {
			var parentFragment = fragment.interceptBackPress(object : ZCFragment.OnBackPressedInterceptCallback { override fun onIntercept() {} })
			if (parentFragment) {
				return
			}
		}
		super.onBackPressed()
	}

	override fun onCreate(state: Bundle?) {
		super.onCreate(state)
		// Read up front and copied into the fragment arguments on the action-mapping screen.
		val shortcutActionKey = intent?.extras?.getString("SHORTCUT_ACTION_KEY")
		// getString returns the default when the key is missing, and the elvis covers an intent
		// without extras, so screenType is never null.
		screenType = intent?.extras?.getString("LOAD_SCREEN", "settings_privacy")
            ?: "settings_privacy"
        dashboardTheme = intent?.extras?.getBoolean("IS_DASHBOARD_THEME") ?: false
		// FROM_COMPONENTS, when present, overrides IS_DASHBOARD_THEME: FROM_COMPONENTS=true gives
		// dashboardTheme=false, and false gives true.
		if (intent?.hasExtra("FROM_COMPONENTS") == true) {
			dashboardTheme = !(intent?.extras?.getBoolean("FROM_COMPONENTS") ?: false)
		}
        // The theme is chosen before setContentView so the inflated views pick it up.
        if (dashboardTheme) {
            setTheme(R.style.ZohoCreatorDashboardActivityTheme)
            MobileUtil.setZCThemeForDashboardTheme()
            applyTitleBarTheme()
        } else {
            val appDetails = getZCApplication()
			ZCBaseUtil.applyThemeToActivity(if (appDetails == null) 1 else appDetails.appCategory, this, false)
        }
		// Overlays SectionListStyle on whichever theme was chosen; true lets its attributes
		// replace ones already set.
		getTheme().applyStyle(R.style.SectionListStyle, true)
		setContentView(EdgeToEdgeUtil.
            createScreenContainerDefault(this, R.layout.activity_settings, false, 28))
		// The layout must contain activityToolbar, since the !! below throws otherwise.
		toolbar = findViewById(R.id.activityToolbar)
        toolbar!!.visibility = View.VISIBLE
		val fragment: Fragment
		// Stays empty except on the action-mapping screen, and becomes the arguments of whichever
		// fragment is chosen.
		val bundle = Bundle()
		when (screenType) {
			"settings_default_workspace" -> {
				setupToolbar(toolbar, 4,
                    getResources().getString(R.string.creatordashboard_settings_label_defaultworkspace))
				fragment = DefaultWorkSpaceChooserFragment()
			}
			"settings_shortcuts_actionmapping" -> {
				// Picks the toolbar title from the action key; any other or missing key gives an
				// empty title.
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
				fragment = createScreenFragment(screenType)
			}
			"settings_offline_setup" -> {
                val viewModelFactory = defaultViewModelProviderFactory
                val creationExtras = defaultViewModelCreationExtras
                // The key matches the default key ViewModelProvider builds for a class, so this
                // instance is the same one a plain get(OfflineSetupViewModel::class) returns.
                val viewModelProvider = ViewModelProvider(
                    viewModelStore, viewModelFactory, creationExtras)
                val viewModelClass = OfflineSetupViewModel::class
                val localName = viewModelClass.qualifiedName
                // A class without a qualified name cannot form the provider key, so onCreate logs
                // and returns before any fragment is added.
                if (localName == null) {
                    "Local and anonymous classes can not be ViewModels".let { Log.w("SettingsActivity", it) }
                    return
                }
                viewModel = viewModelProvider[
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(localName),
                    viewModelClass]
                setupToolbar(toolbar, 1,
                    getResources().getString(R.string.creatordashboard_settings_label_offlinesetup))
                // Registered only on this screen; the service reports through onStarted and
                // onFailure, and onDestroy unregisters it.
                OfflineComponentSyncingServiceApplicationBindingHelper.registerCallback(this)
                // Container that writes titles straight into the toolbar's title view, the same
                // way setTitleInToolbar does.
                val offlineDataViewModel = object : ZCFragmentContainer {
                    override fun setTitle(title: String) {
                        toolbar?.findViewById<ZCCustomTextView>(R.id.actionBarTitle)?.text = title
                    }
                }
                // Stored before the fragment is committed, so onAttachFragment can hand it to the
                // fragment.
                fragmentContainer = offlineDataViewModel
                offlineDataViewModel.setTitle(getResources().
                    getString(R.string.creatordashboard_settings_label_offlinesetup))
				fragment = OfflineSetupInitialFragment()
			}
			"settings_shortcuts_default" -> {
				setupToolbar(toolbar, 1, 
                    getResources().getString(R.string.shortcutscreen_label_shortcuts))
				fragment = createScreenFragment(screenType)
			}
			"settings_about" -> {
				setupToolbar(toolbar, 1, 
                    getResources().getString(R.string.creatordashboard_settings_label_about))
				fragment = createScreenFragment(screenType)
			}
			"settings_privacy" -> {
				setupToolbar(toolbar, 1, 
                    getResources().getString(R.string.creatordashboard_settings_label_privacysettings))
				fragment = createScreenFragment(screenType)
			}
            "settings_passcode" -> {
				setupToolbar(toolbar, 1, getResources().getString(R.string.passcodescreen_title))
				fragment = createScreenFragment(screenType)
			}
            "notification_preferences" -> {
				setupToolbar(toolbar, 1,
                    getResources().getString(R.string.creatordashboard_settings_label_notification_preferences))
				fragment = createScreenFragment(screenType)
			}
			else -> {
				setupToolbar(toolbar, 1, "")
				fragment = createScreenFragment(screenType)
			}
		}
        // replace removes whatever fragment is already in fragment_place; commit runs the
        // transaction asynchronously, after onCreate returns.
        fragment.setArguments(bundle)
        supportFragmentManager.
            beginTransaction().replace(R.id.fragment_place, fragment, null).commit()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Runs on every screen type, including ones that never registered.
		OfflineComponentSyncingServiceApplicationBindingHelper.unRegisterCallback(this)
	}

	/**
	 * The settings screen fragment for a screen type; the screens are looked up by class name,
	 * as the dashboard does for its option tabs. Unknown types get the privacy screen.
	 */
	private fun createScreenFragment(screenType: String): Fragment {
		val className = when (screenType) {
			"settings_shortcuts_actionmapping" -> "com.zoho.creator.a.settings.ShortcutActionMappingFragment"
			"settings_shortcuts_default" -> "com.zoho.creator.a.settings.ShortcutScreenFragment"
			"settings_about" -> "com.zoho.creator.a.settings.AboutScreenFragment"
			"settings_passcode" -> "com.zoho.creator.a.settings.PasscodeSettingsFragment"
			"notification_preferences" -> "com.zoho.creator.a.settings.NotificationPreferencesFragment"
			else -> "com.zoho.creator.a.settings.PrivacySettingsFragment"
		}
		// Instantiates through the manager's FragmentFactory with the activity class loader.
		// FragmentFactory throws Fragment.InstantiationException when the class cannot be loaded.
		return supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
	}
}
