/*
 * Settings screen for notification preferences. onCreate obtains the
 * NotificationPreferencesViewModel. onViewCreated binds the views, sets up the master option row
 * and its click handling, observes the view model's preferences, and starts a load when none are
 * held yet. updateOptionStates pushes a NotificationPreferences value into the switches. onCreate
 * must run before onViewCreated, because viewModel is lateinit and is read there.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class NotificationPreferencesFragment : FinishOnBackFragment() {

    lateinit var mActivity: ZCBaseActivity
    lateinit var descriptionTextView: ZCCustomTextView
    lateinit var optionsListParentLayout: LinearLayout
    lateinit var dividerView: View
    lateinit var receiveNotificationOptionNotificationUiHelper: SettingsOptionViewHolder
    lateinit var viewModel: NotificationPreferencesViewModel

    val supportedOptions = ListUtils4.arrayListFrom(arrayOf(SessionRequest.RECORD_MENTIONS, SessionRequest.APPROVAL, SessionRequest.BLUE_PRINT_TRANSITION))


    override fun reloadContent() {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Throws if the fragment is not attached or if its host is not a ZCBaseActivity.
        val zCBaseActivity = requireActivity() as ZCBaseActivity
        mActivity = zCBaseActivity

        //Creating viewModel
        val initializer = FeatureCoordinator(
            getViewModelStore(),
            ViewModelOwners.defaultFactory(this),
            ViewModelOwners.defaultExtras(this)
        )
        val modelClass = ImplementationLoader.instance.classFor(
            NotificationPreferencesViewModel::class.java
        )
        val canonicalName = modelClass.getTypeName()
        // The key joins the default-key prefix with the class name, so every lookup for this class
        // in the same store uses the same key. A class without a type name ends in the exception
        // below.
        if (canonicalName != null) {
            val viewModel = initializer.getOrCreateViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            ) as NotificationPreferencesViewModel
            this.viewModel = viewModel
            return
        }
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

    }

    /**
     * attachToRoot is false because the fragment system adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View
            = inflater.inflate(R.layout.layout_for_notification_preferences, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val notificationSystemOptionLayout =
            view.findViewById<ConstraintLayout>(R.id.notification_preferences_screen_system_notification_option_layout)
        descriptionTextView =
            view.findViewById(R.id.notification_preferences_screen_system_notification_description_textview)
        optionsListParentLayout =
            view.findViewById(R.id.notification_preferences_screen_options_parent_layout)
        dividerView =
            view.findViewById(R.id.notification_preferences_screen_system_notification_option_end_divider)

        //notificationOption
        val zCSettingsUIComponentHelper =
            SettingsOptionViewHolder(notificationSystemOptionLayout)
        val uiHelper = zCSettingsUIComponentHelper

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the icon text is 20 dp.
        uiHelper.iconView.setTextSize(1, 20.0f)
        uiHelper.iconView.setText(R.string.icon_notification_outline)
        // The padding is 1.5 dp left and right and 0 dp top and bottom, each converted to pixels
        // for the icon's context.
        val horizontalPadding =
            ZCBaseUtil.dpToPx(1.5f, uiHelper.iconView.context)
        val verticalPadding =
            ZCBaseUtil.dpToPx(0.0f, uiHelper.iconView.context)
        uiHelper.iconView.setPadding(
            horizontalPadding, verticalPadding,
            horizontalPadding, verticalPadding
        )
        uiHelper.labelView.setText(R.string.notification_preferences_label_activities)

        AndroidViewUtil.applySpacing(notificationSystemOptionLayout, 24, 8)
        receiveNotificationOptionNotificationUiHelper =
            uiHelper

        // The master row, the description and the divider start hidden, and nothing in this method
        // makes them visible again.
        receiveNotificationOptionNotificationUiHelper.setVisible(false)
        descriptionTextView.setVisibility(View.GONE)
        dividerView.setVisibility(View.GONE)

        notificationSystemOptionLayout
            .background = ZCBaseUtil.createThemedRipple(mActivity, null)

        receiveNotificationOptionNotificationUiHelper.root.setOnClickListener(
            NotificationOptionClickListener(receiveNotificationOptionNotificationUiHelper,
                DispatchLambda4
                    (this, 4), this)
        )

        //observers
        viewModel.preferencesLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                20, SwitchLambda2(
                    23, this,
                    view
                )
            )
        )

        // A load starts only when no preferences are held yet, so recreating the view over an
        // existing value does not fetch again.
        if(viewModel.preferencesLiveData.currentValue() == null) {
            // The network-error and progress-bar layout ids are stored on the AsyncProperties
            // handed to the load task.
            val loadingIndicators = AsyncProperties(null as CoroutineTaskInvoker?)
            loadingIndicators.k = R.id.networkerrorlayout

            loadingIndicators.j = R.id.relativelayout_progressbar
            CoroutineLauncher.launchTask(
                ViewModelUtils.scopeOf(viewModel),
                null, null, LoadPreferencesTask(viewModel, loadingIndicators, null), 3
            )
        }
    }

    override fun getAnchorView(): View? = null
    /**
     * Every child of optionsListParentLayout must carry a ValuePair tag of a SessionRequest and a
     * SettingsOptionViewHolder, or the casts throw. Example: if hasAnyEnabled is true, mentions is
     * true and approval has no value, then the master and mentions switches are checked and the
     * approval row is hidden.
     */
    fun updateOptionStates(optionsState: NotificationPreferences) {

        val isAnyGranted = optionsState.hasAnyEnabled()

        // Switches are written only when their current state differs from the new one.
        if (receiveNotificationOptionNotificationUiHelper.switchView.isChecked != isAnyGranted) {
            receiveNotificationOptionNotificationUiHelper.switchView.isChecked = isAnyGranted
        }

        val childViewCount =
            optionsListParentLayout.childCount

        for (i in 0 until childViewCount) {

            val childView =
                MediaUtils.getChildAtOrThrow(optionsListParentLayout, i)

            val optionTag = childView.tag as ValuePair
            val type = optionTag.first as SessionRequest
            val viewHelper = optionTag.second as SettingsOptionViewHolder

            val value = optionsState.getPreference(type)

            if (value != null) {

                if (viewHelper.switchView.isChecked != value) {
                    viewHelper.switchView.isChecked =
                        value
                }

            } else {
                // A row hidden here stays hidden even if a later update gives its type a value,
                // because this method never shows rows.
                viewHelper.setVisible(false)
            }
        }
    }

}
