/*
 * Shows a bottom sheet dialog whose Compose content is a titled sheet holding a single-line text
 * field and a clear button. onCreateView reads the field name and message from the arguments, and
 * the field name becomes the sheet title. Each edit flows from RenderClearAction up into
 * ShowTooltipSheet's state. The sheet-level clear action instead bumps a key so the whole field is
 * rebuilt empty. Dialog setup runs in lifecycle order: onCreate applies the theme, onCreateDialog
 * records the sheet container and behavior once the dialog is shown, and onStart adjusts the
 * behavior.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.BottomSheetBaseUI
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.R

public class FieldTooltipBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment() {

    /**
     * Filled from the "tooltipMsg" argument in onCreateView, and empty when that argument is
     * absent.
     */
    var tooltipMessage: String = ""
    val elevation = 3f
    val fixedHeight = 700
    /**
     * Stays null until the dialog's show listener runs.
     */
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var contentFrame: FrameLayout? = null
    var composeContent: ((String) -> Unit)? = null

    @Composable
    fun ShowTooltipSheet(title: String) {
        val context = LocalContext.current
        // Holds the latest text reported by the field, or null after the sheet-level clear action.
        var controlValue by remember { mutableStateOf<Any?>(null) }
        var clearKey by remember { mutableStateOf(0) }
        // The clear action resets controlValue and recreates RenderClearAction, so its own text
        // state is emptied as well.
        val onClearAction = remember(this, context) {
            { controlValue = null; clearKey++ }
        }
        val onCloseAction = remember(this) {
            { dismiss() }
        }
        BottomSheetBaseUI(
            title = title,
            onClearAction = onClearAction,
            onCloseAction = onCloseAction
        ) {
            // When clearKey changes, for example from 0 to 1, Compose drops the old group, and
            // RenderClearAction starts again with an empty TextFieldValue and showClear false.
            key(clearKey) {
                RenderClearAction { value ->
                    controlValue = value
                }
            }
        }
    }

    /**
     * Draws an underlined single-line text field with a clear button below it. The callback
     * receives every edited text and also "" when the button is pressed, so the caller always
     * mirrors the field's current text.
     */
    @Composable
    fun RenderClearAction(
        modifier: Modifier = Modifier,
        onClearAction: (String) -> Unit
    ) {
        val colors = ZCComposeTheme.colors
        val surface = colors.surface
        // strokeWidth in drawLine is in pixels, so 2 is scaled by density: at density 3.0 the
        // underline is 6 px thick.
        val underlineWidth = LocalDensity.current.density * 2f
        // Both states are remembered inside this composable, so only leaving the composition, as
        // the parent's key change causes, resets them.
        var searchText by remember { mutableStateOf(TextFieldValue()) }
        var showClear by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(surface.background.primary), RectangleShape)
        ) {
            Spacer(Modifier.height(45.dp))
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
            ) {
                BasicTextField(
                    value = searchText,
                    onValueChange = { value ->
                        searchText = value
                        showClear = value.text.isNotEmpty()
                        onClearAction(value.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            // The line runs along the bottom edge (y = size.height) across the
                            // full width, so it acts as an underline rather than a border.
                            drawLine(
                                color = Color(surface.border.secondary),
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = underlineWidth
                            )
                        },
                    singleLine = true
                )
            }
            Spacer(Modifier.height(25.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp),
                contentAlignment = Alignment.Center
            ) {
                // The clear button is shown only while there is typed text
                if (showClear) {
                    Text(
                        text = stringResource(R.string.ui_label_clear),
                        modifier = Modifier
                            .padding(horizontal = 100.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, Color(surface.border.secondary), RoundedCornerShape(12.dp))
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .clickable {
                                // The clear button resets the same local state that typing sets
                                // and then reports "", keeping the caller in step without
                                // recreating this composable.
                                searchText = TextFieldValue()
                                showClear = false
                                onClearAction("")
                            },
                        color = Color(colors.content.text.accent),
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(Modifier.height(45.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog in a DialogFragment, so the theme is already set
        // when the dialog is built.
        setBottomSheetTheme(requireContext())
    }
    lateinit var bottomSheetDialog: ExpandableBottomSheetDialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast requires the base class to build an ExpandableBottomSheetDialog; any other
        // dialog type throws ClassCastException here.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        bottomSheetDialog.setOnShowListener {
            // Keep the sheet container and its behavior once the dialog is shown
            contentFrame = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            // View.elevation is in pixels, so this is 3 px regardless of density.
            contentFrame?.elevation = elevation
            sheetBehavior = bottomSheetDialog.behavior
        }
        return bottomSheetDialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The hosting activity must implement ZCAppBasedContainerHelper, otherwise this cast
        // throws ClassCastException.
        val activity = ZCBaseUtilKt.findActivity(requireContext()) as ZCAppBasedContainerHelper
        val zcAppBridge = activity.getAppDetails()
        // A missing argument or a null argument bundle yields an empty title.
        val fieldName = arguments?.getString("fieldName") ?: ""
        tooltipMessage = arguments?.getString("tooltipMsg") ?: ""

        val composeView = ComposeView(requireContext()).apply {
            setContent {
                ShowTooltipSheet(fieldName)
            }
        }
        return composeView;
    }

    override fun onStart() {
        super.onStart()
        // as? gives null when no dialog exists or it is of another type, and then the behavior
        // settings below are skipped; onStart runs on every start, so they are reapplied each
        // time.
        val dialog = dialog as? ExpandableBottomSheetDialog
        dialog?.behavior?.apply {
            x(3)
            G1 = true
            H1 = false
        }
    }

    companion object {
        var tooltipPopup: PopupWindow? = null
    }

}
