/*
 * Builds Compose toolbars in two styles, both coloured from the theme's title bar config.
 * ModeToolbar draws its own Box and Row through ToolbarLayout and picks a back glyph and a done
 * label from a ToolbarMode. Toolbar and ToolbarWithActions instead wrap a Material3 TopAppBar
 * through ThemedTopAppBar, with a navigation icon built from a ToolbarConfig. Config and colour
 * classes are plain holders read during composition. The state classes hold mutableStateOf flags,
 * so a toolbar that reads a flag recomposes when a caller changes it. Taps reach callers only
 * through the optional listener interfaces, and with a null listener a tap does nothing.
 */
package com.zoho.creator.ui.base.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.typography.TypographyManager

/**
 * Groups the toolbar types and composables, which callers reach as ToolbarUtil.ModeToolbar,
 * ToolbarUtil.Toolbar and ToolbarUtil.ToolbarWithActions.
 */
object ToolbarUtil {

    /**
     * Drives ModeToolbar's defaults: NoButton and DoneAndCancel get no navigation icon and the
     * other four modes get a back glyph. Every mode except NoButton and Back gets the done label.
     */
    enum class ToolbarMode(private val rawValue: Int) {
        NoButton(0),
        Back(1),
        DoneAndCancel(2),
        DoneAndBack(3),
        DoneAndBackAsClose(4),
        DoneAsTickAndBackAsClose(5);

        companion object
    }

    /**
     * Sets the content alignment of the title box in ToolbarLayout. That box takes all the width
     * left between the navigation icon and the actions, so this positions the title within that
     * gap only.
     */
    enum class ToolbarTitlePosition {
        Start,
        Center,
        End,
    }

    enum class ToolbarActionPosition {
        ParentStart,
        ParentEnd,
    }

    /**
     * titleSize and fontWeight feed ModeToolbar's default title text, and position is read by
     * ToolbarLayout.
     */
    class ToolbarTitleConfig(
        val titleSize: TextUnit,
        val fontWeight: FontWeight,
        val position: ToolbarTitlePosition,
    )

    /**
     * iconSize becomes the font size of ModeToolbar's default done label, which is 14.sp in its
     * default config.
     */
    class ToolbarActionConfig(
        actionPosition: ToolbarActionPosition,
        secondaryActionPosition: ToolbarActionPosition,
        val iconSize: TextUnit,
    )

    /**
     * height is the Row height without the divider. contentPadding is applied inside that Row, so
     * the default horizontal 4.dp keeps the icon and actions 4.dp from the edges.
     */
    class ToolbarLayoutConfig(
        val height: Dp,
        val elevated: Boolean,
        val showDivider: Boolean,
        val contentPadding: PaddingValues,
        val titleConfig: ToolbarTitleConfig,
        val actionConfig: ToolbarActionConfig,
    )

    /**
     * iconText is a string resource holding an icon-font glyph, used only while iconRes is null.
     * elevated switches the 4.dp shadow in ThemedTopAppBar.
     */
    open class ToolbarConfig(
        val iconText: Int = R.string.icon_backarrow,
        val elevated: Boolean = true,
        val iconRes: Int? = null,
    )

    /**
     * Passes the back-arrow glyph and a null iconRes up to ToolbarConfig, so the navigation icon
     * is always the glyph text. doneLabel is the text of the single action that
     * ConfiguredToolbarWithActions shows.
     */
    class ToolbarWithActionsConfig(
        val doneLabel: String,
        cancelLabel: String,
    ) : ToolbarConfig(iconText = R.string.icon_backarrow, iconRes = null)

    /**
     * onTap fires from the navigation icon of Toolbar and ToolbarWithActions.
     */
    interface ToolbarListener {
        fun onTap()
    }

    /**
     * onBackTap has an empty default body, so an implementer overrides it only to react to
     * ModeToolbar's back glyph.
     */
    interface ToolbarActionListener {
        fun onBackTap() {}
    }

    /**
     * Receives onTap from the navigation icon and onActionSelected from the done label, which
     * always passes index 0.
     */
    interface ToolbarWithActionsListener : ToolbarListener {
        fun onActionSelected(index: Int)

        companion object
    }

    /**
     * isVisible is passed as the navigation icon's enabled flag, so false leaves the icon drawn
     * but not tappable.
     */
    open class ToolbarState {
        val isVisible = mutableStateOf(true)
    }

    /**
     * doneVisible and backVisible are read inside ModeToolbar's default slot lambdas. Setting
     * either to false removes that control on the next recomposition rather than disabling it.
     */
    class ToolbarActionState {
        val doneVisible = mutableStateOf(true)
        val cancelVisible = mutableStateOf(true)
        val backVisible = mutableStateOf(true)
    }

    /**
     * isEnabled decides whether the done label reacts to taps, and isActionVisible whether it is
     * composed at all. The inherited isVisible still drives the navigation icon.
     */
    open class ToolbarWithActionsState : ToolbarState() {
        val isEnabled = mutableStateOf(true)
        val isActionVisible = mutableStateOf(true)
    }

    class ToolbarTitleColors(
        val textColor: Color,
    )

    class ToolbarActionColors(
        val backgroundColor: Color,
        val contentColor: Color,
        val disabledContentColor: Color,
    )

    /**
     * When overlayColor is non-null, ToolbarLayout composites it over containerColor to get the
     * background. For example, black at alpha 0.5 over white gives a mid grey.
     */
    class ToolbarColors(
        val containerColor: Color,
        val overlayColor: Color?,
        val dividerColor: Color,
        val titleColors: ToolbarTitleColors,
        val actionColors: ToolbarActionColors,
    )

    /**
     * positive is the text of ModeToolbar's default done label.
     */
    data class ToolbarLabels(
        val positive: String,
        val negative: String,
        val back: String,
    )

    // Shows either an icon button or the icon-font glyph as clickable text.
    @Composable
    private fun ToolbarNavigationIcon(
        config: ToolbarConfig,
        state: ToolbarState,
        listener: ToolbarListener?,
    ) {
        /**
         * A non-null iconRes takes priority over iconText. Both branches use state.isVisible as
         * the enabled flag.
         */
        val iconRes = config.iconRes
        if (iconRes != null) {
            ToolbarUtilDefaults.ToolbarIconButton(
                iconRes,
                { listener?.onTap() },
                enabled = state.isVisible.value,
                tint = LocalContentColor.current,
            )
        } else {
            // clickable comes before padding in the chain, so the 16.dp by 10.dp padding is part
            // of the tap area. The intrinsic sizes fit the box to the glyph.
            Text(
                text = stringResource(config.iconText),
                modifier = Modifier
                    .clickable(enabled = state.isVisible.value) { listener?.onTap() }
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                fontFamily = TypographyManager.iconFontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    private fun ToolbarTitle(
        text: String,
    ) {
        // Text size comes from the default title config, read on each composition.
        val titleBarConfig = ZCComposeTheme.colorSystem.titleBarConfig
        // The weight is always SemiBold whatever the title config says. The 15.dp start padding
        // adds to any spacing the surrounding app bar slot already has.
        Text(
            text = text,
            modifier = Modifier.padding(start = 15.dp),
            fontSize = ToolbarUtilDefaults.titleConfig().titleSize,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Draws a toolbar without TopAppBar. An outer Box carries the background, the shadow, the
     * optional status-bar inset and the divider, and holds a Row of navigation icon, weighted
     * title box and end-aligned actions. Each slot runs under its own LocalContentColor.
     */
    @Composable
    private fun ToolbarLayout(
        modifier: Modifier = Modifier,
        config: ToolbarLayoutConfig,
        colors: ToolbarColors = ToolbarUtilDefaults.colors(),
        navigationIcon: (@Composable () -> Unit)?,
        title: @Composable () -> Unit,
        actions: @Composable RowScope.() -> Unit,
        applyStatusBarPadding: Boolean = false,
    ) {
        val titleConfig = config.titleConfig
        // One extra dp leaves room for the bottom divider.
        val totalHeight = config.height + if (config.showDivider) 1.dp else 0.dp
        // The shadow draws the 4.dp elevation around the box, and zIndex 4f draws the toolbar
        // above lower-zIndex siblings in the same parent.
        val elevationModifier =
            if (config.elevated) {
                Modifier
                    .shadow(4.dp)
                    .zIndex(4f)
            } else {
                Modifier
            }
        val actionColors = colors.actionColors
        // With no overlay the container colour is used unchanged.
        val containerColor =
            colors.overlayColor?.compositeOver(colors.containerColor) ?: colors.containerColor

        // statusBarsPadding sits after background and before height. The background therefore also
        // fills the status-bar area while the content keeps the full totalHeight below it; a 24.dp
        // inset with totalHeight 56.dp gives an 80.dp box.
        Box(
            modifier = modifier
                .then(elevationModifier)
                .background(containerColor, RectangleShape)
                .then(if (applyStatusBarPadding) Modifier.statusBarsPadding() else Modifier)
                .height(totalHeight),
        ) {
            // Box children start at the top, so the Row fills config.height and the bottom-aligned
            // divider lands in the extra dp. For example, height 56.dp gives a 57.dp box with the
            // divider in its last 1.dp.
            if (config.showDivider) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colors.dividerColor, RectangleShape),
                )
            }
            // The Row uses config.height rather than totalHeight, so the divider never overlaps
            // the controls.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(config.height)
                    .padding(config.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (navigationIcon != null) {
                    // The navigation icon reads LocalContentColor as its tint, so it takes the
                    // action content colour.
                    CompositionLocalProvider(LocalContentColor provides actionColors.contentColor) {
                        navigationIcon()
                    }
                }
                // weight(1f) gives the title only the width left after the icon and actions are
                // measured. A long title is therefore squeezed instead of pushing the actions off
                // the row.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp, end = 16.dp),
                    contentAlignment = when (titleConfig.position) {
                        ToolbarTitlePosition.Center -> Alignment.Center
                        ToolbarTitlePosition.End -> Alignment.CenterEnd
                        ToolbarTitlePosition.Start -> Alignment.CenterStart
                    },
                ) {
                    CompositionLocalProvider(LocalContentColor provides colors.titleColors.textColor) {
                        title()
                    }
                }
                // spacedBy puts 4.dp between consecutive actions and packs them toward the end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Actions inherit the content colour as their default
                    // LocalContentColor; a custom actions slot must set its own colour to look
                    // disabled.
                    CompositionLocalProvider(LocalContentColor provides actionColors.contentColor) {
                        actions()
                    }
                }
            }
        }
    }

    /**
     * Composes a mode-driven toolbar through ToolbarLayout. Default parameters may read earlier
     * ones, so the default slots use whatever mode, state, listener, labels and config the caller
     * passed. The default config takes its height from the theme and is elevated only when the
     * theme has no gradient colour. The default state is remembered across recompositions.
     */
    @Composable
    fun ModeToolbar(
        title: String,
        mode: ToolbarMode,
        modifier: Modifier = Modifier,
        config: ToolbarLayoutConfig = ToolbarLayoutConfig(
            height = ZCComposeTheme.colorSystem.titleBarConfig.titleBarStyle.dp,
            elevated = ZCComposeTheme.colorSystem.titleBarConfig.gradientColor == null,
            showDivider = false,
            contentPadding = PaddingValues(horizontal = 4.dp),
            titleConfig = ToolbarUtilDefaults.titleConfig(),
            actionConfig = ToolbarActionConfig(
                ToolbarActionPosition.ParentStart,
                ToolbarActionPosition.ParentEnd,
                14.sp,
            ),
        ),
        colors: ToolbarColors = ToolbarUtilDefaults.colors(),
        state: ToolbarActionState = remember { ToolbarActionState() },
        labels: ToolbarLabels = ToolbarLabels(
            positive = stringResource(R.string.ui_label_done),
            negative = stringResource(R.string.ui_label_cancel),
            back = stringResource(R.string.ui_label_back),
        ),
        listener: ToolbarActionListener? = null,
        navigationIcon: (@Composable () -> Unit)? = when (mode) {
            // A null slot makes ToolbarLayout compose no icon, so the title box starts right after
            // the Row's padding.
            ToolbarMode.NoButton, ToolbarMode.DoneAndCancel -> null
            // Back, DoneAndBack and the two close modes each compose the same glyph button. Its
            // colour comes from LocalContentColor, which ToolbarLayout sets to the action content
            // colour.
            ToolbarMode.Back -> {
                {
                    // Reading backVisible inside the slot ties this icon to that flag, so toggling
                    // it adds or removes the icon on recomposition.
                    if (state.backVisible.value) {
                        ToolbarUtilDefaults.ToolbarGlyphButton(
                            { listener?.onBackTap() },
                            iconColor = LocalContentColor.current,
                        )
                    }
                }
            }
            ToolbarMode.DoneAndBack -> {
                {
                    if (state.backVisible.value) {
                        ToolbarUtilDefaults.ToolbarGlyphButton(
                            { listener?.onBackTap() },
                            iconColor = LocalContentColor.current,
                        )
                    }
                }
            }
            ToolbarMode.DoneAndBackAsClose, ToolbarMode.DoneAsTickAndBackAsClose -> {
                {
                    if (state.backVisible.value) {
                        ToolbarUtilDefaults.ToolbarGlyphButton(
                            { listener?.onBackTap() },
                            iconColor = LocalContentColor.current,
                        )
                    }
                }
            }
        },
        titleContent: @Composable () -> Unit = {
            Text(
                text = title,
                fontSize = config.titleConfig.titleSize,
                fontWeight = config.titleConfig.fontWeight,
            )
        },
        actions: @Composable RowScope.() -> Unit = {
            if (mode != ToolbarMode.NoButton && mode != ToolbarMode.Back && state.doneVisible.value) {
                // Shown for DoneAndCancel, DoneAndBack, DoneAndBackAsClose and
                // DoneAsTickAndBackAsClose while doneVisible is true.
                Text(
                    text = labels.positive,
                    fontSize = config.actionConfig.iconSize,
                )
            }
        },
        applyStatusBarPadding: Boolean = false,
    ) {
        // Only forwards the resolved parameters; every visual choice comes from them or from
        // ToolbarLayout.
        ToolbarLayout(
            modifier = modifier,
            config = config,
            colors = colors,
            navigationIcon = navigationIcon,
            title = titleContent,
            actions = actions,
            applyStatusBarPadding = applyStatusBarPadding,
        )
    }

    /**
     * Puts the shared navigation icon into ThemedTopAppBar and runs the caller's actions inside
     * the app bar's RowScope.
     */
    @Composable
    private fun ConfiguredToolbar(
        title: @Composable () -> Unit,
        config: ToolbarConfig,
        state: ToolbarState,
        listener: ToolbarListener?,
        actions: @Composable RowScope.() -> Unit,
    ) {
        ThemedTopAppBar(
            elevated = config.elevated,
            navigationIcon = { ToolbarNavigationIcon(config, state, listener) },
            title = title,
            actions = { actions() },
        )
    }

    /**
     * Wraps Material3 TopAppBar, which needs the ExperimentalMaterial3Api opt-in. Its colours and
     * height come from the theme's title bar config instead of the parameters.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ThemedTopAppBar(
        modifier: Modifier = Modifier,
        elevated: Boolean,
        navigationIcon: @Composable () -> Unit = {},
        title: @Composable () -> Unit,
        actions: @Composable RowScope.() -> Unit,
    ) {
        val titleBarConfig = ZCComposeTheme.colorSystem.titleBarConfig
        // The same colour is used for both the normal and scrolled container, so the bar keeps its
        // colour when content scrolls under it.
        val containerColor =
            titleBarConfig.backgroundColor
        // The elevation modifier is placed before the caller's modifier, so any padding the caller
        // adds falls inside the shadowed bounds.
        val elevationModifier =
            if (elevated) {
                Modifier
                    .zIndex(4f)
                    .shadow(4.dp)
            } else {
                Modifier
            }
        // WindowInsets() is zero on every side, so the bar adds no status-bar padding itself.
        // expandedHeight fixes its height to titleBarStyle.dp.
        TopAppBar(
            title = title,
            modifier = elevationModifier.then(modifier),
            navigationIcon = navigationIcon,
            actions = actions,
            expandedHeight = titleBarConfig.titleBarStyle.dp,
            windowInsets = WindowInsets(),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                scrolledContainerColor = containerColor,
                navigationIconContentColor = titleBarConfig.iconColor,
                titleContentColor = titleBarConfig.textColor,
                actionIconContentColor = titleBarConfig.iconColor,
            ),
        )
    }

    /**
     * Same layout as ConfiguredToolbar, but its actions slot is a single done label driven by
     * ToolbarWithActionsState.
     */
    @Composable
    private fun ConfiguredToolbarWithActions(
        title: @Composable () -> Unit,
        config: ToolbarWithActionsConfig,
        state: ToolbarWithActionsState,
        listener: ToolbarWithActionsListener?,
    ) {
        ThemedTopAppBar(
            elevated = config.elevated,
            navigationIcon = { ToolbarNavigationIcon(config, state, listener) },
            title = title,
            actions = {
                if (state.isActionVisible.value) {
                    // clickable precedes padding, so the padded area is tappable. A tap reports
                    // index 0 only while isEnabled is true.
                    Text(
                        text = config.doneLabel,
                        modifier = Modifier
                            .clickable(enabled = state.isEnabled.value) { listener?.onActionSelected(0) }
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                    )
                }
            },
        )
    }

    /**
     * The default config reads the done and cancel strings from resources on each composition.
     * Title, config, state and listener are handed straight to ConfiguredToolbarWithActions.
     */
    @Composable
    fun ToolbarWithActions(
        title: String,
        config: ToolbarWithActionsConfig = ToolbarWithActionsConfig(
            stringResource(R.string.ui_label_done),
            stringResource(R.string.ui_label_cancel),
        ),
        state: ToolbarWithActionsState = ToolbarWithActionsState(),
        listener: ToolbarWithActionsListener? = null,
    ) {
        ConfiguredToolbarWithActions(
            title = { ToolbarTitle(title) },
            config = config,
            state = state,
            listener = listener,
        )
    }

    /**
     * Plain toolbar with a navigation icon and a caller-supplied actions slot, which is empty by
     * default. The navigation icon's tap reaches the listener's onTap.
     */
    @Composable
    fun Toolbar(
        title: String,
        config: ToolbarConfig = ToolbarConfig(),
        state: ToolbarState = ToolbarState(),
        listener: ToolbarListener? = null,
        actions: @Composable RowScope.() -> Unit = {},
    ) {
        ConfiguredToolbar(
            title = { ToolbarTitle(title) },
            config = config,
            state = state,
            listener = listener,
            actions = actions,
        )
    }

}
