/*
 * Shows a Compose subscription-upgrade page. onCreate picks the app details and hands them, with a
 * toolbar listener that closes the screen, to SubscriptionUpgradeContent.Screen. Screen wraps
 * Content in either the app's themed scaffold or a predefined theme. Content stacks a user-count
 * card and a plan card under uppercase titles. The only state is the slider position remembered
 * inside UserCountSection. No other composable reads it, so the prices in PlanSection stay fixed
 * string arguments whatever the slider shows.
 */
package com.zoho.creator.app.compose.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.a.compose.dashboard.DashboardComposeUtil
import com.zoho.creator.app.R
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.compose.common.ToolbarUtil
import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import com.zoho.creator.ui.base.compose.util.ComposeUtil
import java.util.Locale
import unnamed.SessionContainerActivity

class SubscriptionUpgradeActivity : SessionContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDashboardTheme = intent?.getBooleanExtra("IS_DASHBOARD_THEME", false) ?: false
        // Unlike the sibling activities, the non-null case comes from getZCApplication, which
        // matches the ZCApplication type that Screen takes.
        val appDetails = if (isDashboardTheme || intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)) {
            null
        } else {
            getZCApplication()
        }

        // The toolbar's back tap closes the screen.
        val toolbarListener = object : ToolbarUtil.ToolbarListener {
            override fun onTap() {
                finish()
            }
        }
        // Uses the androidx setContent extension directly with a plain lambda, instead of
        // ComposeSetContent.
        setContent {
            SubscriptionUpgradeContent.Screen(appDetails, toolbarListener)
        }
    }
}

/** Composables of the subscription upgrade screen. */
object SubscriptionUpgradeContent {

    /**
     * The themed scaffold: the toolbar reporting to listener above the page. With no app details
     * the default theme (predefined theme 1) is used instead of the app's theme.
     */
    @Composable
    fun Screen(appDetails: ZCApplication?, listener: ToolbarUtil.ToolbarListener) {
        // Both branches receive these same two lambdas, so only the surrounding theme differs
        // between them.
        val topBar: @Composable () -> Unit = {
            ToolbarUtil.Toolbar(title = stringResource(R.string.subscription_upgrade_positive_btn_message), listener = listener)
        }
        // Content is called inside a lambda, so it composes within whichever scaffold receives the
        // lambda.
        val page: @Composable () -> Unit = { Content() }
        if (appDetails != null) {
            DashboardComposeUtil.ZCDashboardThemeScaffold(appDetails, topBar, page)
        } else {
            ZCThemeUtil.applyPredefinedTheme(1) {
                ZCScaffoldUtil.showScaffold(topBar = topBar, comPosablePage = page)
            }
        }
    }

    /**
     * Full-screen column: user count title, slider card, plan title, plan card and the description
     * text.
     */
    @Composable
    fun Content() {
        // The two URL arguments fill the description's placeholders in order.
        val description = ComposeUtil.themedText(
            stringResource(
                R.string.subscription_upgrade_screen_description,
                "https://www.vendor.example/terms.html", "https://www.vendor.example/privacy.html",
            ),
        )
        // The background is applied before the padding, so the colour also fills the padding area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.subscription_upgrade_screen_bg_color))
                .padding(horizontal = 20.dp, vertical = 23.dp),
        ) {
            // Locale.ROOT keeps the uppercased titles the same on every device locale.
            Text(
                text = stringResource(R.string.subscription_upgrade_screen_label_no_of_users).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 10.dp),
                color = colorResource(R.color.subscription_upgrade_screen_title_text_color),
                fontSize = 13.sp,
            )
            // Spacing is 12dp under each title, 30dp between the two sections and 15dp before the
            // description.
            Spacer(Modifier.height(12.dp))
            UserCountSection()
            Spacer(Modifier.height(30.dp))
            // Same style as the first title: 13sp, a 10dp start inset and the title colour.
            Text(
                text = stringResource(R.string.subscription_upgrade_screen_label_choose_plan).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = 10.dp),
                color = colorResource(R.color.subscription_upgrade_screen_title_text_color),
                fontSize = 13.sp,
            )
            Spacer(Modifier.height(12.dp))
            PlanSection()
            Spacer(Modifier.height(15.dp))
            // The description has no start inset, unlike the two titles, so it lines up with the
            // outer edge of the cards.
            Text(
                text = description,
                color = colorResource(R.color.subscription_upgrade_screen_description_text_color),
                fontSize = 13.sp,
            )
        }
    }

    /**
     * A card with the minimum and maximum user-count labels at opposite ends of a row, above the
     * slider. The position uses remember, not rememberSaveable, so it returns to 1 whenever the
     * activity is recreated.
     */
    @Composable
    fun UserCountSection() {
        // Starts at 1, the lower bound of the slider range; kept across recompositions.
        var sliderValue by remember { mutableFloatStateOf(1.0f) }
        // Same card styling as PlanSection: the card background, then 10dp side padding and 20dp
        // top and bottom padding inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.subscription_upgrade_screen_card_bg_color))
                .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
        ) {
            Row {
                // The minimum and maximum labels come from string resources and are not derived
                // from the slider's range.
                Text(
                    text = stringResource(R.string.subscription_upgrade_screen_label_min_user_count),
                    color = colorResource(R.color.subscription_upgrade_screen_primary_text_color),
                    fontSize = 16.sp,
                )
                // Pushes the maximum label to the row's end.
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.subscription_upgrade_screen_label_max_user_count),
                    color = colorResource(R.color.subscription_upgrade_screen_primary_text_color),
                    fontSize = 16.sp,
                )
            }
            // steps = 4 adds four evenly spaced stops between the ends. The gap is (5 - 1) / 5 =
            // 0.8, so the allowed values are 1, 1.8, 2.6, 3.4, 4.2 and 5, not only whole numbers.
            Slider(
                value = sliderValue,
                onValueChange = { sliderValue = it },
                valueRange = 1.0f..5.0f,
                steps = 4,
            )
        }
    }

    /**
     * Plan card: a row with the yearly price and its per-month figure on the left and the done
     * icon on the right, followed by a divider and the monthly price.
     */
    @Composable
    fun PlanSection() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.subscription_upgrade_screen_card_bg_color))
                .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 20.dp),
        ) {
            Row {
                // Centred vertically in the row, so the two price lines and the icon share a
                // middle line whatever their heights.
                Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                    // The amount fills the string's placeholder before themedText receives the
                    // result.
                    Text(
                        text = ComposeUtil.themedText(stringResource(R.string.subscription_upgrade_screen_message_price_per_year, "$1200")),
                        color = colorResource(R.color.subscription_upgrade_screen_primary_text_color),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Smaller and in the price-info colour, placed 11dp under the yearly price.
                    Text(
                        text = stringResource(R.string.subscription_upgrade_screen_message_year_price_per_month, "$410"),
                        modifier = Modifier.padding(top = 11.dp),
                        color = colorResource(R.color.subscription_upgrade_screen_price_info_text_color),
                        fontSize = 13.sp,
                    )
                }
                // Pushes the done icon to the row's end.
                Spacer(Modifier.weight(1f))
                // Also centred vertically, matching the price column.
                Image(
                    painter = painterResource(R.drawable.ic_subscription_upgrade_screen_done_icon),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
            // The divider sits 15dp below the row, and the monthly price sits another 15dp below
            // it.
            HorizontalDivider(modifier = Modifier.padding(top = 15.dp))
            Text(
                text = ComposeUtil.themedText(stringResource(R.string.subscription_upgrade_screen_message_price_per_month, "$410")),
                modifier = Modifier.padding(top = 15.dp),
                color = colorResource(R.color.subscription_upgrade_screen_primary_text_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
