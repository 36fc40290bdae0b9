/*
 * Shared Compose building blocks for the AI app creation screens: a blurred dark backdrop with a
 * top bar, tinted circular icons, gradient pill buttons, animated loading labels, a theme wrapper,
 * dialog helpers and a dashboard entry bar. BuildScreenBg stacks a decorative layer under a
 * content column whose first row is the bar built by BuildTopBar from a ToolbarState. Because
 * ToolbarState's fields are Compose state, assigning them recomposes the bar. The icon-and-label
 * BuildButton fills the content slot of the generic gradient BuildButton. The dialog helpers show
 * a dialog from a MutableState<Boolean> or a Resource and clear that flag themselves when a button
 * is pressed.
 */
package com.zoho.creator.a.appcreation.ai.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valentinilk.shimmer.shimmer
import com.zoho.creator.a.R
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.appcreation.ai.viewmodel.AIAppCreationViewModel
import com.zoho.creator.framework.model.ThemeOptions
import com.zoho.creator.framework.model.ZCAppTheme
import com.zoho.creator.framework.model.ZCAppUiModeConfig
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil

/**
 * Holds no state of its own; every composable reads its colours, drawables and strings from
 * resources while composing, so they follow the current configuration.
 */
object AIAppCreationUIUtil {

    /**
     * Draws a full-screen backdrop and places the top bar and the caller's content over it. The
     * caller's modifier is chained after fillMaxSize(1f), so a size modifier passed in is limited
     * by the full-screen constraints that are already fixed. values supplies the top inset that
     * the bar row is pushed down by. helper is only passed on to BuildTopBar.
     */
    @Composable
    fun BuildScreenBg(
        state: ToolbarState = ToolbarState(),
        helper: AIAppCreationActivity.AIAppCreationScreenHelper,
        modifier: Modifier = Modifier,
        values: PaddingValues = PaddingValues(0.dp),
        onBackClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null, content: @Composable ((ColumnScope) -> Unit)
    ) {
        // A Box draws its children in order, so the decorative column is painted first and the
        // content column covers it. The first column has no children and exists only to draw: blur
        // comes before background and the three paints in its chain, so it softens all three
        // drawables into glows over the near-black fill.
        Box(modifier = Modifier
            .fillMaxSize(1f)
            .then(modifier)) {
            // 1. Background Image (full screen)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .blur(294.dp, 294.dp)
                    .background(Color(0xFF0F0F10))
                    .paint(
                        painterResource(R.drawable.ai_app_creation_screen_bg_left_effect),
                        alignment = Alignment.CenterStart
                    )
                    .paint(
                        painterResource(R.drawable.ai_app_creation_screen_bg_right_effect),
                        alignment = Alignment.TopEnd
                    )
                    .paint(
                        painterResource(R.drawable.ai_app_creation_screen_bg_bottom_left_effect),
                        alignment = Alignment.BottomStart
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
            }

            // 2. Screen Content
            Column(
                modifier = Modifier.fillMaxSize(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The row is 56 dp plus the top inset tall and is padded by that same inset, so
                // the bar itself keeps 56 dp below a status bar. For example, a 24 dp top inset
                // gives an 80 dp tinted row with the bar in its lower 56 dp.
                Row(
                    modifier = Modifier
                        .height(56.dp + values.calculateTopPadding())
                        .background(colorResource(id = R.color.three_percent_white))
                        .padding(top = values.calculateTopPadding()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Null callbacks are passed through unchanged, so a missing onBackClick or
                    // onCloseClick makes that icon do nothing when tapped.
                    BuildTopBar(state, onBackClick, onCloseClick, helper)
                }
                // content receives this column's scope, so callers can use weight and align on
                // their children, which are placed directly below the bar.
                content(this)
            }
        }
    }

    /**
     * Builds a 56 dp row with three slots: the back arrow or a spacer, a weighted title column,
     * and the close icon. The title column has weight 1f, so it receives all the width left after
     * the two fixed-size icons. isTitleBarAnimation swaps the text for a shimmering placeholder.
     * isCenterAligned both centres the text and forces the arrow slot to be laid out.
     */
    @Composable
    private fun BuildTopBar(
        state: ToolbarState,
        onBackClick: (() -> Unit)?,
        onCloseClick: (() -> Unit)?,
        helper: AIAppCreationActivity.AIAppCreationScreenHelper
    ) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The back-arrow slot is laid out whenever the title is centred, even with the arrow
            // hidden, so the title stays centred against the close icon on the right; alpha 0
            // hides it and its click is disabled while hidden.
            if (state.isCenterAligned || state.showBackArrow) {
                // The padding before clip sets the outer gap. The padding after clickable enlarges
                // the tappable circle around the drawable, so the ripple is clipped to a circle 11
                // dp wider and 10 dp taller than the icon on each side.
                Image(
                    painter = painterResource(R.drawable.ai_app_creation_back_arrow_icon),
                    modifier = Modifier
                        .width(IntrinsicSize.Max)
                        .height(IntrinsicSize.Max)
                        .align(Alignment.CenterVertically)
                        .padding(start = 9.dp, end = 5.dp)
                        .clip(CircleShape)
                        .clickable(enabled = state.showBackArrow) {
                            onBackClick?.invoke()
                        }
                        .padding(horizontal = 11.dp, vertical = 10.dp)
                        .alpha(if (state.showBackArrow) 1f else 0f),
                    contentDescription = null,
                )
            } else {
                // With a left-aligned title and no arrow, this 10 dp spacer plus the title
                // column's 10 dp start padding puts the text 20 dp from the edge.
                Spacer(Modifier.width(10.dp))
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // While isTitleBarAnimation is true the title text is not composed at all. A 12 dp
                // high gradient bar, at least 163 dp wide, takes its place.
                if (state.isTitleBarAnimation) {
                    // shimmer comes from the shimmer library and is applied before the gradient
                    // background in the chain. The Box has no children, so all it shows is that
                    // decoration.
                    Box(
                        modifier = Modifier
                            .sizeIn(minWidth = 163.dp)
                            .align(Alignment.CenterHorizontally)
                            .height(12.dp)
                            .shimmer()
                            .background(
                                brush = Brush.linearGradient(
                                    listOf(
                                        colorResource(id = R.color.ai_app_creation_theme_gradient_start_color),
                                        colorResource(id = R.color.ai_app_creation_theme_gradient_end_color)
                                    )
                                ),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .alpha(0.32f)
                    )
                } else {
                    // fillMaxWidth makes the text span the weighted column, so TextAlign.Center
                    // centres it between the two icons instead of only within the text's own
                    // width. Reading state.title here means assigning a new title recomposes only
                    // this bar.
                    Text(
                        text = state.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.ai_app_creation_primary_text_color),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = if (state.isCenterAligned) TextAlign.Center else TextAlign.Start
                    )
                }
            }


            // The close icon is always shown; its click invokes onCloseClick, which may be null,
            // leaving the icon inert.
            Image(
                painter = painterResource(R.drawable.ai_app_creation_close_icon),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 13.dp)
                    .clip(CircleShape)
                    .clickable {
                        // The call is null-safe, so passing no onCloseClick leaves a tappable icon
                        // that has no effect.
                        onCloseClick?.invoke()
                    }
                    .padding(10.dp),
                contentDescription = null
            )
        }
    }

    /**
     * Composable to display an icon with customizable color and background.
     *
     * This is a UI-related utility inside [AIAppCreationUIUtil].
     */
    @Composable
    fun BuildIconView(
        iconResource: Painter,
        modifier: Modifier = Modifier,
        isEnabled: Boolean = true,
        isSelected: Boolean = false,
        backgroundColor: Color = Color.Transparent,
        iconWidth: Dp = 14.dp
    ) {
        // isEnabled selects the enabled or disabled icon tint; isSelected overrides the background with the
        // selected colour, otherwise backgroundColor is used, which defaults to transparent.
        val tintBrush = if (isEnabled) {
            // The tint replaces the icon's own colours entirely, as the SrcAtop draw below shows,
            // so the drawable's colours only matter through their alpha.
            SolidColor(colorResource(id = R.color.ai_app_creation_icon_btn_icon_color))
        } else {
            SolidColor(colorResource(id = R.color.ai_app_creation_icon_btn_icon_disabled_color))
        }
        // The selected colour takes priority over any backgroundColor passed in.
        val backgroundBrush =
            if (isSelected) SolidColor(colorResource(id = R.color.ai_app_creation_icon_btn_selected_bg_color)) else SolidColor(
                backgroundColor
            )
        // The circle is fixed at 42 dp and the background is drawn before clipping. The caller's
        // modifier is applied last, inside the clip, so anything it draws or makes clickable is
        // cut to the circle. With the default 14 dp icon width, 14 dp of space is left on each
        // side of the icon.
        Column(
            modifier = Modifier
                .size(42.dp)
                .background(backgroundBrush, CircleShape)
                .clip(CircleShape)
                .then(modifier),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The offscreen layer is what limits the tint to the icon. SrcAtop then blends only
            // with this image's pixels. Without the layer, the tint rect would blend with the
            // circle background beneath it and colour the whole icon box.
            Image(
                painter = iconResource,
                contentDescription = null,
                modifier = Modifier
                    .width(iconWidth)
                    .align(Alignment.CenterHorizontally)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent {
                        // The icon is drawn first so its pixels exist before the tint is blended
                        // onto them.
                        this.drawContent()
                        // The rect covers the whole image bounds, but SrcAtop keeps the
                        // destination alpha. The icon's shape is therefore preserved while every
                        // visible pixel takes the tint colour.
                        this.drawRect(
                            tintBrush, blendMode = BlendMode.SrcAtop
                        )
                    }
            )
        }
    }

    /**
     * Composable to display a loading text with animation.
     *
     * This is a UI-related utility inside [AIAppCreationUIUtil].
     */
    @Composable
    fun ShowLoadingTextWithAIAnimation(
        isLoading: Boolean,
        loadingText: String,
        iconSpacing: Dp = 10.43.dp,
        modifier: Modifier = Modifier
    ) {

        // The composition is remembered per raw resource, so it is parsed once and reused across
        // recompositions. Its value can be null until loading finishes.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.ai_app_creation_ai_icon_animation)
        )

        // The Lottie animation only plays while isLoading is true and loops forever until then.
        val progressAnimation = animateLottieCompositionAsState(
            composition.value,
            isLoading,
            iterations = LottieConstants.IterateForever
        )
        // Without isLoading the text is shown as given with no dots, since the transition is only created
        // while isLoading is true.
        var currentLoadingText = loadingText
        if (isLoading) {
            // Because the transition is created inside this branch, turning loading off drops it.
            // Turning loading on again restarts the dot count from 0.
            val infiniteTransition = rememberInfiniteTransition(label = "loading")
            // The count rises linearly from 0 toward 4 over 2000 ms and then restarts.
            // Int.VectorConverter truncates the animated float, so each count holds for about 500
            // ms. For example, at 1200 ms the value is 2.4, which gives 2 dots.
            val dotsCount by infiniteTransition.animateValue(
                label = "loading",
                initialValue = 0,
                targetValue = 4,
                typeConverter = Int.VectorConverter,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )

            // The dots are appended directly to loadingText with no padding, so the text's width
            // grows and shrinks as they change.
            currentLoadingText += ".".repeat(dotsCount)
        }
        // The caller's modifier applies to the outer row holding both the animated icon block and
        // the text.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When loading stops, the icon block shrinks horizontally out of the row, and the text
            // slides left to take its place.
            AnimatedVisibility(
                visible = isLoading,
                exit = shrinkHorizontally()
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This check is needed because AnimatedVisibility keeps drawing its content
                    // during the shrink exit, when isLoading is already false; the 20 dp spacer then holds
                    // the width so the shrink animates smoothly.
                    if (isLoading) {
                        LottieAnimation(
                            composition = composition.value,
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.CenterVertically),
                            progress = { progressAnimation.value }
                        )
                    } else {
                        Spacer(Modifier.size(20.dp))
                    }
                    // iconSpacing sits inside the animated block, so the gap collapses together
                    // with the icon when the block shrinks away.
                    Spacer(Modifier.width(iconSpacing))
                }
            }
            // The text is drawn at 60% opacity and stays visible whether or not loading is active.
            Text(
                text = currentLoadingText,
                modifier = Modifier
                    .alpha(0.6f)
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.ai_app_creation_primary_text_color),
                fontSize = 18.sp
            )
        }
    }

    /**
     * Wraps a Material Button in a horizontal gradient pill shape. The default modifier gives a 56
     * dp tall, full-width button. Passing any modifier replaces that whole default, so callers
     * must set the size themselves.
     */
    @Composable
    fun BuildButton(
        modifier: Modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        onClick: () -> Unit = {},
        isEnabled: Boolean = true,
        buttonContent: @Composable ((RowScope.() -> Unit))
    ) {
        // The caller's modifier comes first in the chain, so its padding or size shapes the
        // gradient and clip that follow. Only containerColor is replaced with transparent, which
        // lets the gradient show through. The other ButtonDefaults colours, including the disabled
        // container colour, keep their defaults.
        Button(
            onClick = onClick,
            modifier = modifier
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            colorResource(id = R.color.ai_app_creation_theme_gradient_start_color_for_btn),
                            colorResource(id = R.color.ai_app_creation_theme_gradient_end_color_for_btn)
                        ),
                        tileMode = TileMode.Clamp
                    ),
                    shape = CircleShape
                )
                .clip(CircleShape),
            enabled = isEnabled,
            colors = ButtonDefaults.buttonColors()
                .copy(containerColor = Color.Transparent),
            contentPadding = PaddingValues(
                horizontal = 15.dp,
                vertical = 9.dp
            ),
            content = buttonContent
        )
    }

    /**
     * Default arguments here read resources, which is allowed because defaults of a composable are
     * evaluated in composable context. By default the button shows the AI icon beside the
     * create-app label. A null painter gives a label-only button.
     */
    @Composable
    fun BuildButton(
        painter: Painter? = painterResource(R.drawable.ai_app_creation_ai_icon),
        text: String = stringResource(R.string.ai_app_creation_create_app_label),
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        isEnabled: Boolean = true
    ) {
        // Delegates to the generic overload and supplies an icon-and-text row as its content slot.
        BuildButton(modifier = modifier, onClick = onClick, isEnabled = isEnabled) {
            // Without a painter the button shows its label alone.
            if (painter != null) {
                // ColorFilter.tint with SrcAtop keeps the icon's shape and replaces its colours
                // with the button icon colour. The icon is fixed at 16 dp high.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(
                        colorResource(R.color.ai_app_creation_btn_icon_color),
                        BlendMode.SrcAtop
                    )
                )
                // The 8.72 dp gap is only added together with the icon, so a label-only button has
                // no leading space.
                Spacer(Modifier.width(8.72.dp))
            }
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(R.color.ai_app_creation_btn_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Applies the shared app theme, configured with ThemeOptions.DARK and the same pair of
     * resource colours, converted to ARGB ints, for both ZCAppTheme entries. It then sets a
     * bounded ripple as LocalIndication, so clickables inside that give no indication of their own
     * use this ripple colour.
     */
    @Composable
    fun AIAppCreationComposeTheme(
        content: @Composable () -> Unit
    ) {
        ZCThemeUtil.ZCComposeTheme(
            ZCAppUiModeConfig(
                ZCAppTheme(
                    colorResource(R.color.ai_app_creation_theme_gradient_start_color).toArgb(),
                    colorResource(R.color.ai_app_creation_primary_text_color).toArgb()
                ),
                ZCAppTheme(
                    colorResource(R.color.ai_app_creation_theme_gradient_start_color).toArgb(),
                    colorResource(R.color.ai_app_creation_primary_text_color).toArgb()
                ),
                ThemeOptions.DARK
            )
        ) {
            // The ripple provider sits inside the theme, so it overrides whatever indication the
            // theme itself provides, but only for content.
            CompositionLocalProvider(
                LocalIndication provides ripple(
                    bounded = true,
                    color = colorResource(id = R.color.ripple_effect_color)
                )
            ) {
                content()
            }
        }
    }

    /**
     * Shows a one-button error dialog for a resource that carries an exception. The dialog state
     * is tracked locally, so dismissing it hides it without changing the resource.
     */
    @Composable
    fun ShowAPIExceptionErrorDialogIfRequired(resource : AIAppCreationViewModel.Resource?, positiveBtnClick : (() -> Unit)){
        // Returning here skips the remember below. If the exception later goes away, the state is
        // discarded, and a later error starts again from false.
        resource?.exception ?: return
        // The state starts false and is only raised by the effect, so the dialog appears on the
        // frame after the resource first arrives.
        val state = remember { mutableStateOf(false) }
        // The effect is keyed on the resource, so it runs again only when a resource that is not
        // equal to the previous one is passed. Recomposing with the same resource after dismissal
        // does not reopen the dialog.
        LaunchedEffect(resource) {
            state.value = true
        }
        if(state.value){
            AIAppCreationAlertDialogUtil.ShowAlertDialogWithOneButtonIfRequired(
                state,
                null,
                resource.exception.message ?: ""
            ) {
                // The flag is cleared before the callback, so the dialog is dismissed even if
                // positiveBtnClick changes the resource or leaves the screen.
                state.value = false
                positiveBtnClick()
            }
        }
    }

    /**
     * Returns text field colours with no visible fill in any state and no focused or unfocused
     * underline. Only the cursor gets a resource colour, and all other colours keep the
     * TextFieldDefaults values.
     */
    @Composable
    fun GetTextFieldColors() : TextFieldColors {
        return TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = colorResource(id = R.color.ai_app_creation_input_screen_edittext_cursor_color),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    }

    /**
     * Shows the close-confirmation dialog with resource strings, driven by the caller's flag. The
     * positive action calls helper.closeScreen() and then clears the flag. The negative action
     * only clears the flag.
     */
    @Composable
    fun ShowAlertDialogForCloseAction(showCloseAlertDialog : MutableState<Boolean>, helper : AIAppCreationActivity.AIAppCreationScreenHelper){
        AIAppCreationAlertDialogUtil.ShowAlertDialogIfRequired(
            showCloseAlertDialog,
            stringResource(R.string.ai_app_creation_close_confirmation_dialog_title),
            stringResource(R.string.ai_app_creation_close_confirmation_dialog_message) ,
            stringResource(id = R.string.ai_app_creation_close_confirmation_dialog_positive_btn_label),
            stringResource(id = R.string.ai_app_creation_close_confirmation_dialog_negative_btn_label),
            {
                helper.closeScreen()
                showCloseAlertDialog.value = false
            },
            {
                showCloseAlertDialog.value = false
            }
        )
    }

    /**
     * Shows a centred label followed by animated dots. Unlike ShowLoadingTextWithAIAnimation,
     * there is no icon, and the dots are padded with spaces. isLoading defaults to true.
     */
    @Composable
    fun  ShowLoadingTextAnimation(
        isLoading: Boolean = true,
        loadingText: String,
        modifier: Modifier = Modifier
    ) {
        // When isLoading is false no dots or padding are appended and loadingText is shown unchanged.
        var currentLoadingText = ""
        if (isLoading) {
            // Created only while loading, so switching isLoading back on restarts the count from
            // 0.
            val infiniteTransition = rememberInfiniteTransition(label = "loading")
            val dotsCount by infiniteTransition.animateValue(
                label = "loading",
                initialValue = 0,
                targetValue = 4,
                typeConverter = Int.VectorConverter,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )

            // Spaces fill the suffix up to three characters, so the centred text does not shift as
            // dots appear. For example, a count of 1 gives one dot and two spaces, and a count of
            // 3 gives three dots and no spaces.
            currentLoadingText += ".".repeat(dotsCount) + " ".repeat(3 - dotsCount)
        }
        // The suffix is appended after loadingText, which appears first in the template.
        Text(
            text = "$loadingText$currentLoadingText",
            modifier = modifier,
            color = colorResource(id = R.color.ai_app_creation_primary_text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    /**
     * Composable function for the 'Create app with AI' button shown on the dashboard top bar.
     * It includes a Zia logo, a divider, and styled text with a gradient.
     *
     * This is a UI-related utility inside [AIAppCreationUIUtil].
     */
    @Composable
    fun DashboardCreateAppUsingAITopBar(
        isDarkTheme: Boolean = isSystemInDarkTheme(),
        onClickListener: () -> Unit
    ) {

        // Wrapped in the AI creation theme so the ripple and colours match the other AI creation
        // screens; isDarkTheme is not used by this body.
        AIAppCreationComposeTheme {

            // Remembered so the clickable keeps the same interaction source across recompositions
            // and its press state is not lost.
            val interactionSource = remember { MutableInteractionSource() }
            // Both brushes are rebuilt on every composition from resource colours. TileMode.Clamp
            // holds the end colours beyond the gradient's span.
            val backgroundBrush = Brush.linearGradient(
                listOf(
                    colorResource(id = R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar),
                    colorResource(id = R.color.ai_app_creation_theme_gradient_end_color_for_dashboard_top_bar)
                ),
                tileMode = TileMode.Clamp
            )
            val borderBrush = Brush.linearGradient(
                listOf(
                    colorResource(id = R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_border),
                    colorResource(id = R.color.ai_app_creation_theme_gradient_end_color_for_dashboard_top_bar_border)
                ),
                tileMode = TileMode.Clamp
            )

            // The background, border and clip all use the same 9 dp rounded shape. Clipping before
            // clickable keeps the ripple inside the rounded corners. The explicit black ripple
            // here overrides the LocalIndication that AIAppCreationComposeTheme provides.
            Row(
                modifier = Modifier
                    .height(44.dp)
                    .background(
                        brush = backgroundBrush,
                        shape = RoundedCornerShape(9.dp)
                    )
                    .border(
                        width = 1.dp,
                        brush = borderBrush,
                        shape = RoundedCornerShape(9.dp)
                    )
                    .clip(RoundedCornerShape(9.dp))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = true,
                            color = colorResource(id = R.color.black_ripple_color)
                        ),
                        onClick = onClickListener
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(Modifier.width(12.dp))
                Image(
                    painter = painterResource(R.drawable.ai_app_creation_zia_logo),
                    contentDescription = null,
                    modifier = Modifier.height(16.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(R.color.ai_app_creation_dashboard_top_bar_icon_color))
                )
                Spacer(Modifier.width(12.dp))
                Column(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .padding(vertical = 8.dp)
                        .background(
                            brush = Brush.linearGradient(
                                listOf(
                                    colorResource(id = R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_divider),
                                    colorResource(id = R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_divider)
                                ),
                            ),
                            shape = RoundedCornerShape(30.dp)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                }
                Spacer(Modifier.width(12.dp))
                // The gradient is applied through TextStyle's brush. The explicit fontSize,
                // fontWeight and lineHeight arguments take precedence over the same fields in that
                // style.
                Text(
                    text = stringResource(R.string.ai_app_creation_message_create_app_using_ai),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 25.sp,
                    style = TextStyle.Default.copy(
                        brush = Brush.linearGradient(
                            listOf(
                                colorResource(id = R.color.ai_app_creation_theme_gradient_start_color_for_dashboard_top_bar_text_color),
                                colorResource(id = R.color.ai_app_creation_theme_gradient_end_color_for_dashboard_top_bar_text_color)
                            ),
                            tileMode = TileMode.Clamp
                        )
                    )
                )
                // Because a child has weight, the row stretches to the full width its parent
                // allows. This spacer takes the leftover width and pushes the arrow to the far
                // end.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(R.drawable.ai_app_creation_right_arrow),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = colorResource(R.color.ai_app_creation_dashboard_top_bar_icon_color)),
                    modifier = Modifier.height(14.dp)
                )
                // The 16 dp trailing spacer is wider than the 12 dp leading one, which gives the
                // arrow more inset from the right edge than the logo has from the left.
                Spacer(Modifier.width(16.dp))
            }
        }
    }

    /**
     * Holds the top bar's settings. Every field is backed by mutableStateOf, so assigning any of
     * them recomposes each BuildTopBar that reads this instance. The defaults give no arrow, an
     * empty title, centred text and no shimmer. Because centring is on by default, the invisible
     * arrow slot is still laid out.
     */
    class ToolbarState {
        /**
         * When false, the arrow is either hidden at alpha 0 with its click disabled, or replaced
         * by a spacer, depending on isCenterAligned.
         */
        var showBackArrow by mutableStateOf(false)
        var title by mutableStateOf("")
        var isCenterAligned by mutableStateOf(true)
        /**
         * When true, it hides the title text and shows the shimmering placeholder bar instead.
         */
        var isTitleBarAnimation by mutableStateOf(false)
    }

}
