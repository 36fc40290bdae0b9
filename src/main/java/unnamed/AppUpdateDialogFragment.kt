/*
 * Shows an app-update alert built from the fragment's config, with the buttons and whether it can
 * be cancelled chosen by the config's option value. Cancelling marks the update as ignored, tracks
 * an ignore event under the config's update id and dismisses the alert. Button clicks go to
 * DialogClickListener3 instances, each built with this fragment and a case number. After the
 * dialog is shown, onResume puts a separate listener on the positive button.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.appupdates.AppUpdateModuleImpl

class AppUpdateDialogFragment : DialogFragment() {
    /**
     * dialogConfig reads this value and casts it to AppUpdateAlertData, so a value of any other
     * type throws ClassCastException on first use.
     */
    val dialogConfigLazy = LazyValue(DispatchingCallable(this, 4))
    val dialogConfig: AppUpdateAlertData
        get() = dialogConfigLazy.value as AppUpdateAlertData

    override fun onCancel(dialog: DialogInterface) {
        val appUpdateModule: AppUpdateModuleImpl = AppUpdateUtils.appUpdateModule
        // The ignore is recorded and the event tracked before the alert is dismissed.
        AppUpdateUtils.setUpdateIgnored()
        AppUpdateUtils.trackEvent(dialogConfig.updateId, UpdateEvent.IGNORE_CLICKED)
        AppUpdateUtils.dismissAlert()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A NoClassDefFoundError here means the material builder class can't be loaded at runtime,
        // so the plain AlertDialogBuilder is used instead.
        val builder: AlertDialogBuilder = try {
            MaterialDialogBuilder(requireActivity(), 0)
        } catch (e: NoClassDefFoundError) {
            AlertDialogBuilder(requireActivity())
        }
        
        val builderResult = builder.setTitle(dialogConfig.currentVersion)
        val featureTitle = dialogConfig.featureTitle
        val messageResult = builderResult.setMessage(featureTitle)

        val updateNowText = dialogConfig.updateNowText
        val clickListener = DialogClickListener3(this, 0)
        val updateDialog = messageResult.setPositiveButton(updateNowText, clickListener)

        // Option "2" adds a remind-later button (case 1). Option "1" adds remind-later (case 2)
        // and a neutral never-again button (case 3). Any other value, such as "3", leaves only the
        // update button.
        if (dialogConfig.option == "2") {
            val remindMeLaterText = dialogConfig.remindMeLaterText
            val reminderListener = DialogClickListener3(this, 1)
            updateDialog.setNegativeButton(remindMeLaterText, reminderListener)
        } else if (dialogConfig.option == "1") {
            val laterText = dialogConfig.remindMeLaterText
            val laterListener = DialogClickListener3(this, 2)
            updateDialog.setNegativeButton(laterText, laterListener)
            
            val neverAgainText = dialogConfig.neverAgainText
            val neverListener = DialogClickListener3(this, 3)
            updateDialog.setNeutralButton(neverAgainText, neverListener)
        }
        
        // Options "3" and "2" make the dialog non-cancellable, so back presses and outside touches
        // never reach onCancel. Option "1" stays cancellable.
        if (dialogConfig.option == "3" || dialogConfig.option == "2") {
            setCancelable(false)
        }
        
        val dialog = updateDialog.create()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        val dialog = getDialog() as CustomAlertDialog?
        if (dialog != null) {
            // -1 matches DialogInterface.BUTTON_POSITIVE. The button exists only once the dialog
            // is shown, which is why this is done in onResume. Setting the listener on the button
            // view replaces the click handling installed by setPositiveButton.
            val positiveButton = dialog.getButton(-1)
            if (positiveButton != null) {
                positiveButton.setOnClickListener(ActionClickListener6(13, this, dialog))
            }
        }
    }
}
