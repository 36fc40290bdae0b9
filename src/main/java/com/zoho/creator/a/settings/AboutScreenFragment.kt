/*
 * Shows an About screen built with Jetpack Compose: the app icon, the app name, the installed
 * version, description texts and a bulleted feature list. onCreate caches the host activity, the
 * context and the FROM_COMPONENTS intent flag, and onCreateView builds a ComposeView that renders
 * AboutScreen inside the dashboard theme scaffold. AboutScreen reads the version from the package
 * manager and calls Features, which emits one Feature row per string resource. An invisible strip
 * at the bottom-left counts taps to toggle the developer option and marks the host activity's
 * result as RESULT_OK. The lateinit fields must be set in onCreate before onCreateView or any
 * composable reads them.
 */
package com.zoho.creator.a.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.a.R
import com.zoho.creator.a.compose.dashboard.DashboardComposeUtil
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt

class AboutScreenFragment : DashboardContainerFragment() {

    /**
     * Set in onCreate and read by the composables; any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: FragmentActivity
    private lateinit var mContext : Context
    /**
     * Decides the bullet colour in Feature: the theme colour when true, a fixed colour otherwise.
     */
    private var isFromComponents: Boolean = false

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs while the fragment is attached, so these calls return instead of throwing
        // IllegalStateException.
        mActivity = requireActivity()
        mContext = requireContext()
        // Taken from the host activity's intent, not from the fragment arguments; an absent extra
        // gives false.
        isFromComponents = mActivity.intent.getBooleanExtra("FROM_COMPONENTS",
            false)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is built in code, so the inflater and container are not used, and mContext from
        // onCreate supplies the ComposeView's context.
        return ComposeView(mContext).apply {
            setContent {
                DashboardComposeUtil.ZCDashboardThemeScaffold(
                    application = ZOHOCreator.getCurrentApplication(),
                    {}
                ) {
                    AboutScreen()
                }
            }
        }

    }

    @SuppressLint("QueryPermissionsNeeded")
    @Composable
    fun AboutScreen() {
        val packageManager: PackageManager = mActivity.packageManager
        val packageName = mActivity.packageName
        // Looks up this app's own package each time AboutScreen composes, so the version shown
        // always matches the installed build.
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        // If versionName is null, the string template below writes the word null into the label.
        val versionName = packageInfo.versionName
        var developerToggleCount = 0
        // Joins the localized label and the version with one space, e.g. a label "Version" and
        // versionName "5.2.1" give "Version 5.2.1".
        val mVersionname =
            "${resources.getString(R.string.aboutscreen_message_version)} $versionName"

        // A Box lets the tap strip below sit over the scrolling column, pinned to the bottom-start
        // corner.
        Box(
            Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // rememberScrollState keeps the scroll position across recompositions of this column.
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 25.dp, vertical = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                        // The icon is decorative, so contentDescription is null and accessibility
                        // services skip it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_creator_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 13.dp)
                                .align(Alignment.CenterHorizontally)
                        )

                    // uppercase() with no argument uses the default locale's case rules.
                    Text(
                        text = stringResource(R.string.ui_label_appname).uppercase(),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Text(
                        text = mVersionname, modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 5.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_version_name_text_color),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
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
                        fontWeight = FontWeight.SemiBold
                    )

                    Text(
                        text = stringResource(R.string.aboutscreen_message_featuredescription),
                        modifier = Modifier.padding(top = 23.dp, bottom = 6.dp),
                        color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                        fontSize = 14.sp
                    )

                    // The bullet rows come after the feature description, whose 6 dp bottom
                    // padding spaces it from the first row.
                    Features()

                }
            }

            // Hidden tap area: ten taps toggle the developer option.
            Box(
                modifier = Modifier
                    .width(180.dp)
                    .height(30.dp)
                    .background(color = colorResource(R.color.transparent))
                    .align(Alignment.BottomStart)
                    .clickable(interactionSource = null, indication = null) {
                        // The count starts at 0, so taps 1 to 9 only increment it; tap 10 resets
                        // it to 0 and toggles the option once. Taps 11 to 20 then toggle it back,
                        // so each group of ten taps flips the option.
                        developerToggleCount += 1
                        if (developerToggleCount == 10) {
                            developerToggleCount = 0
                            ZCBaseUtilKt.toggleDeveloperOption(mContext)
                            // Sets the result code that the host activity returns to its caller
                            // when it finishes; nothing here finishes the activity.
                            mActivity.setResult(Activity.RESULT_OK)
                        }
                    },
            )
        }
    }

    @Composable
    fun Feature(feature: String) {
        // Computed once per row, so Features evaluates it six times per composition;
        // Color.parseColor returns an opaque ARGB int.
        val actionBarColor = if(isFromComponents) ZCBaseUtil.getThemeColor(mActivity) else Color.parseColor("#3C57AF")

        Row(
            modifier = Modifier.padding(top = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(10.dp)
                    .background(color = ComposeColor(actionBarColor), shape = CircleShape)
            )

            Text(
                text = feature,
                modifier = Modifier.padding(start = 20.dp),
                color = colorResource(R.color.dashboard_settings_about_screen_primary_text_color),
                fontSize = 14.sp
            )
        }
    }

    /**
     * Lays out the six feature strings in a fixed order, one Feature row each, and each row adds
     * its own 13 dp top gap.
     */
    @Composable
    fun Features() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Feature(stringResource(R.string.aboutscreen_message_feature1))
            Feature(stringResource(R.string.aboutscreen_message_feature2))
            Feature(stringResource(R.string.aboutscreen_message_feature3))
            Feature(stringResource(R.string.aboutscreen_message_feature4))
            Feature(stringResource(R.string.aboutscreen_message_feature5))
            Feature(stringResource(R.string.aboutscreen_message_feature6))
        }
    }

    /**
     * Nothing is held to refresh: the content is rebuilt from resources and package info each time
     * AboutScreen composes.
     */
    override fun reloadComponent() {

    }

    override fun getFragmentView(): View {
        TODO("Not yet implemented")
    }

}
