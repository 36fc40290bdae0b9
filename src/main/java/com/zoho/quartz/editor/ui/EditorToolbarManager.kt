/*
 * Runs the editor's bottom toolbar as a stack of pages inside one ViewFlipper. Child 0 is the main
 * toolbar. Each tool or overlay property list pushes a secondary page that the back button or
 * system back pops again. Main toolbar taps and overlay selections are turned into lists of Option
 * rows. Row taps open anchored Tooltip popups: a color grid, a single-choice list or a slider.
 * Each applied change redraws the overlay widget and is recorded in the EventTracker with its old
 * and new values. The back-press callback is registered whenever a page is pushed and removed once
 * only the main toolbar remains.
 */
package com.zoho.quartz.editor.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.ArrowOverlay
import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.TextStyle
import com.zoho.quartz.editor.ui.events.EventTracker
import com.zoho.quartz.editor.ui.overlay.OverlayWidget
import com.zoho.quartz.editor.ui.overlay.TextOverlayWidget
import com.zoho.quartz.extensions.isDarkMode
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzColorScheme
import com.zoho.quartz.util.tooltip.Tooltip

/**
 * Handles the functionality of main as well as the secondary toolbar in the editor.
 *
 * This class uses the ViewFlipper internally to switch between the toolbars.
 */
internal class EditorToolbarManager(
    val context: Context,
    private val container: ViewFlipper,
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val fragmentManager: FragmentManager,
    val helper: EditorToolbarHelper,
    private val eventTracker: EventTracker,
) {
    /**
     * DECELERATE_FACTOR of 1 gives DecelerateInterpolator its standard ease-out curve.
     * TEXT_OVERLAY_DEFAULT_TEXT_SIZE is the text size given to each text overlay created from the
     * main toolbar.
     */
    companion object {
        private const val DECELERATE_FACTOR = 1F
        private const val TEXT_OVERLAY_DEFAULT_TEXT_SIZE = 28
    }

    /**
     * Runs during construction, so the container must already hold the main toolbar views with the
     * looked-up button ids. Property initializers declared below this block, such as
     * onBackPressedCallback, are not yet set while it runs, so prepareMainToolbar only installs
     * listeners and does not navigate.
     */
    init {
        prepareMainToolbar()
    }

    /**
     * The four slide animations are loaded on first navigation and then reused. Forward navigation
     * pairs slide-in-from-bottom with slide-out-to-top, and back navigation uses the opposite
     * pair.
     */
    private val slideInTopAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.qz_view_slide_in_from_top).apply {
            interpolator = DecelerateInterpolator(DECELERATE_FACTOR)
        }
    }

    private val slideInBottomAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.qz_view_slide_in_from_bottom).apply {
            interpolator = DecelerateInterpolator(DECELERATE_FACTOR)
        }
    }

    private val slideOutTopAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.qz_view_slide_out_to_top).apply {
            interpolator = DecelerateInterpolator(DECELERATE_FACTOR)
        }
    }

    private val slideOutBottomAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.qz_view_slide_out_to_bottom).apply {
            interpolator = DecelerateInterpolator(DECELERATE_FACTOR)
        }
    }

    /**
     * Wires each main toolbar button. Cut and audio go straight to the helper. Mask and shapes
     * push an options page, and text opens the text input bottom sheet for a new overlay.
     */
    private fun prepareMainToolbar() {
        // outlineAmbientShadowColor exists only from API 28, so older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            container.outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.editor_footer_bar_shadow_color)
        }

        container.findViewById<View>(R.id.cut_button).setOnClickListener {
            helper.onVideoCutToolSelected()
        }

        container.findViewById<View>(R.id.mask_button).setOnClickListener {
            val options = arrayListOf<Option>()
            // Each mask option carries its MaskType as a third argument, and the click listener is
            // given this same list.
            options += DefaultOption(context.getString(R.string.qz_label_block), ContextCompat.getDrawable(context, R.drawable.qz_block_rectangle), MaskOverlay.MaskType.BLOCK)
            options += DefaultOption(context.getString(R.string.qz_label_blur), ContextCompat.getDrawable(context, R.drawable.qz_blur), MaskOverlay.MaskType.BLUR)
            showOptionsLayout(options, MaskTypeClickListener(options, this))
        }

        container.findViewById<View>(R.id.shapes_button).setOnClickListener {
            val options = arrayListOf<Option>()
            // Unlike the mask options, the shape options carry no type value, and
            // ShapeTypeClickListener receives no list. Only their order of rectangle, oval and
            // arrow sets them apart.
            options += DefaultOption(context.getString(R.string.qz_label_rectangle), ContextCompat.getDrawable(context, R.drawable.qz_rectangle))
            options += DefaultOption(context.getString(R.string.qz_label_oval), ContextCompat.getDrawable(context, R.drawable.qz_circle))
            options += DefaultOption(context.getString(R.string.qz_label_arrow), ContextCompat.getDrawable(context, R.drawable.qz_shape_arrow))
            showOptionsLayout(options, ShapeTypeClickListener(this))
        }

        container.findViewById<View>(R.id.text_button).setOnClickListener {
            // The new overlay starts with empty text, the theme default color, size 28, regular
            // style and an empty RectF. The sheet is sized from the helper's current scale factor
            // and the width of the overlay container bounds taken with true.
            val overlay = TextOverlay("", TextStyle(overlayDefaultColor, TEXT_OVERLAY_DEFAULT_TEXT_SIZE, TextStyle.FontStyle.REGULAR), RectShape(RectF()))
            TextInputBottomSheet.getInstance(
                textOverlay = overlay,
                scale = helper.currentOverlayScaleFactor,
                overlayWidth = helper.getOverlayContainerBounds(true).width(),
                listener = MainToolbarTextInputListener(overlay, this),
            ).show(fragmentManager, null)
        }

        container.findViewById<View>(R.id.audio_button).setOnClickListener {
            helper.onAudioRecordToolSelected()
        }
    }

    /**
     * Shows a five-column color grid with 8dp padding in a tooltip. The click listener is attached
     * only after showTooltip returns, because the listener needs the tooltip instance to close it
     * once a color is picked.
     */
    internal fun showColorSelectionLayout(viewAnchor: View, selectedColor: Int, onColorPicked: (Int) -> Unit) {
        val adapter = ColorsAdapter(context, quartzColors)
        adapter.selectedColor = selectedColor
        val listView = RecyclerView(context).apply {
            val padding = QuartzUtil.dpToPx(8, context)
            updatePadding(padding, padding, padding, padding)
            layoutManager = GridLayoutManager(context, 5)
            this.adapter = adapter
        }
        val colorPickerTooltip = showTooltip(listView, viewAnchor)
        adapter.onItemClickListener = ColorSelectionClickListener(colorPickerTooltip, onColorPicked)
    }

    /**
     * Gravity.apply centers a width by height box inside the overlay container bounds taken with
     * false. For example, bounds (0, 0, 1000, 800) with width 200 and height 100 give the rect
     * (400, 350, 600, 450).
     */
    internal fun getCenteredRectForOverlay(width: Int, height: Int): RectF {
        val outRect = Rect()
        Gravity.apply(
            Gravity.CENTER,
            width,
            height,
            helper.getOverlayContainerBounds(false),
            outRect,
        )
        return RectF(outRect)
    }

    internal fun onMaskTypeSelected(type: MaskOverlay.MaskType) {
        // A new mask is a 160dp square centered in the container. Blur masks take the blur color
        // resource, and block masks start black.
        helper.onOverlayToolSelected(MaskOverlay(type, RectShape(getCenteredRectForOverlay(QuartzUtil.dpToPx(160, context), QuartzUtil.dpToPx(160, context))), if (type == MaskOverlay.MaskType.BLUR) ContextCompat.getColor(context, R.color.editor_blur_mask_overlay_color) else Color.BLACK))
    }

    /**
     * The container is passed only so the inflated root gets matching layout params. With false
     * the view is not attached, and attaching it is left to the caller.
     */
    private fun createSecondaryToolbarLayout(): SecondaryToolbarHolder {
        return SecondaryToolbarHolder(
            LayoutInflater.from(context).inflate(R.layout.qz_editor_toolbar_secondary_layout, container, false),
        )
    }

    /**
     * This overload supplies the default "no properties" message, which is shown whenever options
     * is null or empty.
     */
    private fun showOptionsLayout(options: List<Option>?, listener: RecyclerViewItemClickListener<OptionsRecyclerViewAdapter>?, animate: Boolean = true) = showOptionsLayout(options, listener, context.getString(R.string.qz_no_properties_message), animate)

    /**
     * Passing null options shows the message-only page, with no listener and with animation.
     */
    private fun showNoPropertiesLayout() = showOptionsLayout(null, null)

    /**
     * Shows the layout with the properties of the overlay when a toolbar icon is tapped.
     */
    private fun showOptionsLayout(options: List<Option>?, listener: RecyclerViewItemClickListener<OptionsRecyclerViewAdapter>?, message: String, animate: Boolean) {
        // Chooses between reusing a page and pushing a new one. When animate is true and a
        // secondary page is already showing, that page is refilled in place and nothing is pushed.
        // If the displayed child has no SecondaryToolbarHolder tag, a new holder's view takes its
        // place at the same index. In every other case, including any call with animate false, a
        // fresh page is created and pushed. Example: with children [main, page] and page
        // displayed, its holder is updated and the flipper stays put.
        var toolbarHolder: SecondaryToolbarHolder? = null
        var firstTimeShowingSecondaryToolbar = true
        if (animate && container.childCount > 1) {
            val index = container.displayedChild
            toolbarHolder = container.getChildAt(index).tag as? SecondaryToolbarHolder

            if (toolbarHolder == null) {
                toolbarHolder = createSecondaryToolbarLayout()
                // Adding at index shifts the old view to index + 1, and removing that position
                // swaps the new view into the old slot.
                container.addView(toolbarHolder.layout, index)
                container.removeViewAt(index + 1)
            }

            firstTimeShowingSecondaryToolbar = false
        }

        if (toolbarHolder == null) {
            toolbarHolder = createSecondaryToolbarLayout()
        }

        // The tag is how a later call finds this holder again from the displayed child. The back
        // button listener is set again on every fill.
        toolbarHolder.layout.tag = toolbarHolder
        toolbarHolder.backButton.setOnClickListener {
            navigateBack()
        }

        // With no options, the message replaces the list, so the page still offers the back
        // button.
        if (options.isNullOrEmpty()) {
            toolbarHolder.errorTextView.text = message
            toolbarHolder.errorTextView.isVisible = true
            toolbarHolder.recyclerView.isGone = true
        } else {
            val adapter = toolbarHolder.recyclerView.adapter
            // An existing adapter is given the new options and listener, so the RecyclerView keeps
            // one adapter across refills.
            if (adapter is OptionsRecyclerViewAdapter) {
                adapter.setOptions(options)
                adapter.setOnItemClickListener(listener)
            } else {
                toolbarHolder.recyclerView.adapter = OptionsRecyclerViewAdapter(context, options).apply {
                    setOnItemClickListener(listener)
                }
            }
            toolbarHolder.recyclerView.isVisible = true
            toolbarHolder.errorTextView.isGone = true
        }

        // Only a newly created page is pushed. A refilled page is already on screen.
        if (firstTimeShowingSecondaryToolbar) {
            navigateToNextPage(toolbarHolder.layout)
        }
    }

    /**
     * The page is appended as the last child, and showNext moves to it with the forward slide
     * animations. Registering the back callback lets system back pop this page.
     */
    private fun navigateToNextPage(layout: View) {
        container.addView(layout)
        container.inAnimation = slideInBottomAnimation
        container.outAnimation = slideOutTopAnimation
        container.showNext()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Pops the last child with the reverse animations. showPrevious runs before removeView, so the
     * target is still present while the flipper moves away from it. Nothing happens while only the
     * main toolbar is shown. Once the main toolbar is the only child, the helper is told unless
     * isReset is true, and the back callback is unregistered.
     */
    private fun navigateBack(isReset: Boolean = false) {
        if (container.childCount > 1) {
            val backTarget = container.getChildAt(container.childCount - 1)
            container.inAnimation = slideInTopAnimation
            container.outAnimation = slideOutBottomAnimation
            container.showPrevious()
            container.removeView(backTarget)

            if (container.childCount == 1) {
                if (!isReset) {
                    helper.onNavigatedBackToMainToolbar()
                }

                onBackPressedCallback.remove()
            }
        }
    }

    /**
     * Dispatches on the overlay's type to build its property page. An overlay that is none of the
     * three types listed shows nothing.
     */
    fun onOverlayWidgetSelected(overlayWidget: OverlayWidget) {
        val overlay = overlayWidget.overlay
        when (overlay) {
            is MaskOverlay -> showMaskOverlayProperties(overlayWidget, overlay)
            is ShapeOverlay -> showShapeOverlayProperties(overlayWidget, overlay)
            is TextOverlay -> showTextOverlayProperties(overlayWidget, overlay)
        }
    }

    private fun showMaskOverlayProperties(overlayWidget: OverlayWidget, overlay: MaskOverlay) {
        // Block masks get a single color row. Blur masks have no editable properties and show the
        // message page.
        when (overlay.type) {
            MaskOverlay.MaskType.BLOCK -> {
                val colorOption = ColorOption(context.getString(R.string.qz_label_color), overlay.color)
                showOptionsLayout(arrayListOf(colorOption), object : RecyclerViewItemClickListener<OptionsRecyclerViewAdapter> {
                    override fun onItemClicked(adapter: OptionsRecyclerViewAdapter, holder: RecyclerView.ViewHolder, position: Int) {
                        // Position 0 is the only row, the color option. The popup is anchored on
                        // that row's view and starts from the mask's current color.
                        if (position == 0) {
                            showColorSelectionLayout(holder.itemView, overlay.color, MaskOverlayColorSelection(overlay, colorOption, adapter, this@EditorToolbarManager, overlayWidget))
                        }
                    }
                })
            }
            MaskOverlay.MaskType.BLUR -> showNoPropertiesLayout()
        }
    }

    internal fun onMaskOverlayColorChanged(widget: OverlayWidget, overlay: MaskOverlay, oldColor: Int, newColor: Int) {
        // The widget is redrawn first, then the change is recorded with both old and new colors.
        widget.invalidate()
        eventTracker.addEvent(MaskOverlayColorEvent(overlay, newColor, widget, oldColor))
    }

    private fun showShapeOverlayProperties(widget: OverlayWidget, overlay: ShapeOverlay) {
        val options = arrayListOf<Option>()
        // Each shape option gets its own constant as a third argument. Positions shift instead:
        // for an arrow the stroke width row is at index 1, and for other shapes it is at index 2,
        // after border style.
        options.add(ColorOption(context.getString(R.string.qz_label_color), overlay.stroke.strokeColor, 2010))
        val isArrow = overlay is ArrowOverlay
        if (!isArrow) {
            options.add(DefaultOption(context.getString(R.string.qz_label_border_style), ContextCompat.getDrawable(context, R.drawable.qz_border_style), 2011))
        }

        // Arrows are labeled by line width, and other shapes by border width.
        val strokeWidthLabel =
            if (isArrow) {
                context.getString(R.string.qz_label_width)
            } else {
                context.getString(R.string.qz_label_border_width)
            }
        options.add(DefaultOption(strokeWidthLabel, ContextCompat.getDrawable(context, R.drawable.qz_line_weight), 2012))
        showOptionsLayout(options, ShapeOverlayItemClickListener(overlay, options, this, widget))
    }

    internal fun onStrokePropertyChanged(widget: OverlayWidget, overlay: ShapeOverlay, oldStroke: Stroke, newStroke: Stroke) {
        // Same pattern as the mask color change: redraw, then record the old and new Stroke as one
        // event.
        widget.invalidate()
        val event = StrokePropertyEvent(overlay, newStroke, widget, oldStroke)
        eventTracker.addEvent(event)
    }

    private fun showTextOverlayProperties(widget: OverlayWidget, overlay: TextOverlay) {
        // The rows are color, text size, text style and background, in that order. The listener
        // receives the list together with the widget.
        val options = arrayListOf<Option>()
        options += ColorOption(context.getString(R.string.qz_label_color), overlay.textStyle.textColor)
        options += DefaultOption(context.getString(R.string.qz_label_text_size), ContextCompat.getDrawable(context, R.drawable.qz_format_size))
        options += DefaultOption(context.getString(R.string.qz_label_text_style), ContextCompat.getDrawable(context, R.drawable.qz_text_format))
        options += DefaultOption(context.getString(R.string.qz_label_background), ContextCompat.getDrawable(context, R.drawable.qz_format_ink_highlighter))
        showOptionsLayout(options, TextOverlayItemClickListener(overlay, this, options, widget))
    }

    /**
     * Edits the text of an existing text overlay in the bottom sheet. The cast throws if the
     * widget's overlay is not a TextOverlay. The widget is hidden while the sheet is open and
     * shown again on dismiss.
     */
    fun startOverlayTextEdit(overlayWidget: TextOverlayWidget) {
        val overlay = overlayWidget.overlay as TextOverlay
        overlayWidget.isHidden = true
        overlayWidget.invalidate()

        // The text is captured before the sheet can change it, so the recorded event holds the
        // value from before the edit.
        val oldText = overlay.text
        TextInputBottomSheet.getInstance(
            textOverlay = overlay,
            scale = helper.currentOverlayScaleFactor,
            overlayWidth = helper.getOverlayContainerBounds(true).width(),
            listener = object : TextInputBottomSheet.TextInputListener {
                override fun onTextValueUpdated(newText: String) {
                    // Submitting empty text deletes the widget instead of recording a text change.
                    if (newText.isEmpty()) {
                        helper.deleteOverlayWidget(overlayWidget)
                    } else {
                        overlay.text = newText
                        onTextPropertyChanged(overlayWidget, overlay, newText, oldText)
                    }
                }

                override fun onDismiss() {
                    // A widget deleted above may no longer have a parent. Only a widget that is
                    // still attached is unhidden and redrawn.
                    if (overlayWidget.parent != null) {
                        overlayWidget.isHidden = false
                        overlayWidget.invalidate()
                    }
                }
            },
        ).show(fragmentManager, null)
    }

    /**
     * Besides redrawing and recording, the helper is told the label changed. The event also
     * receives this manager.
     */
    private fun onTextPropertyChanged(widget: OverlayWidget, overlay: TextOverlay, newText: String, oldText: String) {
        widget.invalidate()
        helper.onTextOverlayLabelChanged(widget)
        eventTracker.addEvent(TextPropertyEvent(overlay, oldText, widget, this, newText))
    }

    /**
     * Records the whole old and new TextStyle as one event after redrawing.
     */
    internal fun onTextStylePropertyChanged(widget: OverlayWidget, overlay: TextOverlay, oldStyle: TextStyle, newStyle: TextStyle) {
        widget.invalidate()
        eventTracker.addEvent(TextStylePropertyEvent(overlay, newStyle, widget, oldStyle))
    }

    /**
     * The callback is created enabled and has effect only while registered. navigateToNextPage
     * adds it, and navigateBack removes it once the main toolbar is alone.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    /**
     * Drops the pages between the main toolbar and the last page without animation, then pops the
     * last page with navigateBack. Example: with [main, A, B], A is removed and B slides away to
     * reveal main. With only main shown, nothing happens.
     */
    fun navigateToMainToolbar(isReset: Boolean) {
        if (container.childCount > 1) {
            if (container.childCount > 2) {
                // Remove the intermediary layouts to directly navigate to the primary
                for (index in 1..container.childCount - 2) {
                    container.removeViewAt(index)
                }
            }

            navigateBack(isReset = isReset)
        }
    }

    /**
     * Shows a vertical single-choice list in a tooltip, at least 150dp wide with 10dp top and
     * bottom padding. clipToPadding false lets rows scroll through that padding. The listener gets
     * the tooltip and the starting selection.
     */
    internal fun showSingleChoiceLayout(viewAnchor: View, options: List<CharSequence>, selectedPosition: Int, onItemClick: (Int) -> Unit) {
        val adapter = SingleChoiceRecyclerAdapter(context, options)
        adapter.setSelectedPosition(selectedPosition)
        val childView = RecyclerView(context).apply {
            val padding = QuartzUtil.dpToPx(10, context)
            updatePadding(top = padding, bottom = padding)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            minimumWidth = QuartzUtil.dpToPx(150, context)
            clipToPadding = false
        }
        val tooltip = showTooltip(childView, viewAnchor)
        adapter.setOnItemClickListener(SingleChoiceItemClickListener(tooltip, selectedPosition, onItemClick))
    }

    /**
     * SeekBar progress here runs from 0, so the slider stores the offset from minRange. Example:
     * minRange 10, maxRange 60 and initialValue 28 give max 50 and progress 18, with the label
     * reading 28 followed by unit. SliderChangeListener is passed minRange as start so it can map
     * progress back into that range.
     */
    internal fun showSliderPropertyLayout(viewAnchor: View, initialValue: Int, minRange: Int, maxRange: Int, title: String, unit: String, onValueChange: (Int) -> Unit, onChangeFinished: () -> Unit) {
        // The layout is inflated without a parent because the tooltip hosts it.
        val sliderLayout = LayoutInflater.from(context).inflate(R.layout.qz_property_slider_layout, null)

        val titleTextView = sliderLayout.findViewById<TextView>(R.id.title_textview)
        val fontSizeSeekbar = sliderLayout.findViewById<SeekBar>(R.id.seekbar)
        val fontSizeValueTextView = sliderLayout.findViewById<TextView>(R.id.value_textview)

        titleTextView.text = title
        fontSizeValueTextView.text = "$initialValue$unit"

        fontSizeSeekbar.apply {
            // Track and thumb are tinted with the current color scheme's primary color.
            progressTintList = ColorStateList.valueOf(context.getQzColorScheme().primaryColor)
            thumbTintList = ColorStateList.valueOf(context.getQzColorScheme().primaryColor)
            max = maxRange - minRange
            progress = initialValue - minRange
        }

        val fontSizePickerTooltip = showTooltip(sliderLayout, viewAnchor)
        fontSizeSeekbar.setOnSeekBarChangeListener(
            SliderChangeListener(
                start = minRange,
                valueTextView = fontSizeValueTextView,
                valueSuffix = unit,
                propertyChangedCallback = onValueChange,
                tooltip = fontSizePickerTooltip,
                onCompletionCallback = onChangeFinished,
            ),
        )
    }

    /**
     * A private utility function to show all the popups from this rendered in a similar format.
     */
    private fun showTooltip(content: View, anchor: View): Tooltip {
        // Every popup here shares these tooltip settings and is shown on the anchor immediately.
        // The offsets in pixels, at most 5dp horizontally and 4dp vertically, are set after show.
        // The tooltip is returned so that callers' listeners can dismiss it.
        val tooltip = Tooltip.CustomLayoutBuilder(context).apply {
            layout = content
            setTooltipColor(ContextCompat.getColor(context, R.color.editor_action_tooltip_color))
            setShadowColor(ContextCompat.getColor(context, R.color.editor_action_tooltip_shadow_color))
            setElevation(6.0F)
            setArrowWidth(24.0F)
            setArrowHeight(14.0F)
            setArrowRadius(2.0F)
            setCornerRadius(16.0F)
            setBackgroundTouchable(true)
        }
            .build()
            .apply {
                show(anchor)
            }

        tooltip.setMaxXOffset(QuartzUtil.dpToPx(5, context))
        tooltip.setYOffset(QuartzUtil.dpToPx(4, context))

        return tooltip
    }

    /**
     * Binds the back arrow, option list and message view of one inflated secondary page, and makes
     * the option list scroll horizontally.
     */
    class SecondaryToolbarHolder(val layout: View) {
        val backButton = layout.findViewById<View>(R.id.down_arrow)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.recycler_view)
        val errorTextView = layout.findViewById<TextView>(R.id.error_text_view)

        init {
            recyclerView.layoutManager = LinearLayoutManager(layout.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Read on every access, so new text overlays pick the light or dark default color from the
     * current mode.
     */
    internal val overlayDefaultColor: Int
        get() = if (context.isDarkMode) quartzDarkModeDefaultColor else quartzLightModeDefaultColor
}
