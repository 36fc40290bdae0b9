/*
 * Shows a screen for adding a new app user or editing an existing one, chosen by the "Open_type"
 * intent extra, where 2 means edit. onCreate reads the app and optional user from the intent,
 * builds the user-type radio buttons, the email field and the two drop-down rows, and wires the
 * done action. Roles and profiles load through ListViewModel in a coroutine, and results come back
 * through three LiveData observers. The popup helpers share state: getLocationForDisplay writes
 * popupX and popupY, and showPopupWindow reads them. resolveSelectionLabel and addPopupOption need
 * the placeholder label and the paddings that onCreate sets.
 */
package com.zoho.creator.app

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import com.zoho.creator.ui.base.views.ZCRadioButton

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AppDetails
import unnamed.ClickActionListener4
import unnamed.ClickHandler2
import unnamed.CreatorApiClient
import unnamed.DropDownClickListener
import unnamed.ListViewModel
import unnamed.Profile
import unnamed.UserScreenObserver
import unnamed.UserTypeChangeListener

class AddAndEditUsersActivity : ZCBaseActivity() {
    private lateinit var toolbar: Toolbar
    private var appUser: Profile? = null
    lateinit var rootView: View
    lateinit var viewModel: ListViewModel
    lateinit var radioGroup: RadioGroup
    private lateinit var notificationSwitch: SwitchCompat
    lateinit var emailAddressTextView: ZCCustomEditText
    lateinit var rolesOrDevelopmentTextview: ZCCustomTextView
    lateinit var profilesOrStageTextView: ZCCustomTextView
    lateinit var popupView: View
    lateinit var tapToSelectChoiceLabel: String
    private var popupX: Int = 0
    private var popupY: Int = 0
    private var horizontalPadding: Int = 0
    private var verticalPadding: Int = 0
    private var isEditMode: Boolean = false
    private var openType: Int = 1
    private var rolesAndProfilesJob: Job? = null

    /**
     * Returns the label to show after the tapped option is toggled against the current selection.
     */
    fun resolveSelectionLabel(rolesTextView: ZCCustomTextView, permissionsTextView: TextView): String {
        val tapToSelectChoice = tapToSelectChoiceLabel
        // When the roles text still shows the placeholder, it counts as empty. With tabNames
        // ["A","B"], current "A" and tap "B", the result is "A, B". With current "A, B" and tap
        // "A", it is "B". With current "A" and tap "A", it is the placeholder. With the
        // placeholder showing and tap "A", it is "A".
        val rolesText = if (rolesTextView.getText() != tapToSelectChoiceLabel) rolesTextView.getText().toString() else ""

        if (!rolesText.contains(permissionsTextView.getText()) && rolesText.length > 0) {
            return "${viewModel.tabNames.get(0)}, ${viewModel.tabNames.get(1)}"
        } else if (rolesText.contains(permissionsTextView.getText()) && rolesText.contains(",")) {
            // This mirrors the tapped index to keep the other option. With two tabs, index 0 gives
            // 2-0-1=1 and index 1 gives 0.
            return viewModel.tabNames.get(viewModel.tabNames.size - viewModel.tabNames.indexOf(permissionsTextView.getText().toString()) - 1)
        } else {
            // Here the tapped option is the only one selected, so tapping it again clears the
            // label back to the placeholder.
            return if (rolesText.length == 0) permissionsTextView.getText().toString() else tapToSelectChoice
        }
    }

    /**
     * Adds a popup option to the popup layout
     * @param layout The LinearLayout to add the option to
     * @param option The TextView containing the option text
     * @param text The text to display for the option
     * @param callback The callback to execute when option is clicked
     */
    fun addPopupOption(layout: LinearLayout, option: TextView, text: String, callback: () -> Unit) {
        option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        option.setTextColor(getColor(R.color.add_user_popup_text_color))
        option.setText(text)
        // These paddings are the 13dp and 14dp values that onCreate computes, so options added
        // before onCreate would get zero padding.
        option.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        layout.addView(option)
        option.setOnClickListener(ClickHandler2(callback, 4))
    }

    /**
     * Shows the popup window at the calculated position
     * @param popupWindow The PopupWindow to display
     * @param anchorView The view to anchor the popup to
     */
    fun showPopupWindow(popupWindow: PopupWindow, anchorView: View) {
        val borderDrawable = GradientDrawable()
        borderDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(this, 2).toFloat())
        borderDrawable.setColor(getColor(R.color.add_user_popup_bg_color))
        popupWindow.setBackgroundDrawable(borderDrawable)
        popupWindow.setElevation(10f)
        // The window is made focusable so it takes input focus while shown.
        popupWindow.setFocusable(true)

        // This must run before showAtLocation because it fills popupX and popupY, which would
        // otherwise keep their last or zero values.
        getLocationForDisplay(anchorView)
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY)
    }

    /**
     * Computes the popup position just below the anchor, shifted left by 224dp minus the anchor width.
     */
    fun getLocationForDisplay(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val successRootViewLocation = location

        // The popup's right edge lines up with the anchor's right edge for a 224dp-wide popup. At
        // density 2, 224dp is 448px; with an anchor at x=600 and width 200, popupX is
        // 600-(448-200)=352, and 352+448=800=600+200. popupY is the anchor's bottom plus 10dp,
        // which is 20px here.
        this.popupX = successRootViewLocation[0] - ((ZCBaseUtil.dpToPxInt(this, 224) - anchorView.getWidth()))
        this.popupY = successRootViewLocation[1] + anchorView.getHeight() + ZCBaseUtil.dpToPxInt(this, 10)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is missing, the default 1 opens the add flow.
        openType = getIntent().getIntExtra("Open_type", 1)
        isEditMode = openType == 2

        // The activity throws here if the intent carries no "zcApp" parcel, while appUser below
        // may stay null.
        val app = getIntent().getParcelableExtra<AppDetails>("zcApp")!!

        appUser = getIntent().getParcelableExtra<Profile>("appUser")
        setContentView(R.layout.activity_add_edit_users)

        toolbar = findViewById(R.id.add_edit_user_layout_toolbar)
        setSupportActionBar(toolbar)
        viewModel = ViewModelProvider(this).get(ListViewModel::class.java)

        applyTitleBarTheme(this)
        // Only openType 1 gets the add title; any other value shows the edit title.
        val toolBarTitle = if (openType == 1) resources.getString(R.string.add_user_screen_add_user_toolbar_title) else resources.getString(R.string.add_user_screen_edit_user_toolbar_title)
        rootView = getWindow().getDecorView()

        ZCBaseUtil.setupCustomToolbar(this, toolbar, 5, toolBarTitle, -1)

        this.horizontalPadding = ZCBaseUtil.dpToPx(13f, this)
        this.verticalPadding = ZCBaseUtil.dpToPx(14f, this)
        tapToSelectChoiceLabel = this.resources.getString(R.string.add_user_label_tap_to_select_choice)
        // Loading and network-error views are turned off for this request. Only the view ids and
        // request id are passed on.
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.showLoading = false
        asyncProperties.showNetworkError = false
        asyncProperties.progressBarId = R.id.progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties.requestId = 702
        val scopeViewModel = viewModel
        // Roles and profiles load in the view model scope and are cancelled when this screen is
        // destroyed; results come back through the observers registered at the end.
        rolesAndProfilesJob = scopeViewModel.viewModelScope.launch {
            scopeViewModel.fetchRolesAndProfiles(this@AddAndEditUsersActivity, app, asyncProperties)
        }
        CreatorApiClient.instance.getServices().userManager.getCurrentUser()!!

        // This list starts empty and is handed to the done action's listener.
        val permissions = ArrayList<String>()
        val appNameTextView: TextView = findViewById<ZCCustomTextView>(R.id.add_edit_user_app_name_textview)
        radioGroup = findViewById<RadioGroup>(R.id.user_type_radio_group)
        notificationSwitch = findViewById<SwitchCompat>(R.id.add_edit_user_screen_notification_switch)
        emailAddressTextView = findViewById<ZCCustomEditText>(R.id.add_edit_user_email_address_edit_text)
        val emailAddressAlertTextView = findViewById<ZCCustomTextView>(R.id.add_edit_user_email_address_alert_text)
        val clearIconTextView = findViewById<ZCCustomTextView>(R.id.add_edit_user_email_address_clear_icon)
        val roleOrDevelopmentLabelTextView = findViewById<ZCCustomTextView>(R.id.role_or_development_label)
        val profileOrStageLabelTextView = findViewById<ZCCustomTextView>(R.id.profile_or_stage_label)
        val rolesOrStageDropDownLayout = findViewById<LinearLayout>(R.id.add_edit_user_roles_drop_down_layout)
        val permissionsOrStageDropDownLayout = findViewById<LinearLayout>(R.id.add_edit_user_permissions_drop_down_layout)
        val rolesOrStageDropDownIcon = findViewById<ZCCustomTextView>(R.id.add_edit_user_roles_drop_down_icon)
        val permissionsOrStageDropDownIcon = findViewById<ZCCustomTextView>(R.id.add_edit_user_permissions_drop_down_icon)
        val roleOrDevelopmentLabelRow = findViewById<LinearLayout>(R.id.role_or_development_row_layout)
        val profileOrStageLabelRow = findViewById<LinearLayout>(R.id.profile_or_stage_row_layout)
        rolesOrDevelopmentTextview = findViewById<ZCCustomTextView>(R.id.add_edit_user_roles_development_textview)
        profilesOrStageTextView = findViewById<ZCCustomTextView>(R.id.add_edit_user_permissions_stage_textview)
        val sendNotificationLayout = findViewById<LinearLayout>(R.id.send_notification_layout)
        val doneActionLayout = toolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)

        appNameTextView.setText(app.displayName)

        val userTypes = listOf("User", "Developer")

        for (userType in userTypes) {
            val radioButton = ZCRadioButton(this, null)
            radioButton.setText(userType)
            radioButton.setPadding(0, ZCBaseUtil.dpToPxInt(this, 7), ZCBaseUtil.dpToPxInt(this, 7), ZCBaseUtil.dpToPxInt(this, 7))
            radioButton.setLayoutParams(RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            radioGroup.addView(radioButton)
        }
        (radioGroup.getChildAt(0) as RadioButton).setChecked(true)
        radioGroup.setOnCheckedChangeListener(UserTypeChangeListener(this, userTypes, roleOrDevelopmentLabelTextView, profileOrStageLabelTextView, roleOrDevelopmentLabelRow, profileOrStageLabelRow, app))

        val editTextWatcher = EmailTextWatcher(clearIconTextView, this, emailAddressAlertTextView)
        emailAddressTextView.addTextChangedListener(editTextWatcher)
        // Clearing the field also hides the icon at once, without waiting for the text watcher.
        clearIconTextView.setOnClickListener {
            emailAddressTextView.setText("")
            clearIconTextView.visibility = View.GONE
        }


        sendNotificationLayout.setOnClickListener(ClickHandler2(this, 5))


        val inflater = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // One popup view is inflated and shared by both drop-down rows. Index 0 and 1 tell the
        // listeners which row was tapped.
        val popupView = inflater.inflate(R.layout.popup_layout_for_roles_and_profiles, null)
        this.popupView = popupView
        val popupLayout = this.popupView.findViewById<LinearLayout>(R.id.layout_for_roles_and_profiles)


        rolesOrStageDropDownLayout.setOnClickListener(DropDownClickListener(this, popupLayout, rolesOrStageDropDownIcon, 0))
        permissionsOrStageDropDownLayout.setOnClickListener(DropDownClickListener(this, popupLayout, permissionsOrStageDropDownIcon, 1))

        if (openType == 2) {
            val user = appUser
            if (user != null) {
                // Disabling a RadioGroup does not disable its children, so both buttons are
                // disabled one by one. If openType is 2 but no user was passed, every field stays
                // editable and empty.
                radioGroup.setEnabled(false)
                radioGroup.getChildAt(0).setEnabled(false)
                radioGroup.getChildAt(1).setEnabled(false)
                emailAddressTextView.setEnabled(false)
                emailAddressTextView.setText(user.email)
                emailAddressTextView.setTextColor(getColor(R.color.add_user_edit_screen_email_color))
                rolesOrDevelopmentTextview.setText(user.levelName)
                profilesOrStageTextView.setText(user.profileOrStageName)
            }
        }
        doneActionLayout.setPadding(ZCBaseUtil.dpToPxInt(this, 10), 0, ZCBaseUtil.dpToPxInt(this, 10), 0)
        doneActionLayout.setOnClickListener(ClickActionListener4(this, emailAddressAlertTextView, permissions, app, 1))
        // The observers are tied to this activity's lifecycle, and LiveData hands each new
        // observer its latest value. Results that arrive before this point are still delivered.
        viewModel.userAccess.observe(
            this,
            UserScreenObserver(this, 0)
        )
        viewModel.roles.observe(
            this,
            UserScreenObserver(this, 1)
        )
        viewModel.rolesAndDevelopment.observe(
            this,
            UserScreenObserver(this, 2)
        )
    }

    protected override fun onDestroy() {
        // viewModelScope outlives this activity across configuration changes, so this cancel is
        // what stops the fetch started by this instance.
        rolesAndProfilesJob?.cancel()
        rolesAndProfilesJob = null
        super.onDestroy()
    }
}
