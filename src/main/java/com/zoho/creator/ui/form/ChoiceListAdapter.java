/*
 * Renders the rows of a choice field as a single-select or multi-select list and keeps their
 * checked state. setChoices copies the incoming choices into choices and rebuilds checkedStates,
 * marking each choice whose key equals the selected entry's key. toggleSelection and
 * clearOtherSelections change that map and call notifyDataSetChanged, and getView reads it back to
 * style each row by field type, theme, variant and layout type. Choices keyed ALLOW_OTHER_CHOICES
 * get their own spacing, colors and visibility. getSelectedChoice returns the first checked entry
 * in list order.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;
import java.util.Objects;
import com.zoho.creator.framework.model.components.form.ZCChoice;

/**
 * Choice list for single-select and multi-select fields. checkedStates maps each ZCChoice to
 * a Boolean and must hold an entry for every choice, since the lookups unbox without a null check.
 */
public final class ChoiceListAdapter extends ArrayAdapter {
    public ArrayList choices;
    /**
     * Keyed by ZCChoice, so lookups rely on ZCChoice equality; setChoices also stores a false
     * entry under the null key.
     */
    public final HashMap checkedStates;
    public final ZCFieldType displayType;
    public final LayoutInflater inflater;
    /**
     * Value 2 selects the picklist row layout for picklist field types; other values use the
     * single-select layout.
     */
    public final int layoutType;
    public final boolean multiSelect;
    /**
     * True when the context carries theme details at construction; it switches getView to rounded,
     * themed rows and hides the radio button.
     */
    public final boolean newTheme;
    public ZCChoice selectedChoice;
    /**
     * Chooses the multi-select text size: 1 gives 16sp (15sp for a checked other-choice row), 2
     * and 3 give 14sp, and any other value leaves the row's size unchanged.
     */
    public final int variant;

    public ChoiceListAdapter(Context context, ArrayList allChoices, ZCChoice nameValueEntry, ZCFieldType displayType, boolean multiSelect, int variant, int layoutType) {
        super(context, 0, allChoices);
        this.multiSelect = multiSelect;
        this.choices = allChoices;
        this.selectedChoice = nameValueEntry;
        // checkedStates must exist before setChoices runs, since setChoices clears and refills it;
        // passing the same list as both source and target is handled by the copy setChoices makes
        // first.
        this.checkedStates = new HashMap();
        setChoices(this.choices, this.selectedChoice);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.displayType = displayType;
        this.variant = variant;
        this.layoutType = layoutType;
        this.newTheme = ContextExtensionsKt.findThemeDetails(context) != null;
    }

    /**
     * Unchecks every choice whose key is ALLOW_OTHER_CHOICES and leaves all other checked states
     * as they are, then refreshes the list.
     */
    public final void clearOtherSelections() {
        int size = this.choices.size();
        for (int i = 0; i < size; i++) {
            if (Objects.equals(((ZCChoice) this.choices.get(i)).getKey(), "ALLOW_OTHER_CHOICES")) {
                Boolean bool = (Boolean) this.checkedStates.get(this.choices.get(i));
                if (bool.booleanValue()) {
                    this.checkedStates.put(this.choices.get(i), Boolean.FALSE);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.choices.size();
    }

    @Override
    public final ZCChoice getItem(int position) {
        return (ZCChoice) this.choices.get(position);
    }

    /**
     * Scans choices in order and returns the first one whose checked state is true, or null when
     * none is checked; with duplicate keys several may be checked, and only the earliest is
     * returned.
     */
    public final ZCChoice getSelectedChoice() {
        int i = 0;
        int size = this.choices.size();
        while (true) {
            if (i < size) {
                Boolean bool = (Boolean) this.checkedStates.get(this.choices.get(i));
                if (bool.booleanValue()) {
                    return (ZCChoice) this.choices.get(i);
                }
                i++;
            } else {
                return null;
            }
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int layoutType = this.layoutType;
        ZCFieldType displayType = this.displayType;
        // A new row is inflated only when no recycled view is given: picklist fields with
        // layoutType 2 get the picklist layout, and everything else gets the single-select layout.
        if (convertView == null) {
            if (displayType == ZCFieldType.DYNAMIC_PICKLIST || displayType == ZCFieldType.STATIC_PICKLIST) {
                if (layoutType == 2) {
                    convertView = this.inflater.inflate(R.layout.choice_list_picklist_field, (ViewGroup) null);
                } else {
                    convertView = this.inflater.inflate(R.layout.choice_list_singleselect, (ViewGroup) null);
                }
            } else {
                convertView = this.inflater.inflate(R.layout.choice_list_singleselect, (ViewGroup) null);
            }
        }
        View otherChoiceDivider = convertView.findViewById(R.id.divider_for_other_choice);
        LinearLayout choiceLayout = (LinearLayout) convertView.findViewById(R.id.choice_item);
        ZCCustomTextView choiceTextView = (ZCCustomTextView) convertView.findViewById(R.id.recText);
        choiceTextView.setText(((ZCChoice) this.choices.get(position)).getDisplayValue());
        if (displayType == ZCFieldType.DYNAMIC_PICKLIST || displayType == ZCFieldType.STATIC_PICKLIST) {
            if (layoutType == 2) {
                TextView textView = (TextView) convertView.findViewById(R.id.text_id);
                String iDValue = ((ZCChoice) this.choices.get(position)).getKey();
                // Shows the key under the display value with its ends trimmed and each run of two
                // or more whitespace characters collapsed to one space, so a key of "  North
                // Zone " displays as "North Zone".
                String trimmedKey = iDValue.trim();
                Pattern compile = Pattern.compile("\\s{2,}");
                Matcher matcher = compile.matcher(trimmedKey);
                textView.setText(matcher.replaceAll(" "));
            }
        }
        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
        // May be null for a choice missing from checkedStates, so every use below checks for null
        // first.
        Boolean isChecked = (Boolean) this.checkedStates.get(this.choices.get(position));
        if (!this.multiSelect) {
            // In single-select mode the other-choice row gets 8dp top and bottom margins and,
            // outside the new theme, its divider; every other row has both reset, because a
            // recycled view may still carry them.
            if (Objects.equals(((ZCChoice) this.choices.get(position)).getKey(), "ALLOW_OTHER_CHOICES")) {
                if (!this.newTheme) {
                    otherChoiceDivider.setVisibility(View.VISIBLE);
                }
                ViewGroup.LayoutParams layoutParams = choiceLayout.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams).setMargins(0, ZCBaseUtil.dpToPxInt(getContext(), 8), 0, ZCBaseUtil.dpToPxInt(getContext(), 8));
            } else {
                otherChoiceDivider.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams2 = choiceLayout.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams2).setMargins(0, 0, 0, 0);
            }
            // A checked other-choice row hides its choice layout; all other rows stay visible.
            if (isChecked != null && isChecked.booleanValue()) {
                if (Objects.equals(((ZCChoice) this.choices.get(position)).getKey(), "ALLOW_OTHER_CHOICES")) {
                    choiceLayout.setVisibility(View.GONE);
                } else {
                    choiceLayout.setVisibility(View.VISIBLE);
                }
            } else {
                choiceLayout.setVisibility(View.VISIBLE);
            }
            // The new theme then replaces the margins set above with 16dp sides and 4dp top and
            // bottom, and colors checked text with the accent color.
            if (this.newTheme) {
                ((LinearLayout.LayoutParams) choiceLayout.getLayoutParams()).setMargins(ZCBaseUtil.dpToPxInt(getContext(), 16), ZCBaseUtil.dpToPxInt(getContext(), 4), ZCBaseUtil.dpToPxInt(getContext(), 16), ZCBaseUtil.dpToPxInt(getContext(), 4));
                choiceLayout.setPaddingRelative(ZCBaseUtil.dpToPxInt(getContext(), 5), 0, ZCBaseUtil.dpToPxInt(getContext(), 5), 0);
                choiceTextView.setPaddingRelative(ZCBaseUtil.dpToPxInt(getContext(), 10), ZCBaseUtil.dpToPxInt(getContext(), 16), ZCBaseUtil.dpToPxInt(getContext(), 10), ZCBaseUtil.dpToPxInt(getContext(), 16));
                choiceTextView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
                if (isChecked != null && isChecked.booleanValue()) {
                    choiceTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getAccent());
                } else {
                    choiceTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
                }
            }
        }
        // In multi-select rows only the first row gets 6dp of top padding, which leaves a gap
        // above the first entry.
        if (this.multiSelect) {
            if (position == 0) {
                choiceLayout.setPadding(0, ZCBaseUtil.dpToPxInt(getContext(), 6), 0, 0);
            } else {
                choiceLayout.setPadding(0, 0, 0, 0);
            }
            choiceTextView.setPaddingRelative(ZCBaseUtil.dpToPxInt(getContext(), 3), ZCBaseUtil.dpToPxInt(getContext(), 9), 0, ZCBaseUtil.dpToPxInt(getContext(), 10));
            int variant = this.variant;
            if (variant == 1) {
                if (isChecked != null && isChecked.booleanValue()) {
                    if (Objects.equals(((ZCChoice) this.choices.get(position)).getKey(), "ALLOW_OTHER_CHOICES")) {
                        choiceTextView.setTextSize(15.0f);
                    } else {
                        choiceTextView.setTextSize(16.0f);
                    }
                } else {
                    choiceTextView.setTextSize(16.0f);
                }
            } else if (variant == 2 || variant == 3) {
                choiceTextView.setTextSize(14.0f);
            }
            radioButton.setScaleX(0.9f);
            radioButton.setScaleY(0.9f);
            // Checked other-choice text uses its own color resource; all other rows use the normal
            // field value color.
            if (isChecked != null && isChecked.booleanValue()) {
                if (Objects.equals(((ZCChoice) this.choices.get(position)).getKey(), "ALLOW_OTHER_CHOICES")) {
                    choiceTextView.setTextColor(getContext().getResources().getColor(R.color.form_radio_field_other_choice_text_color));
                } else {
                    choiceTextView.setTextColor(getContext().getResources().getColor(R.color.form_field_value_text_color));
                }
            } else {
                choiceTextView.setTextColor(getContext().getResources().getColor(R.color.form_field_value_text_color));
            }
            AutomationTestIdViewExtKt.setAutomationTestId(radioButton, FormModuleTestIdProvider.INSTANCE.createTestId(FormModuleTestToken.CHOICE_VALUE));
        }
        // Dropdown-like field types show no radio button. The checked row is highlighted with a
        // rounded surface color under the new theme, a fixed color in dark theme, or the theme
        // color at 15% alpha otherwise, and unchecked rows are transparent.
        if (displayType == ZCFieldType.DROPDOWN || displayType == ZCFieldType.USERS || displayType == ZCFieldType.INTEGRATION || displayType == ZCFieldType.DYNAMIC_PICKLIST || displayType == ZCFieldType.STATIC_PICKLIST) {
            radioButton.setVisibility(View.GONE);
            if (isChecked != null && isChecked.booleanValue()) {
                if (this.newTheme) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(ContextExtensionsKt.getThemeDetails(getContext()).getColors().surface.getSurface());
                    // Converts 12dp to pixels, for example 24px at a density of 2.0.
                    gradientDrawable.setCornerRadius(12.0f * getContext().getResources().getDisplayMetrics().density);
                    choiceLayout.setBackground(gradientDrawable);
                } else if (ZCTheme.isDarkThemeApplied()) {
                    choiceLayout.setBackgroundColor(getContext().getResources().getColor(R.color.choice_field_dropdown_selected_bg_color));
                } else {
                    choiceLayout.setBackgroundColor(ZCBaseUtil.applyAlpha(ZCBaseUtil.getThemeColor(getContext()), 0.15f));
                }
            } else {
                choiceLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
        } else if (this.newTheme) {
            radioButton.setVisibility(View.GONE);
            if (isChecked != null && isChecked.booleanValue()) {
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(ContextExtensionsKt.getThemeDetails(getContext()).getColors().surface.getSurface());
                gradientDrawable2.setCornerRadius(12.0f * getContext().getResources().getDisplayMetrics().density);
                choiceLayout.setBackground(gradientDrawable2);
            } else {
                choiceLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
        } else {
            // Only here, for old-theme fields that are not dropdown-like, does the radio button
            // carry the checked state.
            boolean checked = false;
            if (isChecked != null && isChecked.booleanValue()) {
                checked = true;
            }
            radioButton.setChecked(checked);
        }
        // Wraps whatever background was just set in a ripple with 12dp corners; this must run
        // after the background branches above, since their result becomes the ripple's content.
        if (this.newTheme) {
            float cornerRadius = getContext().getResources().getDisplayMetrics().density * 12.0f;
            Drawable newChoicesRipple = ZCBaseUtilKt.createRippleDrawable(ContextExtensionsKt.getThemeDetails(getContext()).getColors().content.getPressedColor(), (int) cornerRadius, choiceLayout.getBackground());
            choiceLayout.setBackground(newChoicesRipple);
        }
        return convertView;
    }

    /**
     * Copies allChoices before touching choices, so passing the adapter's own list does not empty
     * it when choices is cleared; choices is refilled in place, keeping the same list object.
     */
    public final void setChoices(List allChoices, ZCChoice nameValueEntry) {
        ArrayList copyFrom = new ArrayList(allChoices);
        if (this.choices == null || this.choices == copyFrom) {
            this.choices = copyFrom;
        } else {
            this.choices.clear();
            this.choices.addAll(copyFrom);
        }
        this.selectedChoice = nameValueEntry;
        // Rebuilds the states from scratch: a null key maps to false, and each choice is true only
        // when nameValueEntry is non-null and its key equals that entry's key. With keys A, B, C
        // and an entry keyed B, the map becomes A=false, B=true, C=false. Keys must be non-null,
        // since equals is called on them.
        this.checkedStates.clear();
        this.checkedStates.put(null, Boolean.FALSE);
        int size = copyFrom.size();
        for (int i = 0; i < size; i++) {
            this.checkedStates.put(copyFrom.get(i), Boolean.valueOf(nameValueEntry != null && ((ZCChoice) copyFrom.get(i)).getKey().equals(nameValueEntry.getKey())));
        }
    }

    /**
     * Single-select toggle: every other checked entry is cleared, then the entry at position flips, so tapping a
     * checked row leaves nothing selected. Indexes out of range are ignored.
     */
    public final void toggleSelection(int position) {
        if (this.choices == null || this.choices.isEmpty() || position < 0 || position >= this.choices.size()) {
            return;
        }
        int index = 0;
        int size = this.choices.size();
        while (index < size) {
            // Compares with equals, so entries equal to the choice at position keep their state.
            if (!this.choices.get(index).equals(this.choices.get(position))) {
                Boolean bool = (Boolean) this.checkedStates.get(this.choices.get(index));
                if (bool.booleanValue()) {
                    this.checkedStates.put(this.choices.get(index), Boolean.FALSE);
                }
            }
            index++;
        }
        // Flips the tapped choice from false to true or from true to false; the state must exist
        // in checkedStates, because it is unboxed directly.
        this.checkedStates.put(this.choices.get(position), Boolean.valueOf(true ^ ((Boolean) this.checkedStates.get(this.choices.get(position))).booleanValue()));
        notifyDataSetChanged();
    }
}
