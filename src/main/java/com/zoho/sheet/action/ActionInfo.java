/*
 * Holds the flags that describe a spreadsheet action and writes them into one JSON object under
 * short keys. The outer addInJSONObj writes the action constant, the change flags and the undo
 * flag. It then has the nested selection properties add their own keys to the same flat object, so
 * actionSelectionProperties must be non-null when it is called.
 */
package com.zoho.sheet.action;

import net.sf.json.JSONObject;

public class ActionInfo {
    public int actionConstant;
    public int jsonObjType;
    public boolean recordUndo;
    public boolean isValueChange;
    public boolean isStyleChange;
    public boolean isCalcRowHeight;
    public boolean isNamedRangeChange;
    public boolean isClientAction;
    public boolean isRepeatAction;

    public ActionSelectionProperties actionSelectionProperties;

    public ActionInfo(int actionConstant, int jsonObjType, boolean recordUndo, boolean isValueChange, boolean isStyleChange, boolean isCalcRowHeight, boolean isNamedRangeChange, boolean isClientAction, boolean isRepeatAction, ActionSelectionProperties actionSelectionProperties) {
        this.actionConstant = actionConstant;
        this.jsonObjType = jsonObjType;
        this.recordUndo = recordUndo;
        this.isValueChange = isValueChange;
        this.isStyleChange = isStyleChange;
        this.isCalcRowHeight = isCalcRowHeight;
        this.isNamedRangeChange = isNamedRangeChange;
        this.isClientAction = isClientAction;
        this.isRepeatAction = isRepeatAction;
        this.actionSelectionProperties = actionSelectionProperties;
    }

    public static class ActionSelectionProperties {
        public final RangeSelectionType rangeSelectionType;
        public final boolean isAllowedOverLapping;
        public final boolean allowDiffTypeOfRanges;


        public ActionSelectionProperties(RangeSelectionType rangeSelectionType, boolean isAllowedOverLapping, boolean allowDiffTypeOfRanges) {
            this.rangeSelectionType = rangeSelectionType;
            this.isAllowedOverLapping = isAllowedOverLapping;
            this.allowDiffTypeOfRanges = allowDiffTypeOfRanges;
        }

        /**
         * Maps each selection type to a fixed code by constant, not by ordinal. For example, NONE
         * has ordinal 5 but writes "ast":6, and SUPPORT_RECTANGULAR_SELECTION writes 4. The
         * default branch writing 0 is not reached for any current constant. A null type throws
         * NullPointerException at the switch.
         */
        private void addInJSONObj(JSONObject jsonObject){
            int ast;
            switch (rangeSelectionType){
                case NONE:
                    ast = 6; break;
                case SUPPORT_ACROSS_SHEET:
                    ast = 2; break;
                case SUPPORT_MULTIPLE_SELECTION:
                    ast = 3; break;
                case SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET:
                    ast = 1; break;
                case SUPPORT_RECTANGULAR_SELECTION:
                    ast = 4; break;
                case SUPPORT_SINGLE_SELECTION:
                    ast = 5; break;
                default: ast = 0; break;
            }
            jsonObject.put("ast", ast);
            jsonObject.put("is_ao", isAllowedOverLapping);
            jsonObject.put("is_adtr", allowDiffTypeOfRanges);
        }
    }

    /**
     * Reordering these constants leaves the JSON codes unchanged, because the nested addInJSONObj
     * switches on the constant itself.
     */
    public enum RangeSelectionType{
        SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET,
        SUPPORT_ACROSS_SHEET,
        SUPPORT_MULTIPLE_SELECTION,
        SUPPORT_RECTANGULAR_SELECTION,
        SUPPORT_SINGLE_SELECTION,
        NONE
    }

    /**
     * Writes into the caller's object, so keys with the same names are overwritten. The selection
     * keys ast, is_ao and is_adtr land at the same level, not in a nested object.
     */
    public void addInJSONObj(JSONObject js) {
        js.put("a", actionConstant);
        js.put("is_vc", isValueChange);
        js.put("is_sc", isStyleChange);
        js.put("is_calc_rh", isCalcRowHeight);
        js.put("is_nrc", isNamedRangeChange);
        js.put("is_ca", isClientAction);
        js.put("is_ra", isRepeatAction);
        js.put("ru", recordUndo);
        actionSelectionProperties.addInJSONObj(js);
    }

}
