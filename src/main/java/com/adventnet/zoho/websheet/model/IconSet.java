/*
 * A conditional-format icon set with 2 to 5 entries, each holding an icon object with a
 * comparison, plus flags for default icon size and reversed order. getResult compares a cell's
 * numeric value with thresholds taken from the ConditionalStyleObject, starting at the last entry
 * and working down. It returns the icon object of the first entry whose comparison holds, and the
 * first entry's icon if none does. setConditionalStyleResult applies the chosen object to a cell's
 * styles, and updateConditionalStyle passes the rest of the work to ConditionalFormatEntry. The
 * percentile and formula checks run once and are cached.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.Comparative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class IconSet implements ConditionalStyle {

    private static final Logger LOGGER = Logger.getLogger(IconSet.class.getName());

    //icon-set-name
    private final String name;
    //conditional-format-entry ,min = 2 , max = 5
    private final List<ConditionalFormatEntry> iconSetEntries;
    
    /**
     * Null means not computed yet; hasPercentileEntry and hasFormulaEntry fill these on first
     * call.
     */
    private Boolean hasPercentileEntry = null;
    private Boolean hasFormulaEntry = null;

    // (icon-size)
    private boolean defaultIconSize = false;
    //reverse-icon-order
    private boolean reverseIconOder = false;

    public IconSet(final String name,
            final List<ConditionalFormatEntry> iconSetEntries, boolean defaultIconSize,
            boolean reverseIconOder) {
        // A null list, or one whose size is outside 2 to 5, is rejected. A valid list is kept as
        // given rather than copied.
        if (iconSetEntries == null || iconSetEntries.size() < 2 || iconSetEntries.size() > 5) {
            throw new IllegalArgumentException("A icon set should have 2 to 5 IconSetEntries : " + iconSetEntries);
        }
        this.name = name;
        this.iconSetEntries = iconSetEntries;
        this.defaultIconSize = defaultIconSize;
        this.reverseIconOder = reverseIconOder;
    }

    public String getName() {
        return name;
    }
    
    public boolean isDefaultIconSize() {
		return defaultIconSize;
	}
    
    public boolean isReverseIconOder() {
		return reverseIconOder;
	}

    /**
     * Callers get a read-only view, but changes made through the list passed to the constructor
     * still show through it.
     */
    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        return Collections.unmodifiableList(iconSetEntries);
    }

    /**
     * Hashing and equality use only the entry list; the name and the two flags play no part.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (this.iconSetEntries != null ? this.iconSetEntries.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        if (IconSet.class != obj.getClass()) {
            return false;
        } else {

            final IconSet other = (IconSet) obj;

            if (this.iconSetEntries != other.iconSetEntries && (this.iconSetEntries == null || !this.iconSetEntries.equals(other.iconSetEntries))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Clones each entry into a new list and builds a new set with the same name, size flag and
     * order flag.
     */
    @Override
    public ConditionalStyle absoluteClone(final Workbook cloneWorkbook) {
        List<ConditionalFormatEntry> clonedEntries = new ArrayList<>();
        for (ConditionalFormatEntry iconSetEntry : getConditionalStyleEntries()) {
        	clonedEntries.add(iconSetEntry.clone());
		}
        return new IconSet(name, clonedEntries, isDefaultIconSize(), isReverseIconOder());
    }

	@Override
	public boolean updateConditionalStyle(final Sheet targetSheet, final ReadOnlyCell targetCell, final ConditionalStyleObject csObject,
			final long evaluationTime, final int priority, final Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> cellConditionalStyle, final boolean isThisLastRule) {
		return ConditionalFormatEntry.updateConditionalStyleResult(targetSheet, targetCell, csObject, evaluationTime, priority, cellConditionalStyle, isThisLastRule);
	}

	@Override
	public boolean isConditionalStyleExists(final ConditionalStyleResponse.ConditionalStyleCellStyles conditionalStyleCellStyle) {
		return conditionalStyleCellStyle.isIconExists();
	}
	
	/**
	 * Expects the IconSetObj returned by getResult and passes the default-size flag along with it.
	 */
	@Override
	public void setConditionalStyleResult(final ConditionalStyleResponse.ConditionalStyleCellStyles conditionalStyleCellStyle, final Object conditionalResultObject) {
		conditionalStyleCellStyle.setIcon((ConditionalFormatEntry.IconSetObj) conditionalResultObject , defaultIconSize);
	}

	@Override
	public Object getResult(final Cell targetCell, final ConditionalStyleObject csObject) {
        try {
            // The cell value is converted to a double first. csObject's intervals must hold at
            // least one threshold fewer than there are entries, because entry k is tested against
            // threshold k-1.
            Object targetCellValue = targetCell.getValue().getValue();
            Double cellValue = FunctionUtil.objectToNumber(targetCellValue).doubleValue();
            List<Double> criteriaValues = csObject.getIntervals();
            int size = getConditionalStyleEntries().size();
            int i = 0, j = 0;
			// When the order is reversed, i is the last index and the chosen position k maps to
			// entry |k - i|. With 4 entries, position 3 gives entry 0 and position 1 gives entry
			// 2.
			if (reverseIconOder) 
				i = size - 1;
            size--;
            // Tests positions from highest down to 1. Example: with 3 entries and thresholds [33,
            // 67], a value of 80 is first checked with entry 2's comparison against 67; if that
            // holds, entry 2 is returned (entry 0 when reversed).
            while(size>0) {
				if(new Comparative(((ConditionalFormatEntry.IconSetObj)getConditionalStyleEntries().get(Math.abs(size)).getCSEObj()).getIconCriteriaComparative()).compare(cellValue,criteriaValues.get(Math.abs(size-1)))) {
					j = size;
					return  (ConditionalFormatEntry.IconSetObj)getConditionalStyleEntries().get(Math.abs(j - i)).getCSEObj();
				}
					size--;
			}
            // No comparison held, so position 0 is used: the first entry, or the last entry when
            // reversed. If an EvaluationException is thrown, no icon is chosen and null is
            // returned.
            j = size;
			return  (ConditionalFormatEntry.IconSetObj)getConditionalStyleEntries().get(Math.abs(j - i)).getCSEObj();
        } catch (EvaluationException ex) {
        }
		return null;
	}

    @Override
    public boolean hasPercentileEntry() {
        // Computed on the first call only; later calls return the cached value.
        if(hasPercentileEntry == null) {
            hasPercentileEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(iconSetEntries, false);
        }
        return hasPercentileEntry;
    }
    
    @Override
    public boolean hasFormulaEntry() {
        if(hasFormulaEntry == null) {
            hasFormulaEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(iconSetEntries, true);
        }
        return hasFormulaEntry;
    }

	/**
	 * Maps icon set names not supported here to supported ones, mostly arrow sets. Note that the
	 * two-icon names 2Likes and 2Love map to the three-icon 3Arrows. Names not listed are returned
	 * unchanged.
	 */
	public static String replaceUnSupportedIconSetName(String iconSetName, int iconCount) {
		switch (iconSetName) {
		case "3TrafficLights":
			return "3TrafficLights1";
		case "3Smileys":
			return "3Smilies";
		case "3Indicators":
		case "3HeartRating":
		case "2Likes":
		case "2Love":
			return "3Arrows";
		case "3Stars":
		case "3Triangles":
			return "3Arrows";
		case "4Rating":
			return "4Arrows";
		case "5Smileys":
		case "5Rating":
		case "5TrafficLights":
		case "5Weather":
			return "5Arrows";
		case "custom":
			// For custom, a count of 5 gives 5Arrows, 4 gives 4Arrows, and 2 or 3 gives 3Arrows.
			// Any other count falls through and custom is returned.
			if(iconCount == 5) {
				return "5Arrows";
			}else if(iconCount == 4) {
				return "4Arrows";
			}else if(iconCount == 3 || iconCount == 2) {
				return "3Arrows";
			}			
		}
		return iconSetName;
	}
}
