/*
 * Holds one threshold entry of a conditional style and turns a list of such entries into sorted
 * numeric interval boundaries for the cells of a special range. User text becomes either a number
 * string or an ExpressionImpl through validateConditionalFormatEntry.
 * updateConditionalStyleIntervals then evaluates formula entries at the range's top-left cell and
 * scans the range for numbers only when an entry depends on them. It converts every entry to a
 * double and stores the sorted list on the ConditionalStyleObject. updateConditionalStyleResult
 * applies the style cell by cell, recomputing intervals whenever the range's time stamp differs,
 * and writes results into a shared map keyed by cell position, including cells covered by repeated
 * rows and columns.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.RelativeRank;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.CellStyleHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.CellObject;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.ConditionalStyleCellStyles;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ConditionalFormatEntry {

    private final Entry_Type type;
    /**
     * Holds either a number string produced by String.valueOf(double), such as "50.0", or an
     * ExpressionImpl; the shown code never reassigns it after construction.
     */
    private Object value; // Type: Formula or String value
    /**
     * Fixed at construction: true only when value is an ExpressionImpl, so a plain String entry of
     * any type counts as non-formula.
     */
    private final boolean hasFormula;
    /**
     * The shown constructors leave this null or set a ColorScaleObj or IconSetObj; clone and
     * adjustFormulaCSEntries carry it over by rebuilding it.
     */
    private Object obj; // Conditional style specific object (like Color for Color scale, (Icon set name, id and criteria) for icon set)

    /**
     * In adjustCSEntries, NUMBER and FORMULA are read straight from the stored number string,
     * while the other types are resolved against the range's sorted values.
     */
    public static enum Entry_Type {

        AUTO_MINIMUM,
        AUTO_MAXIMUM,
        MINIMUM,
        MAXIMUM,
        PERCENTILE,
        NUMBER,
        PERCENT,
        FORMULA
    }

    /**
     * Immutable value object whose equals and hashCode compare the doubles by bit pattern, so 0.0
     * and -0.0 differ while NaN equals NaN.
     */
    public static class DataBarObj {

        private final double axisPoint;
        private final double width;
        private final DataBar.Type fillType;
        private final String fillColor;
        private final DataBar.Type borderType;
        private final String borderColor;
        private final String axisColor;

        public DataBarObj(double axisPoint, double width, DataBar.Type fillType, String fillColor, 
                DataBar.Type borderType, String borderColor, String axisColor) {
            this.axisPoint = axisPoint;
            this.width = width;
            this.fillType = fillType;
            this.fillColor = fillColor;
            this.borderType = borderType;
            this.borderColor = borderColor;
            this.axisColor = axisColor;
        }

        public double getAxisPoint() {
            return axisPoint;
        }

        public double getWidth() {
            return width;
        }

        public DataBar.Type getFillType() {
            return fillType;
        }

        public String getFillColor() {
            return fillColor;
        }

        public DataBar.Type getBorderType() {
            return borderType;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getAxisColor() {
            return axisColor;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            // Folds the 64-bit pattern of the double into an int by XOR of its high and low
            // halves, which matches what equals compares.
            hash = 19 * hash + (int) (Double.doubleToLongBits(this.axisPoint) ^ (Double.doubleToLongBits(this.axisPoint) >>> 32));
            hash = 19 * hash + (int) (Double.doubleToLongBits(this.width) ^ (Double.doubleToLongBits(this.width) >>> 32));
            hash = 19 * hash + Objects.hashCode(this.fillType);
            hash = 19 * hash + Objects.hashCode(this.fillColor);
            hash = 19 * hash + Objects.hashCode(this.borderType);
            hash = 19 * hash + Objects.hashCode(this.borderColor);
            hash = 19 * hash + Objects.hashCode(this.axisColor);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (DataBarObj.class != obj.getClass()) {
                return false;
            }
            final DataBarObj other = (DataBarObj) obj;
            if (Double.doubleToLongBits(this.axisPoint) != Double.doubleToLongBits(other.axisPoint)) {
                return false;
            }
            if (Double.doubleToLongBits(this.width) != Double.doubleToLongBits(other.width)) {
                return false;
            }
            if (this.fillType != other.fillType) {
                return false;
            }
            if (!Objects.equals(this.fillColor, other.fillColor)) {
                return false;
            }
            if (this.borderType != other.borderType) {
                return false;
            }
            if (!Objects.equals(this.borderColor, other.borderColor)) {
                return false;
            }
            return Objects.equals(this.axisColor, other.axisColor);
        }

        @Override
        public String toString() {
            return "DataBarObj{" + "axisPoint=" + axisPoint + ", width=" + width + ", fillType=" + fillType + ", fillColor=" + fillColor + ", borderType=" + borderType + ", borderColor=" + borderColor + ", axisColor=" + axisColor + '}';
        }
   }

    /**
     * Equality and hash depend only on the color string, which may be null.
     */
    public static class ColorScaleObj {

        private final String color;

        public ColorScaleObj(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 17 * hash + Objects.hashCode(this.color);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (ColorScaleObj.class != obj.getClass()) {
                return false;
            }
            final ColorScaleObj other = (ColorScaleObj) obj;
            return Objects.equals(this.color, other.color);
        }

        @Override
        public String toString() {
            return "ColorScaleObj{" + "color=" + color + '}';
        }
    }

    public static class IconSetObj {

        private final String name;
        private final Integer id;
        private final IconCriteria iconCriteria;

        public IconSetObj(String name, Integer id, String iconCriteria) {
            this.name = name;
            this.id = id;
            // A null criteria defaults to gteq; any other text must match a constant name exactly
            // ("gt" or "gteq"), or valueOf throws IllegalArgumentException.
            this.iconCriteria = iconCriteria == null ? IconCriteria.gteq : IconCriteria.valueOf(iconCriteria);
        }

        public String getName() {
            return name;
        }

        public Integer getId() {
            return id;
        }

        public IconCriteria getIconCriteria() {
            return iconCriteria;
        }
        
        /**
         * Returns the numeric code of the criteria: 1 for gt, 3 for gteq.
         */
        public int getIconCriteriaComparative() {
            return iconCriteria.id;
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 79 * hash + Objects.hashCode(this.name);
            hash = 79 * hash + Objects.hashCode(this.id);
            hash = 79 * hash + Objects.hashCode(this.iconCriteria);
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (IconSetObj.class != obj.getClass()) {
                return false;
            }
            final IconSetObj other = (IconSetObj) obj;
            if (!Objects.equals(this.name, other.name)) {
                return false;
            }
            if (!Objects.equals(this.id, other.id)) {
                return false;
            }
            return this.iconCriteria == other.iconCriteria;
        }

        @Override
        public String toString() {
            return "IconSetObj{" + "name=" + name + ", id=" + id + ", iconCriteria=" + iconCriteria + '}';
        }

        public static enum IconCriteria {

            gt(1),
            gteq(3);

            private final int id;

            IconCriteria(int id) {
                this.id = id;
            }
        }
    }

    /**
     * Color scale entry: the shared constructor sets type, value and hasFormula first, then the
     * color object is attached.
     */
    public ConditionalFormatEntry(Entry_Type type, Object value, String color) {
        this(type, value);
        this.obj = new ColorScaleObj(color);
    }

    public ConditionalFormatEntry(Entry_Type type, Object value, String name, Integer id, String iconCriteria) {
        this(type, value);
        this.obj = new IconSetObj(name, id, iconCriteria);
    }
    /**
     * Base constructor used by every other constructor and by clone.
     */
    public ConditionalFormatEntry(Entry_Type type, Object value) {
        this.type = type;
        this.value = value;
        hasFormula = (value instanceof ExpressionImpl);
    }

    public Object getValue() {
        return value;
    }

    public boolean hasFormula() {
        return hasFormula;
    }

    /**
     * Get the type for conditional format operation
     *
     * @return Entry_Type
     */
    public Entry_Type getType() {
        return type;
    }

    public Object getCSEObj() {
        return obj;
    }

    @Override
    public String toString() {
        return "ConditionalFormatEntry{" + "type=" + type + ", value=" + value + ", obj=" + obj + '}';
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 89 * hash + Objects.hashCode(this.type);
        hash = 89 * hash + Objects.hashCode(this.value);
        hash = 89 * hash + Objects.hashCode(this.obj);
        return hash;
    }

    /**
     * hasFormula is left out of the comparison because it is derived from value.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (ConditionalFormatEntry.class != obj.getClass()) {
            return false;
        }
        final ConditionalFormatEntry other = (ConditionalFormatEntry) obj;
        if (this.type != other.type) {
            return false;
        }
        if (!Objects.equals(this.value, other.value)) {
            return false;
        }
        return Objects.equals(this.obj, other.obj);
    }

    @Override
    protected ConditionalFormatEntry clone() {
        // Rebuilds the entry through its constructors, passing the same value reference. Icon
        // criteria travel by name and are parsed again. An obj of any type other than
        // ColorScaleObj or IconSetObj yields null.
        return obj != null ? (obj instanceof ColorScaleObj ? 
                new ConditionalFormatEntry(type, value, ((ColorScaleObj) obj).color) : (obj instanceof IconSetObj ?
                new ConditionalFormatEntry(type, value, ((IconSetObj) obj).name, ((IconSetObj) obj).id, 
                        ((IconSetObj) obj).iconCriteria.name()) : null)) : 
                new ConditionalFormatEntry(type, value);
    }

    /**
     * Validates the user supplied text for the given entry type.
     * Numeric text that cannot be converted to a number is treated as a formula.
     *
     * @param wb
     * @param rOffset
     * @param cOffset
     * @param type
     * @param textValue
     * @return String or Expression
     */
    public static Object validateConditionalFormatEntry(final Workbook wb, int rOffset, int cOffset, final Entry_Type type, final String textValue) {
        // The three numeric types first try to read the text as a number in the workbook's
        // function locale.
        if (type == Entry_Type.PERCENT || type == Entry_Type.PERCENTILE || type == Entry_Type.NUMBER) {
            try {
                // objectToNumber throws EvaluationException when the parsed value is not
                // convertible; that text is then treated as a formula.
                double number = FunctionUtil.objectToNumber(Value.getInstance(textValue, wb.getFunctionLocale()).getValue()).doubleValue();
                // PERCENT and PERCENTILE must lie in 0..100 inclusive: "150" throws, with the
                // message key as text, while NUMBER accepts any value.
                if (type != Entry_Type.NUMBER && (number < 0 || number > 100)) {
                    throw new IllegalArgumentException("DataVal.InputError1");
                }
                // Stored in String.valueOf form, such as "50" becoming "50.0", which is why later
                // code reads entries back with Double.valueOf.
                return String.valueOf(number);
            } catch (EvaluationException ex) {
                // Text that is not a number becomes a formula relative to the given offsets, in A1
                // reference mode.
                return new ExpressionImpl(wb, textValue, rOffset, cOffset, true,
                        CellReference.ReferenceMode.A1);
            }
        } else if (type == Entry_Type.FORMULA) {
            String localeFormula = textValue;
            // A leading "=" is optional. "=" alone becomes empty and is rejected as blank.
            if (localeFormula.startsWith("=")) {
                localeFormula = localeFormula.substring(1);
            }
            if (localeFormula.isEmpty()) {
                throw new IllegalArgumentException("CFormat.FieldsBlank");
            }
            return new ExpressionImpl(wb, localeFormula, rOffset, cOffset, true, 
                    CellReference.ReferenceMode.A1);
        }
        // MINIMUM, MAXIMUM and the AUTO types keep the text unchanged.
        return textValue;
    }

    /**
     * Returns the localized text value of the user supplied entry.
     *
     * @param wb
     * @param rID
     * @param cID
     * @return
     */
    public String regenerateConditionalExpression(final Workbook wb, int rID, int cID) {
        Locale locale = wb.getFunctionLocale();
        if (hasFormula) {
            // Formula entries are rendered relative to rID and cID, then translated into the
            // workbook's function locale.
            Node node = ((Expression) value).getNode();
            String localeFormula = FormulaUtil.getLocalizedFormula(node, wb, rID, cID);
            return LocaleUtil.getLocalizedFormula(localeFormula, locale);
        }
        // Number strings were stored in engine form, so they are parsed with the engine's default
        // locale and reformatted for the workbook's locale; text that is not a number is returned
        // as stored.
        Value val = Value.getInstance((String)value, EngineConstants.defaultLocale);
        if (val.getValue() instanceof Number) {
            return val.getValueString(locale);
        }
        return (String)value;
    }

    /**
     * Evaluates formula entries and replaces them with entries holding the numeric result.
     *
     * @param sheet
     * @param cseEntries
     * @param rID
     * @param cID
     * @return
     */
    private static List<ConditionalFormatEntry> adjustFormulaCSEntries(final Sheet sheet, final List<ConditionalFormatEntry> cseEntries, int rID, int cID) throws EvaluationException {
        // Returns a new list with the same length and order. Non-formula entries are reused as is,
        // and each formula entry is replaced by its evaluated number.
        List<ConditionalFormatEntry> cses = new ArrayList<>();
        for (ConditionalFormatEntry cse : cseEntries) {
            if (cse.hasFormula()) {
                // This is to mimic a reference to the cell at the given row and column
                CellImpl cell = new CellImpl(new Row(sheet, rID), new Column(sheet, cID));
                Jep jep = Workbook.getJepForOtherActions(); //used for other actions.
                Node node = ((ExpressionImpl) cse.getValue()).getNode();
                Object value = ((ZSEvaluator)jep.getEvaluator()).evaluate(node, cell, false, false);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                // A null result is treated as 0, so the entry still yields a boundary.
                if (value == null) {
                    value = 0;
                }
                // Only Boolean, Date and Number results convert to a number. Any other result
                // throws, which aborts the whole interval update.
                if (value instanceof Boolean || value instanceof Date || value instanceof Number) {
                    double val = FunctionUtil.objectToNumber(value).doubleValue();
                    Object csObj = cse.getCSEObj();
                    if (csObj instanceof ColorScaleObj) {
                        // The replacement keeps the original type and style object but now holds a
                        // number string, so hasFormula becomes false. A PERCENT entry given by a
                        // formula therefore becomes an ordinary percentage here.
                        cse = new ConditionalFormatEntry(cse.getType(), String.valueOf(val), ((ColorScaleObj) csObj).getColor());
                    } else if (csObj instanceof IconSetObj) {
                        IconSetObj csObjCast = (IconSetObj) csObj;
                        cse = new ConditionalFormatEntry(cse.getType(), String.valueOf(val), csObjCast.getName(), csObjCast.getId(), 
                                csObjCast.getIconCriteria().name());
                    } else {
                        cse = new ConditionalFormatEntry(cse.getType(), String.valueOf(val));
                    }
                } else {
                    throw new EvaluationException();
                }
            }
            cses.add(cse);
        }
        return cses;
    }

    /**
     * Get sorted list (non-decreasing order containing duplicates) of non-empty parsable Numbers which contains dates and
     * booleans too so that it can be used by all other conditional style types
     *
     * @param table
     * @param specialRange
     * @param isTime
     * @param getAll
     * @return
     */
    private static List<Double> getRangeSortedNumbers(Sheet table, SpecialRange specialRange, boolean isTime, boolean getAll) {
        // Collects the numbers for the whole special range; the result is empty when no cell holds
        // a Number, Date or Boolean.
        List<Double> numbering = new ArrayList<>();
        List<Range> ranges = specialRange.getRanges();
        Iterator rangeitr = ranges.iterator();
        List<Double> rangeDataList;
        Cell cell;
        while (rangeitr.hasNext()) {
            rangeDataList = new ArrayList<>();
            Range range = (Range) rangeitr.next();
            // Scans the cells unless the range is stamped as current (isTime), getAll is false and
            // both cached bounds exist; in that case only the cached min and max are used.
            if (!isTime || getAll || range.getConditionalMinValue() == null || range.getConditionalMaxValue() == null) {
                int sri = range.getStartRowIndex();
                int sci = range.getStartColIndex();
                int eri = range.getEndRowIndex();
                int eci = range.getEndColIndex();
                // Clamps the end to the used area so empty trailing rows and columns are not
                // walked; a sub-range lying wholly beyond it is skipped.
                eri = eri < table.getUsedRowIndex() ? eri : table.getUsedRowIndex();
                eci = eci < table.getUsedColumnIndex() ? eci : table.getUsedColumnIndex();
                if (eri < sri || eci < sci) {
                    continue;
                }
                int rcount, colcount, currentRowCount;
                ReadOnlyRow repeatedRow;
                ReadOnlyCell repeatedCell;
                while (sri <= eri) {
                    repeatedRow = table.getReadOnlyRow(sri);
                    rcount = repeatedRow.getRowsRepeated();
                    // One ReadOnlyRow can stand for rcount identical rows; only those up to eri
                    // count. For example, sri=5, eri=6 and rcount=10 give currentRowCount=2.
                    currentRowCount = eri - sri + 1 > rcount ? rcount : (eri - sri + 1); //Needed for repeated Rows
                    // A null row has no stored cells, but the loop still advances past all its
                    // repeats.
                    if (repeatedRow.getRow() != null) {
                        for (int scol = sci, ecol; scol <= eci; scol = ecol + 1) {
                            repeatedCell = table.getReadOnlyCell(repeatedRow.getRow().getRowIndex(), scol);
                            colcount = repeatedCell.getColsRepeated();
                            // ecol ends the repeated cell block, clamped to eci: scol=2,
                            // colcount=5 and eci=4 give ecol=4.
                            ecol = eci - scol + 1 > colcount ? (scol + colcount - 1) : eci;
                            cell = repeatedCell.getCell();
                            Object o = null;
                            if (cell != null) {
                                o = cell.getValue().getValue();
                            }
                            // Text and empty cells are ignored; Dates and Booleans count through
                            // their numeric form.
                            if (o != null && (o instanceof Number || o instanceof Date || o instanceof Boolean)) {
                                // The value is added once per covered cell, so duplicates keep
                                // their weight for percentiles: 3 columns by 2 rows give 6 copies.
                                int totalcell = (ecol - scol + 1) * currentRowCount;
                                try {
                                    double value = FunctionUtil.objectToNumber(o).doubleValue();
                                    while (totalcell > 0) {
                                        rangeDataList.add(value);
                                        totalcell--;
                                    }
                                } catch (EvaluationException e) {
                                }
                            }
                        }
                    }
                    // Advances by the full repeat count, so the loop leaves the block in one step
                    // even when only part of it was inside the range.
                    sri += rcount;
                }
                if (!rangeDataList.isEmpty()) {
                    Collections.sort(rangeDataList);
                    // Percentiles need every value, while the other entry types need only each
                    // sub-range's min and max.
                    if (getAll) {
                        numbering.addAll(rangeDataList);
                    } else {
                        numbering.add(rangeDataList.get(0));
                        if (rangeDataList.size() > 1) {
                            numbering.add(rangeDataList.get(rangeDataList.size() - 1));
                        }
                    }
                    // Caches this sub-range's min and max on the Range so a later call with the
                    // same time stamp can skip the scan.
                    range.setConditionalValues(rangeDataList.get(0), rangeDataList.get(rangeDataList.size() - 1));
                }
            } else {
                numbering.add(range.getConditionalMinValue());
                numbering.add(range.getConditionalMaxValue());
            }
        }
        // Sorting the merged lists makes the first and last elements the overall min and max.
        Collections.sort(numbering);
        return numbering;
    }

    /**
     * Used to get the intervals of ConditionalStyle.
     *
     * @param cse
     * @param rValues
     * @param hasPercentileEntry
     * @return
     * @throws com.brarovel.jep.EvaluationException
     */
    private static List<Double> adjustCSEntries(List<ConditionalFormatEntry> cse, List<Double> rValues, boolean hasPercentileEntry) throws EvaluationException {
        List<Double> entryval = new ArrayList<>();
        try {
            boolean hasValue = (rValues != null && !rValues.isEmpty());
            // Expects rValues in ascending order; min and max stay null when there are no range
            // numbers.
            Double min = hasValue ? rValues.get(0) : null, max = hasValue ? rValues.get(rValues.size() - 1) : null;
            // When the flag is true (the caller passes true for IconSet), entry 0 produces no
            // boundary.
            for (int i = hasPercentileEntry ? 1 : 0; i < cse.size(); i++) {
                Double value;
                // FORMULA entries, like NUMBER ones, already hold number strings here because
                // adjustFormulaCSEntries converted them.
                if (cse.get(i).getType() == Entry_Type.NUMBER || cse.get(i).getType() == Entry_Type.FORMULA) {
                    value = Double.valueOf((String) cse.get(i).getValue());
                } else if (hasValue) {
                    if (cse.get(i).getType() == Entry_Type.AUTO_MINIMUM) {
                        // The minimum of the range, capped at 0: values 3..9 give 0, while -4..9
                        // give -4.
                        value = rValues.get(0) < 0 ? rValues.get(0) : 0;
                    } else if (cse.get(i).getType() == Entry_Type.AUTO_MAXIMUM) {
                        // The maximum of the range, floored at 0: values -8..-2 give 0, while
                        // -8..5 give 5.
                        value = rValues.get(rValues.size() - 1) < 0 ? 0 : rValues.get(rValues.size() - 1);
                    } else if (cse.get(i).getType() == Entry_Type.MINIMUM) {
                        value = min;
                    } else if (cse.get(i).getType() == Entry_Type.MAXIMUM) {
                        value = max;
                    } else if (cse.get(i).getType() == Entry_Type.PERCENT) {
                        // Linear position between min and max: min=10, max=30 and 25 give 15.
                        value = min + (max - min) * Double.valueOf((String) cse.get(i).getValue()) / 100;
                    } else {
                        // The stored 0..100 value becomes a fraction, such as 90 becoming 0.9;
                        // this needs the full value list that getAll supplies.
                        value = RelativeRank.percentile(rValues, Double.valueOf((String) cse.get(i).getValue()) / 100, true);
                    }
                } else {
                    // With no range numbers, range-dependent entries are dropped, so the result
                    // can be shorter than the entry list.
                    value = null;
                }
                if (value != null) {
                    entryval.add(value);
                }
            }
            // Boundaries are returned in ascending order whatever the order of the entries.
            Collections.sort(entryval);
        } catch (NumberFormatException e) {
            // A value string that is not a number surfaces as an EvaluationException for the
            // caller.
            throw new EvaluationException();
        }
        return entryval;
    }

    /**
     * True when any entry other than NUMBER is not a formula. After adjustFormulaCSEntries no
     * entry has a formula, so converted FORMULA entries also trigger a range scan.
     */
    private static boolean isSortNeeded(List<ConditionalFormatEntry> cse) {
        boolean hasPercent = false;
        Iterator cselistitr = cse.iterator();
        while (cselistitr.hasNext()) {
            ConditionalFormatEntry cn = (ConditionalFormatEntry) cselistitr.next();
            if (cn.getType() != Entry_Type.NUMBER && !cn.hasFormula()) {
                hasPercent = true;
                break;
            }
        }
        return hasPercent;
    }

    /**
     * Recomputes the intervals of the conditional style from its entries and the values of the special range
     * it is attached to, and stores them in the ConditionalStyleObject.
     *
     * @param table
     * @param conditionalStyleObject
     * @param lastModifiedTime
     * @return true if the intervals changed
     * @throws com.brarovel.jep.EvaluationException
     */
    public static boolean updateConditionalStyleIntervals(Sheet table, ConditionalStyleObject conditionalStyleObject, long lastModifiedTime) throws EvaluationException {
        ConditionalStyle cs = conditionalStyleObject.getConditionalStyle();
        // The intervals of a MapStyle are left untouched and reported as unchanged.
        if (cs instanceof MapStyle) {
            // Conditional style interval handling is not changed or influenced by the formula style.
            return false;
        }
        List<Double> originalIntervals = conditionalStyleObject.getIntervals();
        List<Double> currentIntervals = null;

        SpecialRange range = conditionalStyleObject.getSpecialRange();
        // Formula entries are evaluated relative to the top-left cell of the first sub-range; an
        // empty range list makes get(0) throw.
        int sriOffset = range.getRanges().get(0).getStartRowIndex();
        int sciOffset = range.getRanges().get(0).getStartColIndex();
        // Only this local copy holds the evaluated numbers; the style's own entries keep their
        // formulas for the next update.
        List<ConditionalFormatEntry> cseEntries = adjustFormulaCSEntries(table, cs.getConditionalStyleEntries(), sriOffset, sciOffset);

        // The range is read only when some entry depends on its values. isTime lets cached bounds
        // be reused, and the percentile flag requests every value.
        List<Double> rangeNumberList = isSortNeeded(cseEntries)? getRangeSortedNumbers(table, range, range.getTime() == lastModifiedTime, cs.hasPercentileEntry()) : null;
        currentIntervals = adjustCSEntries(cseEntries, rangeNumberList, cs instanceof IconSet);
        conditionalStyleObject.setIntervals(currentIntervals);
        conditionalStyleObject.setIsResetRangeLevel(false);

        // Stamping the range lets updateConditionalStyleResult skip recomputation for later cells
        // with the same time.
        range.setTime(lastModifiedTime);
        // List.equals compares element by element; a null earlier list always counts as changed.
        return !conditionalStyleObject.getIntervals().equals(originalIntervals);
    }

    /**
     * Styles one ReadOnlyCell block and records the result for each covered position in the shared
     * map. It returns true only when recomputed intervals differ, and in that case returns before
     * any styling.
     */
    public static boolean updateConditionalStyleResult(Sheet sheet, ReadOnlyCell rocell, ConditionalStyleObject conditionalStylObject,
            long time, int cseUID, Map<CellObject, ConditionalStyleCellStyles> conditionalStyleCellStylesMap,
            boolean isNewCellStyleNeeded) {
        try {
            ConditionalStyle cs = conditionalStylObject.getConditionalStyle();
            SpecialRange range = conditionalStylObject.getSpecialRange();
            Cell cell = rocell.getCell();
            int rowIndex = rocell.getRowIndex();
            int columnIndex = rocell.getColIndex();
            CellObject cellObject = new CellObject(rowIndex, columnIndex);
            ConditionalStyleCellStyles csStyles = conditionalStyleCellStylesMap.get(cellObject);
            boolean alreadyStyleFound = false;
            // When this uid's style is already recorded, the anchor's entry is not rewritten,
            // though the repeated positions are still visited.
            if (csStyles != null && csStyles.iscsUidExists(cseUID) && cs.isConditionalStyleExists(csStyles)) {
                alreadyStyleFound = true;
            }
            Object response = null;
            // With no cell, the response stays null, and an entry is made only if
            // isNewCellStyleNeeded is set.
            if (cell != null) {
                ConditionalStyleCellObject csCellObj = ((CellImpl) cell).getConditionalStyleCellObject();
                if (csCellObj == null) {
                    csCellObj = new ConditionalStyleCellObject();
                    ((CellImpl) cell).setConditionalStyleCellObject(csCellObj);
                }
                // Intervals are recomputed at most once per time stamp per range, because
                // updateConditionalStyleIntervals stamps the range.
                if (range.getTime() != time &&
                    updateConditionalStyleIntervals(cell.getRow().getSheet(), conditionalStylObject, time)) {
                    return true;
                }
                Object obj = cell.getValue().getValue();
                // Any non-null value records the style on the cell, but only Number, Date and
                // Boolean values get a result.
                if (obj != null) {
                    csCellObj.addConditionalStyleObjects(conditionalStylObject);
                    if (obj instanceof Number || obj instanceof Date || obj instanceof Boolean) {
                        response = cs.getResult(cell, conditionalStylObject);
                        if (response != null && response instanceof CellStyle) {
                            // A CellStyle result is stored wrapped in a CellStyleHolder.
                            response = new CellStyleHolder(((CellStyle) response), true);
                        }
                    }
                }
            }
            if (isNewCellStyleNeeded || response != null) {
                if (!alreadyStyleFound) {
                    if (csStyles == null) {
                        csStyles = new ConditionalStyleCellStyles();
                        if (isNewCellStyleNeeded) {
                            // The base cell style is captured only when the caller asks for a new
                            // cell style.
                            csStyles.setCellStyle(sheet.getCellStyleReadOnly(rowIndex, columnIndex));
                        }
                        conditionalStyleCellStylesMap.put(cellObject, csStyles);
                        Cell contentCell = sheet.getReadOnlyCell(rowIndex, columnIndex).getCell();
                        if (contentCell != null) {
                            csStyles.setPatternTextColor(contentCell.getContentColor());
                        }
                    }
                    if (response != null) {
                        cs.setConditionalStyleResult(csStyles, response);
                        csStyles.setIsHideText(conditionalStylObject.isHideText());
                    }
                    csStyles.setCSUID(cseUID);
                }
                // Visits every position of the repeated block except the anchor: 2 rows by 3
                // columns give 5 extra positions.
                for (int newRowIndex = rowIndex; newRowIndex < rocell.getRowsRepeated() + rowIndex; newRowIndex++) {
                    for (int newColumnIndex = columnIndex; newColumnIndex < rocell.getColsRepeated() + columnIndex; newColumnIndex++) {
                        if (newRowIndex == rowIndex && newColumnIndex == columnIndex) {
                            continue;
                        }
                        cellObject = new CellObject(newRowIndex, newColumnIndex);
                        ConditionalStyleCellStyles newCSStyles = conditionalStyleCellStylesMap.get(cellObject);
                        if (newCSStyles == null) {
                            newCSStyles = new ConditionalStyleCellStyles();
                            if (isNewCellStyleNeeded) {
                                newCSStyles.setCellStyle(sheet.getCellStyleReadOnly(newRowIndex, newColumnIndex));
                            }
                            conditionalStyleCellStylesMap.put(cellObject, newCSStyles);
                            // New entries inherit the anchor's pattern text color rather than
                            // reading their own cell.
                            String patternTextColor = csStyles.getPatternTextColor();
                            if (patternTextColor != null) {
                                newCSStyles.setPatternTextColor(patternTextColor);
                            }
                        }
                        // Positions that already carry this uid's style keep it.
                        if (newCSStyles.iscsUidExists(cseUID) && cs.isConditionalStyleExists(newCSStyles)) {
                            continue;
                        }
                        if (response != null) {
                            cs.setConditionalStyleResult(newCSStyles, response);
                            newCSStyles.setIsHideText(conditionalStylObject.isHideText());
                        }
                        newCSStyles.setCSUID(cseUID);
                    }
                }
            }
        } catch (EvaluationException e) {
        }
        // Also reached when an EvaluationException interrupts the work, leaving positions not yet
        // visited unstyled.
        return false;
    }

    /**
     * Checks for Entry_Type.PERCENTILE or Entry_Type.FORMULA entry
     *
     * @param cseEntries
     * @param onlyformulaCheck
     * @return
     */
    public static boolean hasPercentileOrFormulaEntry(final List<ConditionalFormatEntry> cseEntries, boolean onlyformulaCheck) {
        // With onlyformulaCheck true, this looks for any formula entry, otherwise for any
        // PERCENTILE entry; an empty list gives false.
        boolean check = false;
        for (ConditionalFormatEntry entry : cseEntries) {
            if (onlyformulaCheck ? entry.hasFormula() : entry.getType() == Entry_Type.PERCENTILE) {
                check = true;
                break;
            }
        }
        return check;
    }
}
