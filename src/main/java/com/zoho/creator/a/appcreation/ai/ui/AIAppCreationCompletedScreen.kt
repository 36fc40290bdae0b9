/*
 * Draws the screen shown once an AI-generated app is ready: a decorative top image, the app's icon
 * tile, the app title, and a bottom block with an open-app button and an info note. ConstructUI
 * places these in a ConstraintLayout chained from the bottom up, so the bottom block's height
 * decides where the icon tile sits, and the tile in turn decides how tall the top image can be.
 * Tapping the button passes the app model to the helper's navigateToApp. The icon tile shows
 * either a glyph from a bundled icon font or the icon value as uppercase text, depending on the
 * model's icon type.
 */
package com.zoho.creator.a.appcreation.ai.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.toColorInt
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.utils.AIAppCreationUIUtil
import com.zoho.creator.framework.model.ai.appcreation.AIAppCreationZCAppModel
import com.zoho.creator.ui.base.TypefaceManager

object AIAppCreationCompletedScreen {

    @Composable
    fun ConstructUI(windowInsets: PaddingValues, appModel: AIAppCreationZCAppModel,
                    helper: AIAppCreationActivity.AIAppCreationScreenHelper) {

        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // The title does not use one of these three refs; it gets its own ref inline.
            val (topDecorationImageRef, windowInfoContainerRef, bottomLayoutRef) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ai_app_creation_decoration_top),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .constrainAs(topDecorationImageRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The image runs from the parent top down to 20dp above the icon tile, and
                        // its height fills that span. Its height therefore shrinks as the bottom
                        // block and the tile take up more room.
                        bottom.linkTo(windowInfoContainerRef.top, margin = 20.dp)
                        width = Dimension.percent(0.71f)
                        height = Dimension.fillToConstraints
                    }
            )

            ConstructAppIconWithDecoration(appModel, modifier = Modifier
                .constrainAs(windowInfoContainerRef) {
                    // The tile is placed only by its bottom edge, 23dp above the bottom block. The
                    // title is then centred within that 23dp gap.
                    bottom.linkTo(bottomLayoutRef.top, margin = 23.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    horizontalBias = 0.5f
                    verticalBias = 0.25f
                    // The width is 80% of the parent, and the height comes from a width-to-height
                    // ratio of 1.76. For example, on a 400dp-wide parent the tile area is 320dp
                    // wide and about 182dp tall.
                    width = Dimension.percent(0.8f)
                    height = Dimension.ratio("1.76")
                })

            Text(
                text = appModel.getAppTitle(),
                modifier = Modifier.constrainAs(createRef()) {
                    // Linking the title both to the tile's bottom and to the bottom block's top
                    // centres it vertically between them.
                    top.linkTo(windowInfoContainerRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomLayoutRef.top)
                },
                color = colorResource(R.color.ai_app_creation_primary_text_color),
                fontSize = 16.sp
            )

            Box(
                modifier = Modifier
                    .constrainAs(bottomLayoutRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The block spans the full parent width and takes only the height of its
                        // content. Because it is anchored to the parent bottom, it is the base
                        // that the rest of the layout stacks on.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
            ) {
                ScreenBottomLayout(
                    windowInsets,
                    appModel,
                    helper
                )
            }

        }

    }

    @Composable
    fun ScreenBottomLayout(windowInsets: PaddingValues, appModel: AIAppCreationZCAppModel,
                           helper: AIAppCreationActivity.AIAppCreationScreenHelper) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The app model is captured in the click lambda, so the app whose title and icon are
            // shown is the one the helper opens.
            AIAppCreationUIUtil.BuildButton(onClick = {
                helper.navigateToApp(appModel)
            },
                buttonContent = {
                    Text(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        text = stringResource(id = R.string.ai_app_creation_open_app_button_text),
                        textAlign = TextAlign.Center,
                        color = colorResource(id = R.color.zc_main_screen_bg_color),
                        fontSize = 14f.sp
                    )
                })
            Row(
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        bottom = max(22.dp, windowInsets.calculateBottomPadding() + 10.dp)
                    )
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ai_app_creation_info_icon),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 6.dp),
                    text = stringResource(id = R.string.ai_app_creation_completed_sub_message),
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.ai_app_creation_primary_text_color),
                    fontSize = 14f.sp
                )
            }

        }
    }

    /**
     * The caller's modifier sets the size of the outer area, which here is the 80%-width,
     * ratio-sized tile area. The icon itself stays a fixed 105dp square centred within that area.
     */
    @Composable
    fun ConstructAppIconWithDecoration(appModel: AIAppCreationZCAppModel, modifier: Modifier) {
        ConstraintLayout(modifier = modifier) {
            val appIconRef = createRef()
            ConstructAppIconView(
                appModel, Modifier.constrainAs(appIconRef) {
                    centerTo(parent)
                }
            )
        }
    }

    @Composable
    fun ConstructAppIconView(appModel: AIAppCreationZCAppModel, modifier: Modifier) {

        // The background colour string is parsed with toColorInt, so a string that cannot be
        // parsed throws at composition time instead of falling back to a default.
        Column(
            modifier = modifier
                .size(105.dp)
                .background(
                    Color(appModel.getAppIconBgColor().toColorInt()),
                    shape = RoundedCornerShape(24.dp)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Only the exact string "1" selects the font glyph. Any other type, including an
            // unknown one, renders the value as text.
            if (appModel.getAppIconType() == "1") {
                ConstructFontIconView(appModel)
            } else {
                ConstructTextIcon(appModel)
            }
        }

    }

    @Composable
    private fun ConstructFontIconView(appModel: AIAppCreationZCAppModel) {
        val context = LocalContext.current
        // The icon glyph is stored in a string resource named after the icon value ('-' is not allowed in resource names)
        val appIconString = appModel.getAppIconValue().replace("-", "_")
        // getIdentifier returns 0 when no string resource has this name. In that case the lookup
        // is skipped and no glyph is shown.
        val resid = context.getResources().getIdentifier(
            appIconString, "string", context.packageName
        )
        var iconUnicode: String = ""
        if (resid != 0) {
            // A failed read is only logged, and the icon text stays unset.
            try {
                iconUnicode = context.resources.getString(resid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The !! means that if the icon font cannot be loaded, composition fails with a
        // NullPointerException.
        val fontFamily = TypefaceManager.getTypeface(
            context,
            "zc-app-brand-icons.ttf"
        )!!
        val appIconFace = FontFamily(fontFamily)
        // The glyph only renders correctly in the brand icon font, so the font family must be
        // applied together with the resolved code point.
        Text(
            text = iconUnicode, color = Color(appModel.getAppIconFgColor().toColorInt()),
            fontSize = 40.sp, fontFamily = appIconFace
        )
    }

    @Composable
    private fun ConstructTextIcon(appModel: AIAppCreationZCAppModel) {
        // The full icon value is drawn in uppercase at 32sp without truncation. A long value can
        // therefore overflow the 105dp tile.
        Text(
            text = appModel.getAppIconValue().uppercase(), color = Color(appModel.getAppIconFgColor().toColorInt()), fontSize = 32.sp,
             fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }

}
