/*
 * Shows notification preference switches in a bottom sheet drawn with Compose and backed by
 * NotificationPreferencesViewModel. setupCustomContent creates the view model and observes its
 * resourceState. It loads the preferences only when nothing is cached yet. It then renders the
 * content from the Compose state fields below. The toggle callbacks call setNotificationType or
 * setAllNotifications. These update the state at once, send a change set to the view model, and
 * reapply resourceState when the update LiveData emits. applyPreferences is the one place that
 * maps loaded data onto the state fields, so viewModel must be assigned before any toggle runs.
 */
package unnamed

import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment
import kotlinx.coroutines.launch

class NotificationPreferencesSheet(var actionListener: AppDetails? = null) : BasicActionBottomSheetFragment() {

    /**
     * Assigned in setupCustomContent, so calling setNotificationType or setAllNotifications before
     * that throws.
     */
    lateinit var viewModel: NotificationPreferencesViewModel

    /**
     * Starts true, so the content shows loading until the first emission or a cached value clears
     * it.
     */
    val loadingState = mutableStateOf(true)
    val allEnabledState = mutableStateOf(false)
    val recordMentionsState = mutableStateOf(false)
    /**
     * Each Available flag records whether the loaded data holds that type at all, and the matching
     * State holds whether it is on.
     */
    val recordMentionsAvailable = mutableStateOf(false)
    val approvalState = mutableStateOf(false)
    val approvalAvailable = mutableStateOf(false)
    val blueprintTransitionState = mutableStateOf(false)
    val blueprintTransitionAvailable = mutableStateOf(false)
    /**
     * Set in applyPreferences from how many types are available, not from which ones are enabled.
     */
    val anyEnabledState = mutableStateOf(false)

    /**
     * Only the entries present in the loaded data are sent by setAllNotifications.
     */
    val notificationTypes = listOf(
        SessionRequest.RECORD_MENTIONS,
        SessionRequest.APPROVAL,
        SessionRequest.BLUE_PRINT_TRANSITION
    )

    override fun getSheetHeight(): Int {
        return -1
    }

    override fun getPeekHeight(): Int {
        return -1
    }

    override fun setUpActions() {
        fragmentContainerHelper.setTitle(getString(R.string.creatordashboard_settings_label_notification_preferences))
        fragmentContainerHelper.setActionVisibility(2, 0)
        fragmentContainerHelper.setActionVisibility(1, 8)
        fragmentContainerHelper.setActionText(
            2,
            getString(R.string.ui_label_close)
        )
    }

    override fun createContentFragment(fragmentArguments: Bundle?): Fragment {
        // Never reached in normal use, because hasCustomContent returns true and the content is
        // built in setupCustomContent.
        throw UnsupportedOperationException("This fragment uses isLoadUIInChildFragment")
    }

    override fun getResultRequestCode(): Int {
        return -1
    }

    override fun hasCustomContent(): Boolean {
        return true
    }

    override fun setupCustomContent(container: FrameLayout) {
        container.setBackgroundColor(requireContext().getThemeDetails().colors.value.background)

        viewModel = ViewModelProvider(this)[NotificationPreferencesViewModel::class.java]

        val composeView = ComposeView(requireContext())
        container.addView(composeView, -1, -2)
        val contentOptions = ContentOptions.of(1, true)

        // Each emission clears loading and reapplies the data, while a null resource or null data
        // leaves the switch states unchanged.
        viewModel.resourceState.observe(viewLifecycleOwner) { resource ->
            loadingState.value = false
            applyPreferences(resource?.data)
        }

        // A ViewModel from ViewModelProvider(this) outlives view recreation, so a cached result is
        // reused instead of fetched again.
        if (viewModel.resourceState.value == null) {
            val properties = AsyncProperties(null as CoroutineTaskInvoker?)
            properties.showLoader = false
            val model = viewModel
            model.viewModelScope.launch {
                model.loadPreferences(properties)
            }
        } else {
            loadingState.value = false
            applyPreferences(viewModel.resourceState.value?.data)
        }

        // Captured once, so a later assignment to actionListener is not seen by this composition.
        val listener = actionListener
        // Reading each state's value inside the composition makes it recompose when any of those
        // states changes.
        composeView.setContent {
            NotificationPreferencesContent(
                listener = listener,
                options = contentOptions,
                isLoading = loadingState.value,
                allEnabled = allEnabledState.value,
                anyEnabled = anyEnabledState.value,
                recordMentionsEnabled = recordMentionsState.value,
                recordMentionsAvailable = recordMentionsAvailable.value,
                approvalEnabled = approvalState.value,
                approvalAvailable = approvalAvailable.value,
                blueprintTransitionEnabled = blueprintTransitionState.value,
                blueprintTransitionAvailable = blueprintTransitionAvailable.value,
                onAllToggledListener = { enabled ->
                    setAllNotifications(enabled)
                },
                onRecordMentionsToggledListener = { enabled ->
                    setNotificationType(
                        SessionRequest.RECORD_MENTIONS,
                        enabled
                    )
                },
                onApprovalToggledListener = { enabled ->
                    setNotificationType(
                        SessionRequest.APPROVAL,
                        enabled
                    )
                },
                onBlueprintTransitionToggledListener = { enabled ->
                    setNotificationType(
                        SessionRequest.BLUE_PRINT_TRANSITION,
                        enabled
                    )
                }
            )
        }
    }

    fun setNotificationType(
        notificationType: SessionRequest,
        enabled: Boolean
    ) {
        // The switch moves before the request is sent, and applyPreferences later overwrites it
        // with whatever resourceState then holds. Any other type returns without sending anything.
        when (notificationType) {
            SessionRequest.RECORD_MENTIONS -> recordMentionsState.value =
                enabled

            SessionRequest.APPROVAL -> approvalState.value =
                enabled

            SessionRequest.BLUE_PRINT_TRANSITION -> blueprintTransitionState.value =
                enabled

            else -> return
        }

        // For example, switching APPROVAL on sends a change set holding only APPROVAL mapped to
        // true.
        val changes = viewModel.newPreferenceChanges()
        changes.put(notificationType, enabled)
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        properties.showLoader = false
        properties.isBackgroundUpdate = true
        // A new LiveData is observed on each toggle, tied to viewLifecycleOwner, so these
        // observers end with the view.
        viewModel.updatePreferences(changes, properties).observe(viewLifecycleOwner) {
            applyPreferences(viewModel.resourceState.value?.data)
        }
    }

    fun setAllNotifications(enabled: Boolean) {
        allEnabledState.value = enabled
        val changes = viewModel.newPreferenceChanges()

        // With nothing loaded, allEnabledState keeps the new value but no request is sent. For
        // example, if only RECORD_MENTIONS and APPROVAL exist, turning all off sends just those
        // two as false.
        val dataTab1 = viewModel.resourceState.value?.data ?: return
        notificationTypes.forEach { notificationType ->
            if (dataTab1.getPreference(notificationType) != null) {
                changes.put(notificationType, enabled)
            }
        }

        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        properties.showLoader = false
        properties.isBackgroundUpdate = true
        viewModel.updatePreferences(changes, properties).observe(viewLifecycleOwner) {
            applyPreferences(viewModel.resourceState.value?.data)
        }
    }

    fun applyPreferences(preferences: NotificationPreferenceTab1?) {
        if (preferences == null) return
        var visibleCount = 0

        // A null preference means the type is absent, so its switch is marked unavailable and is
        // not counted.
        preferences.getPreference(SessionRequest.RECORD_MENTIONS)
            ?.let { enabled ->
                recordMentionsAvailable.value = true
                recordMentionsState.value = enabled
                visibleCount++
            } ?: run { recordMentionsAvailable.value = false }

        preferences.getPreference(SessionRequest.APPROVAL)
            ?.let { enabled ->
                approvalAvailable.value = true
                approvalState.value = enabled
                visibleCount++
            } ?: run { approvalAvailable.value = false }

        preferences.getPreference(SessionRequest.BLUE_PRINT_TRANSITION)
            ?.let { enabled ->
                blueprintTransitionAvailable.value = true
                blueprintTransitionState.value = enabled
                visibleCount++
            } ?: run { blueprintTransitionAvailable.value = false }

        // For example, two available types give true and a single available type gives false.
        anyEnabledState.value = visibleCount > 1
        // Taken from the data's own flag rather than derived from the three switch states.
        allEnabledState.value = preferences.isAllEnabled()
    }

    override fun handleBackPress(visibleFragment: Fragment): Boolean {
        return false
    }
}
