/*
 * Shows a bottom sheet that records audio to a file path taken from the fragment arguments and
 * displays a running elapsed-time counter. onCreateView reads the arguments and builds a
 * ComposeView that calls renderContent inside the app theme. renderContent keeps the recorder, the
 * Idle/Recording state and the millisecond count in remembered Compose state. The close, Done and
 * record-toggle actions stop an active recording before they reset or leave. DialogFragment
 * creates the dialog before the view, so bottomSheetDialog is already set when onCreateView passes
 * it to renderContent.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.BottomSheetContent
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment

class AudioRecordBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment() {
    private lateinit var bottomSheetDialog: ExpandableBottomSheetDialog
    private var _bindingX: FrameLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private val expandRatio = 3f
    private val sheetHeight = 700
    private var contentState: (() -> Unit)? = null
    private var tooltipMessage: String = ""
    companion object {
        /**
         * Held in the companion, so one popup reference is shared by every instance: whichever
         * instance toggles the tooltip or has its view destroyed acts on it.
         */
        private var activePopupWindow: PopupWindow? = null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetTheme(requireContext())
    }
    override fun onDestroyView() {
        // Dismissing and clearing here keeps the tooltip popup from staying on screen after the
        // sheet's view is gone.
        activePopupWindow?.dismiss()
        activePopupWindow = null
        super.onDestroyView()
    }
    @Composable
    fun renderContent(
        maxDuration: Int,
        targetFilePath: String,
        fieldName: String,
        dialog: Dialog
    ) {
        // Counted in milliseconds and raised by exactly 1000 per tick, so the shown time counts
        // whole delay ticks, not the recorder's real elapsed time.
        val recordingDuration = remember { mutableLongStateOf(0L) }
        val context = LocalContext.current

        val recorder = remember { AudioRecorderHelper(context, targetFilePath) }
        val zcUIState: MutableState<ZCUIState> = remember { mutableStateOf(ZCUIState.Idle) }
        // The effect restarts whenever the state value changes. Entering Recording starts a loop
        // that adds one second per tick, and moving to Idle ends it. The record toggle keeps the
        // count, so starting again continues from the shown value; redo and close reset it to
        // zero.
        LaunchedEffect(zcUIState.value) {
            while (zcUIState.value == ZCUIState.Recording) {
                delay(1000)
                recordingDuration.longValue += 1000
            }
        }

        // Remembered per recorder and fragment. It stops a recording in progress, zeroes the
        // counter and dismisses with state loss allowed, so closing still works after the host's
        // state has been saved.
        val onIconClick: () -> Unit = remember(recorder, this) {
            {
                if (zcUIState.value == ZCUIState.Recording) {
                    recorder.stopRecording()
                    zcUIState.value = ZCUIState.Idle
                }
                recordingDuration.longValue = 0L
                dismissAllowingStateLoss()
            }
        }

        // Toggles the tooltip: a popup that is showing is dismissed, otherwise a new one is
        // anchored to the activity's content view. Any exception, such as requireActivity failing
        // once the fragment is detached, goes to handleException instead of propagating.
        val onTooltipIconClick: () -> Unit = remember(recorder, this) {
            {
                try{
                    val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
                    if(activePopupWindow != null && activePopupWindow?.isShowing() == true){
                        activePopupWindow?.dismiss()
                    }else{
                        activePopupWindow = ZCBaseUtil.showTooltipPopUpWindow(rootView,tooltipMessage,requireActivity())
                    }
                }catch (e: Exception){
                    ZCBaseUtil.handleException(e,
                        "AudioRecordBottomSheetFragment - onTooltipIconClick ", false)

                }
            }
        }

        BottomSheetContent(
            headerText = fieldName,
            onCloseClick = onIconClick,
            onTooltipIconClick = onTooltipIconClick
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Current duration label
                Text(
                    text = ZOHOCreatorApplication.getLanguageSelectedContext().getString(R.string.res_0x7f120559_zom_customview_audiorecord5),
                    fontSize = 12.sp,
                    fontFamily = ZOHOCreatorApplicationKotlin.FONT_NORMAL,
                    color = ZCColor.title()
                )
                Spacer(Modifier.height(4.dp))
                // formatElapsedTime expects seconds, so the count is divided by 1000; for example,
                // 65000 ms becomes 65 seconds, shown as 01:05.
                Text(
                    text = DateUtils.formatElapsedTime(recordingDuration.longValue / 1000),
                    fontSize = 36.sp,
                    fontFamily = ZOHOCreatorApplicationKotlin.FONT_NORMAL,
                    color = ZCColor.highlight()
                )
                Spacer(Modifier.height(20.dp))

                // Record / stop and redo controls
                AudioRecorderControlls(
                    recordingState = zcUIState.value,
                    onIconClick = {
                        if (zcUIState.value == ZCUIState.Recording) {
                            recorder.stopRecording()
                            zcUIState.value = ZCUIState.Idle
                        } else if (recorder.startRecording(maxDuration)) {
                            zcUIState.value = ZCUIState.Recording
                        }
                    },
                    onRedoClick = {
                        recorder.stopRecording()
                        recordingDuration.longValue = 0L
                        zcUIState.value = ZCUIState.Idle
                    }
                )

                Spacer(Modifier.height(24.dp))

                // Horizontal divider
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 0.8.dp,
                    color = ZCColor.boder()
                )

                //Set Done Recording Button
                ZCUIButton(modifier = Modifier.fillMaxWidth().padding(top = 16.dp),text = ZOHOCreatorApplication.getLanguageSelectedContext().getString(R.string.string_done), createType = ZCUIButtonType.TEXT_BUTTON) {
                    // Done stops a recording in progress before dismissing the dialog.
                    if (zcUIState.value == ZCUIState.Recording) {
                        recorder.stopRecording()
                        zcUIState.value = ZCUIState.Idle
                    }
                    // Unlike the close action, this leaves the counter as it is. It dismisses
                    // through the dialog passed in rather than through dismissAllowingStateLoss.
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the superclass returns any other dialog type. The
        // lateinit field must be set here because onCreateView reads it.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        bottomSheetDialog.setOnKeyListener(BackKeyListener())
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(this, 1))
        return bottomSheetDialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments fall back to defaults: a duration of -1, the header text "Audio", and
        // empty strings for the file path and tooltip.
        val maxDuration = arguments?.getInt("maxDuration") ?: -1
        val fieldName = arguments?.getString("fieldName") ?: "Audio"
        val targetFilePath = arguments?.getString("targetFilePath") ?: ""
        tooltipMessage = arguments?.getString("tooltipMsg") ?: ""

        // The hosting activity must implement ZCAppBasedContainerHelper; if it does not, or no
        // activity is found, this cast throws.
        val currentAppDetails : ZCApp? = (ZCBaseUtilKt.findActivity(requireContext()) as ZCAppBasedContainerHelper).getAppDetails()
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                ZCAppTheme(currentAppDetails) {
                    renderContent(maxDuration, targetFilePath, fieldName, bottomSheetDialog)
                }
            }
        }

        return composeView
    }
    override fun onStart() {
        super.onStart()
        // The safe cast turns this into a no-op for other dialog types. Otherwise the sheet opens
        // fully expanded, skips the collapsed state and cannot be dragged away.
        val behavior = (dialog as? ExpandableBottomSheetDialog)?.bottomSheetBehavior
        if (behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }
    }
}
