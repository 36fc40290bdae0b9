package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Interface for cells , all types of cells should implement this interface
 */
public interface Cell extends Cloneable {

    /**
     * Returns the value of this cell
     *
     * @return WSheet value
     */
    public Value getValue();

    /**
     * Sets the value of this cell
     *
     * @param value
     */
    public void setValue(Value value);

    /**
     * Returns the formatted content of this cell in string format
     *
     * @return String content
     */
    public String getContent();

    public String getContentColor();

    /**
     * Returns the content validation name
     *
     * @return
     */
    public String getContentValidationName();

    /**
     * Returns whether content validation is defined for this cell
     *
     * @return
     */
    public Boolean isContentValid();

    /**
     * Returns true if this cell has no content
     *
     * @return Boolean
     */
    public boolean isEmpty();

    /**
     * Returns the type of this cell
     *
     * @return Type type
     */
    public Type getType();

    /**
     * Returns the Content type for this cell. Used in the workbook saver
     *
     * @return Type type
     */
    public Type getContentType();

    /**
     * Returns the no. of columns this cell span
     *
     * @return int
     */
    public int getColsRepeated();

    /**
     * Sets the columns span
     *
     * @param cols
     */
    public void setColsRepeated(int cols);

    /**
     * Returns the style associated with this cell
     *
     * @return String
     */
    public String getStyleName();

    /**
     * Returns true if this cell has an formula
     *
     * @return Boolean
     */
    public boolean isFormula();

    /**
     * Returns the formula associated with this cell
     *
     * @return String
     */
    public String getFormula();

    /**
     * returns the localized formula
     * @return String
     */
    public String getLocalizedFormula();

    /**
     * Returns the locale object of the formula associated with this cell
     * @return Locale
     */
    public Locale getFunctionLocale();

    /**
     * Set the formula to this cell
     *
     * @param formula
     */
    public void setFormula(String formula, boolean isLocal);

    /**
     * Returns the row in which this cell present in the sheet
     *
     * @return Row
     */
    public Row getRow();

    /**
     * Sets the row for this cell
     *
     * @param row
     */
    public void setRow(Row row);

    /**
     * Sets the column for this cell
     *
     * @param column
     */
    public void setColumn(Column column);

    public Annotation getAnnotation();

    /**
     * Returns the list of dependents for this cell
     *
     * @return
     */
    public Collection<Cell> getDependents();

    public Expression getExpression();

    /**
     * @param exp : parsed formula expression
     * @param isLocalized: does the formula need to be in localized from or not
     */
    public void setExpression(Expression exp, boolean isLocalized);

    /**
     * optimal height is valid for text column
     * @return : int optimalHeight
     */
    public int getOptimalHeight();

    /**
     * optimal width is valid for text cell.
     * @return
     */
    public int getOptimalWidth();

    public int getPivotOptimalWidth();

    public int getColumnIndex(); 

    public int getRowIndex(); 
            
    public String getCellRef();

    /**
     * Returns the array row span (no of rows) at this cell
     * @return int : arrRowSpan
     */
    public int getArrayRowSpan();

    /**
     * returns the array col span (no of cols) at this cell
     * @return int : arrColSpan
     */
    public int getArrayColSpan();

    public void setArraySpan(int rowSpan, int colSpan);
    /**
     * Returns the cell style
     * @return CellStyle : CellStyle object associated with this cell
     */
    public CellStyle getCellStyle();


    public void addAllAttachment(Collection<Attachment> attachments);

    
    public List<DrawControl> getDrawControlList();
    
    public void addDrawControl(DrawControl draw);

    /**
     * Return the list of links added to the cell
     */
    public List<Link> getLinks();

    /**
     * Sets the pattern
     * @param pattern
     */
    public void setPattern(Pattern pattern);
    /**
     * adds a link object to this cell
     * @param link
     */
    public void addLink(Link link);

    /**
     * removes this cell among links list of other referenced cell
     */
    public void removeLinks();
    /**
     * enum of possible cell types
     */
    public enum Type {
        /**
         * STRING, BOOLEAN, ERROR and UNDEFINED are neither number nor date types.
         */
        FLOAT, SCIENTIFIC, FRACTION, PERCENTAGE, CURRENCY, DATE, TIME, DATETIME, STRING, BOOLEAN, ERROR, UNDEFINED;

        public boolean isNumberType() {
            return this == FLOAT || this == PERCENTAGE || this == CURRENCY ||
                this == FRACTION || this == SCIENTIFIC;
        }

        public boolean isDateType() {
            return this == DATE || this == TIME || this == DATETIME;
        }
    }

    public enum Error {

        CIRCULARREF("#CIRCULARREF!"), DIV("#DIV/0!"), NA("#N/A!"),
        NAME("#NAME!"), NULL("#NULL!"), NUM("#NUM!"), REF("#REF!"),
        VALUE("#VALUE!"),TIMEOUT("#TIMEOUT"), FN_NOT_SUPPORTED("#FN_NOT_SUPPORTED!"), 
        EVAL("#EVAL!"),UNKNOWN_ERROR("#UNKNOWN_ERROR!");

        private final String errorString;
        private final Value valueObject;
        private final Throwable throwableObject;

        /**
         * Each constant builds its Value and Throwable once, so every caller gets the same shared
         * instance.
         */
        private Error(String s) {
            errorString = s;
            valueObject = new Value(Type.ERROR, this);
            throwableObject = new Throwable(this.errorString);
        }

        public String getErrorString() {
            return errorString;
        }

        public Value getValueObject() {
            return valueObject;
        }

        public Throwable getThrowableObject() {
            return throwableObject;
        }

        @Override
        public String toString() {
            return getErrorString();
        }

    }

    /**
     * Covariant clone so callers get a Cell without casting.
     */
    public Cell clone();
    
    public Cell absoluteClone(Row row);

}
