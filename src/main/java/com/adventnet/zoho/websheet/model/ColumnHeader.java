package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.EngineUtils;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * represents column
 */
public class ColumnHeader implements Cloneable
{

    public static final Logger LOGGER = Logger.getLogger(ColumnHeader.class.getName());
    private Pattern pattern;
    private Timestamp styleChangeTimestamp;

    /**
     * represents the number of the columns repeatedly found in the
     * spreadsheetml document
     */
    int colsRepeated = 1;

    /**
     * influences the display width of the spreadsheet columns
     */
    String styleName;

    /**
     * influences the default formatting of the cells in spreadsheet columns
     */
    String defaultCellStyleName = "Default";

    /**
     * represents visibility of this column
     */
    String visibility;

    /**
     * represents the column for which this ColumnHeader specify the properties
     */
    private Column column;

    /**
     * constructs empty ColumnHeader
     */
    public ColumnHeader()
    {
    }

    /**
     * constructs ColumnHeader holding the provided column
     *
     * @param column for which this ColumnHeader specifies the properties
     */
    public ColumnHeader(Column column)
    {
        this();
        this.column = column;
    }
    
    private void setSheetModified() {
         if(column!=null) {
             if(getColsRepeated() > 1){
                 // Called only for its side effect when this header spans several columns. The
                 // return value is discarded. The lookup is made before the header changes, on the
                 // column just after this one.
                 column.getSheet().getColumnHeader(column.getColumnIndex() + 1);
             }
             column.getSheet().setIsModified(true);
         }
    }

    /**
     * returns column for which this ColumnHeader specifies the properties
     *
     * @return column
     */
    public Column getColumn()
    {
        return this.column;
    }

    /**
     * sets column for which this ColumnHeader specifies the properties
     *
     * @param column
     */
    void setColumn(Column column)
    {
        this.column = column;
    }

    /**
     * returns colsRepeated value
     *
     * @return colsRepeated value
     */
    public int getColsRepeated()
    {
        return colsRepeated;
    }

    /**
     * sets colsRepeated value <br>
     * <p>value of colsRepeated should always be positive <br>
     * if the value of colsRepeated is less than one while setting then colsRepeated will be reset to one
     *
     * @param colsRepeated - number of columns the column specified by this
	 * <code>ColumnHeader</code> occupies in the document
     */
    public void setColsRepeated(int colsRepeated)
    {
        // Values below 1, including 0 and negatives, are clamped to 1, so the header always spans
        // at least one column.
        this.colsRepeated = colsRepeated < 1 ? 1 : colsRepeated;
    }

    /**
     * returns name of the defaultCellStyle of this columnHeader
     *
     * @return name of the defaultCellStyle
     */
    public String getDefaultCellStyleName()
    {
        return defaultCellStyleName;
    }

    /**
     * sets name of the defaultCellStyle for this columnHeader
	 * <p>
	 * if the provided <code>defaultCellStyleName</code> is null then defaultCellStyle will be reset to default name
     *
     * @param defaultCellStyleName - name of the defaultCellStyle for this
	 * columnHeader
     */
    public void setDefaultCellStyleName(String defaultCellStyleName)
    {
        setSheetModified();
        // The flag is set before the field changes. A null name falls back to "Default".
        this.defaultCellStyleName = defaultCellStyleName == null ? "Default" : defaultCellStyleName;
    }

    /**
     * sets name of the defaultCellStyle for this columnHeader
	 * @param defaultCellStyleName - name of the defaultCellStyle for this
	 * columnHeader
     */
    public void setDefaultCellStyleNameFromParser(String defaultCellStyleName)
    {
        // Stores the value as given, with no null fallback and no modified flag, unlike
        // setDefaultCellStyleName.
        this.defaultCellStyleName = defaultCellStyleName;
    }

    /**
     * sets name of the defaultCellStyle for this columnHeader
	 * @param defaultCellStyleName - name of the defaultCellStyle for this
	 * columnHeader
     */
    public void setDefaultCellStyleNameFromWriter(String defaultCellStyleName)
    {
        this.defaultCellStyleName = defaultCellStyleName;
    }

    /**
     * returns name of the style associated to this columnHeader
	 * <p>
	 * if the styleName is null then returns default columnstyle
     *
     * @return name of the style associated to this columnHeader
     */
    public String getStyleName()
    {
        // A null style name is reported as "default_co". getValues and equals therefore treat null
        // and "default_co" alike.
        return this.styleName == null ? "default_co" : this.styleName;
    }

    /**
     * sets name of the style of for this columnHeader
     *
	 * @param styleName - null value represents default value
     */
    public void setStyleName(String styleName)
    {
        setStyleName(styleName, true);
    }

    public void setStyleName(String styleName, boolean isModified)
    {
        if(isModified){
            setSheetModified();
        }
        this.styleName = styleName;
        // The timestamp is refreshed on every call, even when the name is unchanged or isModified
        // is false.
        this.styleChangeTimestamp = new Timestamp(System.currentTimeMillis());
    }

    /**
     * returns visibility value of this columnHeader
     *
     * @return visibility of this columnHeader
     */
    public String getVisibility()
    {
        return this.visibility;
    }

    /**
     * sets visibility for this columnHeader
     *
     * @param visibility - accepted values are
     * <p> <code>visible</code> - if visible </p>
     * <p> <code>collapse</code> - if hidden </p>
     */
    public void setVisibility(String visibility,boolean isModified)
    {
        if(isModified){
            setSheetModified();
        }
        this.visibility = visibility;
    }

    /**
     * returns the attributes of this <code>ColumnHeader</code>
     *
     * @return an array of attributes of this <code>ColumnHeader</code>
     */
    public String[] getAttributes()
    {
        return new String[]{
				"table:style-name",
				"table:number-columns-repeated",
				"table:default-cell-style-name",
				"table:visibility"
        };
    }

    /**
     * returns the values of the attributes of this <code>ColumnHeader</code>
     *
     * @return an array of values of the attributes of this
	 * <code>ColumnHeader</code>
     */
    public String[] getValues()
    {
        return new String[]{
				getStyleName(),
				getColsRepeated() > 1 ? String.valueOf(getColsRepeated()) : null,
				getDefaultCellStyleName(),
				(getVisibility() != null && !getVisibility().equals("visible")) ? getVisibility() : null
        };
    }

    private String[] getValuesForEqualCheck()
    {
        return new String[]{
				getStyleName(),
				getDefaultCellStyleName(),
				(getVisibility() != null && !getVisibility().equals("visible")) ? getVisibility() : null
        };
    }

	/**
	 * returns the clone of this <code>ColumnHeader</code> instance
	 *
	 * @return the clone of this <code>ColumnHeader</code> instance
	 * @see java.lang.Object#clone()
	 */
	@Override
    public ColumnHeader clone()
    {
        ColumnHeader newColumnHeader = null;
        try
        {
            newColumnHeader = (ColumnHeader) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            LOGGER.log(Level.SEVERE, "ColumnHeader can't clone ", e);
        }
        // Returns null if cloning fails, although Cloneable makes that failure unexpected.
        return newColumnHeader;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || !(obj instanceof ColumnHeader))
        {
            return false;
        }
        ColumnHeader ch = (ColumnHeader) obj;
        // Equality compares only the style name, the default cell style name and non-"visible"
        // visibility. colsRepeated, the pattern and the column are ignored, so two headers
        // covering different spans can be equal. "visible" and null visibility count as equal.
        return Arrays.equals(this.getValuesForEqualCheck(), ch.getValuesForEqualCheck());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String vals[] = getValues();
        String attrs[] = getAttributes();
        for (int i = 0; i < vals.length; i++)
        {
            if (vals[i] != null)
            {
                sb.append(attrs[i]).append(" : ").append(vals[i]).append(" , ");
            }
        }
        return sb.toString();
    }

    private CellStyle getCellStyle(boolean isClone)
    {
        String cstyleName = this.getDefaultCellStyleName();

        CellStyle cellStyle = null;

        // "Default" needs no workbook lookup, and the method returns null for it. Callers must
        // handle a null style.
        if (!cstyleName.equals("Default"))
        {
            Workbook workbook = this.getColumn().getSheet().getWorkbook();
            cellStyle = workbook.getCellStyle(cstyleName);
            // A name with no registered style is repaired on read. A bare style with that name and
            // the "Default" parent is created and added to the workbook, so this read-only getter
            // can change the workbook.
            if (cellStyle == null)
            {
                LOGGER.log(Level.INFO, "Engine : CellStyle(CH) found null. StyleName : {0}", cstyleName);
                cellStyle = new CellStyle();
                cellStyle.setStyleName(cstyleName);
                cellStyle.setParenStyleName("Default");
                workbook.addCellStyle(cellStyle);
            }
        }

        // The clone is taken only when a style exists. The null from "Default" passes through
        // unchanged.
        return (isClone) ? (cellStyle == null ? null : cellStyle.clone()) : cellStyle;
    }

    /**
     * @return the CellStyle of the corresponding ColumnHeader. Please note the
     * returned style may be modified and may not be presented with the workbook
     * and hence API would not be letting you to modify the returned style.
     */
    public CellStyle getCellStyleReadOnly()
    {
        return getCellStyle(false);

    }

    /**
     * sets cellStyle for the columnHeader
	 * <p> if the provided style is null then the style will be set to default cell style
     *
     * @param style - cell style
     */
    public void setCellStyle(CellStyle style, boolean isModified)
    {
        if(isModified){
            setSheetModified();
        }
        if (style == null)
        {
            // A null style resets the header to the default cell style rather than storing null.
            this.defaultCellStyleName = "Default";
        }
        else
        {
            // A fresh random name keeps the added style from replacing an existing style with the
            // same name in the workbook. The caller's style object is renamed in place.
            style.setStyleName("temp" + UUID.randomUUID());
            getColumn().getSheet().getWorkbook().addCellStyle(style);
            this.defaultCellStyleName = style.getStyleName();
        }
    }

    /**
     * returns pattern associated with this columnHeader if null then returns pattern corresponding to the default cell style
     *
     * @return pattern
     */
    public Pattern getPattern()
    {
        Pattern pattern = this.pattern;
        // An explicit pattern takes precedence. Otherwise the pattern comes from the data style of
        // the default cell style, and the result may still be null.
        if (pattern == null)
        {
            CellStyle cellStyle = getCellStyleReadOnly();
            if (cellStyle != null && cellStyle.getDataStyleName() != null)
            {
                NumberStyle dataStyle = cellStyle.getDataStyle(getColumn().getSheet().getWorkbook());
                if (dataStyle != null)
                {
                    pattern = dataStyle.getPattern(getColumn().getSheet().getWorkbook());
                }
            }
        }
        return pattern;
    }

    /**
     * sets pattern for this columnHeader
     *
     * @param pattern
     */
    public void setPattern(Pattern pattern, boolean isModified)
    {
        if(isModified){
            setSheetModified();
        }
        this.pattern = pattern;
        if (pattern == null)
        {
            CellStyle cellStyle = getCellStyleReadOnly();
            if (cellStyle != null && cellStyle.getDataStyleName() != null)
            {
                // A clone is modified rather than the shared workbook style, which other columns
                // may reference. Clearing the data style removes the number format that getPattern
                // would otherwise fall back to.
                CellStyle clone = cellStyle.clone();
                clone.setDataStyleName(null);
                // Passes false because setPattern has already marked the sheet as modified when
                // requested.
                setCellStyle(clone, false);
            }
        }
    }

    /**
     * @return the ColumnStyle of the corresponding ColumnHeader. Please note
     * the returned style may be modified and may not be presented with the
     * workbook and hence API would not be letting you to modify the returned
     * style.
     */
    public ColumnStyle getColumnStyleReadOnly()
    {
        String name = this.getStyleName();

        Workbook workbook = getColumn().getSheet().getWorkbook();

        ColumnStyle style = workbook.getColumnStyle(name);
        // A missing column style is created from the workbook default under the requested name and
        // registered. The getter therefore has a side effect on the workbook.
        if (style == null)
        {
            LOGGER.log(Level.INFO, "Engine : ColumnStyle found null. StyleName : {0}", name);
            style = workbook.createDefaultColumnStyle();
            style.setStyleName(name);

            workbook.addColumnStyle(style);
		}

		return style;
    }

    /**
     * sets ColumnStyle for the columnHeader
     *
     * @param style - column style
     */
    public void setColumnStyle(ColumnStyle style, boolean isModified)
    {
        if(isModified){
            setSheetModified();
        }
        style.setStyleName("temp" + UUID.randomUUID());
        getColumn().getSheet().getWorkbook().addColumnStyle(style);
        // Passes false because this method has already handled the modified flag.
        this.setStyleName(style.getStyleName(), false);
    }

    public static int getOptimalWidth(Sheet sheet, int index, boolean pivot)
    {
        int width = sheet.getWorkbook().getDefaultColumnWidth();
        // Columns beyond the used range hold no content, so they get the workbook default width
        // without scanning any rows.
        if (index > sheet.getUsedColumnIndex())
        {
            return width;
        }

        int width1 = 0;
        int maxRow = sheet.getUsedRowIndex();
        for (int row = 0; row <= maxRow;)
        {
            ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(row, index);
            Cell cell1 = readOnlyCell.getCell();
            if (cell1 != null && cell1.getContent() != null && !("".equals(cell1.getContent())))
            {
                int w = pivot ? Math.max(sheet.getWorkbook().getDefaultColumnWidth(), cell1.getPivotOptimalWidth()) : cell1.getOptimalWidth();
                // Starts from the default width, so the result is never narrower than the default
                // unless the width1 fallback below applies.
                if (w >= width)
                {
                    width = w;
                }
                // Tracks the widest content that fits within the default width. This is used only
                // when nothing exceeded the default.
                if (w <= sheet.getWorkbook().getDefaultColumnWidth() && w > width1)
                {
                    width1 = w;
                }
            }
            // Step past the whole repeated block, because one ReadOnlyCell covers
            // getRowsRepeated() rows. For example, row 4 with 10 repeated rows moves to row 14.
            // Stepping by one would visit identical rows again.
            row = row + (readOnlyCell.getRowsRepeated() - 1) + 1;
        }
        // If no cell was wider than the workbook default, use the widest cell that fit within the
        // default instead. For example, with a default of 80 and cells of 30 and 50, the result is
        // 50. If every cell was empty, width1 stays 0 and the default is kept.
        if ((width == sheet.getWorkbook().getDefaultColumnWidth()) && width1 > 0)
        {
            width = width1;
        }
        return width;
    }

    /**
     * a new Timestamp object is created and its value is set to the current time whenever we set style for a column in ColumnHeader.setStyleName
     * returns the concurrent Timestamp while we update a new style for a column
     *
     * @return styleChangeTimestamp
     */
    public Timestamp getStyleChangeTimestamp() {
        return styleChangeTimestamp;
    }

    public int getColumnWidth() {
        
         // Hidden columns report a width of 0 regardless of their style.
         if("collapse".equals(getVisibility())){
                return 0;
            }

        ColumnStyle columnStyle = getColumnStyleReadOnly();
        if (columnStyle != null && columnStyle.getColumnWidth() != null)
        {
            // The stored width is converted to pixels, with 90 passed as the conversion argument.
            return EngineUtils.convertToPixels(columnStyle.getColumnWidth(), 90);
        }
        else
        {
            // Used when the column style has no width of its own.
            return getColumn().getSheet().getWorkbook().getDefaultColumnWidth();
        }
    }
}
