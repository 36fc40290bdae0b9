/*
 * Turns a list of CountryFlagInfo entries into rows that show the dial code, the country name and
 * a flag, and marks the row whose country name matches the selection given at construction. The
 * constructor builds a per-item selection map and checks once whether the context has theme
 * details. getView then reads both to choose a layout and colours. Rows for the new theme use
 * accent colours, a rounded accent background and a ripple. Rows for the old theme only tint the
 * selected row with the theme colour.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CountryFlagInfo;
import unnamed.ThemeHolder;

public final class CountryCodeAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;
    public final List items;
    public final boolean isNewTheme;
    /**
     * Maps each item to TRUE or FALSE. The map is filled only in the constructor and never changed
     * afterwards, so the highlighted row stays fixed for the life of the adapter.
     */
    public final HashMap selectionMap;
    public final CountryFlagInfo selectedCountry;

    public CountryCodeAdapter(Context context, ArrayList countries, CountryFlagInfo selectedCountryInfo) {
        super(context, 0, countries);
        this.items = countries;
        this.selectedCountry = selectedCountryInfo;
        this.selectionMap = new HashMap();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int size = countries.size();
        for (int i = 0; i < size; i++) {
            // Items are matched by countryName only. With a null selection every row is FALSE. If
            // several items share the selected name, all of them are marked selected.
            this.selectionMap.put(this.items.get(i), Boolean.valueOf(this.selectedCountry != null && ((CountryFlagInfo) this.items.get(i)).countryName.equals(this.selectedCountry.countryName)));
        }
        // This is evaluated once. The new-theme branch of getView calls findThemeDetails again and
        // dereferences the result, so it relies on the theme details still being present for
        // getContext().
        this.isNewTheme = ContextExtensionsKt.findThemeDetails(context) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.isNewTheme) {
            // A view is inflated only when there is none to recycle. Because isNewTheme is fixed,
            // a recycled view always comes from the same layout.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.phonenumber_list_item_newtheme, (ViewGroup) null);
            }
            LinearLayout choiceLayout = (LinearLayout) convertView.findViewById(R.id.choice_item);
            ZCCustomTextView dialCodeTextView = (ZCCustomTextView) convertView.findViewById(R.id.dialCodeTextView);
            // For example, dialCode "+1" and countryName "Canada" produce "(+1) Canada".
            dialCodeTextView.setText("(" + ((CountryFlagInfo) this.items.get(position)).dialCode + ") " + ((CountryFlagInfo) this.items.get(position)).countryName);
            final LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.id.phonelinearlayout);
            dialCodeTextView.setPaddingRelative(ZCBaseUtil.dpToPxInt(getContext(), 10), ZCBaseUtil.dpToPxInt(getContext(), 16), ZCBaseUtil.dpToPxInt(getContext(), 10), ZCBaseUtil.dpToPxInt(getContext(), 16));
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(getContext());
            dialCodeTextView.setTextStyleForNewTheme(findThemeDetails.getTypography().body);
            ((ShapeableImageView) convertView.findViewById(R.id.country_flag)).setImageResource(((CountryFlagInfo) this.items.get(position)).getFlagResourceId(getContext()));
            Boolean isSelected = (Boolean) this.selectionMap.get(this.items.get(position));
            // 12dp converted to pixels. At density 2.0 this gives 24px, which is used both for the
            // selected shape and for the ripple.
            final float cornerRadius = 12.0f * getContext().getResources().getDisplayMetrics().density;
            // A missing map entry counts as not selected.
            if (isSelected == null || !isSelected.booleanValue()) {
                ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(getContext());
                dialCodeTextView.setTextColor(findThemeDetails2.getColors().textColors.getPrimaryText());
                // Resetting to transparent matters because a recycled view may still carry the
                // accent shape from a selected row.
                rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            } else {
                ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(getContext());
                dialCodeTextView.setTextColor(findThemeDetails3.getColors().textColors.getAccent());
                final GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextExtensionsKt.getThemeDetails(getContext()).getColors().backgroundColors.getAccent());
                gradientDrawable.setCornerRadius(cornerRadius);
                rowLayout.setBackground(gradientDrawable);
            }
            // This must run after the if/else because it wraps whatever background was just set,
            // either the transparent colour or the accent shape, inside a ripple. The int cast
            // truncates the radius, so 31.5px becomes 31.
            rowLayout.setBackground(ZCBaseUtilKt.createRippleDrawable(ContextExtensionsKt.getThemeDetails(getContext()).getSchemes().getRipple().getBase(), (int) cornerRadius, rowLayout.getBackground()));
        } else {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.phonenumber_list_item, (ViewGroup) null);
            }
            LinearLayout choiceLayout = (LinearLayout) convertView.findViewById(R.id.choice_item);
            ZCCustomTextView countryNameTextView = (ZCCustomTextView) convertView.findViewById(R.id.textviewCountryName);
            ZCCustomTextView dialCodeTextView = (ZCCustomTextView) convertView.findViewById(R.id.textviewCountryCode);
            countryNameTextView.setText(((CountryFlagInfo) this.items.get(position)).countryName);
            dialCodeTextView.setText(((CountryFlagInfo) this.items.get(position)).dialCode);
            Boolean isSelected = (Boolean) this.selectionMap.get(this.items.get(position));
            if (isSelected != null && isSelected.booleanValue()) {
                // The selected row gets the theme colour at 15% alpha. Every other row is reset to
                // transparent, so recycled views lose any earlier tint.
                choiceLayout.setBackgroundColor(ZCBaseUtil.applyAlpha(ZCBaseUtil.getThemeColor(getContext()), 0.15f));
            } else {
                choiceLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
        }
        return convertView;
    }
}
