package com.zoho.creator.framework.model.components.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A report's filter (an auto filter on a field) and the values it offers. */
public class ZCFilter {

    private final String filterLinkName;
    private final String displayName;
    private final boolean isMultiSelect;
    private final List<ZCFilterValue> values = new ArrayList<>();
    private String filterId;
    private String optionsDigest = "";
    private boolean isSaturated;
    private boolean isLookupField;
    /** Selected values that are not among the loaded values (the server still has to receive them). */
    private final List<ZCFilterValue> preselectedValuesNotLoaded = new ArrayList<>();

    public ZCFilter(String filterLinkName, String displayName, boolean isMultiSelect) {
        this.filterLinkName = filterLinkName;
        this.displayName = displayName;
        this.isMultiSelect = isMultiSelect;
    }

    public String getFilterLinkName() { return filterLinkName; }

    public String getDisplayName() { return displayName; }

    public boolean isMultiSelect() { return isMultiSelect; }

    public List<ZCFilterValue> getValues() { return values; }

    public void addValues(List<ZCFilterValue> newValues) { if (newValues != null) values.addAll(newValues); }

    public String getFilterId() { return filterId; }

    public void setFilterId(String filterId) { this.filterId = filterId; }

    public String getOptionsDigest() { return optionsDigest; }

    public void setOptionsDigest(String optionsDigest) { this.optionsDigest = optionsDigest; }

    public boolean isSaturated() { return isSaturated; }

    public void setSaturated(boolean saturated) { isSaturated = saturated; }

    public boolean isLookupField() { return isLookupField; }

    public void setLookupField(boolean lookupField) { isLookupField = lookupField; }

    /** Appends the values of a further page of options, leaving out those already loaded. */
    public void addMoreValues(List<ZCFilterValue> moreValues) {
        if (moreValues == null) return;
        for (ZCFilterValue moreValue : moreValues) {
            boolean loaded = false;
            for (ZCFilterValue value : values) {
                if (value.getValue() != null && value.getValue().equals(moreValue.getValue())) {
                    loaded = true;
                    break;
                }
            }
            if (!loaded) values.add(moreValue);
        }
    }

    /** Sorts the loaded values by their display text, ignoring case (lookup options are listed in that order). */
    public void sortValues() {
        Collections.sort(values, (a, b) -> a.getDisplayValue().compareToIgnoreCase(b.getDisplayValue()));
    }

    /** Takes these values out of the loaded values. */
    public void removeValues(List<ZCFilterValue> valuesToRemove) { if (valuesToRemove != null) values.removeAll(valuesToRemove); }

    public List<ZCFilterValue> getPreselectedValuesNotLoaded() { return preselectedValuesNotLoaded; }
}
