/*
 * Renders a data bar conditional format. For each cell it turns the cell's numeric value into an
 * axis position and a signed bar length, both on a 0 to 100 scale, and picks the fill and border
 * colors. The constructor fixes all styling attributes and requires exactly two entries. The
 * resolved bound values arrive at render time through the ConditionalStyleObject intervals.
 * Per-cell updates and the percentile or formula entry checks are delegated to
 * ConditionalFormatEntry, and the check results are cached on first use.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class DataBar implements ConditionalStyle {
    private static final Logger LOGGER = Logger.getLogger(DataBar.class.getName());
    private final Direction db_direction;
    private final Type fill_type;
    private final String positive_fill_color;
    private final String negative_fill_color;
    private final Type border_type;
    private final String positive_border_color;
    private final String negative_border_color;
    private final Axis axis_position;
    private final String axis_color;
    private final List<ConditionalFormatEntry> dataBarEntries;
    /**
     * Null means not yet computed. The matching has method fills the value on its first call and
     * reuses it afterwards.
     */
    private Boolean hasPercentileEntry = null;
    private Boolean hasFormulaEntry = null;

    /**
     * Constructs rendering attributes for styling the cell. Throws an exception if the list of entries is not of size 2.
     *
     * @param dataBarEntries        - The list of entries for the data bar. The size of the list should be 2.
     * @param db_direction          - The direction of the data bar in CellRange.
     * @param fill_type             - The type of filling the data bar. Options are solid, gradient, none.
     * @param positive_fill_color   - The color of filling the positive CellValues, also used for negative values
     *                              when no negative fill color is given.
     * @param negative_fill_color   - The color of filling the negative CellValues.
     * @param border_type           - The type of border of the data bar. Options are solid, gradient, none.
     * @param positive_border_color - The color of the border for positive CellValues.
     * @param negative_border_color - The color of the border for negative CellValues.
     * @param axis_position         - CellRange where the axis is rendered. Options are automatic, midpoint or none.
     * @param axis_color            - Color of the axis if the axis is rendered.
     */
    public DataBar(List<ConditionalFormatEntry> dataBarEntries, Direction db_direction, Type fill_type, String positive_fill_color,
                   String negative_fill_color, Type border_type, String positive_border_color, String negative_border_color,
                   Axis axis_position, String axis_color) {
        // Rejects a null list or any size other than two. The accepted list is then kept by
        // reference.
        if (dataBarEntries == null || dataBarEntries.size() != 2) {
            throw new IllegalArgumentException("A data bar should have 2 DataBarEntries : " + dataBarEntries);
        }
        this.dataBarEntries = dataBarEntries;
        this.db_direction = db_direction;
        this.fill_type = fill_type;
        this.positive_fill_color = positive_fill_color;
        this.negative_fill_color = negative_fill_color;
        this.border_type = border_type;
        this.positive_border_color = positive_border_color;
        this.negative_border_color = negative_border_color;
        this.axis_position = axis_position;
        this.axis_color = axis_color;
    }

    public Direction getDB_direction() {
        return db_direction;
    }

    public Type getFill_type() {
        return fill_type;
    }

    public String getPositive_fill_color() {
        return positive_fill_color;
    }

    public String getNegative_fill_color() {
        return negative_fill_color;
    }

    public Type getBorder_type() {
        return border_type;
    }

    public String getPositive_border_color() {
        return positive_border_color;
    }

    public String getNegative_border_color() {
        return negative_border_color;
    }

    public Axis getAxis_position() {
        return axis_position;
    }

    public String getAxis_color() {
        return axis_color;
    }

    @Override
    public boolean isConditionalStyleExists(ConditionalStyleResponse.ConditionalStyleCellStyles cellStyles) {
        return cellStyles.isDataBarExists();
    }

    @Override
    public void setConditionalStyleResult(ConditionalStyleResponse.ConditionalStyleCellStyles cellStyles, Object obj) {
        cellStyles.setDatabar((ConditionalFormatEntry.DataBarObj) obj);
    }

    @Override
    public Object getResult(Cell cell, ConditionalStyleObject conditionalStyleObject) {
        try {
            // Reads the cell value as a number. A value that cannot be converted throws
            // EvaluationException, and the method then returns null.
            Double compareVlaue = FunctionUtil.objectToNumber(cell.getValue().getValue()).doubleValue();
            // Only the first and last intervals are used, as the lower and upper bounds. The list
            // needs at least one element, because an empty list throws outside the catch.
            List<Double> valueList = conditionalStyleObject.getIntervals();
            double lowerValue = valueList.get(0);
            double upperValue = valueList.get(valueList.size() - 1);
            // Clamps the value into the bounds. With bounds -10 and 30, a value of 50 becomes 30
            // and -20 becomes -10.
            compareVlaue = compareVlaue < lowerValue ? lowerValue : compareVlaue > upperValue ? upperValue : compareVlaue;
            double range = upperValue - lowerValue; // total range of values (upper --> lower)
            double axis_start;
            switch (getAxis_position()) {
                case MIDPOINT:
                    axis_start = 50;
                    break;
                case NONE:
                default:
                    // With no axis, the bar starts at the right edge for RIGHT_TO_LEFT and at the
                    // left edge for every other direction, including CONTEXT.
                    axis_start = getDB_direction() == Direction.RIGHT_TO_LEFT ? 100 : 0;
                    break;
                case AUTOMATIC:
                    // The axis sits at the right edge for negative values and at the left edge
                    // otherwise. When the bounds span zero, the axis moves to zero's position
                    // instead: bounds -10 and 30 give range 40 and axis 100 * (40 - 30) / 40 = 25,
                    // or 75 for RIGHT_TO_LEFT.
                    axis_start = (compareVlaue < 0) ? 100 : 0;
                    if (lowerValue < 0 && upperValue >= 0) {
                        axis_start = (100f * (range - upperValue)) / range;
                    }
                    if (getDB_direction() == Direction.RIGHT_TO_LEFT) {
                        axis_start = 100 - axis_start;
                    }
            }
            double value;
            // Equal bounds give no scale, so the bar is full for a positive value, empty for a
            // negative one and half for zero.
            if (range == 0) {
                if (compareVlaue != 0) {
                    value = compareVlaue > 0 ? 100 : 0;
                } else {
                    value = 50;
                }
            } else {
                // Places the value within the bounds. With bounds -10 and 30, a value of -5 gives
                // 100 * 5 / 40 = 12.5, and 20 gives 75.
                value = (100f * Math.abs(compareVlaue - lowerValue)) / range;
            }
            // The length is signed relative to the axis. Left to right with the axis at 25, a
            // value of -5 gives 12.5 - 25 = -12.5, and 20 gives 75 - 25 = 50.
            double length = getDB_direction() == Direction.RIGHT_TO_LEFT ? axis_start - (100 - value) : value - axis_start;
            // Negative values use the negative fill color and fall back to the positive one when
            // none was given.
            String fill_color = compareVlaue < 0 ? getNegative_fill_color() : null;
            fill_color = fill_color != null ? fill_color : getPositive_fill_color();
            // Borders have no fallback, so a negative value with no negative border color gets a
            // null border color.
            String border_color = compareVlaue < 0 ? getNegative_border_color() : getPositive_border_color();
            return new ConditionalFormatEntry.DataBarObj(axis_start, length, getFill_type(), fill_color, getBorder_type(),
                    border_color, getAxis_color());
        } catch (EvaluationException e) {
            return null;
        }
    }

    @Override
    public boolean updateConditionalStyle(Sheet sheet, ReadOnlyCell cell, ConditionalStyleObject conditionObject,
                                          long formulaActionTimeStamp, int conditionNum,
                                          Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> ftemp_map,
                                          boolean forceUpdate) {
        return ConditionalFormatEntry.updateConditionalStyleResult(sheet, cell, conditionObject, formulaActionTimeStamp, conditionNum,
                ftemp_map, forceUpdate);
    }

    @Override
    public boolean hasPercentileEntry() {
        if (hasPercentileEntry == null) {
            hasPercentileEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(dataBarEntries, false);
        }
        return hasPercentileEntry;
    }

    @Override
    public boolean hasFormulaEntry() {
        if (hasFormulaEntry == null) {
            hasFormulaEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(dataBarEntries, true);
        }
        return hasFormulaEntry;
    }

    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        // Returns a read-only view, so callers cannot add or remove entries.
        return Collections.unmodifiableList(dataBarEntries);
    }

    @Override
    public ConditionalStyle absoluteClone(Workbook wb) {
        // Clones each entry so the new data bar shares no entry objects with this one. The strings
        // and enum values are passed unchanged.
        List<ConditionalFormatEntry> entries_clone = new ArrayList<>();
        List<ConditionalFormatEntry> entries = getConditionalStyleEntries();
        for (ConditionalFormatEntry entry : entries) {
            entries_clone.add(entry.clone());
        }
        return new DataBar(entries_clone, getDB_direction(), getFill_type(), getPositive_fill_color(),
                getNegative_fill_color(), getBorder_type(), getPositive_border_color(), getNegative_border_color(),
                getAxis_position(), getAxis_color());
    }

    public enum Direction {
        CONTEXT, LEFT_TO_RIGHT, RIGHT_TO_LEFT;
    }

    public enum Axis {
        AUTOMATIC, MIDPOINT, NONE;
    }

    public enum Type {
        SOLID, GRADIENT, NONE;
    }
}
