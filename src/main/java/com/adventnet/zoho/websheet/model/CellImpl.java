/*
 * CellImpl holds one spreadsheet cell's state: a value that may be wrapped in a formula
 * expression, the pattern and style used to format it, links, annotation, attachments, draw
 * controls, and array-formula spans. Display text is formatted lazily from the value and the
 * resolved pattern and then cached; changing the value, pattern or style clears that cache and the
 * cached measured sizes. Formula cells register themselves with their precedents, as dependents of
 * single cells or through the workbook's dependent-range index, and evaluate() writes results
 * back, spreading array results over neighbouring cells. Edits such as setValue, setExpression,
 * addLink and setAnnotation first call resetRepeatedCounts so that a run of repeated rows or
 * columns is split before this position changes. Optimal height and width are measured with
 * Android Paint at a fixed 96 dpi and cached with a timestamp that is checked against the column's
 * style-change time.
 */
package com.adventnet.zoho.websheet.model;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.google.common.collect.Lists;
import com.brarovel.jep.EvaluationException;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CellImpl implements Cell {

    public static final Logger LOGGER = java.util.logging.Logger.getLogger(CellImpl.class.getName());
    private static Context context = EngineConstants.context;
    /**
     * Static initializers run in textual order, so this reads the device density first, which
     * needs EngineConstants.context to be non-null when the class loads, and the block below then
     * replaces it; getPointSize therefore always scales by 96/72.
     */
    private static float dpi = context.getResources().getDisplayMetrics().density;

    static {
        // measurements use a fixed 96 dpi instead of the device density
        dpi = 96.0F;
    }

    private Row row;
    private Column column;
    /**
     * Number of consecutive identical cells this object stands for; setColsRepeated keeps it at 1
     * or more, and resetRepeatedCounts splits the run before an edit.
     */
    private int colsRepeated = 1;
    private String contentValidationName;
    private String styleName;
    /**
     * Holds either a plain SimpleValue or an ExpressionValue that pairs the formula with its last
     * computed result; getValue unwraps it.
     */
    private ValueInterface value = SimpleValue.getInstance(Value.EMPTY_VALUE);
    private Pattern pattern;
    private String currencyCode;
    /**
     * Null means the formula's pattern must be derived again on the next getDerivedPattern call
     * (setFormula sets this); EMPTY_PATTERN means nothing was derived.
     */
    private Pattern derivedPattern = Pattern.EMPTY_PATTERN;
    private ConditionalStyleCellObject conditionalStyleCellObject;
    private Annotation annotation;
    private List<Attachment> attachments = new ArrayList<Attachment>();
    /**
     * Cached formatted content. EMPTY_CONTENTOBJECT is a sentinel compared by identity, meaning
     * the value has not yet been formatted.
     */
    private ContentObject contentObject = ContentObject.EMPTY_CONTENTOBJECT;

    /* high level flags */
    private Boolean contentValid = null;
    /**
     * Re-entrancy guard for getDerivedPattern, so that evaluating a formula's pattern cannot
     * recurse into the same cell.
     */
    boolean isMarked = false;
    /**
     * Cleared on the copy made by clone.
     */
    boolean isSigned = false;

    /**
     * En-US formula text starting with "=", either set by the parser or built by getFormula. Its
     * presence alone makes isFormula true, and getExpression parses it on demand.
     */
    private String xmlFormula;

    public ConditionalStyleCellObject getConditionalStyleCellObject() {
        return conditionalStyleCellObject;
    }

    public void setConditionalStyleCellObject(ConditionalStyleCellObject conditionalStyleCellObject) {
        this.conditionalStyleCellObject = conditionalStyleCellObject;
    }

    public List<DrawControl> getDrawControlList() {
        return drawControlList;
    }

    /**
     * Stays null until addDrawControl is first called; isEmpty counts any non-null list as
     * content.
     */
    private List<DrawControl> drawControlList = null;

    /**
     * Used only for array formula.
     */
    private int arrayRowSpan = 0;
    /**
     * Spans are stored only on the top-left cell of a CSE array formula; every other covered cell
     * points back to it through arrayParentCell.
     */
    private int arrayColSpan = 0;
    /**
     * Auto spans record the block filled when a formula returns a ZArray; covered cells get no
     * parent pointer.
     */
    private int autoArrayRowSpan = 0; // Used for indexing only
    private int autoArrayColSpan = 0; // Used for indexing only
    protected transient Cell arrayParentCell = null;
    private boolean isMergeParent = false;
    /**
     * Rebuilt by getReEvaluateObject whenever the workbook's ReEvaluate instance changes.
     */
    transient private ReEvaluate.CellReEvaluateObject reEvaluateObject;

    /**
     * Creates the list on the first add, so a cell without controls keeps a null list.
     */
    public void addDrawControl(DrawControl drawControl) {
        if (drawControlList == null) {
            drawControlList = new ArrayList<DrawControl>();
        }
        drawControlList.add(drawControl);
    }

    public CellImpl() {
    }

    public CellImpl(Row row, Column column) {
        this.row = row;
        this.column = column;
    }

    /**
     * @return the row
     */
    public Row getRow() {
        return row;
    }

    public void setRow(Row row) {
        this.row = row;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    /**
     * Dereferences the column and row fields, so a cell built with the no-argument constructor
     * needs setRow and setColumn before these calls.
     */
    public int getColumnIndex() {
        return column.getColumnIndex();
    }

    public int getRowIndex() {
        return row.getRowIndex();
    }

    /**
     * Reference text comes from CellUtil, built from the column index and then the row index.
     */
    public String getCellRef() {
        return CellUtil.getCellReference(column.getColumnIndex(), row.getRowIndex());
    }

    /**
     * Returns the cached content without formatting, unlike getContent. With no cache and an ERROR
     * value, it returns the message of the Throwable that the value holds, which is what
     * getAsValueObject stores for evaluation exceptions.
     */
    public String getContentFromWriter() {
        if (contentObject == ContentObject.EMPTY_CONTENTOBJECT) {
            Value value = getValue();
            if (value != null && value.getType() == Type.ERROR) {
                return ((Throwable) value.getValue()).getMessage();
            }
        }

        return contentObject.getContent();
    }

    @Override
    public String getContent() {
        return getContentObject().getContent();
    }

    @Override
    public String getContentColor() {
        return getContentObject().getColor();
    }

    public Type getContentType() {
        return getContentObject().getType();
    }

    /**
     * Formats on demand: only when no content is cached and the value is non-null does it resolve
     * the pattern (behaviour 2 includes the column-header fallback), format the value, and cache
     * the result. It then refreshes a single cell-bound link so the link text matches the new
     * content. An empty value returns the sentinel unchanged.
     */
    private ContentObject getContentObject() {
        if (contentObject == ContentObject.EMPTY_CONTENTOBJECT && getValue().getValue() != null) {

            Pattern pattern = this.getPattern(2);
            if (pattern == null) {
                pattern = Pattern.EMPTY_PATTERN;
            }
            final Value value = getValue();
            final Workbook workbook = this.getRow().getSheet().getWorkbook();
            final ContentObject contentObj = pattern.formatValue(workbook, value);
            setContentObj(contentObj);
            regenerateCellLinkFromGeneratedContent();
        }
        return contentObject;
    }

    private void setContentObj(ContentObject contentObject) {
        // Null becomes the sentinel so identity checks keep working, and the measured height and
        // width are dropped because new content needs re-measuring.
        this.contentObject = (contentObject == null) ? ContentObject.EMPTY_CONTENTOBJECT : contentObject;
        setCellHeight(null);
        setCellWidth(null);
    }

    /**
     * Tri-state cache: null means not yet validated. internalSetValue and setContentValidationName
     * reset it to null, and validateContent fills it in.
     */
    public Boolean isContentValid() {
        if (contentValid == null) {
            validateContent();
        }

        return contentValid;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getArrayColSpan() {
        return arrayColSpan;
    }

    public int getArrayRowSpan() {
        return arrayRowSpan;
    }

    public void setArraySpan(int arrayRowSpan, int arrayColSpan) {
        setArraySpan(arrayRowSpan, arrayColSpan, true);
    }

    /**
     * Marks this cell as the top-left of an arrayRowSpan by arrayColSpan block. For example, 2 by
     * 3 at row 5, column 1 makes rows 5 to 6 and columns 1 to 3, except (5,1), children of this
     * cell. Passing 0,0 on a cell that had a positive span removes it from the sheet's array index
     * and empties the old children.
     */
    public void setArraySpan(int arrayRowSpan, int arrayColSpan, boolean resetRepeated) {
        if (resetRepeated) {
            resetRepeatedCounts();
        }
        Row row = getRow();
        Sheet sheet = row.getSheet();
        int r = getRowIndex();
        int c = getColumnIndex();

        // Only both spans being zero counts as clearing; any other pair takes the else branch and
        // registers the cell in the array index.
        if (arrayRowSpan == 0 && arrayColSpan == 0) {
            if (this.arrayRowSpan > 0 && this.arrayColSpan > 0) {
                // transition from Array to non Array
                // reset all the remaining cells
                getRow().getSheet().removeArrayCell(this);
                // Index (0,0) is this parent cell, so it is skipped; it keeps its own value and
                // formula.
                for (int i = 0; i < this.arrayRowSpan; i++) {
                    for (int j = 0; j < this.arrayColSpan; j++) {
                        if (i == 0 && j == 0) {
                            continue;
                        }
                        CellImpl cell = (CellImpl) sheet.getCell(r + i, c + j);
                        cell.resetRepeatedCounts();
                        cell.arrayParentCell = null;
                        cell.internalSetValue(Value.EMPTY_VALUE, false);
                    }
                }
            }
        } else {
            /**
             * Put it in the index of array formula
             */
            getRow().getSheet().addArrayCell(this);
            //this is needed when repeat or merge cases are executed in a spanning cell
            this.arrayParentCell = null;
        }

        // The new span is stored before the children are touched, and is stored even when it is
        // 0,0, so a cleared cell no longer reports itself as an array cell.
        this.arrayColSpan = arrayColSpan;
        this.arrayRowSpan = arrayRowSpan;
        for (int i = 0; i < arrayRowSpan; i++) {
            for (int j = 0; j < arrayColSpan; j++) {
                if (i == 0 && j == 0) {
                    continue;
                }
                CellImpl cell = (CellImpl) sheet.getCell(r + i, c + j);
                cell.resetRepeatedCounts();
                cell.arrayParentCell = this;

                // Extends the sheet's used area so covered cells that are still empty are
                // included.
                cell.setUsedIndex();

                cell.removeFormula(); // this will not remove the arrayspan..as we already set arrayrowspan before...
            }
        }
    }

    /**
     * Sets the auto array span for this cell. Auto array span designates the
     * area of cells that was spanned during data expansion.
     *
     * @param arrayRowSpan Rows spanned to highlight the resultant cells on UI
     * @param arrayColSpan Cols reserved to highlight the resultant cells on UI
     * @param resetRepeated To indicate the repeatablity of operation.
     */
    public void setAutoArraySpan(int arrayRowSpan, int arrayColSpan, boolean resetRepeated) {
        // Same bookkeeping as setArraySpan, but for the block filled by an array result: the sheet
        // tracks it through add/removeAutoArrayCell, and covered cells get no arrayParentCell.
        // evaluate calls it with 0,0 and then with the new size, so the old block is emptied
        // before the new one is claimed.
        if (resetRepeated) {
            resetRepeatedCounts();
        }
        Row row = getRow();
        Sheet sheet = row.getSheet();
        int r = getRowIndex();
        int c = getColumnIndex();

        if (arrayRowSpan == 0 && arrayColSpan == 0) {
            // The old block is emptied only if both previous auto spans were positive.
            if (this.autoArrayRowSpan > 0 && this.autoArrayColSpan > 0) {
                /**
                 * transition from Array to non Array
                 * reset all the remaining cells
                 */
                getRow().getSheet().removeAutoArrayCell(this);
                for (int i = 0; i < this.autoArrayRowSpan; i++) {
                    for (int j = 0; j < this.autoArrayColSpan; j++) {
                        if (i == 0 && j == 0) {
                            continue;
                        }
                        CellImpl cell = (CellImpl) sheet.getCell(r + i, c + j);
                        cell.resetRepeatedCounts();
                        cell.internalSetValue(Value.EMPTY_VALUE, false);
                    }
                }
            }

            this.autoArrayRowSpan = arrayRowSpan;
            this.autoArrayColSpan = arrayColSpan;

        } else {
            this.autoArrayRowSpan = arrayRowSpan;
            this.autoArrayColSpan = arrayColSpan;
            getRow().getSheet().addAutoArrayCell(this);
        }

        // Children of the new block lose any formula of their own, so a filled result overwrites
        // formulas that were there.
        for (int i = 0; i < arrayRowSpan; i++) {
            for (int j = 0; j < arrayColSpan; j++) {
                if (i == 0 && j == 0) {
                    continue;
                }
                CellImpl cell = (CellImpl) sheet.getCell(r + i, c + j);
                cell.resetRepeatedCounts();
                cell.setUsedIndex();

                cell.removeFormula(); // this will not remove the arrayspan..as we already set arrayrowspan before...
            }
        }
    }

    /**
     * @return true if this cell is part of an array formula
     */
    public boolean isArrayCell() {
        // True for a child (its parent pointer is set) and for a parent with both spans positive;
        // auto spans do not count.
        return arrayParentCell != null || ((getArrayColSpan() > 0) && (getArrayRowSpan() > 0));
    }

    public boolean isMergeParent() {
        return isMergeParent;
    }

    public void setIsMergeParent(boolean isMergeParent) {
        this.isMergeParent = isMergeParent;
    }

    /**
     * In some cases when the content is edited, the cells link needs to be
     * updated. (Cell with one link only)
     *
     * Notes - not sure if it's needed for more than one link.
     */
    private void regenerateCellLinkFromGeneratedContent() {
        // Applies only when the cell has exactly one link and it is bound to the cell. The link is
        // rebuilt with the current content as its text; if there is no content, the list has
        // already been cleared, so the link is dropped and the case is logged.
        if (links != null && links.size() == 1 && links.get(0).getBindingType() == Link.BindingType.CELL) {
            Link thisCellLink = links.get(0);
            removeLinks();
            if (getContentFromWriter() != null) {
                addLink(new Link(thisCellLink.getUrl(), getContentFromWriter(), 0, thisCellLink.getBindingType()));
            } else {
                LOGGER.log(Level.INFO, "CELL_WITH_LINK_WITHOUT_CONTENT ::  value: {0} xmlFormula: {1}  link: {2}", new Object[]{value, xmlFormula, thisCellLink});
            }
        }
    }

    // some links are added lazily(e.g link cell)..for them getLinks is overriden to perform getContent.
    private List<Link> links;

    /**
     * With a single link and no cached content, formats the content so the lazily bound link gets
     * its text. Exceptions are logged and the current list is still returned.
     */
    public List<Link> getLinks() {
        // Call to trigger getContent() if the content is not available
        if (links != null && links.size() == 1 && getContentFromWriter() == null) {
            try {
                getContent();
                regenerateCellLinkFromGeneratedContent();
            } catch (Exception ex) {
                LOGGER.log(Level.INFO, "Unable to create Content and regenerate links >>> ", ex);
            }
        }
        return links;
    }

    /**
     * Splits any repeated run first so the link attaches to this position only.
     */
    public void addLink(Link link) {
        resetRepeatedCounts();
        if (links == null) {
            links = new ArrayList<Link>();
        }
        links.add(link);
    }

    /**
     * Empties the list but keeps the object, so a cell that once had links returns an empty list
     * rather than null.
     */
    public void removeLinks() {
        if (links != null) {
            links.clear();
        }
    }

    @Override
    public String getStyleName() {
        return styleName;
    }

    /**
     * The measured height and width are cleared because the new style may change the font or wrap.
     */
    public void setStyleName(String styleName, boolean resetRepeated) {
        if (resetRepeated) {
            resetRepeatedCounts();
        }
        this.styleName = styleName;
        setCellHeight(null);
        setCellWidth(null);
    }

    /**
     * Parser path: no repeat split and no clearing of measured sizes.
     */
    public void setStyleNameFromParser(String styleName) {
        this.styleName = styleName;
    }

    @Override
    public int getColsRepeated() {
        return colsRepeated;
    }

    @Override
    public void setColsRepeated(int colsRepeated) {
        // Values below 1, for example 0 or -3, are stored as 1.
        this.colsRepeated = colsRepeated < 1 ? 1 : colsRepeated;
    }

    public boolean isFormula() {
        // A formula may exist only as parser text in xmlFormula, not yet parsed into an
        // ExpressionValue.
        return (value instanceof ExpressionValue || xmlFormula != null);
    }

    public boolean isOfType(Type type) {
        return getValue().getType() == type;
    }

    public String getLocalizedFormula() {
        // Cells inside a CSE block show the parent's formula text.
        if (arrayParentCell != null) {
            return arrayParentCell.getLocalizedFormula();
        }
        return value.getValueString(getFunctionLocale(), this);
    }

    /**
     * Get En US Formula
     *
     * @return
     */
    public String getFormula() {
        // Reuses the cached text or rebuilds it from the expression node at this cell's row and
        // column. The result is stored in xmlFormula until invalidateFormula clears it. A
        // non-formula cell returns its value text in the default locale.
        if (isFormula()) {
            if (xmlFormula == null) {
                xmlFormula = "=" + FormulaUtil.getFormula(getExpression().getNode(), getRow().getSheet().getWorkbook(), getRowIndex(), getColumnIndex());
            }
            return xmlFormula;
        } else {
            return getValueString(EngineConstants.DEFAULT_LOCALE);
        }
    }

    /**
     * En US Value
     *
     * @param formulaLocale
     * @return
     */
    private String getValueString(Locale formulaLocale) {
        // Renders the current inner Value through SimpleValue in the given locale.
        return SimpleValue.getInstance(value.getValue()).getValueString(formulaLocale, this);
    }

    /**
     * Order matters. First split repeats and grow the used area. If the cell was already a
     * formula, drop its precedent registrations, cached text and any CSE span. Then take the
     * pooled expression and wrap it with the current value, so the old result stays until evaluate
     * runs. Finally sign the cell as a formula cell. Callers that update the row or cell map in
     * bulk pass false and call updateDependencies later.
     */
    public void setExpression(Expression expression, boolean invokeDependencyUpdate) {
        resetRepeatedCounts();
        setUsedIndex();

        boolean isFormula = isFormula();
        if (isFormula) {
            /*
            Remove cell from other cells dependentList
             */
            invalidatePrecedents();
            invalidateFormula();
            if (isArrayCell()) {
                /*
                Remove arrayFormula association after removal of formula
                 */
                setArraySpan(0, 0);
            }
        }
        // Expressions not obtained through the workbook pool are swapped for the pooled instance
        // for the same node.
        if (!expression.isThroughPool()) {
            expression = this.getRow().getSheet().getWorkbook().getExpressionPool().getExpression(expression.getNode());
        }
        this.value = new ExpressionValue(expression, getValue());
        /*
        New formula needs to put on indexes used for updating engine Dependency
         */
        getRow().getSheet().signAsFormulaCell(this);
        /*
        Defer Dependency updation during RowMap or CellMap updation
         */
        if (invokeDependencyUpdate) {
            updateDependencies();
        }
    }

    /**
     * Keeps the last computed value and discards the expression wrapper.
     */
    private void invalidateExpression() {
        if (value instanceof ExpressionValue) {
            this.value = SimpleValue.getInstance(((ExpressionValue) value).getValue());
        }
    }

    /**
     * Get En US formula
     *
     * @param formula
     * @param invokeDependencyUpdate
     */
    public void setFormula(String formula, boolean invokeDependencyUpdate) {
        // Parses in A1 mode at this cell's position, so relative references resolve from here.
        // derivedPattern is then set to null, so the next getDerivedPattern call derives the
        // pattern again from the new formula.
        long t = System.currentTimeMillis();
        Expression expression = this.getRow().getSheet().getWorkbook().getExpressionPool().getExpression(this.getRow().getSheet().getWorkbook(), formula,
                this.getRowIndex(), this.getColumnIndex(), false, false, CellReference.ReferenceMode.A1);
        setExpression(expression, invokeDependencyUpdate);
        this.derivedPattern = null;
    }

    /**
     * Needed whenever the expression changes; otherwise getFormula would return the stale cached
     * text.
     */
    private void invalidateFormula() {
        this.xmlFormula = null;
    }
    
    /**
     * Stores the text only. The expression is parsed lazily by getExpression, and no dependencies
     * are registered here.
     */
    public void setFormulaFromParser(String formula) {
        this.xmlFormula = formula;
    }

    /**
     * removes formula or converts formula to value
     */
    public void removeFormula() {
        // Turns the formula into its last computed value. Steps: leave the sheet's formula index,
        // unwrap the value, drop the cached text, unregister from precedents, clear any CSE span,
        // and clear any filled block.
        getRow().getSheet().unsignAsFormulaCell(this);
        invalidateExpression();
        invalidateFormula();
        invalidatePrecedents();
        if (isArrayCell()) {
            setArraySpan(0, 0);
        }

        // Remove Auto array span as well...
        setAutoArraySpan(0, 0, true);
    }

    public ReEvaluate.CellReEvaluateObject getReEvaluateObject() {
        // A cached object from an earlier ReEvaluate pass is replaced, so circular-reference marks
        // from that pass are not reused.
        if (reEvaluateObject == null || reEvaluateObject.getReEvaluate() != this.getRow().getSheet().getWorkbook().getReEvaluate()) {
            reEvaluateObject = new ReEvaluate.CellReEvaluateObject(this);
        }
        return reEvaluateObject;
    }

    public Type getType() {
        return getValue().getType();
    }

    public Value getValue() {
        // While this cell is marked as a circular reference, callers see a CIRCULARREF error and
        // the stored value is left untouched.
        if (!(reEvaluateObject == null) && reEvaluateObject.isMarkedCircularRef()) {
            return Value.getInstance(Type.ERROR, Error.CIRCULARREF);
        }
        if (value == null) {
            value = SimpleValue.getInstance(Value.EMPTY_VALUE);
        }
        return value.getValue();
    }

    public Object getValueObject() {
        return getValue().getValue();
    }

    /**
     * Replaces any ExpressionValue with a plain one. A formula set through setFormulaFromParser
     * still counts, because isFormula also checks xmlFormula.
     */
    public void setValueFromParser(Value value) {
        this.value = SimpleValue.getInstance(value);
    }

    /**
     * Core value setter, shared by setValue and evaluate. It keeps any expression wrapper, clears
     * the validity and content caches, invalidates tabular data covering the cell, adjusts
     * conditional-style bounds, and carries a cell-bound link over to the new content text.
     */
    private void internalSetValue(Value value, boolean resetRepeated) {
        if (value == null) {
            value = Value.EMPTY_VALUE;
        }
        // Forces isContentValid to run validation again against the new value.
        this.contentValid = null;

        final Sheet sheet = this.getRow().getSheet();
        final int rowIndex = getRowIndex();
        final int colIndex = getColumnIndex();
        sheet.getWorkbook().getTabularDataPool().invalidateTabularData(sheet, rowIndex, colIndex);

        if (resetRepeated) {
            resetRepeatedCounts();
            // Empty values do not grow the sheet's used area.
            if (value != null && !Value.EMPTY_VALUE.equals(value)) {
                setUsedIndex();
            }
        }

        Link cellLink = null;
        if (links != null) {
            // A single cell-bound link is kept aside so it can be re-attached with the new text;
            // any other links are just removed.
            if (links.size() == 1 && links.get(0).getBindingType() == Link.BindingType.CELL) {
                cellLink = links.get(0);
            }
            removeLinks();
        }
        
        // Only literal strings may turn into links; setlink reports whether EngineUtils attached
        // one from the text.
        final boolean setlink = ((value.getType() == Type.STRING) && !isFormula()) ? EngineUtils.setLink(String.valueOf(value.getValue()), null, this) : false;

        // Read before the replacement so the old numeric value can be compared for conditional
        // styles.
        final Value prevValue = getValue();

        // Keeps the formula when evaluate writes a result into a formula cell.
        if (this.value instanceof ExpressionValue) {
            this.value = new ExpressionValue(((ExpressionValue) this.value).getExpression(), value);
        } else {
            this.value = SimpleValue.getInstance(value);
        }

        /*
        Update conditional style special range if value is editted else update is not required
         */
        ConditionalStyleCellObject conditionalStyleObj = this.getConditionalStyleCellObject();
        // Non-numeric values leave oldVal or newVal null, and the bounds are touched only when the
        // numeric value really changed. Example: range min 2 and max 10, old value 10, new value
        // 4: max matched the old value, so it becomes null and a reset is flagged. With old 5 and
        // new 7, nothing changes and the previous reset flag is kept.
        if (conditionalStyleObj != null) {
            Double oldVal = null, newVal = null;
            try {
                oldVal = FunctionUtil.objectToNumber(prevValue.getValue()).doubleValue();
            } catch (EvaluationException ex) {
            }
            try {
                newVal = FunctionUtil.objectToNumber(getValue().getValue()).doubleValue();
            } catch (EvaluationException ex) {
            }

            if (!Objects.equals(oldVal, newVal)) {
                Set<ConditionalStyleObject> conditionalStyleObjectSet = conditionalStyleObj.getConditionalStyleObjects();
                if (conditionalStyleObjectSet != null) {
                    Iterator<ConditionalStyleObject> itr = conditionalStyleObjectSet.iterator();
                    while (itr.hasNext()) {
                        ConditionalStyleObject conditionalStyleObject = itr.next();
                        // Invalid entries are removed through the iterator, so the set shrinks
                        // while it is being walked.
                        if (conditionalStyleObject.isInvalid()) {
                            itr.remove();
                            continue;
                        }

                        SpecialRange specialRange = conditionalStyleObject.getSpecialRange();
                        // Entries with a percentile always get a range-level reset and skip
                        // min/max tracking.
                        if (conditionalStyleObject.getConditionalStyle().hasPercentileEntry()) {
                            conditionalStyleObject.setIsResetRangeLevel(true);
                            continue;
                        }

                        boolean reset = conditionalStyleObject.isResetRangeLevel();

                        for (Range range : specialRange.getRanges()) {
                            // A range without cached bounds cannot be adjusted, so a reset is
                            // forced.
                            if (range.getConditionalMinValue() == null || range.getConditionalMaxValue() == null) {
                                reset = true;
                                continue;
                            }
                            if (range.isMember(this)) {
                                Double minRangeVal = range.getConditionalMinValue();
                                Double maxRangeVal = range.getConditionalMaxValue();
                                if (Objects.equals(minRangeVal, oldVal)) {
                                    minRangeVal = null;
                                    reset = true;
                                } else if (Objects.equals(maxRangeVal, oldVal)) {
                                    maxRangeVal = null;
                                    reset = true;
                                } else if (newVal != null) {
                                    if (minRangeVal > newVal) {
                                        minRangeVal = newVal;
                                        reset = true;
                                    } else if (maxRangeVal < newVal) {
                                        maxRangeVal = newVal;
                                        reset = true;
                                    }
                                }
                                // Writes back even null bounds, which mark them as unknown.
                                range.setConditionalValues(minRangeVal, maxRangeVal);
                            }
                        }

                        conditionalStyleObject.setIsResetRangeLevel(reset);
                    }
                    // Removes the cell's conditional-style object once none of its entries remain.
                    if (conditionalStyleObjectSet.isEmpty()) {
                        this.setConditionalStyleCellObject(null);
                    }
                }
            }
        }
        
        // May drop a stored pattern that no longer fits the new value's type.
        this.formatValue_Value();

        setContentObj(ContentObject.EMPTY_CONTENTOBJECT);

        // value has no link, or link is set explicitly
        if (!setlink && cellLink != null && getContent() != null && getContent().trim().length() > 0) {
            // The link is re-attached only when the text itself did not produce a link and the new
            // content is not blank.
            addLink(new Link(cellLink.getUrl(), getContent(), 0, cellLink.getBindingType()));
        }
    }

    public void setValue(Value value) {
        long t = System.currentTimeMillis();
        // A formula is removed first; removeFormula leaves the last result in place, and
        // internalSetValue then overwrites it.
        if (isFormula()) {
            removeFormula();
        }
        internalSetValue(value, true);
    }

    /*
    Updates value of a cell based on pattern
     */
    private void formatValue_Pattern() {

        // Coerces the stored value to the pattern. Numbers are stored as FLOAT; under a date-type
        // pattern a number becomes DateUtil's date value, and a Date under a number-type pattern
        // becomes its numeric form.
        Value value = getValue();

        Object o = value.getValue();
        boolean isNumber = o instanceof Number;
        if (isNumber) {
            value = Value.getInstance(Type.FLOAT, o);
        }

        Pattern pattern = getPattern(2);
        if (pattern != null) {
            if (isNumber && pattern.getType().isDateType()) {
                value = DateUtil.convertNumberToDateValue((Number) o);
            } else if (o instanceof Date && pattern.getType().isNumberType()) {
                value = Value.getInstance(Type.FLOAT, DateUtil.convertDateToNumber((Date) o));
            }
        }
        // Keeps the formula wrapper so a pattern change does not remove the expression.
        if (this.value instanceof ExpressionValue) {
            this.value = new ExpressionValue(getExpression(), value);
        } else {
            this.value = SimpleValue.getInstance(value);
        }
    }

    /*
    Removes pattern if Value updated takes a different datatype
     */
    void formatValue_Value() {
        //No need to set pattern if type is either string or error or undefined or boolean
        if (getValue().getType() == Type.STRING || getValue().getType() == Type.ERROR
                || getValue().getType() == Type.UNDEFINED || getValue().getType() == Type.BOOLEAN) {
            return;
        }

        // getPattern may itself cache a default pattern into this.pattern for date, time or
        // currency values.
        Pattern pattern = getPattern(2);

        if (pattern == null || pattern == Pattern.EMPTY_PATTERN) {
            this.pattern = Pattern.EMPTY_PATTERN;
            return;
        }
	
        // Only literal values are checked. A FLOAT under a DateFormat pattern loses the pattern;
        // any other type mismatch loses it in every case.
        if (!this.isFormula() && pattern.getType() != getValue().getType()) {
            if (getValue().getType() == Type.FLOAT) {
                if (pattern.getFormatReadOnly() != null) {
                    if (pattern.getFormatReadOnly() instanceof DateFormat) { //numbers converted as date by pattern are also treated as float value.....
                        this.pattern = Pattern.EMPTY_PATTERN;
                    }
                }
            } else {
                //Logical fix for time/datetime value.....
                this.pattern = Pattern.EMPTY_PATTERN;
            }
        }
    }


    /**
     * Looks through every sheet's charts. Each chart whose data ranges contain the cell and that
     * is not yet flagged gets flagged for regeneration, and published ones are also pushed through
     * ChartUtils. Charts that are already flagged are skipped, so repeated edits push once.
     * Exceptions are logged.
     */
    public static void updateChartReGenStatus(Cell cell) {
        try {
            Workbook wb = cell.getRow().getSheet().getWorkbook();

            if (wb != null) {
                Map<String, Map<String, Chart>> charts = wb.getChartMap();
                if (charts != null) {
                    Sheet sheets[] = wb.getSheets();
                    for (Sheet s : sheets) {
                        // The workbook chart map is keyed by the sheet's associated name, then by
                        // chart.
                        Map<String, Chart> chartsMap = charts.get(s.getAssociatedName());
                        if (chartsMap != null) {
                            for (Chart chart : chartsMap.values()) {
                                if (chart != null && !chart.isReGenRequired() && chart.isCellInDataRanges(cell)) {
                                    if (ChartUtils.isChartPublished(chart.getChartId())) {
                                        ChartUtils.updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(), chart.getPublicChartName());
                                    }
                                    chart.setReGenRequired(true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception in updating public charts [CHART] >>>>{0}", new Object[]{e});
        }
    }

    /**
     * Evaluartes the valueobject
     */
    public void evaluate() {
        // Does nothing for non-formula cells. An EvaluationException becomes the result itself, so
        // getAsValueObject stores it as an ERROR value.
        if (!isFormula()) {
            return;
        }

        Object evaluationResult = null;
        try {
            evaluationResult = new ZSEvaluator(isArrayCell()).evaluate(getExpression().getNode(), this, false, false);
        } catch (EvaluationException exception) {
            evaluationResult = exception;
        }
        final Sheet sheet = getRow().getSheet();
        final int rowIndex = getRowIndex();
        final int colIndex = getColumnIndex();

        // CSE case: the parent writes each position of its span. A child cell has zero spans of
        // its own, so on a child this loop sets nothing.
        if (isArrayCell()) {// set the result to parent cell and for rest of the cells corresponding array value
            boolean isDynamicFormula = getExpression().hasDynamicFunction();
            for (int i = 0; i < getArrayRowSpan(); i++) {
                for (int j = 0; j < getArrayColSpan(); j++) {
                    Object valueForCell;
                    // Array and range results are indexed by position inside the span.
                    if (evaluationResult instanceof ZArrayI) {
                        valueForCell = ZSEvaluator.getArrayOrRangeValue((ZArrayI) evaluationResult, i, j);
                    } else if (isDynamicFormula && !(i == 0 && j == 0)) {
                        
                        // If a Non ARRAY type result is used for CSE, then we cant expect the result to be dynamic...
                        // Do reevaluation...
                        ZSEvaluator evaluator = new ZSEvaluator(isArrayCell());
                        try {
                            valueForCell = evaluator.evaluate(getExpression().getNode(), this, false, false);
                        } catch (EvaluationException exception) {
                            valueForCell = exception;
                        }
                    } else {
                        valueForCell = evaluationResult;
                    }
                    final Value valueObj = getAsValueObject(valueForCell);
                    if (i == 0 && j == 0) {
                        // The parent keeps its formula through internalSetValue; the other
                        // positions go through setValue, which removes any formula they had.
                        internalSetValue(valueObj, true);
                    } else {
                        final Cell cell = sheet.getCell(rowIndex + i, colIndex + j);
                        cell.setValue(valueObj);
                    }
                }
            }
        } else if (evaluationResult instanceof ZArray) {
            // Fill case: a 3 by 2 array returned at B2 claims and fills B2:C4.
            final ZArrayI array = (ZArrayI) evaluationResult;
            final int rowCount = array.getRowSize();
            final int colCount = array.getColSize();

            // Clearing first empties the previous block, even the cells that fall outside the new
            // size.
            this.setAutoArraySpan(0, 0, false);
            this.setAutoArraySpan(rowCount, colCount, false);

            for (int r = 0; r < rowCount; r++) {
                for (int c = 0; c < colCount; c++) {
                    final Value valueObj = getAsValueObject(array.getValue(r, c));
                    if (r == 0 && c == 0) {
                        internalSetValue(valueObj, true);
                    } else {
                        final Cell cell = sheet.getCell(rowIndex + r, colIndex + c);
                        cell.setValue(valueObj);
                    }
                }
            }
        } else {
            // Scalar case: any earlier filled block is cleared. A range result is reduced to one
            // value by intersecting it with this cell's own position.
            this.setAutoArraySpan(0, 0, false);
            if (evaluationResult instanceof Range) {
                Range range = (Range) evaluationResult;
                if (range.getSize() == 1) {
                    evaluationResult = range.getValue(0, 0);
                } else {
                    // Example: a formula in row 7 that returns a one-column range starting at row
                    // 5 gets rowOffset 2 and colOffset 0. A dimension of size 1 keeps offset 0.
                    int rowOffset = 0, colOffset = 0;
                    if (range.getRowSize() > 1) {
                        rowOffset = getRowIndex() - range.getStartRowIndex();
                    }
                    if (range.getColSize() > 1) {
                        colOffset = getColumnIndex() - range.getStartColIndex();
                    }
                    evaluationResult = range.getValue(rowOffset, colOffset);
                }
            }
            Value valueObj = getAsValueObject(evaluationResult);
            internalSetValue(valueObj, true);
        }
    }
    
    
    public int getAutoArrayRowSpan() {
        return this.autoArrayRowSpan;
    }

    public int getAutoArrayColSpan() {
        return this.autoArrayColSpan;
    }

    /**
     * Maps raw evaluator output onto Value: null becomes UNDEFINED, a Throwable becomes ERROR, and
     * Date, String, Boolean and Number map to their types. Any other object is parsed from its
     * toString in the default locale.
     */
    public static Value getAsValueObject(final Object object) {
        Value valueObj;
        if (object instanceof Value) {
            valueObj = (Value) object;
        } else if (object == null) {
            valueObj = Value.getInstance(Type.UNDEFINED, null);
        } else if (object instanceof Throwable) {
            valueObj = Value.getInstance(Type.ERROR, object);
        } else if (object instanceof Date) {
            valueObj = DateUtil.convertDateToDateValue((Date) object);
        } else if (object instanceof String) {
            valueObj = Value.getInstance(Type.STRING, object);
        } else if (object instanceof Boolean) {
            valueObj = Value.getInstance(Type.BOOLEAN, object);
        } else if (object instanceof Number) {
            valueObj = Value.getInstance(Type.FLOAT, object);
        } else {
            valueObj = Value.getInstance(object.toString(), EngineConstants.DEFAULT_LOCALE);
        }
        final Object innerVal = valueObj.getValue();
        // Only Double results are checked. For example, an infinite quotient or a NaN becomes the
        // NUM error.
        if (innerVal instanceof Double) {
            Double d = (Double) innerVal;
            if (Double.isInfinite(d) || Double.isNaN(d)) {
                valueObj = Value.getInstance(Type.ERROR, Error.NUM);
            }
        }
        return valueObj;
    }

    /**
     * Lazily computed set of CellReference and Range objects that this formula reads; null means
     * not yet computed.
     */
    private Set precedents;

    /**
     * Returns cellReference for this single valued cells.Else returns Range
     *
     * @return
     */
    public Set getPrecedents() {
        // Uses the reference evaluator on the expression node, so it requires a formula cell. The
        // result is cached until invalidatePrecedents runs.
        if (precedents == null) {
            ZSRefEvaluator evaluator = (ZSRefEvaluator) Workbook.getRefJep().getEvaluator();
            precedents = evaluator.evaluate(getExpression().getNode(), this);
        }
        return precedents;
    }

    /**
     * Removes this cell from each precedent's dependents (cells) or from the workbook's
     * dependent-range index (ranges). It must run before the precedents are recomputed, or the old
     * links would remain.
     */
    private void invalidatePrecedents() {
        if (precedents != null) {
            final Iterator iterator = getPrecedents().iterator();
            while (iterator.hasNext()) {
                final Object precedent = iterator.next();
                if (precedent instanceof Range) {
                    final Range range = (Range) precedent;
                    final Workbook workbook = getRow().getSheet().getWorkbook();
                    workbook.unsignDependentRange(range, this);
                } else {
                    final CellReference cellReference = (CellReference) precedent;
                    CellImpl cell = (CellImpl) cellReference.getCell();
                    cell.removeDependendent(this);
                }
            }
        }
        precedents = null;
    }

    /**
     * No-op without an expression. Otherwise it drops the old links, recomputes the precedents,
     * and registers this cell with each one.
     */
    public void updateDependencies() {
        Workbook book = getRow().getSheet().getWorkbook();
        if (getExpression() == null) {
            return;
        }
        invalidatePrecedents();
        for (Object precedent : getPrecedents()) {
            Sheet sheet = null;
            if (precedent instanceof Range) {
                Range range = (Range) precedent;
                sheet = book.signDependentRange(range, this).getSheet();
            } else {
                CellReference ref = (CellReference) precedent;
                CellImpl cell = (CellImpl) ref.getCell();
                cell.addDependent(this);
                sheet = ref.getCell().getRow().getSheet();
            }
            // Only precedents on another sheet update this sheet's dependency map, and not when
            // the workbook already has its sheet dependencies updated.
            if (!sheet.getWorkbook().isSheetDependencyUpdated() && sheet != getRow().getSheet()) { // updating DependentSheets of every row is unnecessary . Only one update is enough.
                getRow().getSheet().updateSheetDependencyMap(sheet.getAssociatedName(), false);
            }

        }
    }

    /**
     * Returns the list of dependents
     *
     * @return
     */
    public Set<Cell> getDependents() {
        // Read-only view; cells that have no dependents share the empty set.
        if (dependents == null) {
            return Collections.EMPTY_SET;
        }
        return Collections.unmodifiableSet(dependents);
    }

    /**
     * A HashSet, so registering the same dependent twice keeps one entry.
     */
    private void addDependent(Cell dependent) {
        if (dependents == null) {
            dependents = new HashSet<Cell>();
        }
        dependents.add(dependent);
    }

    private void removeDependendent(Cell cell) {
        if (dependents != null) {
            dependents.remove(cell);
        }
    }
    /**
     * Filled by the dependent cells' updateDependencies and emptied by their invalidatePrecedents.
     */
    private Set<Cell> dependents;

    @Override
    public String toString() {
        // For example "<ref> : 3" for a run of three repeated cells.
        return getCellRef() + " : " + getColsRepeated();
    }

    /**
     * super.clone copies the fields by reference, so the copy is then detached: not a merge
     * parent, no precedents or dependents, unsigned, its own links list, a cloned annotation, a
     * fresh attachments list, and cloned draw controls. Value, pattern, style name and cached
     * content remain shared references. If cloning is refused, this logs and returns null.
     */
    @Override
    public Cell clone() {
        CellImpl cell = null;
        try {
            cell = (CellImpl) super.clone();
            cell.setIsMergeParent(false);
            cell.precedents = null;
            cell.dependents = null;
            cell.isSigned = false;
            if (links != null) {
                cell.links = new ArrayList<Link>(links);
            }
            if (annotation != null) {
                cell.annotation = annotation.clone();
            }
            // The super.clone copy shares the attachments list, so the clone gets its own list
            // before the attachments are added.
            cell.attachments = new ArrayList<Attachment>();
            cell.addAllAttachment(attachments);
            if (drawControlList != null) {
                cell.drawControlList = new ArrayList<DrawControl>();
                for (DrawControl dc : drawControlList) {
                    cell.drawControlList.add(dc.clone());
                }
            }
            cell.row = row;
            cell.column = column;
        } catch (CloneNotSupportedException ex) {
            Logger.getLogger(CellImpl.class.getName()).log(Level.INFO, "AbstractCell can't clone");
        }
        return cell;
    }

    /**
     * The copy keeps this cell's column and gets the given row.
     */
    public Cell absoluteClone(Row row) {
        Cell clone = clone();
        clone.setRow(row);
        return clone;
    }

    /**
     * Properietary Interface
     */
    public void setAnnotationFromParser(Annotation annotation) {
        this.annotation = annotation;
    }

    public void setAnnotation(Annotation annotation) {
        // Splits repeats first; a non-null annotation also grows the used area, and null removes
        // it.
        resetRepeatedCounts();
        if (annotation != null) {
            setUsedIndex();
        }
        this.annotation = annotation;
    }

    @Override
    public Annotation getAnnotation() {
        return this.annotation;
    }

    public Pattern getPattern(int behaviour) {
        return getPattern(behaviour, false);
    }

    @Override
    public void addAllAttachment(Collection<Attachment> a) {
        // Null is rejected; an empty collection adds nothing.
        if (a == null) {
            throw new IllegalArgumentException("ATTACHMENTS CANNOT BE NULL");
        }
        this.attachments.addAll(a);
    }

    // behaviour above 1 also falls back to the column header pattern
    private Pattern getPattern(int behaviour, boolean isApplyConditionalStyleToPattern) {

        // Resolution order: the stored pattern; else the data style of the cell style, or of its
        // parent when not "Default"; else the formula's derived pattern; else a locale default for
        // date, time, currency and other types, cached into this.pattern. The column-header
        // pattern is used only when nothing is resolved and behaviour is above 1, and the
        // conditional pattern is applied last.
        Pattern returnPattern = this.pattern;

        // A cell with a style name never reaches the column-header fallback unless its data style
        // yields a null pattern.
        if (returnPattern == null && getStyleName() != null) {
            returnPattern = Pattern.EMPTY_PATTERN;
            /*
            Cell has style, so check if data pattern set in that cell style		 
             */
            CellStyle cellStyle = getCellStyleReadOnly();
            /*
            Get Pattern from cell styles
             */
            if (cellStyle != null) {
                String dataStyleName = cellStyle.getDataStyleName();
                /*
                 Search for mother Style, if dataStyleName is not there in current style
                 */
                if (dataStyleName == null) {
                    String motherStyleName = cellStyle.getParenStyleName();
                    // A "Default" parent is not searched, so a data style on it is not applied
                    // here.
                    if (motherStyleName != null && !"Default".equals(motherStyleName)) {
                        CellStyle motherStyle = this.getRow().getSheet().getWorkbook().getCellStyle(motherStyleName);
                        if (motherStyle != null) {
                            dataStyleName = motherStyle.getDataStyleName();
                            cellStyle = motherStyle;
                        }
                    }
                }

                if (dataStyleName != null && !dataStyleName.equals("Default")) {
                    Workbook workbook = this.getRow().getSheet().getWorkbook();
                    NumberStyle numberStyle = cellStyle.getDataStyle(workbook);
                    if (numberStyle != null) {
                        returnPattern = numberStyle.getPattern(workbook);
                    }
                }
            }
        }

        if (returnPattern == Pattern.EMPTY_PATTERN) {
            returnPattern = getDerivedPattern();
        }

        if (returnPattern == Pattern.EMPTY_PATTERN) {
            // UNDEFINED, FLOAT, STRING, BOOLEAN and ERROR values keep the empty pattern; only
            // other types get a default.
            if (!(getValue().getType() == Type.UNDEFINED || getValue().getType() == Type.FLOAT || getValue().getType() == Type.STRING
                    || getValue().getType() == Type.BOOLEAN || getValue().getType() == Type.ERROR)) {
                Locale locale = this.getRow().getSheet().getWorkbook().getFunctionLocale();
                if (getValueObject() instanceof ZSDate) {
                    ZSDate date = (ZSDate) getValueObject();

                    // ZSDate values keep their own flags for showing the date, year and seconds,
                    // and their time type.
                    returnPattern = Pattern.getDefaultPattern(getValue().getType(), locale, locale, date.isShowDate(), date.isShowYear(), date.isShowSec(), date.getTimeType());
                } else {
                    returnPattern = Pattern.getDefaultPattern(getValue().getType(), locale, locale);
                }

                // If the value type is currency and the currencycode is available
                // get the default pattern of that currency code..
                if (getValue().getType() == Type.CURRENCY && currencyCode != null) {
                    // The currency locale comes from a SpecialFormat if the pattern has one,
                    // otherwise from the pattern's locale. When the cell's currency code differs
                    // from that locale's default code, a default currency pattern for the function
                    // locale and the default locale is used instead.
                    Locale currLocale = null;
                    Format format = returnPattern.getFormatReadOnly();
                    if (format instanceof SpecialFormat) {
                        currLocale = ((SpecialFormat) format).getCurrencyLocale();
                    }
                    if (currLocale == null) {
                        currLocale = returnPattern.getLocale();
                    }
                    String defaultCurrencyCode = LocaleUtil.getCurrencyInstance(currLocale).getCurrencyCode();
                    // Currency change.. so get the default currency locale for the current doc locale.
                    if (!currencyCode.equals(defaultCurrencyCode)) {
                        returnPattern = Pattern.getDefaultPattern(getValue().getType(), getFunctionLocale(),
                                EngineConstants.DEFAULT_LOCALE);
                    }
                }

                // Caching the default means later calls return it straight from this.pattern.
                if (returnPattern != null && returnPattern.getType() != Type.UNDEFINED) {
                    this.pattern = returnPattern;
                }
            }
        }	
        if (returnPattern == null && behaviour > 1) {
            /* 
             * Column header pattern
             * Check for column header pattern.
             */
            ReadOnlyColumnHeader readOnlyColumnHeader = this.getRow().getSheet().
                    getReadOnlyColumnHeader(this.getColumnIndex());
            ColumnHeader columnHeader = readOnlyColumnHeader.getColumnHeader();

            if (columnHeader != null) {
                Pattern columnHeaderPattern = columnHeader.getPattern();
                if (columnHeaderPattern != null) {
                    returnPattern = columnHeaderPattern;
                }
            }
        }

        // Only the private overload with the flag set applies the conditional pattern, which is
        // chosen by the current value.
        if (returnPattern != null && isApplyConditionalStyleToPattern == true) {
            returnPattern = returnPattern.getConditionalPattern(this.getRow().getSheet().getWorkbook(), this.getValue());
        }
        return returnPattern;
    }

    public Pattern getDerivedPattern() {
        // While isMarked is set, a nested call skips evaluation and returns EMPTY_PATTERN. A null
        // result is stored as EMPTY_PATTERN, so the formula is not evaluated again until
        // setFormula resets the field to null.
        if (!isMarked && derivedPattern == null && isFormula()) {
            isMarked = true;
            derivedPattern = Workbook.getFormatJep().evaluate(getExpression().getNode(), this);
            isMarked = false;
        }

        if (derivedPattern == null) {
            derivedPattern = Pattern.EMPTY_PATTERN;
        }

        return derivedPattern;
    }

    public void movePatternToDerivedPattern() {
        // Behaviour 1 skips the column-header fallback. The resolved pattern becomes the derived
        // one, and the stored pattern is cleared through setPattern, which also clears content and
        // currency code and flags charts.
        Pattern pattern = getPattern(1);
        this.derivedPattern = (pattern == null) ? Pattern.EMPTY_PATTERN : pattern;
        setPattern(Pattern.EMPTY_PATTERN);
    }

    public void setPattern(Pattern pattern) {
        setPattern(pattern, true);
    }

    public void setPattern(Pattern pattern, boolean resetRepeated) {
        setPattern(pattern, true, resetRepeated);
    }

    /**
     * Parser path: stores the pattern and coerces the value, without a repeat split or clearing
     * cached content.
     */
    public void setPatternFromXlsxParser(Pattern pattern) {
        this.pattern = pattern;		
	
        formatValue_Pattern();
    }

    /**
     * @param pattern
     * @param resetStyle
     * @param resetRepeated
     */
    public void setPattern(Pattern pattern, boolean resetStyle, boolean resetRepeated) {
        // Order: split repeats, optionally rewrite the style, store the pattern, coerce the value
        // to it, clear the cached content and currency code, then flag charts over this cell.
        if (resetRepeated) {
            resetRepeatedCounts();
        }
        // If resetStyle is set and setPattern is called with null, then the CellStyle's
        // Pattern needs to be set with the default..
        if (resetStyle && pattern == null && this.getStyleName() != null) {
            // Clearing the pattern of a styled cell: a data style is removed by registering a
            // clone of the style without it. When the style's parent is not "Default", the
            // column-header pattern, or a default FLOAT pattern, is stored explicitly so that
            // getPattern does not pick up the parent's data style.
            CellStyle style = getCellStyleReadOnly();
            if (style != null) {
                String dsName = style.getDataStyleName();
                if (dsName != null) {
                    CellStyle clonedStyle = style.clone();
                    clonedStyle.setDataStyleName(null);
                    setCellStyle(clonedStyle, false);
                }
                // If CellStyle's parent style is "Default" then no need to set the pattern...the UI will automatically use the pattern of the Default...
                // If there is a "Parent style"...and if the Pattern needs to be fetched from the cellstyle pool.. then it's easier to set as column's..
                if (!"Default".equals(style.getParenStyleName())) {
                    ColumnHeader ch = this.getRow().getSheet().getColumnHeader(this.getColumnIndex());
                    pattern = ch.getPattern();
                    if (pattern == null || pattern.getType() == Type.UNDEFINED) {
                        pattern = Pattern.getDefaultPattern(Type.FLOAT, getFunctionLocale(), getFunctionLocale());
                    }
                }
            }
        }
        this.pattern = pattern;
        formatValue_Pattern();
        setContentObj(ContentObject.EMPTY_CONTENTOBJECT);
        // reset the currency code for the cell..
        setCurrencyCode(null);
        updateChartReGenStatus(this);
    }

    /**
     * A cell without a style name uses its column header's style; "Default" gives null. A named
     * style missing from the workbook is recreated empty with parent "Default" and registered.
     * copy returns a clone.
     */
    private CellStyle getCellStyle(boolean copy) {
        CellStyle style = null;
        try {
            if (getStyleName() == null) { // Cell has no style, so get column's style
                ColumnHeader columnHeader = this.getRow().getSheet().getReadOnlyColumnHeader(this.getColumnIndex()).getColumnHeader();
                if (columnHeader != null) {
                    style = columnHeader.getCellStyleReadOnly();
                }
            } else if (!getStyleName().equals("Default")) {
                /**
                 * Cell has a style, hence get the style and set the pattern
                 */
                Workbook workbook = this.getRow().getSheet().getWorkbook();
                style = workbook.getCellStyle(getStyleName());
                if (style == null) {
                    // Logically this shouldn't have happened....
                    LOGGER.log(Level.INFO, "Engine : CellStyle(CellImpl) found null. StyleName : {0}", getStyleName());
                    style = new CellStyle();
                    style.setStyleName(getStyleName());
                    style.setParenStyleName("Default");
                    workbook.addCellStyle(style);
                }
            }
        } catch (Exception e) {
            // hope we won't end up in this scenario. But even if we land up here, catching exceptions will ensure app not to fail
            LOGGER.log(Level.WARNING, "Engine: ***Exception while getting CellStyle. This needs to be corrected. Cell : " + this + " :: Style Name : " + getStyleName(), e);
        }
        return copy && style != null ? style.clone() : style;
    }

    public CellStyle getCellStyle() {
        return getCellStyle(true);
    }

    public CellStyle getCellStyleReadOnly() {
        return getCellStyle(false);
    }

    // empty when there is no formula, value, style, validation, annotation, pattern, draw control or merge
    public boolean isEmpty() {
        // pattern is read as the field, so patterns that getPattern resolves do not make a cell
        // non-empty.
        return (!isFormula() &&
                getValue().getValue() == null &&
                getStyleName() == null &&
                getContentValidationName() == null &&
                getAnnotation() == null &&
                pattern == null &&
                getDrawControlList() == null &&
                getRow().getSheet().getMergeCellDetails().get(this) == null);
    }

    /**
     * The passed style is renamed to "temp" plus a random UUID and registered under that name;
     * null switches the cell to "Default".
     */
    private void setCellStyle(CellStyle cellStyle, boolean resetRepeated) {
        if (resetRepeated) {
            resetRepeatedCounts();
        }
        if (cellStyle != null) {
            cellStyle.setStyleName("temp" + UUID.randomUUID() + "");
            getRow().getSheet().getWorkbook().addCellStyle(cellStyle);
            setStyleName(cellStyle.getStyleName(), false);
        } else {
            setStyleName("Default", false);
        }
    }
    /* 
     * resets current CellIndex
     */

    public void resetRepeatedCounts() {
        // A cell with no row is left alone. Fetching the next row or the next cell makes the sheet
        // break up a repeated run, so later edits apply to this position only. The sheet is always
        // flagged as modified.
        if (getRow() == null) {
            return;
        }

        if (getRow().getRowsRepeated() > 1) {
            getRow().getSheet().getRow(getRowIndex() + 1); //this will expand the repeated Row.
        }

        if (getColsRepeated() > 1) {
            getRow().getCell(getColumnIndex() + 1); //this will expand the repeated cells.
        }

        getRow().getSheet().setIsModified(true);
    }

    /**
     * Example: used row index 20 and this cell in row 25 moves it to 25 and asks the workbook to
     * recount used cells. Smaller indexes change nothing.
     */
    private void setUsedIndex() {
        Sheet sheet = getRow().getSheet();
        int rowIdx = getRowIndex();
        int colIdx = getColumnIndex();

        int usedRowIdx = sheet.getUsedRowIndex();
        int usedColIdx = sheet.getUsedColumnIndex();

        if (rowIdx > usedRowIdx) {
            sheet.setUsedRowIndex(rowIdx);
            sheet.getWorkbook().setIsUsedCellCountRequired(true);
        }
        if (colIdx > usedColIdx) {
            sheet.setUsedColumnIndex(colIdx);
            sheet.getWorkbook().setIsUsedCellCountRequired(true);
        }
    }

    /**
     * Cached measurements with their computation time; null means re-measure. Content and style
     * changes reset them.
     */
    private Dimention cellHeight;
    private Dimention cellWidth;

    private void setCellHeight(Dimention value) {
        this.cellHeight = value;
    }

    private void setCellWidth(Dimention value) {
        this.cellWidth = value;
    }

    /**
     * The cached height is recalculated when the column header's style-change time is null or
     * later than the cache. Without a column header, the cache is kept.
     */
    public int getOptimalHeight() {
        if (cellHeight == null) {
            cellHeight = new Dimention(caculateOptimalRowHeight(), new Timestamp(System.currentTimeMillis()));
        } else {
            ReadOnlyColumnHeader column = this.getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex());
            if (column.getColumnHeader() != null) {
                Timestamp timestamp = column.getColumnHeader().getStyleChangeTimestamp();
                if (timestamp == null || timestamp.after(cellHeight.getTimestamp())) {
                    cellHeight = new Dimention(caculateOptimalRowHeight(), new Timestamp(System.currentTimeMillis()));
                }
            }
        }
        return cellHeight.getDimention();
    }

    /**
     * Line height is the workbook default when there is no text style, otherwise it comes from the
     * font metrics. Lines are counted from newlines and, if wrapped, from text width. Heights of
     * the other merged rows are subtracted, and the result is at least the default row height.
     */
    private int caculateOptimalRowHeight() {
        CellStyle style = getCellStyleReadOnly();
        Paint font = getFont(getRow().getSheet().getWorkbook(), style);
        int rowHeight = 0;
        if (style == null || style.getTextStyle() == null) {
            rowHeight = getRow().getSheet().getWorkbook().getDefaultRowHeight();
        } else {
            font = getFont(getRow().getSheet().getWorkbook(), style);
            rowHeight = getPropotionalRowHeight(font);
        }
        boolean wrapped = isWrapped(getRow().getSheet().getWorkbook(), style);
        String content;
        // Unwrapped non-string values use cached content only; wrapped or string cells format
        // their content.
        if ((!wrapped) && (!isOfType(Type.STRING))) {
            content = getContentFromWriter();
        } else {
            content = getContent(); // formatted cell content
        }
        if (content != null && !content.equals("")) {
            Paint.FontMetrics fm = font.getFontMetrics();
            // Delimiters come back as tokens, so each "\n" adds a line and "\r" is ignored.
            StringTokenizer tokenizer = new StringTokenizer(content, "\n\r", true);
            int noOfRows = 1;
            int split = -1;

            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token.equals("\r") || token.equals("\n\r")) {
                    continue;
                }
                if (token.equals("\n")) {
                    noOfRows++;
                    continue;
                }
                if (wrapped) {
                    if (split == -1) {
                        // Wrap width is the merged width minus 5, never below 5; for example, 100
                        // gives 95.
                        split = getActualCellWidth() - 5;
                        split = split > 5 ? split : 5;
                    }
                    if (fm == null) {
                        if (font == null) {
                            font = getFont(getRow().getSheet().getWorkbook(), style);
                        }
                        fm = font.getFontMetrics();
                    }

                    // Words are accumulated; on overflow, whole wrap widths become extra lines and
                    // the remainder carries over. Example: split 95 and a running width of 200 add
                    // 2 lines and keep 10.
                    if (font.measureText(token) > split) {
                        StringTokenizer st = new StringTokenizer(token, " ", true);
                        boolean isIndividualWord = false;
                        int currentWidth = 0;

                        while (st.hasMoreTokens()) {
                            String word = st.nextToken();
                            if (word.equals(" ")) {
                                isIndividualWord = true;
                            }
                            int width = (int) font.measureText(word);
                            currentWidth += width;
                            if (currentWidth > split) {
                                noOfRows += (currentWidth / split);
                                currentWidth = currentWidth % split;
                                // After a space, a word wider than the remainder starts the next
                                // line with its full width.
                                if (isIndividualWord && width > currentWidth) {
                                    currentWidth = width;
                                }
                            }
                        }

                    }
                }
            }
            // Adjacent lines share one pixel; for example, 3 lines at 17 give 51 - 2 = 49.
            int totalHeight = (noOfRows * rowHeight) - (noOfRows - 1);
            // Merge spans are returned as {rows, columns}; index 0 is the row span.
            int mrSpan = getRow().getSheet().getMergeCellSpans(this)[0];

            /* adjust rows height */
            for (int i = 1; i < mrSpan;) {
                ReadOnlyRow tempRow = getRow().getSheet().getReadOnlyRow(getRowIndex() + i);
                // A repeated row is counted several times, capped at the span minus one, and the
                // loop index jumps past the rows counted.
                int instancesOfTempRow = Math.min(tempRow.getRowsRepeated(), mrSpan - 1);

                int tempHeight = tempRow.getRow() != null ? tempRow.getRow().getRowHeight() : getRow().getSheet().getWorkbook().getDefaultRowHeight();
                totalHeight -= (tempHeight * instancesOfTempRow);
                i = i + instancesOfTempRow - 1 + 1;
            }
            return Math.max(totalHeight, getRow().getSheet().getWorkbook().getDefaultRowHeight());
        } else {
            return Math.max(rowHeight, getRow().getSheet().getWorkbook().getDefaultRowHeight());
        }
    }

    /**
     * Sums the column widths across the merged span, using the default width where a column has no
     * header and counting repeated columns several times.
     */
    private int getActualCellWidth() {
        int mcSpan = getRow().getSheet().getMergeCellSpans(this)[1];

        int width = 0;
        /* sum the widths of the merged columns */
        for (int i = 0; i < mcSpan;) {
            ReadOnlyColumnHeader tempCol = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex() + i);
            int instancesOfTempCol = Math.min(tempCol.getColsRepeated(), mcSpan);

            int tempwidth = tempCol.getColumnHeader() != null ? tempCol.getColumnHeader().getColumnWidth() : getRow().getSheet().getWorkbook().getDefaultColumnWidth();
            width += (tempwidth * instancesOfTempCol);
            i = i + instancesOfTempCol - 1 + 1;
        }
        return width;
    }

    /**
     * Width is the widest line for multi-line content (never below the default), or the single
     * line's width, plus 20. Cells with no content or no style return the default column width.
     */
    public int getPivotOptimalWidth() {
        int defaultColWidth = getRow().getSheet().getWorkbook().getDefaultColumnWidth();
        if (getContent() != null && !getContent().equals("")) {
            CellStyle style = getCellStyle(false);
            if (style != null) {
                Paint.FontMetrics fm;
                Paint font = getFont(getRow().getSheet().getWorkbook(), style);
                fm = font.getFontMetrics();
                String content = getContent();
                if (content.contains("\n")) {
                    StringTokenizer st = new StringTokenizer(content, "\n", false);
                    while (st.hasMoreTokens()) {
                        int categoryWidth = (int) font.measureText(st.nextToken());
                        if (categoryWidth > defaultColWidth) {
                            defaultColWidth = categoryWidth;
                        }

                    }
                } else {
                    defaultColWidth = (int) font.measureText(content);
                }
                defaultColWidth = defaultColWidth + 20;
            }
        }
        return defaultColWidth;
    }

    public int getOptimalWidth() {
        // Same cache check as getOptimalHeight, applied to width.
        if (cellWidth == null) {
            cellWidth = new Dimention(calculateOptimalWidth(), new Timestamp(System.currentTimeMillis()));
        } else {
            ReadOnlyColumnHeader column = this.getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex());
            if (column.getColumnHeader() != null) {
                Timestamp timestamp = column.getColumnHeader().getStyleChangeTimestamp();
                if (timestamp == null || timestamp.after(cellWidth.getTimestamp())) {
                    cellWidth = new Dimention(calculateOptimalWidth(), new Timestamp(System.currentTimeMillis()));
                }
            }
        }
        return cellWidth.getDimention();
    }

    /**
     * Measures the widest line, subtracts the widths of the other merged columns, and adds 5.
     * Wrapped cells in rows that use optimal height keep the column's current width instead.
     */
    private int calculateOptimalWidth() {
        int defaultColWidth = getRow().getSheet().getWorkbook().getDefaultColumnWidth();
        if (getContent() != null && !getContent().equals("")) {
            Sheet sheet = getRow().getSheet();
            FilterRange filterRange = sheet.getFilterRange();
            boolean isInFilterRange = false;
            if (filterRange != null) {
                Range range = filterRange.getRange();
                // The filter box covers only the first row of the filter range, so only header
                // cells get the extra 18.
                DataRange filterDR = new DataRange(sheet.getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getStartRowIndex(), range.getEndColIndex());
                DataRange cellDR = new DataRange(sheet.getAssociatedName(), this.getRowIndex(), this.getColumnIndex(), this.getRowIndex(), this.getColumnIndex());
                isInFilterRange = cellDR.isInRange(filterDR);
            }
            Paint.FontMetrics fm;
            CellStyle cellStyle = getCellStyleReadOnly();
            if (cellStyle != null && "wrap".equals(cellStyle.getWrapOption()) && getRow().getRowStyleReadOnly().getUseOptimalRowHeight()) {
                ReadOnlyColumnHeader readonlycolumnheader = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex());
                return readonlycolumnheader.getColumnHeader() != null ? readonlycolumnheader.getColumnHeader().getColumnWidth() : getRow().getSheet().getWorkbook().getDefaultColumnWidth();
            }
            Paint font = getFont(getRow().getSheet().getWorkbook(), cellStyle);
            fm = font.getFontMetrics();
            String content = getContent();
            if (content.contains("\n")) {
                StringTokenizer st = new StringTokenizer(content, "\n", false);
                while (st.hasMoreTokens()) {
                    int categoryWidth = (int) font.measureText(st.nextToken());
                    if (categoryWidth > defaultColWidth) {
                        defaultColWidth = categoryWidth;
                    }

                }
            } else {
                defaultColWidth = (int) font.measureText(content);
            }
            int mcSpan = getRow().getSheet().getMergeCellSpans(this)[1];
            
            /* subtract the widths of the other merged columns */
            for (int i = 1; i < mcSpan;) {
                ReadOnlyColumnHeader tempCol = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex() + i);
                int instancesOfTempCol = Math.min(tempCol.getColsRepeated(), mcSpan - 1);

                int tempwidth = tempCol.getColumnHeader() != null ? tempCol.getColumnHeader().getColumnWidth() : getRow().getSheet().getWorkbook().getDefaultColumnWidth();
                defaultColWidth -= (tempwidth * instancesOfTempCol);
                i = i + instancesOfTempCol - 1 + 1;
            }
            defaultColWidth = defaultColWidth + 5;
            if (isInFilterRange) {
                defaultColWidth += 18;
            }
        }
        return defaultColWidth;
    }

    /**
     * A null style stands for "Default". The cell's own style is checked first, then its ancestors
     * in the reverse of the order getNonLoopingAncestors returns them; the first non-null wrap
     * option decides.
     */
    public static boolean isWrapped(Workbook workbook, CellStyle cellStyle) {
        String wrapOption = null;
        cellStyle = cellStyle == null ? workbook.getCellStyle("Default") : cellStyle;
        List<CellStyle> cellstyleList = ResponseObject.getNonLoopingAncestors(cellStyle, workbook);
        cellstyleList.add(cellStyle);
        cellstyleList = Lists.reverse(cellstyleList);
        for (CellStyle style : cellstyleList) {
            if ((wrapOption = style.getWrapOption()) != null) {
                break;
            }
        }
        return wrapOption != null && "wrap".equals(wrapOption);
    }

    /**
     * If building the font fails, the "Default" style's font is used; when the failing style is
     * already "Default", the exception is rethrown, which ends the recursion.
     */
    public static Paint getFont(Workbook workbook, CellStyle cellStyle) {
        Paint font;
        try {
            Map<String, String> fontPropsMap = getFontPropsMap(workbook, cellStyle);
            font = getFont(fontPropsMap);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Engine: Exception in getFont() for CellStyle: " + cellStyle, e);
            if ("Default".equals(cellStyle.getStyleName())) {
                throw e;
            }
            font = getFont(workbook, workbook.getCellStyle("Default"));
        }
        return font;
    }

    // Builds a Paint from the fontName, fontStyle and fontSize properties
    public static Paint getFont(Map<String, String> fontPropsMap) {
        int styleInt = Typeface.NORMAL;
        if (fontPropsMap.get("fontStyle") != null) {
            String fontStyle = fontPropsMap.get("fontStyle");
            switch (fontStyle) {
                case "bold":
                    styleInt = Typeface.BOLD;
                    break;
                case "italic":
                    styleInt = Typeface.ITALIC;
                    break;
                default:
                    styleInt = Typeface.NORMAL;
                    //boldItalic - need to add later
            }
        }
        String typeface = fontPropsMap.get("fontName");
        String pointSizeInStr = fontPropsMap.get("fontSize");
        String textSizeWithUnit = pointSizeInStr.contains("em") ? "10pt" : pointSizeInStr;
        float textSize = Float.parseFloat(textSizeWithUnit.replace("pt", ""));
        int pointSize = getPointSize(textSize);

        Paint font = new Paint();
        Typeface tf = Typeface.create(typeface, styleInt);
        font.setTypeface(tf);
        font.setTextSize(pointSize);
        return font;
    }

    /**
     * Walks styles in the same order as isWrapped, keeps the first non-null value for each of
     * fontName, fontStyle and fontSize, and stops once all three are found. Keys not found remain
     * null.
     */
    private static Map<String, String> getFontPropsMap(Workbook workbook, CellStyle cellStyle) {
        Map<String, String> fontPropsMap = new HashMap<>();
        cellStyle = cellStyle == null ? workbook.getCellStyle("Default") : cellStyle;
        List<CellStyle> cellstyleList = ResponseObject.getNonLoopingAncestors(cellStyle, workbook);
        cellstyleList.add(cellStyle);
        cellstyleList = Lists.reverse(cellstyleList);
        for (CellStyle style : cellstyleList) {
            TextStyle textStyle = style.getTextStyle();
            if (fontPropsMap.get("fontName") == null) {
                fontPropsMap.put("fontName", textStyle.getFontName());
            }
            if (fontPropsMap.get("fontStyle") == null) {
                fontPropsMap.put("fontStyle", textStyle.getFontStyle());
            }
            if (fontPropsMap.get("fontSize") == null) {
                fontPropsMap.put("fontSize", textStyle.getFontSize());
            }
            if (fontPropsMap.get("fontName") != null && fontPropsMap.get("fontStyle") != null && fontPropsMap.get("fontSize") != null) {
                break;
            }
        }
        return fontPropsMap;
    }

    /**
     * Example: 10pt gives round(10 * 96 / 72) = 13.
     */
    public static int getPointSize(float sizeInPt) {
        return Math.round(sizeInPt * dpi / 72);
    }

    /**
     * Line height is bottom - top + leading + 2, truncated to an int.
     */
    public static int getPropotionalRowHeight(Paint font) {
        Paint.FontMetrics fm = font.getFontMetrics();
        int sp = (int) (fm.bottom - fm.top + fm.leading + 2);
        return sp;
    }

    /**
     * A formula that exists only as parser text is parsed through the expression pool at this
     * cell's position and wrapped with the current value, so the text is parsed once. Non-formula
     * cells return null.
     */
    public Expression getExpression() {
        if (isFormula()) {
            if (!(this.value instanceof ExpressionValue)) {
                this.value = new ExpressionValue(this.getRow().getSheet().getWorkbook().getExpressionPool().getExpression(this.getRow().getSheet().getWorkbook(),
                        xmlFormula, this.getRowIndex(), this.getColumnIndex(), false, true, CellReference.ReferenceMode.A1), getValue());
            }
            return ((ExpressionValue) this.value).getExpression();
        }
        return null;
    }

    public void setContentValidationName(String contentValidationName) {
        setContentValidationName(contentValidationName, true);
    }

    public void setContentValidationName(String contentValidationName, boolean resetRepeated) {

        if (resetRepeated) {
            resetRepeatedCounts();
        }
        // Clearing the cache makes the next isContentValid call validate against the new rule.
        this.contentValid = null;
        this.contentValidationName = contentValidationName;
    }

    /**
     * Parser path: the same update without a repeat split.
     */
    public void setContentValidationNameFromParser(String contentValidationName) {
        setContentValidationName(contentValidationName, false);
    }

    public String getContentValidationName() {
        return contentValidationName;
    }

    public ContentValidation getContentValidationReadOnly() {
        return getContentValidation(false);
    }

    private ContentValidation getContentValidation(boolean copy) {
        if (this.getContentValidationName() != null) {
            Workbook workbook = this.getRow().getSheet().getWorkbook();
            ContentValidation contentValidation = workbook.getContentValidation(this.getContentValidationName());
            // Returns a clone only when copy is set; a name with no registered validation gives
            // null.
            return (contentValidation==null || !copy) ? contentValidation :  contentValidation.clone();
        }
        return null;
    }

    /**
     * @return the locale
     */
    public Locale getFunctionLocale() {
        return getRow().getSheet().getWorkbook().getFunctionLocale();
    }

    /**
     * Method which is called during EventChange to dynamically cause
     * validation errors while using functions.
     *
     * @return True when validation passes false otherwise
     */
    public boolean validateContent() {
        // Without a rule the cell is valid. With a rule that allows empty cells, an empty value
        // passes without calling validate; otherwise the rule's result is used. Each outcome is
        // cached in contentValid.
        ContentValidation contentValidation = getContentValidationReadOnly();
        if (contentValidation != null) {
            if (contentValidation.isAllowEmptyCell() && (getValue() == null || getValue().getValue() == null)) {
                this.contentValid = Boolean.TRUE;
                return true;
            }
            Boolean isContentValid = contentValidation.validate(this);
            this.contentValid = isContentValid;
            return isContentValid;
        }

        this.contentValid = Boolean.TRUE;
        return true;
    }

    /**
     * Immutable measurement paired with the time it was computed, which is compared against the
     * column's style-change timestamp.
     */
    public static class Dimention {

        private final int dimention;
        private final Timestamp timestamp;

        public Dimention(int dimention, Timestamp timestamp) {
            this.dimention = dimention;
            this.timestamp = timestamp;
        }

        public int getDimention() {
            return this.dimention;
        }

        public Timestamp getTimestamp() {
            return this.timestamp;
        }
    }
}
