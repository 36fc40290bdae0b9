/*
 * Draws a themed bottom sheet frame in Compose: a small drag handle sits above a surface with
 * rounded top corners, and that surface has a 52dp top bar holding a close icon, a centered title
 * and an optional text action, followed by an optional divider and the caller's content. Every
 * color and the title style come from the theme returned by ZCComposeTheme.requireTheme(). The
 * modifier parameter shapes only the inner content column, not the sheet as a whole.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle

/**
 * subtitle defaults to the localized done label and becomes the action button's text; passing null
 * removes that button, so onAction can then never fire. onClose is called only from the close
 * icon, and nothing here dismisses the sheet.
 */
@Composable
fun BottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle : String? = stringResource(R.string.ui_label_done),
    showDivider: Boolean = true,
    onAction: () -> Unit,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {

    val theme = ZCComposeTheme.requireTheme()

    // The handle and the body share this top-centered box. The handle spans 8dp to 12dp from the
    // top and the body begins at 20dp, so the handle shows in the strip above the rounded corners;
    // its higher zIndex keeps it drawn over the body if the two ever overlap.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Drag Handle, drawn above the sheet body
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .width(60.dp)
                .height(4.dp)
                .background(Color(theme.colors.border.strokeColor), RoundedCornerShape(2.5.dp))
                .zIndex(2f)
        )

        // padding comes before background, so the 20dp top strip stays unpainted and only the area
        // below it gets the surface color and rounded corners.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .background(
                    Color(theme.colors.surface.backgroundColor),
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .zIndex(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top Bar (Close | Title | Action)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
            ) {
                // The title is centered in the whole bar rather than in the row, so it stays in
                // the middle whether or not the action button is shown.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(theme.colors.textColors.primaryText),
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                    style = theme.typography.styles.titleStyle().toTextStyle(),
                )

                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(onClick = { onClose() }) {
                        Icon(
                            painter = painterResource(R.drawable.zc_close),
                            contentDescription = null,
                            tint = Color(theme.colors.textColors.primaryText)
                        )
                    }

                    // The weighted spacer takes all the free width, pinning the close icon at the
                    // start and the action at the end.
                    Spacer(modifier = Modifier.weight(1f))

                    if (subtitle != null) {
                        TextButton(onClick = { onAction() }) {
                            Text(
                                text = subtitle,
                                color = Color(theme.colors.textColors.primaryText),
                            )
                        }
                    }
                }
            }

            // The divider is inset 20dp on each side, so it stops short of the sheet edges.
            if (showDivider) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                    thickness = 1.dp,
                    color = Color(theme.colors.border.strokeColor)
                )
            }

            // Dynamic Content
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
            ) {
                // Content is placed in a full-width column built from the caller's modifier, with
                // navigation bar insets added as padding so the system bar does not hide it.
                content()
            }
        }
    }
}
