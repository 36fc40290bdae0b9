/*
 * Shows a settings screen in Compose with a passcode switch and, when allowed, a fingerprint
 * switch. Neither switch changes its own value: tapping a row starts PasscodeActivity for a
 * result, with a request code picked from the current state. onActivityResult then updates the
 * shared MutableState fields, and Compose redraws the switches. The passcode state is also re-read
 * from default SharedPreferences on every composition. A non-null theme from ZCComposeTheme
 * chooses branded rounded rows; a null theme chooses plain rows with a subtitle and a divider.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle

/**
 * Hosts the Compose content inside a plain layout and turns activity results back into switch
 * state.
 */
class PasscodeSettingsFragment : FinishOnBackFragment() {

    /**
     * Set during composition from BiometricManager and read right away to decide whether the
     * fingerprint row is drawn.
     */
    private var fingerprintAvailable: Boolean = false
    /**
     * Both states are fields, so onActivityResult can write them outside composition and the
     * switches still recompose.
     */
    private val fingerprintEnabledState: MutableState<Boolean> = mutableStateOf(false)
    private val passcodeEnabledState: MutableState<Boolean> = mutableStateOf(false)

    // Request codes: 11/12 turn the passcode on/off, 13/14 turn fingerprint auth on/off
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Runs only while attached, because requireActivity() below would throw after detachment.
        super.onActivityResult(requestCode, resultCode, intent)
        if (activity != null) {
            if (resultCode != Activity.RESULT_OK) {
                // Any cancel or failure resyncs both switches from storage, so a switch never
                // stays showing a change that did not happen.
                passcodeEnabledState.value = PreferenceManager.getDefaultSharedPreferences(requireActivity().baseContext).contains("PASSCODE")
                fingerprintEnabledState.value = PasscodePreferences.getInstance().isFingerprintAuthEnabled()
            } else {
                // Only the fingerprint codes write a preference here; the passcode codes set only
                // the state, and the composable reads the "PASSCODE" key again on its next pass.
                when (requestCode) {
                    13 -> {
                        PasscodePreferences.getInstance().getEditor().putBoolean("FINGERPRINT_AUTH_ENABLED_PREFERENCE_KEY", true).apply()
                        fingerprintEnabledState.value = true
                    }
                    14 -> {
                        PasscodePreferences.getInstance().getEditor().putBoolean("FINGERPRINT_AUTH_ENABLED_PREFERENCE_KEY", false).apply()
                        fingerprintEnabledState.value = false
                    }
                    11 -> {
                        passcodeEnabledState.value = true
                    }
                    12 -> {
                        passcodeEnabledState.value = false
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        requireActivity().intent.getBooleanExtra("FROM_COMPONENTS", false)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflater = layoutInflater
        val container = viewGroup
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(R.layout.general_purpose_compose_view_layout, container, false)

        return inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val screenTheme = getScreenTheme()
        // The theme is read once, outside setContent, so the composition keeps that theme value.
        view.findViewById<ComposeView>(R.id.general_purpose_compose_view).setContent {
            ZCTheme(screenTheme) {
                ShowSettingsContent()
            }
        }
    }

    /**
     * Displays the Passcode and Fingerprint Settings screen
     */

    @Composable
    fun ShowSettingsContent() {
        // Everything is read inside composition, so these lookups run again on each recomposition.
        val activity = requireActivity()
        val toTextStyle = ZCComposeTheme.getTheme()
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Existence of the key, not its value, decides the passcode state; this overwrites any
        // in-memory value on each pass.
        passcodeEnabledState.value = sharedPreferences.contains("PASSCODE")
        // A null theme means the plain layout: resource background and no vertical padding; a
        // theme gives 8 dp top and 16 dp bottom padding.
        val backgroundColor = if (toTextStyle != null) Color(toTextStyle.colorSchemes.surfaceScheme.background) else colorResource(R.color.screen_bg)

        androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.background(backgroundColor).padding(0.dp, if (toTextStyle != null) 8.dp else 0.dp, 0.dp, if (toTextStyle != null) 16.dp else 0.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
        drawSettingItem(
            toTextStyle,
            stringResource(R.string.passcodescreen_label_passcodeenablesettingstext),
            stringResource(R.string.passcodescreen_label_passcodeenablesettingssubtext),
            passcodeEnabledState
        ) {
            // The code requests the opposite of the current state, for example enabled true gives
            // 12 (turn off), false gives 11 (turn on).
            startActivityForResult(Intent(activity, PasscodeActivity::class.java), if (passcodeEnabledState.value) 12 else 11)
        }

            // Zero is BiometricManager's success result; any other status hides the fingerprint
            // row.
            fingerprintAvailable = BiometricManager.from(activity).canAuthenticate() == 0
            // The fingerprint row needs both an enabled passcode and usable biometrics; turning
            // the passcode off hides the row but does not clear the fingerprint preference here.
            if (passcodeEnabledState.value && fingerprintAvailable) {
                fingerprintEnabledState.value = PasscodePreferences.getInstance().isFingerprintAuthEnabled()
                val fingerprintTitle = stringResource(R.string.passcodescreen_label_fingerprintenablesettingstext)
                val fingerprintSubtitle = stringResource(R.string.passcodescreen_label_fingerprintenablesettingssubtext)
                drawSettingItem(
                    toTextStyle,
                    fingerprintTitle,
                    fingerprintSubtitle,
                    fingerprintEnabledState
                ) {
                    // Same pattern as the passcode row: enabled true sends 14, false sends 13.
                    startActivityForResult(Intent(activity, PasscodeActivity::class.java), if (fingerprintEnabledState.value) 14 else 13)
                }
            }

        }
    }

    @Composable
    fun drawSettingItem(
        colors: ThemeHolder?,
        text: String,
        secondaryText: String,
        checkedState: State<Boolean>,
        onCheckedChange: () -> Unit
    ) {
        // The branded row has no subtitle, so secondaryText is dropped when a theme is present.
        if (colors != null) {
            drawBrandedToggleRow(colors, text, checkedState) { onCheckedChange() }
        } else {
            drawToggleRow(text, secondaryText, checkedState) { onCheckedChange() }
        }
    }

    @Composable
    fun drawToggleRow(
        text: String,
        secondaryText: String,
        checkedState: State<Boolean>,
        onCheckedChange: () -> Unit
    ) {
        // The divider sits outside the clickable Row, so it does not take taps.
        Column {
            Row(
                modifier = Modifier.clickable { onCheckedChange() }
            ) {
                Column(modifier = Modifier.padding(start = 16.dp)) {
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 5.dp, top = 5.dp, bottom = 4.dp),
                        style = TextStyle(color = colorResource(R.color.dashboard_settings_passcode_screen_primary_text_color), fontSize = 16.sp)
                    )
                    Text(
                        text = secondaryText,
                        modifier = Modifier.padding(start = 5.dp, top = 5.dp, bottom = 5.dp),
                        style = TextStyle(color = colorResource(R.color.dashboard_settings_passcode_screen_secondary_text_color), fontSize = 14.sp)
                    )
                }
                // The weighted spacer takes the free width, which pushes the switch to the row's
                // end.
                Spacer(modifier = Modifier.weight(1f, true))

                // The row and the switch share one callback, and checked follows the state, so a
                // tap shows no flip until the activity result sets the state.
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = { onCheckedChange() },
                    modifier = Modifier.padding(end = 15.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colorResource(R.color.decision_box_thumb_color),
                        checkedTrackColor = colorResource(R.color.decision_box_track_color),
                        uncheckedThumbColor = colorResource(R.color.decision_box_track_color),
                        uncheckedTrackColor = colorResource(R.color.decision_box_thumb_color)
                    )
                )
            }
            // The 0.5 dp height with a background color draws the line, not the Divider's own
            // color.
            Divider(
                modifier = Modifier
                    .height(0.5.dp)
                    .background(colorResource(R.color.dashboard_settings_passcode_screen_divider_color))
            )
        }
    }

    @Composable
    fun drawBrandedToggleRow(colors: ThemeHolder, text: String, checkedState: State<Boolean>, onCheckedChange: () -> Unit) {
        val accentColors = colors.colorSchemes.accentScheme
        val surfaceColors = colors.colorSchemes.surfaceScheme
        // Modifier order matters: padding comes first, so the rounded card is inset; clip comes
        // before clickable, so the ripple stays inside the 12 dp corners.
        val modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
            .background(Color(surfaceColors.primary), RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .clickable { onCheckedChange() }
        // The text takes the branded list title style, changed into a Compose TextStyle.
        val textStyle = colors.typography.listStyles.titleStyle().toTextStyle()

        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The weighted text fills the space to the left, so the switch keeps its size at the
            // end.
            Text(
                text = text,
                modifier = Modifier.weight(1f, true).padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                style = textStyle
            )
            // This row uses the Material 3 switch. Its thumb uses the accent color in both states;
            // only the track color shows on or off, and the borders are transparent.
            androidx.compose.material3.Switch(
                checked = checkedState.value,
                onCheckedChange = { onCheckedChange() },
                modifier = Modifier.padding(top = 2.dp, end = 16.dp, bottom = 2.dp),
                colors = androidx.compose.material3.SwitchDefaults.colors(
                    checkedThumbColor = Color(accentColors.primary),
                    checkedTrackColor = Color(colors.brandScheme.toggleColors.checkedTrack),
                    checkedBorderColor = Color.Transparent,
                    uncheckedThumbColor = Color(accentColors.primary),
                    uncheckedTrackColor = Color(surfaceColors.secondary),
                    uncheckedBorderColor = Color.Transparent
                )
            )
        }
    }

    override fun refreshContent() {
        TODO("Not yet implemented")
    }

    override fun getContentView(): View {
        TODO("Not yet implemented")
    }
}
