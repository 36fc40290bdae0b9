package com.zoho.quartz.editor.ui

import android.widget.SeekBar
import android.widget.TextView
import com.zoho.quartz.util.tooltip.Tooltip

/**
 * Listens to [SeekBar] events in the slider property popup.
 *
 * On each progress change, [propertyChangedCallback] is invoked with the new absolute value,
 * allowing live preview updates on the overlay. When the user lifts their finger,
 * the tooltip is dismissed and [onCompletionCallback] is invoked.
 *
 * @param start Minimum value of the range (added to the seek bar's 0-based progress).
 * @param valueTextView TextView displaying the current value with the unit suffix.
 * @param valueSuffix Unit label appended after the numeric value (e.g. "%").
 * @param propertyChangedCallback Called with the absolute property value on every progress change.
 * @param tooltip Tooltip to dismiss when the user finishes interacting.
 * @param onCompletionCallback Called once the user lifts their touch, after the tooltip is dismissed.
 */
class SliderChangeListener(
    private val start: Int,
    private val valueTextView: TextView,
    private val valueSuffix: String,
    private val propertyChangedCallback: (Int) -> Unit,
    private val tooltip: Tooltip,
    private val onCompletionCallback: () -> Unit
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Updates the value label and fires the live-preview callback with the absolute value.
     *
     * @param seekBar The seek bar that changed.
     * @param progress Current 0-based progress; added to [start] to get the absolute value.
     * @param fromUser True when the change was triggered by user interaction.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress is relative to the minimum. For example, with start 12 and progress 10, the
        // value is 22.
        val value = start + progress
        // The label updates on every change, including changes made in code where fromUser is
        // false.
        valueTextView.text = "$value$valueSuffix"
        // This fires repeatedly while dragging. It should be kept cheap, for example by only
        // invalidating rather than recording undo history.
        propertyChangedCallback(value)
    }

    /** No action needed when tracking begins. */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    /**
     * Dismisses the tooltip and fires [onCompletionCallback].
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Dismissing happens before completion, so the popup is already closed when the change is
        // committed.
        tooltip.dismiss()
        onCompletionCallback()
    }
}
