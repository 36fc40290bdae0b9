/*
 * Shows a list of NameValueEntry choices for a lookup bottom sheet, one row per entry, and tracks
 * which ones are ticked in selectionMap, a map from entry name to Boolean. updateItems rebuilds
 * both the shown list and that map: it marks names found in the given selected list and names
 * found in the lookup field's choiceList. getView reads the map to draw a checkbox, or, under the
 * new theme, a tick icon with a rounded highlight. getSelectedItems turns the map back into
 * entries and adds lookup choices that are not shown in the list.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.NameValueEntry;
import unnamed.ThemeHolder;

public final class ChoiceAdapter extends ArrayAdapter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * This is the same list object that is handed to the ArrayAdapter superclass. updateItems
     * refills it in place rather than replacing it, so the adapter's row count stays in step with
     * it.
     */
    public ArrayList items = new ArrayList();
    public final LayoutInflater inflater;
    public final boolean newTheme;
    public List selectedItems;
    /**
     * Keyed by NameValueEntry.name, so two entries that share a name also share one selected
     * state. updateItems gives every listed name a value, and getSelectedItems relies on that
     * because it dereferences the lookup result without a null check.
     */
    public final HashMap selectionMap;
    public final ZCFieldType type;
    public final LookUpChoiceBottomSheet field;

    public ChoiceAdapter(LookUpChoiceBottomSheet field, Context context, ArrayList arrayList, List selectedItems, ZCFieldType fieldType3, int textSizeMode) {
        super(context, 0, arrayList);
        // Must exist before updateItems runs, because that method clears and refills it.
        this.selectionMap = new HashMap();
        this.items = arrayList;
        this.selectedItems = selectedItems;
        this.type = fieldType3;
        // Assigned before updateItems so that its choiceList pass can see the lookup field.
        this.field = field;
        // arrayList is refilled in place here, so from this point on it also holds the selected
        // entries that were not in it before.
        updateItems(arrayList, selectedItems);
        // Items already present in the lookup's choice list start out selected
        if (field != null && field.choiceList != null) {
            ArrayList selectedItems2 = field.choiceList;
            int size = arrayList.size();
            int i2 = 0;
            while (i2 < size) {
                int size2 = selectedItems2.size();
                for (int i3 = 0; i3 < size2; i3++) {
                    // Names are compared exactly here, while updateItems matches the selected list
                    // ignoring case. A match breaks the inner loop, so each item is set TRUE at
                    // most once.
                    if (java.util.Objects.equals(((NameValueEntry) arrayList.get(i2)).name, ((NameValueEntry) selectedItems2.get(i3)).name)) {
                        this.selectionMap.put(((NameValueEntry) arrayList.get(i2)).name, Boolean.TRUE);
                        break;
                    }
                }
                i2++;
            }
        }
        // The getClass call fails fast with a NullPointerException if the service is missing,
        // before the cast runs.
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        this.inflater = (LayoutInflater) systemService;
        // Whether theme details are found decides, once for the adapter's whole life, which row
        // layout getView inflates and how it styles rows.
        this.newTheme = ContextExtensionsKt.findThemeDetails(context) != null;
    }

    /**
     * Collects entries whose map value is TRUE, in list order and without repeats, then appends
     * lookup choices. For example, items A,B with only A ticked and a choiceList of A,C gives A,C.
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = this.items;
        arrayList2.getClass();
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            ArrayList arrayList3 = this.items;
            arrayList3.getClass();
            String name = ((NameValueEntry) arrayList3.get(i)).name;
            Object obj = this.selectionMap.get(name);
            // Throws if an item's name has no map entry; updateItems adds one for every listed
            // name.
            obj.getClass();
            if (((Boolean) obj).booleanValue()) {
                ArrayList arrayList4 = this.items;
                arrayList4.getClass();
                if (!arrayList.contains(arrayList4.get(i))) {
                    ArrayList arrayList5 = this.items;
                    arrayList5.getClass();
                    arrayList.add(arrayList5.get(i));
                }
            }
        }
        // Append choices from the lookup that are not among the listed items
        if (this.field != null) {
            ArrayList choiceList = this.field.choiceList;
            int size2 = choiceList.size();
            int i4 = 0;
            // A lookup choice is appended only when the inner scan reaches the end of the result
            // without finding an exact name match.
            while (i4 < size2) {
                int size3 = arrayList.size();
                int i5 = 0;
                while (true) {
                    if (i5 >= size3) {
                        arrayList.add(choiceList.get(i4));
                        break;
                    } else if (java.util.Objects.equals(((NameValueEntry) choiceList.get(i4)).name, ((NameValueEntry) arrayList.get(i5)).name)) {
                        break;
                    } else {
                        i5++;
                    }
                }
                i4++;
            }
        }
        return arrayList;
    }

    /** The items followed by the selected items that are not among them. */
    private static ArrayList mergeWithSelected(List list, List selected) {
        ArrayList merged = new ArrayList(list);
        if (selected != null) {
            // contains uses the entries' equals, so a selected entry equal to a listed one is not
            // added twice.
            for (Object item : selected) {
                if (!merged.contains(item)) {
                    merged.add(item);
                }
            }
        }
        return merged;
    }

    /**
     * Replaces the shown items with list plus any selected entries missing from it, stores list2
     * as the selected list, and rebuilds selectionMap from scratch. list2 may be null, in which
     * case only lookup choices end up selected.
     */
    public final void updateItems(List list, List list2) {
        list.getClass();
        // The merge copies list before this.items is cleared below, so passing this.items itself
        // as list still works.
        ArrayList merged = mergeWithSelected(list, list2);
        ArrayList arrayList = this.items;
        // Refills rather than reassigns when a list already exists, which keeps the ArrayAdapter's
        // backing list in sync.
        if (arrayList == null || arrayList == merged) {
            this.items = merged;
        } else {
            arrayList.clear();
            ArrayList arrayList2 = this.items;
            arrayList2.getClass();
            arrayList2.addAll(merged);
        }
        this.selectedItems = list2;
        this.selectionMap.clear();
        // Guarantees a FALSE value under the null key. An entry with a null name turns TRUE only
        // when a selected entry also has a null name.
        this.selectionMap.put(null, Boolean.FALSE);
        int size = merged.size();
        for (int i = 0; i < size; i++) {
            if (list2 != null) {
                int size1 = list2.size();
                for (int i2 = 0; i2 < size1; i2++) {
                    // A null name matches only another null. Other names match ignoring case, so a
                    // selected "Red" marks a listed "RED".
                    if ((((NameValueEntry) merged.get(i)).name == null ? ((NameValueEntry) list2.get(i2)).name == null : ((NameValueEntry) merged.get(i)).name.equalsIgnoreCase(((NameValueEntry) list2.get(i2)).name))) {
                        this.selectionMap.put(((NameValueEntry) merged.get(i)).name, Boolean.TRUE);
                        break;
                    }
                }
            }
            // Unmatched names get FALSE, so later map reads never find a missing key.
            if (!this.selectionMap.containsKey(((NameValueEntry) merged.get(i)).name)) {
                this.selectionMap.put(((NameValueEntry) merged.get(i)).name, Boolean.FALSE);
            }
        }
        // Runs after the selected pass, so a choiceList match turns a name TRUE even when list2
        // did not select it.
        if (this.field != null && this.field.choiceList != null) {
            ArrayList choiceList = this.field.choiceList;
            int size2 = merged.size();
            for (int i3 = 0; i3 < size2; i3++) {
                int size3 = choiceList.size();
                for (int i4 = 0; i4 < size3; i4++) {
                    if (java.util.Objects.equals(((NameValueEntry) merged.get(i3)).name, ((NameValueEntry) choiceList.get(i4)).name)) {
                        this.selectionMap.put(((NameValueEntry) merged.get(i3)).name, Boolean.TRUE);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        parent.getClass();
        boolean newTheme = this.newTheme;
        if (convertView == null) {
            if (newTheme) {
                convertView = this.inflater.inflate(R.layout.choice_list_multiselect_newtheme, null);
            } else if (this.type == ZCFieldType.MULTISELECT || this.type == ZCFieldType.USERS_MULTISELECT) {
                convertView = this.inflater.inflate(R.layout.choice_list_multiselect, null);
            } else if (this.type == ZCFieldType.CHECKBOXES) {
                convertView = this.inflater.inflate(R.layout.choice_list_checkbox, null);
            }
        }
        ArrayList items = this.items;
        items.getClass();
        NameValueEntry item = (NameValueEntry) items.get(index);
        convertView.getClass();
        View findViewById = convertView.findViewById(R.id.recText);
        findViewById.getClass();
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById;
        // The row text shows the entry's collapsedValue, while the selection lookup uses its name.
        String name = item.collapsedValue();
        String itemName = item.name;
        zCCustomTextView.setText(name);
        if (newTheme) {
            View findViewById2 = convertView.findViewById(R.id.choice_list_inner_layout);
            findViewById2.getClass();
            View view = (LinearLayout) findViewById2;
            Boolean bool = (Boolean) this.selectionMap.get(itemName);
            // A name missing from the map is drawn as not selected.
            boolean booleanValue = bool != null ? bool.booleanValue() : false;
            ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) convertView.findViewById(R.id.checkbox_tick_icon);
            // 8 hides the tick as View.GONE and 0 shows it as View.VISIBLE.
            zCCustomTextView2.setVisibility(!booleanValue ? 8 : 0);
            Context context = getContext();
            context.getClass();
            zCCustomTextView2.setTextColor(ContextExtensionsKt.getThemeDetails(context).getColors().iconColors.getAccent());
            Context context2 = getContext();
            context2.getClass();
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context2);
            findThemeDetails.getClass();
            zCCustomTextView.setTextStyleForNewTheme(findThemeDetails.getTypography().body);
            int i2;
            if (booleanValue) {
                Context context3 = getContext();
                context3.getClass();
                ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context3);
                findThemeDetails2.getClass();
                i2 = findThemeDetails2.getColors().textColors.getAccent();
            } else {
                Context context4 = getContext();
                context4.getClass();
                ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(context4);
                findThemeDetails3.getClass();
                i2 = findThemeDetails3.getColors().textColors.getPrimaryText();
            }
            zCCustomTextView.setTextColor(i2);
            // 12dp corner radius
            float cornerRadius = getContext().getResources().getDisplayMetrics().density * 12.0F;
            if (booleanValue) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                Context context5 = getContext();
                context5.getClass();
                gradientDrawable.setColor(ContextExtensionsKt.getThemeDetails(context5).getColors().surface.getSurface());
                gradientDrawable.setCornerRadius(cornerRadius);
                view.setBackground(gradientDrawable);
            } else {
                view.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            Context context7 = getContext();
            context7.getClass();
            // Must come after the background is set above, because the ripple wraps
            // view.getBackground(): the rounded surface when selected, or the transparent color
            // otherwise.
            view.setBackground(ZCBaseUtilKt.createRippleDrawable(ContextExtensionsKt.getThemeDetails(context7).getColors().content.getPressedColor(), (int) cornerRadius, view.getBackground()));
        } else {
            View findViewById3 = convertView.findViewById(R.id.choiceCheckBox);
            findViewById3.getClass();
            CheckBox checkBox = (CheckBox) findViewById3;
            Boolean bool2 = (Boolean) this.selectionMap.get(itemName);
            // Old-theme rows show selection only through the checkbox state.
            checkBox.setChecked(bool2 != null ? bool2.booleanValue() : false);
        }
        return convertView;
    }
}
