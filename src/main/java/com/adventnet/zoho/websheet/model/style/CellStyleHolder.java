/*
 * Pairs a cell style with a flag marking a colour-scale style, so the two can serve together as
 * one value, for example as a map key. Two holders are equal only when both are exactly
 * CellStyleHolder, their styles are equal under CellStyle.equals (both null counts as equal) and
 * their flags match. hashCode mixes the same two parts, so equal holders hash alike.
 */
package com.adventnet.zoho.websheet.model.style;

import java.util.Objects;

public class CellStyleHolder {

    CellStyle cellStyle;
    boolean isColorScaleStyle;

    public CellStyleHolder(CellStyle cellStyle, boolean isColorScaleStyle) {
        this.cellStyle = cellStyle;
        this.isColorScaleStyle = isColorScaleStyle;
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    public boolean isColorScaleStyle() {
        return isColorScaleStyle;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 61 * hash + Objects.hashCode(this.cellStyle);
        hash = 61 * hash + (this.isColorScaleStyle ? 1 : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so a subclass instance never equals a plain holder.
        if (CellStyleHolder.class != obj.getClass()) {
            return false;
        }
        final CellStyleHolder other = (CellStyleHolder) obj;
        if (!Objects.equals(this.cellStyle, other.cellStyle)) {
            return false;
        }
        if (this.isColorScaleStyle != other.isColorScaleStyle) {
            return false;
        }
        return true;
    }

}
