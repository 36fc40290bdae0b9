/*
 * Shows a settings screen where the user switches notification categories on or off, with one
 * master switch plus one switch row per supported category that the fetched preference covers. On
 * first view creation the fragment asks the view model to fetch the preference, and a LiveData
 * observer then rebuilds the category rows and syncs every switch to it. A click flips its switch
 * at once, builds a NotificationConfig from view model state and passes it to
 * saveNotificationConfig, whose observer reports completion back to the click listener and
 * re-syncs the switches. Each row view carries its category and helper in its tag, and the sync
 * step reads that tag back.
 */
package com.zoho.creator.a.settings

import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.R
import com.zoho.creator.a.dashboard.CreatorAppSettingsFragment.SwitchLayoutUIHelper
import com.zoho.creator.a.settings.viewmodels.NotificationPreferenceViewModel
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.model.notification.preference.NotificationPreference
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus

class NotificationPreferencesFragment : DashboardContainerFragment() {

    /**
     * Obtained through ViewModelProvider scoped to this fragment, so it and its LiveData outlive
     * view recreation.
     */
    private lateinit var viewModel : NotificationPreferenceViewModel

    private lateinit var descriptionTextView: ZCCustomTextView
    private lateinit var dividerView: View
    private lateinit var optionsListParentLayout: LinearLayout
    /**
     * Helper for the master switch row, whose checked state is kept equal to whether any category
     * is enabled.
     */
    private lateinit var receiveNotificationOptionNotificationUiHelper: SwitchLayoutUIHelper

    private lateinit var mActivity: ZCBaseActivity

    /**
     * The order here is the order in which rows are built. A category missing from this list never
     * gets a row, even if the preference holds a value for it.
     */
    private val supportedCategoryList: MutableList<ZCNotificationCategory> =
        mutableListOf<ZCNotificationCategory>(
            ZCNotificationCategory.RECORD_MENTIONS,
            ZCNotificationCategory.APPROVAL,
            ZCNotificationCategory.BLUE_PRINT_TRANSITION
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a ZCBaseActivity.
        mActivity = (requireActivity() as ZCBaseActivity)
        viewModel = ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.layout_for_notification_preferences,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val systemNotificationOptionLayout = view.findViewById<ConstraintLayout>(
            R.id.notification_preferences_screen_system_notification_option_layout
        )
        descriptionTextView = view.findViewById(
            R.id.notification_preferences_screen_system_notification_description_textview
        )
        optionsListParentLayout = view.findViewById(
            R.id.notification_preferences_screen_options_parent_layout
        )

        dividerView = view.findViewById(R.id.notification_preferences_screen_system_notification_option_end_divider)
        receiveNotificationOptionNotificationUiHelper = configureSystemNotificationLayout(
            systemNotificationOptionLayout
        )
        // The master row, description and divider start hidden, and
        // actionsToBePerformedAfterFetchingPreference decides whether to show them once data
        // arrives.
        receiveNotificationOptionNotificationUiHelper.setVisibility(false)
        descriptionTextView.visibility = View.GONE
        dividerView.visibility = View.GONE

        systemNotificationOptionLayout.background = ZCBaseUtil
            .getRippleDrawable(null)
        addListeners()
        addObservers(view)
        // The fetch is skipped when the LiveData already holds a value, as after a view is
        // recreated with the same view model. The observer added just above then receives that
        // cached value instead.
        if (viewModel.notificationPreferenceLiveData.value == null) {
            val asyncProperties =  asyncProperties(viewModel) {
                setNetworkErrorId(R.id.networkerrorlayout)
                setProgressbarId(R.id.relativelayout_progressbar)
            }
            viewModel.fetchNotificationConfiguration(asyncProperties)
        }
    }

    /**
     * The master switch applies the new state only to supported categories whose preference value
     * is non-null, leaves the rest untouched and returns the whole config for saving.
     */
    private fun addListeners() {
        setSingleStateOnClickListener(
            this.receiveNotificationOptionNotificationUiHelper
        ) { newSate ->
            val notificationPreferenceItem = viewModel.requireNotificationPreference()
            val notificationConfig = viewModel.getNotificationConfig()
            for (category in supportedCategoryList) {
                if (notificationPreferenceItem.isEnabledForCategory(category) != null) {
                    notificationConfig.setEnabledForCategory(category, newSate)
                }
            }
            notificationConfig
        }
    }

    /**
     * Old rows are removed first because this runs on every non-loading emission, and stale rows
     * would otherwise pile up.
     */
    private fun buildOptionsLayout(notificationPreference:NotificationPreference?) {
        optionsListParentLayout.removeAllViews()
        if(notificationPreference != null) {
            val layoutInflater = LayoutInflater.from(mActivity)
            val marginBetweenOptions = ZCBaseUtil.dp2px(12, requireContext())
            for (category in supportedCategoryList) {
                // A null value means the preference does not cover this category, so no row is
                // built for it.
                notificationPreference.isEnabledForCategory(category) ?: continue
                val categoryOptionLayout = layoutInflater.inflate(
                    R.layout.settings_screen_option_layout_with_switch,
                    optionsListParentLayout,
                    false
                ) as ConstraintLayout
                val layoutParams =
                    categoryOptionLayout.layoutParams as MarginLayoutParams
                // Adds a 12dp gap below each row.
                layoutParams.bottomMargin = marginBetweenOptions
                categoryOptionLayout.layoutParams = layoutParams
                val helper: SwitchLayoutUIHelper = configureNotificationOptionLayout(
                    categoryOptionLayout,
                    category
                )

                categoryOptionLayout.background = ZCBaseUtil
                    .getRippleDrawable(null)
                setSingleStateOnClickListener(helper) { newSate ->
                    viewModel.getNotificationConfig().setEnabledForCategory(
                        category,
                        newSate
                    )
                }
                // actionsToBePerformedAfterUpdatingPreference casts each child's tag back to this
                // Pair, so every child added to this layout needs this tag.
                categoryOptionLayout.tag = Pair(category, helper)
                optionsListParentLayout.addView(categoryOptionLayout)
            }
        }
    }

    private fun addObservers(view: View) {
        viewModel.notificationPreferenceLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)
            // Both success and error emissions reach this branch, so an emission with null data
            // clears the rows and disables the master switch.
            if (it.status != ResourceStatus.LOADING) {
                actionsToBePerformedAfterFetchingPreference(it.data)
            }
        }
    }

    private fun actionsToBePerformedAfterFetchingPreference(it: NotificationPreference?) {
        // A null preference disables the master row and the options container instead of filling
        // them.
        val isLayoutVisible: Boolean = it != null

        receiveNotificationOptionNotificationUiHelper.setEnabled(isLayoutVisible)
        optionsListParentLayout.isEnabled = isLayoutVisible

        buildOptionsLayout(it)

        if (it != null) {
            // With exactly one row, the master switch would duplicate that row, so it is hidden
            // along with the description and divider. For example, if only APPROVAL is non-null,
            // one row is built and the master row stays hidden.
            if (optionsListParentLayout.childCount == 1) {
                receiveNotificationOptionNotificationUiHelper.setVisibility(false)
                descriptionTextView.visibility = View.GONE
                dividerView.visibility = View.GONE
            } else if (!receiveNotificationOptionNotificationUiHelper.isVisible()) {
                receiveNotificationOptionNotificationUiHelper.setVisibility(true)
                descriptionTextView.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
            }
            actionsToBePerformedAfterUpdatingPreference(it)
        }
    }

    private fun actionsToBePerformedAfterUpdatingPreference(notificationPreferenceItem: NotificationPreference) {
        // The master switch shows on when at least one category is enabled in the preference.
        val isNotificationEnabledForAnyCategory = notificationPreferenceItem
            .isNotificationEnabledForAnyCategory()
        if (receiveNotificationOptionNotificationUiHelper.switchCompat.isChecked !=
            isNotificationEnabledForAnyCategory
        ) {
            receiveNotificationOptionNotificationUiHelper.switchCompat.isChecked =
                isNotificationEnabledForAnyCategory
        }

        // Walks the rows already built. A category whose value is now null has its row hidden
        // rather than removed.
        for (index in 0 until optionsListParentLayout.childCount) {
            @Suppress("UNCHECKED_CAST")
            val tag = optionsListParentLayout[index].tag
                    as Pair<ZCNotificationCategory, SwitchLayoutUIHelper>

            val category = tag.first
            val helper = tag.second

            val isEnabledForCurrentCategory = notificationPreferenceItem.isEnabledForCategory(category)
            if (isEnabledForCurrentCategory != null) {
                if(helper.switchCompat.isChecked != isEnabledForCurrentCategory) {
                    helper.switchCompat.isChecked = isEnabledForCurrentCategory
                }
            } else {
                helper.setVisibility(false)
            }
        }
    }

    /**
     * Category icons use 18dp text, slightly smaller than the master row's 20dp icon.
     */
    private fun configureNotificationOptionLayout(layout: ConstraintLayout, notificationCategory: ZCNotificationCategory): SwitchLayoutUIHelper {
        val helper = SwitchLayoutUIHelper(layout)
        helper.getIconTextView().setTextSize(COMPLEX_UNIT_DIP, 18f)
        helper.getIconTextView().setText(getIconStringResIdForCategory(notificationCategory))
        helper.getLabelTextView().setText(getDisplayStringResIdForCategory(notificationCategory))
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)
        return helper
    }

    @StringRes
    private fun getDisplayStringResIdForCategory(category: ZCNotificationCategory) : Int {
        return when(category) {
            ZCNotificationCategory.RECORD_MENTIONS ->
                R.string.notification_preferences_label_record_comments_notification
            ZCNotificationCategory.APPROVAL ->
                R.string.notification_preferences_label_approval_notification
            ZCNotificationCategory.BLUE_PRINT_TRANSITION ->
                R.string.notification_preferences_label_blueprint_notification
            else -> 0
        }
    }

    @StringRes
    private fun getIconStringResIdForCategory(category: ZCNotificationCategory) : Int {
        return when(category) {
            ZCNotificationCategory.RECORD_MENTIONS ->
                R.string.icon_notification_record_mentions
            ZCNotificationCategory.APPROVAL ->
                R.string.icon_notification_approval_pending
            ZCNotificationCategory.BLUE_PRINT_TRANSITION ->
                R.string.icon_notification_blueprint_transition
            else -> 0
        }
    }

    /**
     * Sets up the master row: a larger outline icon, an extra inset on the icon and the activities
     * label.
     */
    private fun configureSystemNotificationLayout(layout: ConstraintLayout): SwitchLayoutUIHelper {
        val helper = SwitchLayoutUIHelper(layout)
        helper.getIconTextView().setTextSize(COMPLEX_UNIT_DIP, 20f)
        helper.getIconTextView().setText(R.string.icon_notification_outline)
        AndroidViewUtil.setPaddingInDp(helper.getIconTextView(), 1.5F, 0F)
        helper.getLabelTextView().setText(R.string.notification_preferences_label_activities)
        AndroidViewUtil.setPaddingInDp(layout, 24, 8)
        return helper
    }

    /**
     * Saves without a progress indicator and shows errors through an alert dialog and a crouton.
     * Each call observes the new LiveData that the view model returns for that save, tied to the
     * view lifecycle. The callback gets true only for SUCCESS. The switches are then re-synced
     * from the preference the view model holds, so they show that stored state rather than the
     * state toggled by the click.
     */
    fun saveNotificationConfig(
        newNotificationConfig: NotificationConfig,
        dataSavingStatus: (success: Boolean) -> Unit
    ) {
        val asyncProperties = asyncProperties(viewModel) {
            setShowLoading(false)
            setShowAlertDialogForErrorOccurredCase(true)
            showCrouton = true
        }

        val notificationPreferenceResourceLiveData = viewModel
            .saveNotificationConfig(newNotificationConfig, asyncProperties)

        notificationPreferenceResourceLiveData
            .observe(viewLifecycleOwner) {
                // requireView is reached only while the view lifecycle is active, because the
                // observer is bound to viewLifecycleOwner.
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, requireView(), it)
                if(it.status != ResourceStatus.LOADING) {
                    // The callback runs for every non-loading emission of this LiveData.
                    dataSavingStatus(it.status == ResourceStatus.SUCCESS)
                    actionsToBePerformedAfterUpdatingPreference(viewModel.requireNotificationPreference())
                }
            }
    }

    // Toggles the switch and saves the resulting config. Further clicks on the layout are
    // ignored until that save has finished, so only one save request runs at a time.
    private fun setSingleStateOnClickListener(
        switchLayoutUIHelper: SwitchLayoutUIHelper,
        getNotificationConfig: (newState: Boolean) -> NotificationConfig
    ) {
        switchLayoutUIHelper.getParentLayout().setOnClickListener(object : OnClickListener {
            // The flag belongs to this one listener instance, so it blocks repeated clicks only on
            // the row that owns it.
            private var isLoadingInitiated: Boolean = false
            override fun onClick(v: View?) {
                if(isLoadingInitiated) return
                isLoadingInitiated = true

                val switchCompat = switchLayoutUIHelper.switchCompat
                // The switch is flipped before the save so the screen responds at once. The config
                // builder receives the new checked state.
                switchCompat.isChecked = !switchCompat.isChecked
                val newNotificationConfig = getNotificationConfig(switchCompat.isChecked)
                saveNotificationConfig(newNotificationConfig) {
                    // The flag is cleared whether the save succeeded or failed, so the row accepts
                    // clicks again either way.
                    isLoadingInitiated = false
                }
            }
        })
    }

    /**
     * Returns null, so this fragment supplies no separate view through this method.
     */
    override fun getFragmentView(): View? {
        return null
    }

    /**
     * Does nothing when asked to reload.
     */
    override fun reloadComponent() = Unit
}
