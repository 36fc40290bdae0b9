/*
 * Caches a choice row's label and radio button so recycled rows can be rebound.
 */
package com.zoho.creator.ui.report.base;

import android.widget.RadioButton;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ChoiceViewHolder {
    public ZCCustomTextView nameView = null;
    public RadioButton radioButton = null;
}
