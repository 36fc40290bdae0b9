package com.zoho.creator.ui.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.getThemeTextColorByIndex
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.ui.TitleBarThemeConfig
import com.zoho.creator.ui.base.toolbar.ToolbarUIAccessHelper
import com.zoho.creator.ui.base.views.ZCScreenContainer
import androidx.core.view.WindowInsetsControllerCompat

internal object CustomToolBarUtil {
    /**
     * The activity must be a ZCBaseActivity and the toolbar a CustomSupportToolbar, or the casts
     * throw.
     */
    @JvmStatic
    fun applyToolbarStyle(activity: Activity, toolBar: Toolbar, isBottomLine: Boolean, isHideShadowIfAvailable: Boolean) {
        val isNativeForm = (activity as ZCBaseActivity).isNativeForm()
        val theme = activity.findThemeDetails()
        val config = getTitleBarThemeConfig(activity)
        var bottomLine = isBottomLine
        var hideShadow = isHideShadowIfAvailable
        // When theme details exist, a requested bottom line is replaced by a hidden shadow with no
        // line drawn.
        if (theme != null && isBottomLine) {
            bottomLine = false
            hideShadow = true
        }
        // Passing -1 means no override color, so the theme and config colors decide.
        applyToolbarBackground(activity, toolBar, bottomLine, hideShadow, isNativeForm, -1, config)
        applyToolbarTextColors(activity, toolBar, (toolBar as CustomSupportToolbar).getToolbarMode(), isNativeForm, config)
        applyStatusBarColor(activity, toolBar, isNativeForm, -1, config)
    }

    @JvmStatic
    fun getTitleBarThemeConfig(context: Context): TitleBarThemeConfig {
        val themeConfig = context.findTheme()?.theme?.titleBarConfig
        // Throws if no theme or title bar config is found, so callers need a theme in the context.
        return themeConfig!!
    }

    @JvmStatic
    fun getUIActionHelper(actionView : View) : ToolbarUIAccessHelper.UIActionHelper{
        // The action view's tag must hold a UIActionHelper, otherwise the cast throws.
        return actionView.tag as ToolbarUIAccessHelper.UIActionHelper
    }

    @JvmStatic
    fun applyToolbarBackground(activity: Activity, toolbar: Toolbar?, isBottomLine: Boolean, isHideShadowIfAvailable: Boolean, isNativeForm: Boolean, color: Int, config: TitleBarThemeConfig) {
        var effectiveColor = color
        var isBeanScreen = false
        val density = activity.getResources().getDisplayMetrics().density
        if (toolbar != null) {
            val colorPrimary = activity.findTheme()!!.colorPrimary
            var backgroundColor = colorPrimary
            var stroke = 0
            // Config color strings are used only when they start with "#"; anything else keeps the
            // primary color.
            if (config.titleTextColor!!.startsWith("#")) {
                backgroundColor = Color.parseColor(config.titleTextColor)
            }
            // Native forms always get an opaque black background.
            if (isNativeForm) {
                backgroundColor = Color.BLACK
                isBeanScreen = true
            } else if (backgroundColor == activity.getColor(R.color.theme_color_two)) {
                isBeanScreen = true
            }
            // A color other than -1 overrides every choice above.
            if (effectiveColor != -1) {
                backgroundColor = effectiveColor
            }
            (toolbar as CustomSupportToolbar).setIsBottomLineShouldDrawn(isBottomLine)
            toolbar.setIsHideShadowIfAvailable(isHideShadowIfAvailable)
            val drawable = activity.getDrawable(R.drawable.custom_toolbar_drawable) as LayerDrawable
            // Mutated so color and inset changes do not leak into other users of the same drawable
            // resource.
            drawable.mutate()
            val bgDrawable = drawable.findDrawableByLayerId(R.id.customToolBar_Background) as GradientDrawable
            bgDrawable.setColor(backgroundColor)
            val dividerColorHex = config.dividerColor
            if (dividerColorHex != null) {
                val tintColor = Color.parseColor(dividerColorHex)
                bgDrawable.setTint(tintColor)
                bgDrawable.setTintMode(PorterDuff.Mode.SRC_OVER)
                drawable.setDrawableByLayerId(R.id.customToolBar_Background, bgDrawable)
            }
            val selectionDrawable = drawable.findDrawableByLayerId(R.id.customToolBar_Layout_Selection) as StateListDrawable
            // With a bottom line, layer 1 is inset by the style value and that value becomes the
            // extra stroke height and padding.
            if (isBottomLine || isHideShadowIfAvailable) {
                if (isBottomLine) {
                    toolbar.setElevation(0.0f)
                    (toolbar as CustomSupportToolbar).setState(1)
                    drawable.setLayerInset(1, 0, 0, 0, config.style)
                    selectionDrawable.setState(intArrayOf(R.attr.bottom_line))
                    val currentDrawable = selectionDrawable.getCurrent()
                    val selectionLayer = currentDrawable as LayerDrawable
                    val bgLineDrawable = selectionLayer.findDrawableByLayerId(R.id.ios_Layout_ToolBar_Bottom_Line_bg)
                    (bgLineDrawable as GradientDrawable).setColor(backgroundColor)
                    val lineDrawable = selectionLayer.findDrawableByLayerId(R.id.ios_Layout_ToolBar_Bottom_Line) as GradientDrawable
                    // Dark configs and non-black backgrounds use the ripple color for the line;
                    // other cases use the pressed color.
                    if (config.dark || !isBeanScreen) {
                        lineDrawable.setColor(Color.parseColor(config.rippleColor))
                    } else {
                        lineDrawable.setColor(Color.parseColor(config.pressedColor))
                    }
                    stroke = config.style
                } else {
                    toolbar.setElevation(0.0f)
                    (toolbar as CustomSupportToolbar).setState(2)
                    drawable.setLayerInset(1, 0, 0, 0, 0)
                }
            } else {
                // Without a line or hidden shadow the toolbar gets a 4dp elevation, e.g. 12px at
                // density 3.
                toolbar.setElevation(4.0f * density)
                (toolbar as CustomSupportToolbar).setState(2)
                drawable.setLayerInset(1, 0, 0, 0, 0)
            }
            val paddingBottom = toolbar.getPaddingBottom()
            // Adding 0.5 rounds to the nearest pixel, e.g. stroke 1 at density 2.75 gives 3px.
            val additionalPadding = (stroke * density + 0.5f).toInt()
            val bottomPadding = Math.max(paddingBottom + additionalPadding, additionalPadding)
            val layoutParams = toolbar.getLayoutParams() as ViewGroup.MarginLayoutParams
            // The height grows by the stroke so the line does not eat into content, e.g. (56 + 1)
            // * 3 + 0.5 gives 171px.
            layoutParams.height = ((config.height + stroke) * density + 0.5f).toInt()
            toolbar.setLayoutParams(layoutParams)
            toolbar.setBackground(drawable)
            toolbar.setPaddingRelative(toolbar.getPaddingStart(), toolbar.getPaddingTop(), toolbar.getPaddingEnd(), bottomPadding)
            toolbar.refreshDrawableState()
        }
    }

    @JvmStatic
    fun applyToolbarTextColors(activity: Activity, toolbar: Toolbar, mode: Int, isNativeForm: Boolean, config: TitleBarThemeConfig) {
        var subtitleColor: Int
        var titleColor: Int
        var iconsColor: Int
        val themeDetails = activity.findTheme()!!
        var color = themeDetails.textColor
        // The first result is ignored; only the text color at index 1 is used in dark configs.
        if (config.dark) {
            ZCBaseUtil.getThemeColorForId(activity, 1)
            color = activity.getThemeTextColorByIndex(1)
        }
        val backCancelActionIcon = toolbar.findViewById<ZCCustomTextView>(R.id.backCancelActionIcon)!!
        val backCancelActionTextView = toolbar.findViewById<ZCCustomTextView>(R.id.backCancelActionTextView)!!
        val backCancelActionIconImageView = toolbar.findViewById<AppCompatImageView>(R.id.backCancelActionIconImageView)!!
        val doneActionTextView = toolbar.findViewById<ZCCustomTextView>(R.id.doneActionTextView)!!
        val doneActionIconImageView = toolbar.findViewById<AppCompatImageView>(R.id.doneActionIconImageView)!!
        // Mode 2 takes the menu color, while modes 1, 3, 4 and 5 take the subtitle color only when
        // the back button shows or the mode is 1.
        if (mode == 2) {
            if (config.menuColor!!.startsWith("#")) {
                subtitleColor = Color.parseColor(config.menuColor)
            } else {
                subtitleColor = color
            }
        } else if (mode == 1 || mode == 3 || mode == 4 || mode == 5) {
            if ((config.showBackButton || mode == 1) && config.subtitleColor!!.startsWith("#")) {
                subtitleColor = Color.parseColor(config.subtitleColor)
            } else {
                subtitleColor = color
            }
        } else {
            subtitleColor = color
        }
        // The menu color's prefix gates the overflow color, so the overflow string must also parse
        // when the menu color starts with "#".
        if (config.menuColor!!.startsWith("#")) {
            iconsColor = Color.parseColor(config.overflowColor)
        } else {
            iconsColor = color
        }
        if (config.getBackgroundColor()!!.startsWith("#")) {
            titleColor = Color.parseColor(config.getBackgroundColor())
        } else {
            titleColor = color
        }
        // For native forms these colors override everything above; white when an offline
        // theme is set.
        if (isNativeForm) {
            var iconTextColor : Int
            if (config.offlineTheme != null) {
                iconTextColor = Color.WHITE
            } else {
                iconTextColor = Color.parseColor(config.menuColor)
            }
            subtitleColor = iconTextColor
            if (config.offlineTheme == null) {
                iconsColor = Color.parseColor(config.overflowColor)
            } else {
                iconsColor = Color.WHITE
            }
            titleColor = Color.parseColor(config.getNativeFormTitleColor())
        }
        // These lookups are not null-checked, so the toolbar layout must contain all five views.
        backCancelActionTextView.setTextColor(subtitleColor)
        backCancelActionIcon.setTextColor(subtitleColor)
        backCancelActionIconImageView.setColorFilter(subtitleColor, PorterDuff.Mode.SRC_ATOP)
        doneActionTextView.setTextColor(iconsColor)
        doneActionIconImageView.setColorFilter(iconsColor, PorterDuff.Mode.SRC_ATOP)
        val dropdownSpinner = toolbar.findViewById<View>(R.id.dropdown)
        if (dropdownSpinner is ZCCustomTextView) {
            dropdownSpinner.setTextColor(titleColor)
        }
        val actionBarTitle = toolbar.findViewById<View>(R.id.actionBarTitle)
        // The title view may be missing, so it is only recolored when found.
        if (actionBarTitle != null) {
            (actionBarTitle as ZCCustomTextView).setTextColor(titleColor)
        }
    }

    @JvmStatic
    fun applyStatusBarColor(activity: Activity, root: View, isNativeForm: Boolean, color: Int, config: TitleBarThemeConfig) {
        var statusBarColor = color
        // For themed configs only the status bar icon contrast is set; colors and the container
        // are left untouched.
        if (config.isHasThemeColors) {
            val window = activity.getWindow()
            val controller = WindowInsetsControllerCompat(window, window.getDecorView())
            // Icon size 4 requests dark status bar icons for a light background.
            if (config.iconSize == 4) {
                controller.isAppearanceLightStatusBars = true
                return
            } else {
                controller.isAppearanceLightStatusBars = false
                return
            }
        }
        // primaryColor goes to the screen container, statusBarColor2 to the window's status bar
        var primaryColor = activity.findTheme()!!.colorPrimary
        // The status bar defaults to the primary color darkened to 70% per channel, e.g. a red of
        // 200 becomes 140.
        var statusBarColor2 = Color.rgb((Color.red(primaryColor) * 0.7).toInt(), (Color.green(primaryColor) * 0.7).toInt(), (Color.blue(primaryColor) * 0.7).toInt())
        if (config.titleTextColor!!.startsWith("#")) {
            primaryColor = Color.parseColor(config.titleTextColor)
            statusBarColor2 = Color.rgb((Color.red(primaryColor) * 0.7).toInt(), (Color.green(primaryColor) * 0.7).toInt(), (Color.blue(primaryColor) * 0.7).toInt())
        }
        if (config.accentColor!!.startsWith("#")) {
            primaryColor = Color.parseColor(config.accentColor)
            // An accent color is used unchanged for both the container and the status bar.
            statusBarColor2 = primaryColor
        }
        if (isNativeForm) {
            // Black scaled by 0.7 is still black, so native forms get a black status bar.
            primaryColor = Color.rgb((Color.red(Color.BLACK) * 0.7).toInt(), (Color.green(Color.BLACK) * 0.7).toInt(), (Color.blue(Color.BLACK) * 0.7).toInt())
            statusBarColor2 = primaryColor
        }
        if (statusBarColor != -1) {
            primaryColor = statusBarColor
            statusBarColor2 = primaryColor
        }
        activity.getWindow().setStatusBarColor(statusBarColor2)
        // The light status bar flag is cleared for native forms and for icon sizes other
        // than 4.
        if (config.iconSize != 4 || isNativeForm) {
            root.getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)
        } else {
            root.getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        val window2 = activity.getWindow()
        val controller2 = WindowInsetsControllerCompat(window2, window2.getDecorView())
        // Same contrast rule as the flag above, applied again through the insets controller.
        if (config.iconSize == 4 && !isNativeForm) {
            controller2.isAppearanceLightStatusBars = true
        } else {
            controller2.isAppearanceLightStatusBars = false
        }
        // The container exists only on screens built by EdgeToEdgeUtil; elsewhere nothing is
        // colored.
        val container = activity.findViewById<ZCScreenContainer>(R.id.zc_screen_container) 
        if (container != null) {
            container.setStatusBarColour(primaryColor)
        }
    }

    @JvmStatic
    fun applyTitleTextStyle(titleTextView: ZCCustomTextView, isNativeForm: Boolean, config: TitleBarThemeConfig) {
        if (isNativeForm) {
            titleTextView.setTextColor(Color.parseColor(config.getNativeFormTitleColor()))
        } else {
            titleTextView.setTextColor(Color.parseColor(config.getBackgroundColor()))
        }
        val shadowSize = config.shadowSize
        // Shadow size picks the title weight; values not listed keep the current style.
        if (shadowSize == 0) {
            titleTextView.setTextStyle(ZCCustomTextStyle.NORMAL)
        } else if (shadowSize == 1) {
            titleTextView.setTextStyle(ZCCustomTextStyle.BOLD)
        } else if (shadowSize == 2) {
            titleTextView.setTextStyle(ZCCustomTextStyle.ITALIC)
        } else if (shadowSize == 5) {
            titleTextView.setTextStyle(ZCCustomTextStyle.MEDIUM)
        } else if (shadowSize == 6) {
            titleTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        }
        // The size is in dp, so it does not follow the user's font scale.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize.toFloat())
    }
}
