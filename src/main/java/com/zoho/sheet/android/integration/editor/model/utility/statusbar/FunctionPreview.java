/*
 * Keeps the label and value shown for each quick function of the current selection: six mutable
 * entries in a map keyed by position 0 to 5, with labels read from string resources and values
 * starting empty. Callers write values by position with setFunctionValue and read them back with
 * getFunctionName and getFunctionValue. While arithmetic ops are disabled, size reports 1 and both
 * getters return the count entry (key 4) for any valid position. flush rebuilds every entry with
 * empty values and drops the active range.
 */
package com.zoho.sheet.android.integration.editor.model.utility.statusbar;

import android.content.Context;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

import java.util.HashMap;

public class FunctionPreview {
    /**
     * Keys are display positions, not insertion order: key 3 is average and key 4 is count, so
     * iterating 0..5 gives sum, min, max, avg, count, count of numbers.
     */
    HashMap<Integer, Holder> data;
    Context context;
    /**
     * When true, readers see a single entry: size returns 1 and the getters return the count
     * entry.
     */
    boolean arithmeticOpsDisabled = false;
    RangePreview activeRange;


    public FunctionPreview(Context context) {

        this.context = context;
        data = new HashMap<>();
        data.put(0, new Holder(getString(R.string.function_sum_label), ""));
        data.put(1, new Holder(getString(R.string.function_min_label), ""));
        data.put(2, new Holder(getString(R.string.function_max_label), ""));
        data.put(4, new Holder(getString(R.string.function_count_label), ""));
        data.put(5, new Holder(getString(R.string.function_count_numbers), ""));
        data.put(3, new Holder(getString(R.string.function_avg_label), ""));
    }

    private String getString(int id) {
        return context.getResources().getString(id);
    }

    public String getFunctionName(int pos) {
        // The bound is the full map size, six, even while disabled; a position from 0 to 5 then
        // returns the count label, and 6 or more returns "".
        if (pos > data.size() - 1) return "";
        else {
            Holder oStringname = data.get(4);
            Holder iStringname = data.get(pos);
            return arithmeticOpsDisabled ? (oStringname != null ? oStringname.func_name : "") : (iStringname != null ? iStringname.func_name : "");
        }
    }

    public String getFunctionValue(int pos) {
        if (pos > data.size() - 1) return "";
        else {
            Holder outerval = data.get(4);
            Holder ival = data.get(pos);
            return arithmeticOpsDisabled ? (outerval != null ? outerval.func_value : "") : (ival != null ? ival.func_value : "");
        }
    }

    /**
     * A position at or past the map size is ignored. The value is written into the existing
     * holder, so it survives until flush replaces the holders.
     */
    public void setFunctionValue(int pos, String value) {
        if (pos < data.size()) {
            Holder h = data.get(pos);
            if (h != null) h.func_value = value;
        }
    }

    public void flush() {
        // The map is cleared and refilled with new holders, not just blanked, so every value goes
        // back to "" while the labels are read again from resources.
        data.clear();
        data.put(0, new Holder(getString(R.string.function_sum_label), ""));
        data.put(1, new Holder(getString(R.string.function_min_label), ""));
        data.put(2, new Holder(getString(R.string.function_max_label), ""));
        data.put(4, new Holder(getString(R.string.function_count_label), ""));
        data.put(5, new Holder(getString(R.string.function_count_numbers), ""));
        data.put(3, new Holder(getString(R.string.function_avg_label), ""));
        activeRange = null;
    }

    public int size() {
        // With ops disabled, callers loop only over position 0, which the getters map to the count
        // entry.
        return arithmeticOpsDisabled ? 1 : data.size();
    }

    public void disableArithmeticOps() {
        this.arithmeticOpsDisabled = true;
    }

    public void enableArithmeticOps() {
        this.arithmeticOpsDisabled = false;
    }

    public void setActiveRange(RangePreview activeRange) {
        this.activeRange = activeRange;
    }

    public RangePreview getActiveRange() {
        return activeRange;
    }

    /**
     * Non-static inner class holding one mutable label and value pair.
     */
    private class Holder {

        String func_name;
        String func_value;

        public Holder(String name, String value) {
            this.func_name = name;
            this.func_value = value;
        }


    }


}
