/*
 * Shows plain country-name strings as selectable rows and marks the one that matches the given
 * name, ignoring case. As in the dial-code adapter, the constructor fixes a selection map and a
 * theme flag, and getView reads both. The new-theme branch can also show a flag. It looks up the
 * name in CountryCodes, builds a drawable name from the code and resolves it at runtime. The
 * old-theme branch reuses a single-select choice row with its radio button hidden.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.CountryCodes;
import unnamed.ThemeHolder;

public final class CountryListAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;
    public final List items;
    public final boolean isNewTheme;
    public final HashMap selectionMap;
    /**
     * This is final, so flags are either shown on every new-theme row or on none.
     */
    public final boolean showFlags;

    public CountryListAdapter(Context context, ArrayList countries, String selectedCountry, boolean showFlags) {
        super(context, 0, countries);
        this.items = countries;
        this.showFlags = showFlags;
        this.selectionMap = new HashMap();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int size = countries.size();
        for (int i = 0; i < size; i++) {
            // Matching ignores case, so "canada" selects the item "Canada". A null selection
            // leaves every entry FALSE.
            this.selectionMap.put(this.items.get(i), Boolean.valueOf(selectedCountry != null && kotlin.text.StringsKt.equals((String) this.items.get(i), selectedCountry, true)));
        }
        this.isNewTheme = ContextExtensionsKt.findThemeDetails(context) != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.isNewTheme) {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.country_list_item_new_theme, (ViewGroup) null);
            }
            ZCCustomTextView countryTextView = (ZCCustomTextView) convertView.findViewById(R.id.country_text_View);
            countryTextView.setText((CharSequence) this.items.get(position));
            Boolean isSelected = (Boolean) this.selectionMap.get(this.items.get(position));
            if (this.showFlags) {
                ShapeableImageView flagView = (ShapeableImageView) convertView.findViewById(R.id.country_flag);
                // The flag is only switched to VISIBLE here. When showFlags is false, its
                // visibility is whatever the layout declares.
                flagView.setVisibility(View.VISIBLE);
                Context context = getContext();
                String countryName = (String) this.items.get(position);
                String countryCode = (String) CountryCodes.countryCodes.get(countryName);
                // A name missing from CountryCodes yields an empty code, and the resource name
                // becomes "country_flag_".
                String flagCode = countryCode == null ? "" : countryCode;
                Locale locale = Locale.getDefault();
                String lowerCase = flagCode.toLowerCase(locale);
                // The code is lowercased with the default locale, so a code "AB" yields
                // "country_flag_ab".
                String format = String.format("country_flag_%s", Arrays.copyOf(new Object[]{lowerCase}, 1));
                // getIdentifier resolves the drawable by name at runtime and returns 0 when no
                // drawable of that name exists.
                flagView.setImageResource(context.getResources().getIdentifier(format, "drawable", context.getPackageName()));
            }
            final LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.id.parent_layout);
            countryTextView.setPaddingRelative(ZCBaseUtil.dpToPxInt(getContext(), 10), ZCBaseUtil.dpToPxInt(getContext(), 16), ZCBaseUtil.dpToPxInt(getContext(), 10), ZCBaseUtil.dpToPxInt(getContext(), 16));
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(getContext());
            countryTextView.setTextStyleForNewTheme(findThemeDetails.getTypography().body);
            // 12dp in pixels, for example 36px at density 3.0. The same value is used for the
            // selected shape and the ripple.
            final float cornerRadius = 12.0f * getContext().getResources().getDisplayMetrics().density;
            if (isSelected == null || !isSelected.booleanValue()) {
                ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(getContext());
                countryTextView.setTextColor(findThemeDetails3.getColors().textColors.getPrimaryText());
                // Clears any accent shape left on a recycled row.
                rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            } else {
                ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(getContext());
                countryTextView.setTextColor(findThemeDetails2.getColors().textColors.getAccent());
                final GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextExtensionsKt.getThemeDetails(getContext()).getColors().backgroundColors.getAccent());
                gradientDrawable.setCornerRadius(cornerRadius);
                rowLayout.setBackground(gradientDrawable);
            }
            // This wraps the background chosen just above in a ripple, so it has to follow the
            // if/else.
            rowLayout.setBackground(ZCBaseUtilKt.createRippleDrawable(ContextExtensionsKt.getThemeDetails(getContext()).getSchemes().getRipple().getBase(), (int) cornerRadius, rowLayout.getBackground()));
        } else {
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.choice_list_singleselect, (ViewGroup) null);
            }
            LinearLayout rowLayout = (LinearLayout) convertView.findViewById(R.id.choice_item);
            ZCCustomTextView countryTextView = (ZCCustomTextView) convertView.findViewById(R.id.recText);
            View radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
            countryTextView.setText((CharSequence) this.items.get(position));
            Boolean isSelected = (Boolean) this.selectionMap.get(this.items.get(position));
            // The radio button is always hidden, so selection shows only as the 15% theme-colour
            // tint below.
            radioButton.setVisibility(View.GONE);
            if (isSelected == null || !isSelected.booleanValue()) {
                rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            } else {
                rowLayout.setBackgroundColor(ZCBaseUtil.applyAlpha(ZCBaseUtil.getThemeColor(getContext()), 0.15f));
            }
        }
        return convertView;
    }
}
