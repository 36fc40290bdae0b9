/*
 * Holds the per-range state of one conditional format rule: the target range, the numeric
 * intervals it resolved to, the style that renders it, a theme kind and text display flags.
 * Callers fill it through setters, and DataBar.getResult reads the intervals list as its lower and
 * upper bounds. Equality and hashing cover only the range and the style, so two equal objects can
 * still carry different intervals, themes or flags. Cloning is shallow, so a clone shares its
 * range and intervals list with the original.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConditionalStyleObject implements Cloneable {
    private boolean isInvalid;
    private SpecialRange specialRange;
    /**
     * Starts as an empty mutable list. setIntervals replaces the reference instead of copying it,
     * so the caller's list becomes this object's state.
     */
    private List<Double> intervals = new ArrayList<>();
    private ConditionalStyle conditionalStyle;
    private CONDITIONALSTYLE_THEME themeType;
    private boolean isChangeTextColor;
    private boolean isHideText;

    public boolean isInvalid() {
        return isInvalid;
    }

    public SpecialRange getSpecialRange() {
        return specialRange;
    }

    // Only applied when the conditional style is not a MapStyle.
    private boolean isResetRangeLevel = false;

    public boolean isResetRangeLevel() {
        return isResetRangeLevel;
    }

    /**
     * Order matters here. Set the conditional style first: a null style lets the flag through, and
     * switching to a MapStyle later keeps whatever value was set before.
     */
    public void setIsResetRangeLevel(boolean isReset) {
        if (!(conditionalStyle instanceof MapStyle)) {
            isResetRangeLevel = isReset;
        }
    }

    public void setSpecialRange(SpecialRange spRange) {
        specialRange = spRange;
    }

    public List<Double> getIntervals() {
        return intervals;
    }

    public void setIntervals(List<Double> interv) {
        intervals = interv;
    }

    public ConditionalStyle getConditionalStyle() {
        return conditionalStyle;
    }

    public void setConditionalStyle(ConditionalStyle condStyle) {
        conditionalStyle = condStyle;
    }

    public CONDITIONALSTYLE_THEME getThemeType() {
        return themeType;
    }

    public void setThemeType(CONDITIONALSTYLE_THEME themeType) {
        this.themeType = themeType;
    }

    public boolean isChangeTextColor() {
        return isChangeTextColor;
    }

    public void setIsChangeTextColor(boolean flag) {
        isChangeTextColor = flag;
    }

    public boolean isHideText() {
        return isHideText;
    }

    public void setIsHideText(boolean flag) {
        isHideText = flag;
    }

    @Override
    public String toString() {
        return "ConditionalStyleObject{" +
                "isInvalid=" + isInvalid +
                ", specialRange=" + specialRange +
                ", intervals=" + intervals +
                ", conditionalStyle=" + conditionalStyle +
                ", themeType=" + themeType +
                ", isChangeTextColor=" + isChangeTextColor +
                ", isHideText=" + isHideText +
                '}';
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal objects get equal hashes.
        int hash = 7;
        hash = 29 * hash + Objects.hashCode(this.specialRange);
        hash = 29 * hash + Objects.hashCode(this.conditionalStyle);
        return hash;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so an instance of any subclass never equals a plain
        // ConditionalStyleObject.
        Class temp1 = obj.getClass();
        Class temp2 = ConditionalStyleObject.class;
        if (temp2 != temp1) {
            return false;
        }
        final ConditionalStyleObject other = (ConditionalStyleObject) obj;
        if (!Objects.equals(this.specialRange, other.specialRange)) {
            return false;
        }
        if (!Objects.equals(this.conditionalStyle, other.conditionalStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public ConditionalStyleObject clone() {
        ConditionalStyleObject object;
        try {
            // Object.clone copies field references, so the clone and the original share one
            // intervals list. Give the clone a new list through setIntervals before changing
            // either one.
            object = (ConditionalStyleObject) super.clone();
        } catch (CloneNotSupportedException e) {
            // On failure the error is logged and null is returned, so callers must handle a null
            // result.
            object = null;
            CellUtil.LOGGER.severe("ConditionalStyleObject can't clone");
        }
        return object;
    }

    public enum CONDITIONALSTYLE_THEME {
        NO_THEME, COLORSCALE, ICONSET, DATABAR;
    }
}
