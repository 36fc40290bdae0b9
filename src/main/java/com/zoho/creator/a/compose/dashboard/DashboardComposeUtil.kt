package com.zoho.creator.a.compose.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zoho.creator.framework.model.PresetThemeColors
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.compose.common.ZCScaffoldUtil
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme

/** Compose pages of the dashboard, drawn in the opened application's theme. */
object DashboardComposeUtil {

    /**
     * A scaffold with [topBar] above [content], themed with [application]'s light and dark themes
     * (its configured theme, else the preset of its theme colour); without an application the
     * scaffold gets the context's theme (the first predefined theme without one).
     */
    @Composable
    fun ZCDashboardThemeScaffold(
        application: ZCApplication?,
        topBar: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) {
        if (application == null) {
            ZCComposeTheme.Provide(LocalContext.current) {
                ZCScaffoldUtil.showScaffold(topBar = topBar, comPosablePage = content)
            }
            return
        }
        val uiModeConfig = application.themeConfig?.uiModeConfig ?: PresetThemeColors.getUIModeConfig(application.themeColor)
        ZCThemeUtil.ZCComposeTheme(uiModeConfig) {
            ZCScaffoldUtil.showScaffold(topBar = topBar, comPosablePage = content)
        }
    }
}
