/*
 * Hosts a FormFragment in R.id.fragment_place, with a themed toolbar and bottom padding for the
 * system bars. For session restoration, writeState saves the fragment's instance state under
 * "FormFragment". restoreState reads it back into restoredFragmentState, and onCreate applies it
 * to the new fragment before adding it. getModuleHelper supplies a restoration helper only for
 * non-subform entries in online mode whose entry type is not 5. Back presses, toolbar home and the
 * cancel icon are all handed to FormFragment.handleBackPressed, and permission results are
 * forwarded to it.
 */
package com.zoho.creator.ui.form

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity

import com.zoho.creator.ui.form.staterestoration.FormStateRestorationModuleHelperImpl

public class FormActivity : ZCComponentBasedUIContainerActivity() {
    private var toolbar: Toolbar? = null
    /**
     * From the IS_FEEDBACK_FORM extra; when true, the toolbar title shows the feedback label.
     */
    private var isFeedbackForm: Boolean = false
    /**
     * Read from the isSubFormEntry extra in onCreate; writeState skips saving when it is true.
     */
    private var isSubFormEntry: Boolean = false
    /** The form fragment's state saved with the session being restored, if any. */
    private var restoredFragmentState: Fragment.SavedState? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup stops when the app must restart or no app database is available.
        if (ZCBaseUtil.restartApp(this@FormActivity) || getAppDatabase() == null) {
            return
        }
        // A true flag sets the global ZCBaseUtil.isBlocked. A false or missing flag leaves it
        // unchanged, because it is never reset here.
        if (intent.hasExtra("IS_OFFLINE_ENTRIES_UNSYNCED")) {
            if (intent.extras!!.getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED", false)) {
                ZCBaseUtil.isBlocked = true
            }
        }

        isFeedbackForm = intent.getBooleanExtra("IS_FEEDBACK_FORM", false)
        val selectedApp = getZCApplication()

        // Falls back to theme colour 1 when there is no current application.
        ZCBaseUtil.applyThemeToActivity(
            selectedApp?.themeColor ?: 1,
            this,
            false
        )
        val container = EdgeToEdgeUtil.createScreenContainerDefault(
            this,
            R.layout.layout_live_form_fragment_container,
            false, 20
        )

        setContentView(container)
        val fragmentBundle = Bundle()
        // The session ids go into the fragment's arguments.
        saveSessionIds(fragmentBundle)

        val fragment = FormFragment()

        // The saved fragment state is restored before the arguments are set and before the
        // fragment is added, so it is in place when the fragment starts.
        // restoreState, called from super.onCreate when a session is restored, kept it.
        restoredFragmentState?.let { fragment.setInitialSavedState(it) }

        fragment.arguments = fragmentBundle

        supportFragmentManager.commit {
            add(R.id.fragment_place, fragment)
        }
        toolbar = findViewById(R.id.toolBar_activity)
        setSupportActionBar(toolbar)
        // Non-null because setSupportActionBar was just called with the toolbar.
        val actionBar = supportActionBar!!
        toolbar!!.title = ""
        ZCBaseUtil.setupCustomToolbar(
            this,
            toolbar!!,
            1,
            "",
            -1
        )
        toolbar?.let {
            val cancelIcon = it.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            // The cancel icon goes through onBackPressed, so the form fragment handles it.
            cancelIcon.setOnClickListener { onBackPressed() }
        }
        if (isFeedbackForm) {
            val headerTitle = toolbar!!.findViewById<TextView>(R.id.actionBarTitle)
            headerTitle.text = resources.getString(R.string.feedback_label_title)
        }
        actionBar.setDisplayShowTitleEnabled(false)
        isSubFormEntry = intent.getBooleanExtra("isSubFormEntry", false)

        val rootView = findViewById<ViewGroup>(R.id.fragment_place)
        if (findThemeDetails() != null) {
            val themeDetails = findThemeDetails()!!
            // The app theme's background colour; without a theme the form's default one.
            rootView.setBackgroundColor(themeDetails.colors.backgroundColors.backgroundColor)
        } else {
            rootView.setBackgroundColor(getColor(R.color.form_fragment_bg))
        }

        // The bottom system-bar inset becomes bottom padding on the fragment container. The insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val bottomInset =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            view.setPadding(0, 0, 0, bottomInset)
            windowInsets
        }
    }

    /**
     * Stores the fragment's instance state under "FormFragment", the same key restoreState reads
     * back.
     */
    override fun writeState(savedInstanceState: Bundle) {
        // Subform entries never save fragment state. This matches getModuleHelper
        // returning null for them.
        if (!isSubFormEntry) {
            supportFragmentManager.findFragmentById(R.id.fragment_place)?.let {
                savedInstanceState.putParcelable("FormFragment", supportFragmentManager.saveFragmentInstanceState(it))
            }
        }
    }


    /**
     * A null bundle or a missing key leaves restoredFragmentState null, and the fragment then
     * starts with no initial saved state.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        restoredFragmentState = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "FormFragment", Fragment.SavedState::class.java)
        }
    }

    override fun onSetUpStateChanged(
        isInitialLaunch: Boolean,
        isInitialSetUpDone: Boolean,
    ) {

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.form_menu, menu)

        return true
    }

    /**
     * Home is routed to onBackPressed, and super still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var id = item.itemId
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded only when the fragment in the container is a FormFragment.
        supportFragmentManager.findFragmentById(R.id.fragment_place)?.let {
            if (it is FormFragment) {
                it.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent means later reads, such as those in getModuleHelper, see the new
        // extras.
        setIntent(intent)
    }



    /**
     * Back goes only to a FormFragment in the container. super is not called, so with any other
     * fragment or none, the press has no effect.
     */
    override fun onBackPressed() {
        val getFormFragment = supportFragmentManager.findFragmentById(R.id.fragment_place)
        if (getFormFragment is FormFragment) {
            getFormFragment.handleBackPressed(false, null)
        }

    }

    /**
     * A missing FORM_ENTRY_TYPE counts as 1. For example, type 5, a subform entry, or offline mode
     * each return null, and only an online, non-subform entry of another type gets
     * FormStateRestorationModuleHelperImpl.
     */
    override fun getModuleHelper(): StateRestorationModuleHelper? {
        var restorationModuleHelper: StateRestorationModuleHelper? = null
        if (intent.getIntExtra("FORM_ENTRY_TYPE", 1) != 5
            && !intent.getBooleanExtra("isSubFormEntry", false) && ZCBaseUtil.isOnlineMode(
                this@FormActivity
            )
        ) {
            restorationModuleHelper = FormStateRestorationModuleHelperImpl
        }
        return restorationModuleHelper
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val scaleFactor: Float =
            Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1.0f)

    }

    public companion object {

        private const val DEFAULT_STATE = 0

    }
}
