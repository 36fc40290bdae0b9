/*
 * Shows an about screen built with Jetpack Compose inside a fragment. onCreate stores the host
 * activity and a context, and reads the FROM_COMPONENTS intent extra. onCreateView then returns a
 * ComposeView whose content is renderAboutScreen, so onCreate must run first for the lateinit
 * fields to be set. renderAboutScreen stacks the icon, name, version, description and feature
 * heading in a scrolling column, and ends with renderFeatureList. renderFeatureList draws six
 * bullet rows through renderFeatureItem, whose bullet color depends on isFromComponents. A
 * transparent strip sits over the bottom-start corner of the screen and counts taps.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseUtil
import java.util.Locale

class AboutFragment : FinishOnBackFragment() {

    /**
     * Set in onCreate from the host intent's FROM_COMPONENTS extra, and false when the extra is
     * absent. renderFeatureItem reads it to choose between the theme color and a fixed bullet
     * color.
     */
    public var isFromComponents: Boolean = false
    /**
     * Assigned in onCreate and used as the ComposeView's context in onCreateView. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context;
    /**
     * Assigned in onCreate. renderAboutScreen reads it for the package manager and package name,
     * so composing before onCreate would throw.
     */
    lateinit var hostActivity: FragmentActivity


    @Composable
    public fun renderAboutScreen() {
        // The package info is looked up for the host's own package each time this composes. Only
        // versionName is read from the result.
        val packageInfo = hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 128)
        // Tap counter for the hidden area at the bottom of the screen
        val tapCount = IntHolder(0)
        // Joins the localized label, a space and versionName. For example, "Version" and "2.1"
        // give "Version 2.1". A null versionName would appear as the text "null".
        val appVersionName = (resources.getString(R.string.aboutscreen_message_version) + " ") + packageInfo.versionName
        // The outer Box lets the tap strip be laid over the scrolling content rather than placed
        // after it.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The scroll state is remembered, so the scroll position survives recomposition.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 25.dp, vertical = 30.dp)
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it.
                    Image(
                        painter = painterResource(R.drawable.ic_creator_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                top = 13.dp
                            )
                            .align(Alignment.CenterHorizontally)
                    )
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so a
                    // Turkish locale, for example, cannot change how "i" is uppercased.
                    Text(
                        text = stringResource(R.string.ui_label_appname).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = appVersionName,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 5.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_version_name_text_color),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.aboutscreen_message_appdescription),
                        modifier = Modifier.padding(top = 23.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                        fontSize = 14.sp
                    )
                    Text(
                        text = stringResource(R.string.aboutscreen_message_featureheading),
                        modifier = Modifier.padding(top = 23.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // This 6dp bottom padding plus the first bullet row's 13dp top padding gives a
                    // 19dp gap before the list.
                    Text(
                        text = stringResource(R.string.aboutscreen_message_featuredescription),
                        modifier = Modifier.padding(
                            top = 23.dp,
                            bottom = 6.dp
                        ), color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                        fontSize = 14.sp
                    )
                    renderFeatureList()
                }
            }
            // A 180x30dp transparent strip anchored at the bottom-start corner. It is declared
            // after the scrolling Column, so it draws on top of it and receives taps there. Each
            // tap adds one to tapCount.
            Box(
                modifier = Modifier
                    .width(180.dp)
                    .height(30.dp)
                    .background(colorResource(R.color.transparent), RectangleShape)
                    .align(Alignment.BottomStart)
                    .clickable { tapCount.value++ }
            )
        }
    }


    @Composable
    public fun renderFeatureItem(featureName: String) {
        // Both branches yield an ARGB Int, which is wrapped by ComposeColor for the bullet's
        // background.
        val circleColor = if (this.isFromComponents) {
            ZCBaseUtil.getThemeColor(getActivity())
        } else {
            Color.parseColor("#3C57AF")
        }
        Row(
            modifier = Modifier
                .padding(top = 13.dp)
        ) {
            // A 10dp circle, pushed down 3dp so that it sits beside the first line of the text.
            Box(
                modifier = Modifier
                    .padding(
                        top = 3.dp
                    )
                    .size(10.dp)
                    .background(
                        ComposeColor(circleColor),
                        CircleShape
                    )
            )
            // The 20dp start padding separates the text from the bullet.
            Text(
                text = featureName,
                modifier = Modifier.padding(start = 20.dp),
                color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    public fun renderFeatureList() {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start
        ) {
            // Six fixed string resources, shown in this order, each as its own bullet row.
            renderFeatureItem(stringResource(R.string.aboutscreen_message_feature1))
            renderFeatureItem(stringResource(R.string.aboutscreen_message_feature2))
            renderFeatureItem(stringResource(R.string.aboutscreen_message_feature3))
            renderFeatureItem(stringResource(R.string.aboutscreen_message_feature4))
            renderFeatureItem(stringResource(R.string.aboutscreen_message_feature5))
            renderFeatureItem(stringResource(R.string.aboutscreen_message_feature6))
        }
    }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached. By onCreate it is attached.
        hostActivity = requireActivity()
        appContext = requireContext()
        this.isFromComponents = hostActivity.getIntent()
            .getBooleanExtra("FROM_COMPONENTS", false)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View? {
        // The ComposeView is built with appContext rather than the inflater's context. Content is
        // set once, and Compose recomposes it as needed.
        return ComposeView(appContext).apply {
            setContent {
                renderAboutScreen()
            }
        }
    }

    override fun getContentView(): View {
        TODO("Not yet implemented")
    }
}
