/*
 * Shows NameValueEntry choices as checkable rows and lets callers change the selection through
 * toggleItem, selectItems and deselectAll, each of which redraws the list. State lives in two
 * places: selectionMap holds a Boolean for each listed entry name, and selectedItems holds the
 * chosen entries, including ones that are not among the listed items. updateItems resets both from
 * a fresh item list and selected list. getSelectedItems combines the two, so deselecting must
 * clear both or the entry comes back. getView draws rows for the new theme or, under the old
 * theme, as checkboxes with an optional compact style.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ColorPalette5;
import unnamed.ColorScheme2;
import unnamed.ColorPalette2;
import unnamed.CoroutineLauncher;
import unnamed.ListUtils;
import java.util.Objects;
import unnamed.NameValueEntry;
import unnamed.StringUtils2;
import unnamed.TextStyles;
import unnamed.ThemeHolder;
import unnamed.ToastUtil;

public final class ChoiceListAdapter3 extends ArrayAdapter {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Also the list passed to the ArrayAdapter superclass. updateItems refills it in place when
     * the merge returns a different list, so the adapter keeps counting the same object.
     */
    public ArrayList items;
    public final boolean compact;
    public final LayoutInflater inflater;
    public final boolean newTheme;
    /**
     * After updateItems has run this is a new ArrayList, so adding and removing here leaves the
     * caller's list alone; updateItems never leaves it null.
     */
    public List selectedItems;
    /**
     * Maps each entry name to its selected state; entries with the same name share one state.
     */
    public final HashMap selectionMap;
    public final ZCFieldType type;
    /**
     * Read only in compact mode: 1 gives 16sp text, 2 or 3 gives 14sp, and any other value keeps
     * the view's current size.
     */
    public final int textSizeMode;

    public ChoiceListAdapter3(Context context, ArrayList arrayList, List selectedItems, ZCFieldType fieldType3, boolean compact, int textSizeMode) {
        super(context, 0, arrayList);
        this.items = new ArrayList();
        this.selectedItems = new ArrayList();
        this.selectionMap = new HashMap();
        this.items = arrayList;
        if (selectedItems != null) {
            this.selectedItems = ListUtils.toList(selectedItems);
        }
        this.type = fieldType3;
        this.compact = compact;
        this.textSizeMode = textSizeMode;
        // Set before updateItems and the inflater after it; updateItems uses neither.
        this.newTheme = ContextExtensionsKt.findThemeDetails(context) != null;
        // Runs after selectionMap is created, because it clears and rebuilds that map and replaces
        // selectedItems with a new list.
        updateItems(arrayList, selectedItems);
        if (selectedItems != null) {
            int size2 = arrayList.size();
            int i3 = 0;
            while (i3 < size2) {
                int size3 = selectedItems.size();
                int i4 = 0;
                while (i4 < size3) {
                    // Exact name matches on the refilled list are set TRUE here, on top of the
                    // StringUtils2-based match that updateItems already did.
                    if (Objects.equals(((NameValueEntry) arrayList.get(i3)).name, ((NameValueEntry) selectedItems.get(i4)).name)) {
                        this.selectionMap.put(((NameValueEntry) arrayList.get(i3)).name, Boolean.TRUE);
                        break;
                    }
                    i4++;
                }
                i3++;
            }
        }
        Object systemService = context.getSystemService("layout_inflater");
        systemService.getClass();
        this.inflater = (LayoutInflater) systemService;
    }

    /**
     * Marks each given entry's name FALSE and drops the entry from selectedItems, then redraws
     * once at the end rather than once per entry. Dropping it from selectedItems matters, because
     * getSelectedItems would otherwise append the entry again from that list.
     */
    public final void deselectAll(List list) {
        list.getClass();
        int size = list.size();
        int i2 = 0;
        while (i2 < size) {
            this.selectionMap.put(((NameValueEntry) list.get(i2)).name, Boolean.FALSE);
            removeSelectedItem((NameValueEntry) list.get(i2));
            i2++;
        }
        notifyDataSetChanged();
    }

    /**
     * Takes listed entries whose map value is TRUE, without repeats, then appends entries from
     * selectedItems whose name matches none collected so far under StringUtils2.equals. For
     * example, items A,B with A ticked and selectedItems of A,Z gives A,Z.
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = this.items;
        arrayList2.getClass();
        int size = arrayList2.size();
        int i2 = 0;
        while (i2 < size) {
            ArrayList arrayList3 = this.items;
            arrayList3.getClass();
            String name = ((NameValueEntry) arrayList3.get(i2)).name;
            Object obj = this.selectionMap.get(name);
            // Throws if a listed name has no map value; updateItems gives every listed name one.
            obj.getClass();
            if (((Boolean) obj).booleanValue()) {
                ArrayList arrayList4 = this.items;
                arrayList4.getClass();
                if (!arrayList.contains(arrayList4.get(i2))) {
                    ArrayList arrayList5 = this.items;
                    arrayList5.getClass();
                    arrayList.add(arrayList5.get(i2));
                }
            }
            i2++;
        }
        // Append selected entries that are not among the listed items
        List selectedItems2 = this.selectedItems;
        if (selectedItems2 != null) {
            int size2 = selectedItems2.size();
            int i5 = 0;
            while (i5 < size2) {
                int size3 = arrayList.size();
                int i6 = 0;
                while (true) {
                    if (i6 >= size3) {
                        arrayList.add(selectedItems2.get(i5));
                        break;
                    } else if (StringUtils2.equals(((NameValueEntry) selectedItems2.get(i5)).name, ((NameValueEntry) arrayList.get(i6)).name, true)) {
                        break;
                    } else {
                        i6++;
                    }
                }
                i5++;
            }
        }
        return arrayList;
    }

    /**
     * Returns true when every listed entry's map value is TRUE. It also returns true for an empty
     * list, since the loop never runs. Entries held only in selectedItems are not checked.
     */
    public final boolean areAllSelected() {
        ArrayList arrayList = this.items;
        arrayList.getClass();
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            ArrayList arrayList2 = this.items;
            arrayList2.getClass();
            String name = ((NameValueEntry) arrayList2.get(i2)).name;
            Object obj = this.selectionMap.get(name);
            obj.getClass();
            if (!((Boolean) obj).booleanValue()) {
                return false;
            }
            i2++;
        }
        return true;
    }

    /**
     * Negative, empty and out-of-range cases return false before the map is read.
     */
    public final boolean isItemSelected(int i) {
        ArrayList arrayList = this.items;
        if (arrayList == null || arrayList.isEmpty() || i < 0) {
            return false;
        }
        ArrayList arrayList2 = this.items;
        arrayList2.getClass();
        if (i >= arrayList2.size()) {
            return false;
        }
        ArrayList arrayList3 = this.items;
        arrayList3.getClass();
        String name = ((NameValueEntry) arrayList3.get(i)).name;
        Object obj = this.selectionMap.get(name);
        obj.getClass();
        return ((Boolean) obj).booleanValue();
    }

    /**
     * Flips the map value of the entry at i and returns that entry, or returns null when i is
     * outside items. Turning an entry off also removes it from selectedItems so that
     * getSelectedItems does not bring it back. Turning it on only sets the map, which
     * getSelectedItems already reads for listed entries.
     */
    public final NameValueEntry toggleItem(int i) {
        ArrayList arrayList = this.items;
        if (arrayList == null || arrayList.isEmpty() || i < 0) {
            return null;
        }
        ArrayList arrayList2 = this.items;
        arrayList2.getClass();
        if (i >= arrayList2.size()) {
            return null;
        }
        ArrayList arrayList3 = this.items;
        arrayList3.getClass();
        String name = ((NameValueEntry) arrayList3.get(i)).name;
        Object obj = this.selectionMap.get(name);
        obj.getClass();
        if (((Boolean) obj).booleanValue()) {
            HashMap hashMap = this.selectionMap;
            ArrayList arrayList4 = this.items;
            arrayList4.getClass();
            hashMap.put(((NameValueEntry) arrayList4.get(i)).name, Boolean.FALSE);
            ArrayList arrayList5 = this.items;
            arrayList5.getClass();
            removeSelectedItem((NameValueEntry) arrayList5.get(i));
        } else {
            HashMap hashMap2 = this.selectionMap;
            ArrayList arrayList6 = this.items;
            arrayList6.getClass();
            hashMap2.put(((NameValueEntry) arrayList6.get(i)).name, Boolean.TRUE);
        }
        // Redraws before returning so the row shows the new state.
        notifyDataSetChanged();
        ArrayList arrayList7 = this.items;
        arrayList7.getClass();
        return (NameValueEntry) arrayList7.get(i);
    }

    /**
     * Removes only the first entry whose name matches under StringUtils2.equals, then stops; any
     * later duplicates stay.
     */
    public final void removeSelectedItem(NameValueEntry nameValueEntry) {
        nameValueEntry.getClass();
        List list = this.selectedItems;
        if (list != null) {
            int size = list.size();
            int i2 = 0;
            while (i2 < size) {
                if (StringUtils2.equals(((NameValueEntry) this.selectedItems.get(i2)).name, nameValueEntry.name, true)) {
                    this.selectedItems.remove(i2);
                    return;
                }
                i2++;
            }
        }
    }

    /**
     * Sets each given name TRUE and adds the entry to selectedItems unless an equal entry is
     * already there, then redraws once. Entries that are not among the listed items still count,
     * because getSelectedItems appends them from selectedItems.
     */
    public final void selectItems(List list) {
        list.getClass();
        int size = list.size();
        int i2 = 0;
        while (i2 < size) {
            this.selectionMap.put(((NameValueEntry) list.get(i2)).name, Boolean.TRUE);
            NameValueEntry nameValueEntry = (NameValueEntry) list.get(i2);
            nameValueEntry.getClass();
            List list2 = this.selectedItems;
            // Fails if selectedItems is null; after construction, updateItems always sets it.
            list2.getClass();
            if (!list2.contains(nameValueEntry)) {
                this.selectedItems.add(nameValueEntry);
            }
            i2++;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the merged item list from CoroutineLauncher.mergeWithSelected, copies list2 into a
     * new selectedItems list, and rebuilds selectionMap, matching names with StringUtils2.equals.
     * A null list2 leaves every listed name FALSE.
     */
    public final void updateItems(List list, List list2) {
        list.getClass();
        ArrayList merged = CoroutineLauncher.mergeWithSelected(list, list2);
        ArrayList arrayList = this.items;
        // Refills rather than reassigns, so the ArrayAdapter's backing list object stays the same.
        if (arrayList == null || arrayList == merged) {
            this.items = merged;
        } else {
            arrayList.clear();
            ArrayList arrayList2 = this.items;
            arrayList2.getClass();
            arrayList2.addAll(merged);
        }
        if (list2 != null) {
            this.selectedItems = new ArrayList(ListUtils.toList(list2));
        } else {
            this.selectedItems = new ArrayList();
        }
        this.selectionMap.clear();
        // Keeps a FALSE value under the null key, so a null name reads as unselected unless list2
        // matched it.
        this.selectionMap.put(null, Boolean.FALSE);
        int size = merged.size();
        for (int i2 = 0; i2 < size; i2++) {
            if (list2 != null) {
                int size1 = list2.size();
                for (int i3 = 0; i3 < size1; i3++) {
                    if (StringUtils2.equals(((NameValueEntry) merged.get(i2)).name, ((NameValueEntry) list2.get(i3)).name, true)) {
                        this.selectionMap.put(((NameValueEntry) merged.get(i2)).name, Boolean.TRUE);
                        break;
                    }
                }
            }
            // Gives every unmatched name FALSE, so readers that dereference map values never meet
            // a missing key.
            if (!this.selectionMap.containsKey(((NameValueEntry) merged.get(i2)).name)) {
                this.selectionMap.put(((NameValueEntry) merged.get(i2)).name, Boolean.FALSE);
            }
        }
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        parent.getClass();
        View view = convertView;
        boolean newTheme = this.newTheme;
        if (view == null) {
            if (newTheme) {
                view = this.inflater.inflate(R.layout.choice_list_multiselect_newtheme, null);
            } else if (this.type == ZCFieldType.MULTISELECT || this.type == ZCFieldType.USERS_MULTISELECT) {
                view = this.inflater.inflate(R.layout.choice_list_multiselect, null);
            } else if (this.type == ZCFieldType.CHECKBOXES) {
                view = this.inflater.inflate(R.layout.choice_list_checkbox, null);
            }
        }
        ArrayList arrayList = this.items;
        arrayList.getClass();
        NameValueEntry nameValueEntry = (NameValueEntry) arrayList.get(index);
        view.getClass();
        View findViewById = view.findViewById(R.id.recText);
        findViewById.getClass();
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById;
        String collapsedValue = nameValueEntry.collapsedValue();
        String str = nameValueEntry.name;
        zCCustomTextView.setText(collapsedValue);
        if (newTheme) {
            View findViewById2 = view.findViewById(R.id.choice_list_inner_layout);
            findViewById2.getClass();
            View view2 = (LinearLayout) findViewById2;
            Boolean bool = (Boolean) this.selectionMap.get(str);
            // A name absent from the map is drawn as unselected.
            boolean booleanValue = bool != null ? bool.booleanValue() : false;
            ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) view.findViewById(R.id.checkbox_tick_icon);
            // 0 is View.VISIBLE and 8 is View.GONE.
            zCCustomTextView2.setVisibility(booleanValue ? 0 : 8);
            Context context = getContext();
            context.getClass();
            zCCustomTextView2.setTextColor(((ColorPalette2) ContextExtensionsKt.getThemeDetails(context).colors.contentColors).selectedItemIconColor);
            Context context2 = getContext();
            context2.getClass();
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context2);
            findThemeDetails.getClass();
            zCCustomTextView.setTextStyleForNewTheme(((TextStyles) findThemeDetails.typography.listItemStyle).toTextStyle());
            int i3;
            if (booleanValue) {
                Context context3 = getContext();
                context3.getClass();
                ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context3);
                findThemeDetails2.getClass();
                i3 = ((ColorScheme2) findThemeDetails2.textColors.listItemColors).selectedTextColor;
            } else {
                Context context4 = getContext();
                context4.getClass();
                ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(context4);
                findThemeDetails3.getClass();
                i3 = ((ColorScheme2) findThemeDetails3.textColors.listItemColors).textColor;
            }
            zCCustomTextView.setTextColor(i3);
            // 12dp corner radius
            float cornerRadius = getContext().getResources().getDisplayMetrics().density * 12.0F;
            if (booleanValue) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                Context context5 = getContext();
                context5.getClass();
                gradientDrawable.setColor(((ColorPalette2) ContextExtensionsKt.getThemeDetails(context5).colors.surfaceColors).surfaceContainerLowest);
                gradientDrawable.setCornerRadius(cornerRadius);
                view2.setBackground(gradientDrawable);
                // The tick drawable is tinted with ToastUtil.tint and set only for selected rows.
                // getDrawable can return null, in which case the icon is left unchanged.
                int checkboxTick = R.drawable.ic_checkbox_tick;
                Context context6 = getContext();
                context6.getClass();
                int selectedItemIconColor = ((ColorPalette2) ContextExtensionsKt.getThemeDetails(context6).colors.contentColors).selectedItemIconColor;
                Drawable drawable = zCCustomTextView2.getContext().getDrawable(checkboxTick);
                if (drawable != null) {
                    zCCustomTextView2.setCompoundDrawablesRelativeWithIntrinsicBounds(ToastUtil.tint(selectedItemIconColor, drawable), (Drawable) null, (Drawable) null, (Drawable) null);
                }
            } else {
                view2.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            }
            ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
            Context context7 = getContext();
            context7.getClass();
            // Wraps whatever background was just set, so it must come after the selected or
            // transparent background above.
            view2.setBackground(ZCBaseUtilKt.createRippleDrawable(((ColorPalette5) ContextExtensionsKt.getThemeDetails(context7).colors.stateColors).ripple,
                    (int) cornerRadius, view2.getBackground()));
            return view;
        }
        View findViewById3 = view.findViewById(R.id.choiceCheckBox);
        findViewById3.getClass();
        CheckBox checkBox = (CheckBox) findViewById3;
        Boolean bool2 = (Boolean) this.selectionMap.get(str);
        checkBox.setChecked(bool2 != null ? bool2.booleanValue() : false);
        if (this.compact) {
            // Compact rows set the text padding to start 8, top 9, bottom 10 and end 0 through
            // ZCBaseUtil.dpToPxInt.
            zCCustomTextView.setPaddingRelative(ZCBaseUtil.dpToPxInt(getContext(), 8), ZCBaseUtil.dpToPxInt(getContext(), 9), 0,
                    ZCBaseUtil.dpToPxInt(getContext(), 10));
            View findViewById4 = view.findViewById(R.id.choice_list_item);
            findViewById4.getClass();
            View view3 = (LinearLayout) findViewById4;
            // Both branches set padding, so a recycled view that was once row 0 loses its extra
            // top space when it is reused at another index.
            if (index == 0) {
                view3.setPadding(0, ZCBaseUtil.dpToPxInt(getContext(), 6), 0, 0);
            } else {
                view3.setPadding(0, 0, 0, 0);
            }
            // Modes other than 1, 2 and 3 keep the size the view already had, which for a recycled
            // view is the size it was last given.
            if (this.textSizeMode == 1) {
                zCCustomTextView.setTextSize(16.0f);
            } else if (this.textSizeMode == 2 || this.textSizeMode == 3) {
                zCCustomTextView.setTextSize(14.0f);
            }
            // Scales the checkbox to 90% on both axes and tags it with the choice-value automation
            // test id.
            checkBox.setScaleX(0.9f);
            checkBox.setScaleY(0.9f);
            AutomationTestIdViewExtKt.setAutomationTestId(checkBox, FormModuleTestIdProvider.INSTANCE.createTestId(FormModuleTestToken.CHOICE_VALUE));
        }
        return view;
    }
}
