/*
 * Lays out a page in a Material 3 scaffold on a full-size box. When a compose theme is set, a top
 * background is drawn first so it sits behind the scaffold. showThemedScaffold puts the same
 * layout inside ZCThemeUtil's theme-holder theme, so the bar and the page read its colours.
 */
package com.zoho.creator.ui.base.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import unnamed.ThemeHolder

object ZCScaffoldUtil {
    @Composable
    fun showScaffold(topBar: @Composable () -> Unit, comPosablePage: @Composable () -> Unit) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (ZCComposeTheme.theme != null) {
                // fillMaxWidth fixes the width first, so the later size call in effect only sets a
                // 240dp height.
                NewThemeUIUtil.TopBackground(modifier = Modifier.fillMaxWidth(1f).size(240.dp, 240.dp))
            }
            // Transparent container so the background drawn above stays visible
            Scaffold(topBar = topBar, containerColor = Color.Transparent) { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues)) {
                    // The page is padded by the scaffold's insets so it starts below the top bar.
                    comPosablePage()
                }
            }
        }
    }

    @Composable
    fun showThemedScaffold(
        themeConfig: ThemeHolder,
        topBar: @Composable () -> Unit,
        comPosablePage: @Composable () -> Unit
    ) {
            // Uses the ThemeHolder overload, which builds the colour system from the holder's
            // primary colour.
            ZCThemeUtil.applyTheme(themeConfig) {
                showScaffold(topBar = topBar, comPosablePage = comPosablePage)
            }
    }
}
