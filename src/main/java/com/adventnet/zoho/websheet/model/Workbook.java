/*
 * Holds one spreadsheet document in memory: its sheets, the named style maps, named expressions,
 * content validations, pivot tables, charts and macro data, with lookups by index, display name,
 * associated name or style name. Sheets come in through addSheetFromParser or addSheet, and
 * addSheet gives each new sheet an associated name of the form "N#", one past the highest N
 * already in use. Formula dependencies are built by walking each sheet's formula cells;
 * signDependentRange and unsignDependentRange keep one shared Range per address in each sheet's
 * range map so that cells referencing the same block share one dependent list. The static getters
 * hand out per-thread formula parser, evaluator and visitor instances, each built lazily. Locale,
 * view, sheet direction, settings and default row height are filled in on first read, and clone
 * deep-copies most of this state before rebuilding dependencies on the copy.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.ZSConcurrentHashMap;
import com.adventnet.zoho.websheet.model.ext.standard.ZSDeepCopyVisitor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSFormatExtractor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSFunctionTable;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.query.model.TabularDataPool;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.GraphicStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.theme.Theme;
import com.adventnet.zoho.websheet.model.theme.ThemeContainer;
import com.adventnet.zoho.websheet.model.util.DocumentUtils;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.google.common.collect.ImmutableMap;
import com.brarovel.jep.Jep;
import com.zoho.sheet.chart.Chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Workbook extends Book implements Serializable,Cloneable
{

    private ReEvaluate reEvaluate;

    public void setReEvaluate(ReEvaluate reEvaluate){
        this.reEvaluate =reEvaluate;
    }

    public ReEvaluate getReEvaluate() {
        return reEvaluate;
    }

    private WorkbookSettings workbookSettings;
   
   
    public void setWorkbookSettings(WorkbookSettings workbookSettings) 
    {
        this.workbookSettings = workbookSettings;
    }
    
    /**
     * Fills in the default settings on first read, so a null passed to setWorkbookSettings is
     * replaced by the default the next time this getter runs.
     */
    public WorkbookSettings getWorkbookSettings() 
    {
        if(workbookSettings == null){
            workbookSettings = WorkbookSettings.getDefaultWorkbookSettings();
        }
        return this.workbookSettings;
    }
    
    
    /**
     * Field initializers run before this body, so the plain HashMaps declared on the style-map
     * fields are replaced here by ZSConcurrentHashMap instances. The pivot list, pivot names,
     * macro globals and chart map stay null until first use, so getPivotTables and getChartMap can
     * return null on a fresh workbook.
     */
    public Workbook()
    {
        this.sheetList = null;
        this.contentValidationMap = new HashMap();
        this.fontFaceMap = new ZSConcurrentHashMap();
        rowStyleMap = new ZSConcurrentHashMap();
        columnStyleMap = new ZSConcurrentHashMap();
        tableStyleMap = new ZSConcurrentHashMap();
        cellStyleMap = new ZSConcurrentHashMap();
        graphicStyleMap = new ZSConcurrentHashMap();
        paragraphStyleMap = new ZSConcurrentHashMap();
        textStyleMap = new ZSConcurrentHashMap();
        numberStyleMap = new ZSConcurrentHashMap();
        this.namedExpressionList = new ArrayList();
        this.pivotTableList=null;
        this.pivotNames = null;
        this.workBookTheme = ThemeContainer.getDefaultTheme();
        this.expressionPool = new ExpressionPool();
        this.tabularDataPool = new TabularDataPool();
        this.timeZoneID =  null;
		this.isNamedExpressionChanged = false;

        this.macroLibraryList = new ArrayList<MacroLibrary>();
        this.macroGlobalVariables = null;
        this.workbookSettings = null;
        this.chartMap = null;
        this.userDetails = new HashMap();
        this.isDocOwnerOrgAllowed = false;
        // -1 marks the default row height as not yet computed; getDefaultRowHeight fills it in and
        // invalidateDefaultRowHeightCached puts -1 back.
        this.defaultRowHeightCached = -1;
        sheetList = new ArrayList();
    }
    
    public static final Logger LOGGER = Logger.getLogger(Workbook.class.getName());
    /**
     * Starts at 0, which getDefaultColumnWidth treats as unset and turns into 80 on first read.
     */
    private int defaultColumnWidth;
    private Locale locale = null;
    private Locale functionLocale = null;
    private String wbName = null;
    /**
     * Each of these five holders keeps one instance per thread, built by the matching static
     * getter on first use and then reused for the rest of the thread's life. They are static, so
     * every workbook used on a thread shares the same instances.
     */
    private static final ThreadLocal<Jep> JEP = new ThreadLocal();
    private static final ThreadLocal<Jep> REFJEP = new ThreadLocal();
    private static final ThreadLocal<Jep> JEPFOROTHERACTIONS = new ThreadLocal();
    private static final ThreadLocal<ZSDeepCopyVisitor> DEEPCOPYVISITOR = new ThreadLocal();
    private static final ThreadLocal<ZSFormatExtractor> FORMATJEP = new ThreadLocal();
    /**
     * Set to true by updateCellDependencies(); recalculateFormulaCells reads it to decide whether
     * dependencies must be built first. No code in this class sets it back to false.
     */
    private boolean isDependenciesUpdated = false;
    private boolean isSheetDependencyUpdated = false;
    private List<Sheet> sheetList = (List) new ArrayList();
    private Map<String, ContentValidation> contentValidationMap = new HashMap();
    /**
     * Transient, so it is not written when the workbook is serialized and reads as null after
     * deserialization until it is set again.
     */
    private transient String activeSheetName;
    /**
     * Package-private style maps keyed by style name; each add method replaces any existing entry
     * with the same name.
     */
    Map<String, FontFace> fontFaceMap = new HashMap();
    Map<String, RowStyle> rowStyleMap = new HashMap();
    Map<String, ColumnStyle> columnStyleMap = new HashMap();
    Map<String, TableStyle> tableStyleMap = new HashMap();
    Map<String, CellStyle> cellStyleMap = new HashMap();
    Map<String, GraphicStyle> graphicStyleMap = new HashMap();
    Map<String, ParagraphStyle> paragraphStyleMap = new HashMap();
    Map<String, TextStyle> textStyleMap = new HashMap();
    Map<String, NumberStyle> numberStyleMap = new HashMap();
    private List<NamedExpression> namedExpressionList = new ArrayList();
    private List<PivotTable> pivotTableList=null;
    /**
     * Transient and created lazily by addPivotName; addPivotTable records each named pivot here as
     * well.
     */
    private transient List<String> pivotNames = null;
	private Theme workBookTheme;
    private final ExpressionPool expressionPool;
    private final TabularDataPool tabularDataPool;
    private String timeZoneID = null;
	private transient boolean isNamedExpressionChanged = false;

     public static enum View {
        CLASSIC,
        COZY,
        COMFORT
    };
      
    private List<MacroLibrary> macroLibraryList = new ArrayList<MacroLibrary>();

    private HashMap macroGlobalVariables=null;
    Map<String, Map<String, Chart>> chartMap=null;
    /**
     * Null until getSheetDir derives it from the function locale.
     */
    private Boolean sheetDir=null;
    private HashMap userDetails = new HashMap();
    private View view;
    private boolean isDocOwnerOrgAllowed;
    private int defaultRowHeightCached = -1;
   
    /**
     * Exact, case-sensitive match on the associated name. The first sheet in list order wins, and
     * null is returned when none matches.
     */
    public Sheet getSheetByAssociatedName(String associatedName) {
        int sheetCount = this.sheetList.size();
        for(int i = 0; i<sheetCount; i++){
            Sheet sheet = this.sheetList.get(i);
            if(sheet.getAssociatedName().equals(associatedName)){
                return sheet;
            }
        }
        return null;
    }

    public String getName() {
        return wbName;
    }

    /**
     * Any index at or past the sheet count gives null instead of throwing.
     */
    public Sheet getSheet(int index) {
        if (index < sheetList.size()) {
            return sheetList.get(index);
        }
        return null;
    }

    /**
     * Matches display names case-insensitively, so "Sheet1" and "SHEET1" find the same sheet.
     * Returns the first match in list order.
     */
    public Sheet getSheet(String name) {
        int sheetCount = this.sheetList.size();
        for (int i = 0; i < sheetCount; i++) {
            Sheet sheet = this.sheetList.get(i);
            if (sheet.getName().equalsIgnoreCase(name)) {
                return sheet;
            }
        }
        return null;
    }

    /**
     * Returns a new array on each call; reordering or replacing its entries leaves sheetList
     * unchanged, though the Sheet objects themselves are shared.
     */
    public Sheet[] getSheets() {
        return this.sheetList.toArray(new Sheet[0]);
    }

    /**
     * Passing true includes hidden sheets and false leaves them out. The names come back in
     * sheet-list order.
     */
    public String[] getSheetNames(boolean isHidden) {

        List<String> sheetNames = new ArrayList<String>();
        Sheet[] sheets = getSheets();
        if (sheets != null) {
            for (Sheet sheet : sheets) {
                if (isHidden || !sheet.isHidden()) {
                    sheetNames.add(sheet.getName());
                }

            }
        }
        return sheetNames.toArray(new String[0]);

    }
    
    /**
     * Leaves hidden sheets out.
     */
    public String[] getAssociatedSheetNames() {
        return getAssociatedSheetNames(false);
    }
    
    public String[] getAssociatedSheetNames(boolean isHidden) {

        List<String> associatedSheetNames = new ArrayList<String>();
        Sheet[] sheets = getSheets();
        if (sheets != null) {
            for (Sheet sheet : sheets) {
                if (isHidden || !sheet.isHidden()) {
                    associatedSheetNames.add(sheet.getAssociatedName());
                }

            }
        }
        return associatedSheetNames.toArray(new String[0]);

    }

    public int getSheetCount() {
        return this.sheetList.size();
    }

    /**
     * Uses the same case-insensitive rule as getSheet(String), so the index returned here points
     * at the sheet that lookup would find.
     */
    public int getSheetIndex(String sheetName) {
        int sheetCount = this.sheetList.size();
        for (int i = 0; i < sheetCount; ++i) {
            Sheet sheet = this.sheetList.get(i);
            if (!sheet.getName().equalsIgnoreCase(sheetName)) {
                continue;
            }
            return i;
        }
        // Returns -1 when no sheet matches.
        return -1;
    }

    /**
     * Appends as is: no associated name is generated and no change flags are touched, so the sheet
     * keeps whatever associated name it already has.
     */
    public void addSheetFromParser(Sheet sheet) {
        this.sheetList.add(sheet);
    }

    /**
     * The associated name is generated before the insert, from the sheets already present. For
     * example, existing names "0#" and "3#" give "4#". The index must lie between 0 and the sheet
     * count, or List.add throws IndexOutOfBoundsException.
     */
    public void addSheet(String sheetName, int index) {
        Sheet sheet = createEmptySheet(sheetName);
        sheet.setAssociatedName(this.generateSheetAssociatedName());
        this.sheetList.add(index, sheet);
        setIsSheetOrderChanged(true);
        setIsUsedCellCountRequired(true);
    }

    /**
     * Keyed by validation name, so adding a second validation with an existing name replaces the
     * first.
     */
    public void addContentValidation(ContentValidation contentValidation) {
        setIsContentValidationChanged(true);
        this.contentValidationMap.put(contentValidation.getName(), contentValidation);
    }

    public ContentValidation getContentValidation(String cvName) {
        return this.contentValidationMap.get(cvName);
    }

    /**
     * The getColumn(0) and getCell(0, 0) calls are made only for their effect on the new sheet;
     * their return values are dropped. The table style comes from getDefaultTableStyle, so
     * right-to-left locales produce right-to-left sheets.
     */
    private Sheet createEmptySheet(String sheetName) {
        Sheet sheet = new Sheet();
        sheet.setName(sheetName);
        sheet.setWorkbook(this);
        sheet.setTableStyle(this.getDefaultTableStyle());
        sheet.setPrintStatus("false");
        sheet.getColumn(0);
        sheet.getCell(0, 0);
        return sheet;
    }

    /**
     * Any failure in getLastIndex is logged and turned into a null result. A name whose part
     * before "#" is not an integer makes parseInt throw NumberFormatException. A name with no "#"
     * makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    String generateSheetAssociatedName() {
        try {
            return (getLastIndex(this.sheetList) + 1) + "#";
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Engine: Error while generating new sheet file name..........", e);
        }
        return null;
    }

    /**
     * Reads the associatedName field directly and skips sheets where it is null. Returns -1 when
     * no sheet has one, so the first generated name is "0#".
     */
    private static int getLastIndex(List<Sheet> sl) {
        int lastIndex = -1;
        int sheetCount = sl.size();
        for (int i = 0; i < sheetCount; ++i) {
            String fileName = sl.get(i).associatedName;
            if (fileName != null) {
                int nextIndex = Integer.parseInt(fileName.substring(0, fileName.indexOf("#")));
                if (nextIndex <= lastIndex) continue;
                lastIndex = nextIndex;
                continue;
            }
            continue;
        }
        return lastIndex;
    }

    /**
     * Marks dependencies as built, rebuilds them for every sheet, then clears the sheet-dependency
     * flag.
     */
    public void updateCellDependencies() {
        this.isDependenciesUpdated = true;
        Sheet[] sheets = this.getSheets();
        for (Sheet sheet : sheets) {
            this.updateCellDependencies(sheet);
        }
        setIsSheetDependencyUpdated(false);
    }

    /**
     * Every formula cell must be a CellImpl; any other Cell implementation makes the cast throw
     * ClassCastException.
     */
    public void updateCellDependencies(Sheet sheet) {
        for (Cell cell : sheet.getFormulaCells()) {
            ((CellImpl) cell).updateDependencies();
        }
    }

    public boolean isNamedExpressionChanged() {
        return isNamedExpressionChanged;
    }

    public void setIsNamedExpressionChanged(boolean isNamedExpressionChanged) {
        this.isNamedExpressionChanged = isNamedExpressionChanged;
    }

    /**
     * No duplicate check is made. getNamedExpression returns the first case-insensitive match, so
     * a later expression with the same name is never found by that lookup.
     */
    public void addNamedExpressionFromParser(NamedExpression ne) {
        this.namedExpressionList.add(ne);
    }

    /**
     * Creates the pivot list on first use. The pivot's name is also recorded in pivotNames, unless
     * that name is null.
     */
    public void addPivotTable(PivotTable pt)
    {
        if(this.pivotTableList==null)
        {
            this.pivotTableList = new ArrayList<PivotTable>();
        }
        this.pivotTableList.add(pt);

        //storing name of pivot
        this.addPivotName(pt.getName());
    }

    /**
     * Null until the first pivot is added.
     */
    public List<PivotTable> getPivotTables()
    {
        return this.pivotTableList;
    }

    public void addPivotName(String pivotName)
    {
        if(pivotName!=null)
        {
            if(this.pivotNames==null)
            {
                this.pivotNames = new ArrayList<String>();
            }
            this.pivotNames.add(pivotName);
        }
    }


    /**
     * Returns the live list, so changes made by callers show up in the workbook.
     */
    public List<NamedExpression> getNamedExpressions() {
        return this.namedExpressionList;
    }

    public NamedExpression getNamedExpression(String name) {
        int neCount = this.namedExpressionList.size();
        for (int i = 0; i < neCount; ++i) {
            if (!this.namedExpressionList.get(i).getName().equalsIgnoreCase(name)) continue;
            return this.namedExpressionList.get(i);
        }
        return null;
    }

    public void addFontFace(FontFace fontFace) {
        this.fontFaceMap.put(fontFace.getStyleName(), fontFace);
    }

    /**
     * Returns an immutable snapshot copy, unlike the other style-map getters, which return the
     * live map. getFontFace goes through this copy, so each lookup copies the whole map.
     */
    public ImmutableMap<String, FontFace> getFontFaceMap() {
        return ImmutableMap.copyOf(this.fontFaceMap);
    }

    public FontFace getFontFace(String styleName) {
        return this.getFontFaceMap().get(styleName);
    }

    public void addRowStyle(RowStyle rowStyle) {
        this.rowStyleMap.put(rowStyle.getStyleName(), rowStyle);
    }

    /**
     * Returns the live map; puts and removes made by callers change the workbook's styles.
     */
    public Map<String, RowStyle> getRowStyleMap() {
        return this.rowStyleMap;
    }

    public RowStyle getRowStyle(String styleName) {
        return this.rowStyleMap.get(styleName);
    }

    public void addColumnStyle(ColumnStyle columnStyle) {
        this.columnStyleMap.put(columnStyle.getStyleName(), columnStyle);
    }

    public Map<String, ColumnStyle> getColumnStyleMap() {
        return this.columnStyleMap;
    }

    public ColumnStyle getColumnStyle(String styleName) {
        return this.getColumnStyleMap().get(styleName);
    }

    /**
     * The default row height is derived from the "Default" cell style's font, so replacing that
     * style drops the cached height. The next getDefaultRowHeight call then recomputes it.
     */
    public void addCellStyle(CellStyle cellStyle) {
        if ("Default".equals(cellStyle.getStyleName())) {
            invalidateDefaultRowHeightCached();
        }
        this.cellStyleMap.put(cellStyle.getStyleName(), cellStyle);
    }

    public Map<String, CellStyle> getCellStyleMap() {
        return this.cellStyleMap;
    }

    /**
     * Linear scan with an exact, case-sensitive comparison of display names. It returns the first
     * match in the map's iteration order, and returns null when displayName is null or nothing
     * matches.
     */
    public CellStyle getCellStyleByDisplayName(String displayName) {
        if (displayName != null) {
            Collection<CellStyle> cellStyleCollection = this.getCellStyleMap().values();
            for (CellStyle cellStyle : cellStyleCollection) {
                if (!displayName.equals(cellStyle.getDisplayName())) continue;
                return cellStyle;
            }
        }
        return null;
    }

    public CellStyle getCellStyle(String styleName) {
        return this.cellStyleMap.get(styleName);
    }

    public void addTableStyle(TableStyle tableStyle) {
        this.tableStyleMap.put(tableStyle.getStyleName(), tableStyle);
    }

    public Map<String, TableStyle> getTableStyleMap() {
        return this.tableStyleMap;
    }

    /**
     * Works on a clone of the shared TableStyle.DEFAULT_TABLESTYLE, so each caller gets its own
     * instance. When getSheetDir reports right-to-left, the writing mode on that instance is set
     * to "rl-tb".
     */
    public TableStyle getDefaultTableStyle() {
        TableStyle ts = TableStyle.DEFAULT_TABLESTYLE.clone();
        if(this.getSheetDir().toString().equals("true")){
            ts.setWritingMode("rl-tb");
        }
        return ts;
    }

    public TableStyle getTableStyle(String styleName) {
        return this.getTableStyleMap().get(styleName);
    }

    /**
     * Same set of components as getJep, except that the ZSPrintVisitor is built with true instead
     * of false.
     */
    public static Jep getJepForOtherActions() {
        Jep jep = JEPFOROTHERACTIONS.get();
        if (jep == null) {
            jep = new Jep();
            jep.setComponent(new ZSEvaluator(false));
            jep.setComponent(new ZSPrintVisitor(true));
            jep.setComponent(ZSFunctionTable.getInstance());
            JEPFOROTHERACTIONS.set(jep);
        }
        return jep;
    }

    /**
     * The instance is stored in the thread-local before its components are set; since only this
     * thread can read it, the order has no visible effect.
     */
    public static Jep getJep() {
        Jep jep = JEP.get();
        if (jep == null) {
            jep = new Jep();
            JEP.set(jep);
            jep.setComponent(new ZSEvaluator(false));
            jep.setComponent(new ZSPrintVisitor(false));
            jep.setComponent(ZSFunctionTable.getInstance());
        }
        return jep;
    }

    /**
     * Uses ZSRefEvaluator in place of ZSEvaluator; the print visitor and function table are set up
     * the same way as in getJep.
     */
    public static Jep getRefJep() {
        Jep jep = REFJEP.get();
        if (jep == null) {
            jep = new Jep();
            REFJEP.set(jep);
            jep.setComponent(new ZSRefEvaluator());
            jep.setComponent(new ZSPrintVisitor(false));
            jep.setComponent(ZSFunctionTable.getInstance());
        }
        return jep;
    }

    /**
     * Built on this thread's getJepForOtherActions instance, so the visitor and that Jep are
     * shared within the thread.
     */
    public static ZSDeepCopyVisitor getDeepCopyVisitor() {
        ZSDeepCopyVisitor deepCopyVisitor = DEEPCOPYVISITOR.get();
        if (deepCopyVisitor == null) {
            Jep jep = Workbook.getJepForOtherActions();
            deepCopyVisitor = new ZSDeepCopyVisitor(jep);
            DEEPCOPYVISITOR.set(deepCopyVisitor);
        }
        return deepCopyVisitor;
    }

    public static ZSFormatExtractor getFormatJep() {
        ZSFormatExtractor formatExtractor = FORMATJEP.get();
        if (formatExtractor == null) {
            formatExtractor = new ZSFormatExtractor();
            FORMATJEP.set(formatExtractor);
        }
        return formatExtractor;
    }

    public ExpressionPool getExpressionPool() {
        return this.expressionPool;
    }

    public void addParagraphStyle(ParagraphStyle paragraphStyle) {
        this.paragraphStyleMap.put(paragraphStyle.getStyleName(), paragraphStyle);
    }

    public void addTextStyle(TextStyle textStyle) {
        this.textStyleMap.put(textStyle.getStyleName(), textStyle);
    }

    public void addNumberStyle(NumberStyle numberStyle) {
        this.numberStyleMap.put(numberStyle.getStyleName(), numberStyle);
    }

    public NumberStyle getNumberStyle(String styleName) {
        return this.numberStyleMap.get(styleName);
    }

    /**
     * These setters have no body in this class, so calls to them, such as the ones in addSheet,
     * addContentValidation and clone, change no state unless a subclass overrides them.
     */
    public void setIsDefaultStyle(boolean isDefaultStyle) {
    }

    protected void setIsUsedCellCountRequired(boolean isUsedCellCountRequired) {
    }

    public void setValue() {
    }

    public void setIsContentValidationChanged(boolean isContentValidationChanged) {
    }

    public void setIsSheetOrderChanged(boolean isSheetOrderChanged) {
    }

    public void setIsPartialLoaded(boolean isPartialLoaded) {
    }

    public void setSheetKeyMap(Map<String, String> sheetKeyMap) {
    }

    /**
     * Takes the JVM default locale on first read and keeps it, so later changes to the JVM default
     * are not picked up.
     */
    public Locale getLocale() {
        if(this.locale == null){
            this.locale = Locale.getDefault();
        } 
        return this.locale;
    }
    
        public void setLocale(Locale locale) {
       this.locale = locale;
    }

    /**
     * Falls back to CLASSIC and stores it on first read.
     */
    public View getView() {
        if(this.view == null){
           this.view = View.CLASSIC; 
        }
        return this.view;
    }
     /**
      * Derived once from the function locale's language and then cached; setFunctionLocale leaves
      * the cached value as it is.
      */
     public Boolean getSheetDir() {
        if(this.sheetDir == null)
        {
           this.sheetDir = DocumentUtils.isRTLLanguage(this.getFunctionLocale().getLanguage()) ?Boolean.TRUE:Boolean.FALSE; 
        }
        return this.sheetDir;
    }

    /**
     * Falls back to EngineConstants.defaultLocale and stores it.
     */
    public Locale getFunctionLocale() {
        if (this.functionLocale == null) {
            this.functionLocale = EngineConstants.defaultLocale;
        }
        return this.functionLocale;
    }

    /**
     * Normalises the country first: "SP" becomes "RS", "EU" becomes "DE", an empty country becomes
     * "US", and any other country is kept. For example, a locale of language "fr" with no country
     * becomes LocaleUtil.getLocale("fr", "US"). Returns false when nothing changes and true after
     * storing the new value.
     */
    public boolean setFunctionLocale(Locale functionLocale) {
        if(functionLocale != null ){
            if((functionLocale.getCountry() != null) && (!functionLocale.getCountry().isEmpty())){
                if(functionLocale.getCountry().equals("SP")){
                    functionLocale = LocaleUtil.getLocale(functionLocale.getLanguage(),"RS");
                }else if(functionLocale.getCountry().equals("EU")){
                    functionLocale = LocaleUtil.getLocale(functionLocale.getLanguage(),"DE");
                }
            }else {
                functionLocale = LocaleUtil.getLocale(functionLocale.getLanguage(),"US");
            }
        }
        // For null, the current value is compared by identity with the engine default, and null is
        // stored only if they differ. The stored null makes getFunctionLocale fall back to the
        // default on its next read.
        if(functionLocale == null){
            if (this.getFunctionLocale() == EngineConstants.defaultLocale) {
                return false;
            }    
        }
        else{
            // Compares with the raw field, which is still null if the locale was never read or
            // set, so in that case a non-null argument always counts as a change.
            if (functionLocale.equals(this.functionLocale)) {
                return false;
            }
        }
        this.functionLocale = functionLocale;
        return true;
    }

    public boolean isSheetDependencyUpdated() {
        return isSheetDependencyUpdated;
    }
    
    public void setIsSheetDependencyUpdated(boolean isSheetDependencyUpdated) {
        this.isSheetDependencyUpdated = isSheetDependencyUpdated;
    }

    public TabularDataPool getTabularDataPool() {
        return tabularDataPool;
    }

    /**
     * Canonicalises ranges per sheet by their simple address. The first caller's Range is stored,
     * later callers get that stored instance back, and the target is added as a dependent of it.
     * For example, two cells referencing the same block end up as dependents of one Range. Callers
     * must keep the returned Range rather than the one they passed in.
     */
    Range signDependentRange(Range range, Cell target) {
        Map<String, Range> rangeMap = range.getSheet().getRanges();
        Range rangeObj = rangeMap.get(range.getSimpleRangeAddress());
        if (rangeObj == null) {
            rangeMap.put(range.getSimpleRangeAddress(), range);
        } else {
            range = rangeObj;
        }
        range.addDependent(target);
        return range;
    }

    /**
     * Does nothing if no Range is registered under the address. Once the last dependent is
     * removed, the Range is dropped from the sheet's map and from the fragment range pool.
     */
    void unsignDependentRange(Range range, Cell cell) {
        Range rng = range.getSheet().getRanges().get(range.getSimpleRangeAddress());
        if(rng != null){
            rng.removeDependent(cell);
            if(rng.getDependents().isEmpty()){
                rng.getSheet().getRanges().remove(rng.getSimpleRangeAddress());
                FragmentRange.removeFromFragmentRangePool(rng);
            }
        }
    }

    /**
     * Collects the dependents of every registered range on the same sheet that overlaps the given
     * rectangle. A registered range is skipped only when it lies wholly above, left of, below or
     * right of the query. For example, a query of rows 1–2 and columns 1–2 against a registered
     * range of rows 0–1 and columns 0–1 overlaps at (1,1), so its dependents are added. A cell
     * that depends on several overlapping ranges appears once for each of them.
     */
    public List<Cell> getDependentsFromRange(Range range) {
        List<Cell> dependentCells = new ArrayList();
        int[] cell1Indices = new int[]{range.getTopLeft().getCell().getRowIndex(), range.getTopLeft().getCell().getColumnIndex()};
        int[] cell2Indices = new int[]{range.getBottomRight().getCell().getRowIndex(), range.getBottomRight().getCell().getColumnIndex()};
        for (Range ranges : range.getSheet().getRanges().values()) {
            if (!range.getSheet().getName().equals(ranges.getSheet().getName())) continue;
            int[] range1Indices = new int[]{ranges.getTopLeft().getCell().getRowIndex(), ranges.getTopLeft().getCell().getColumnIndex()};
            int[] range2Indices = new int[]{ranges.getBottomRight().getCell().getRowIndex(), ranges.getBottomRight().getCell().getColumnIndex()};
            if (range2Indices[0] < cell1Indices[0] || range2Indices[1] < cell1Indices[1] || range1Indices[0] > cell2Indices[0] || range1Indices[1] > cell2Indices[1]) continue;
            dependentCells.addAll(ranges.getDependents());
        }
        return dependentCells;
    }

    /**
     * Builds dependencies on the first call only, then returns every formula cell plus what
     * ReEvaluate adds for them. Nothing is evaluated here; the caller receives the list to
     * process.
     */
    public List<Cell> recalculateFormulaCells() {
        if(!isDependenciesUpdated()) {
            updateCellDependencies();
        }
        List<Cell> dirtyCells = new ArrayList<Cell>();
        Sheet[] sheets = getSheets() ;
        for(Sheet sheet : sheets){
            dirtyCells.addAll(sheet.getFormulaCells());
        }
        dirtyCells.addAll(ReEvaluate.getReEvaluateDependents(null, dirtyCells, true));
        return dirtyCells;
    }

    /**
     * Unlike recalculateFormulaCells, this neither builds dependencies first nor adds the
     * filter-formula cells themselves; only what ReEvaluate returns for each sheet's
     * filter-formula cells goes into the list.
     */
    public List<Cell> recalculateFilterFormulas() {
        List<Cell> dirtyCells = new ArrayList<>();
        Sheet[] sheets = getSheets();
        for (Sheet sheet : sheets) {
            dirtyCells.addAll(ReEvaluate.getReEvaluateDependents(null, sheet.getFilterFormulaCells(), true));
        }
        return dirtyCells;
    }

    
    public boolean isDependenciesUpdated() {
        return isDependenciesUpdated;
    }

    /**
     * With no ID set, this is the JVM's default zone. TimeZone.getTimeZone gives GMT for an ID it
     * does not recognise.
     */
    public TimeZone getUserTimezone()
    {
        if(this.timeZoneID == null)
        {
            return TimeZone.getDefault(); // default timezone of the system
        }

        return TimeZone.getTimeZone(this.timeZoneID);
    }

    public String getActiveSheetName() {
        return activeSheetName;
    }

    public void setActiveSheetName(String activeSheetName) {
        this.activeSheetName = activeSheetName;
    }

    /**
     * Case-insensitive match on the pivot name; returns null when there are no pivots or none
     * matches.
     */
    public PivotTable getDataPivotTable(String pivotName)
    {
        if(this.pivotTableList!=null){
            int len = this.pivotTableList.size();
            
            for(int i=0;i<len;i++)
            {
                PivotTable pivotTable = this.pivotTableList.get(i);
                if( pivotTable.getName().equalsIgnoreCase(pivotName) )
                {
                    return pivotTable;
                }
            }
        }
        return null;
    }

    /**
     * True when the given associated name, compared case-sensitively, is the target sheet or the
     * source sheet of any pivot.
     */
    public boolean isPivotSheet(String sheetAssociatedName) {

        if(this.pivotTableList!=null){ //pivot table available
            
            for(PivotTable pivot : this.pivotTableList){ 

                String targetSheetName = pivot.getTargetCellRange().getSheet().getAssociatedName();
                
                if( targetSheetName.equals(sheetAssociatedName) ) 
                    return true;
                
                String sourceSheetName = pivot.getSourceCellRange().getSheet().getAssociatedName();
                
                if( sourceSheetName.equals(sheetAssociatedName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Outer key is a sheet's associated name and inner key a chart name. The map stays null until
     * charts are assigned, which this class does not do, so callers must handle null.
     */
    public Map<String,Map<String,Chart>> getChartMap(){
        return this.chartMap;
    }

    public Map<String,Chart> getSheetChartMap(String sheetAssoName){
        if(this.chartMap!=null)
            return this.chartMap.get(sheetAssoName);
        return null;

    }

    /**
     * Returns null when the sheet has no chart map or the chart name is absent.
     */
    public Chart getChart(String sheetAssoName, String chartName){
        if(getSheetChartMap(sheetAssoName)!=null)
            return getSheetChartMap(sheetAssoName).get(chartName);
        return null;       
    }

    public boolean isDocOwnerOrgAllowed() {
        return isDocOwnerOrgAllowed;
    }

    /**
     * Starts from Object's shallow copy, then replaces most collections with new ones holding
     * cloned entries. Fields not replaced here, such as expressionPool, tabularDataPool,
     * reEvaluate, userDetails and the locales, still point to the same objects as the original.
     * Any exception is logged and null is returned, so callers must check the result.
     */
    @Override
    public Workbook clone()
    {
                LOGGER.log(Level.INFO,"Clone started");
                long start = System.currentTimeMillis();
	        Workbook clonedWB = null;
        try 
        {
              
	// Sheets are cloned with clonedWB as their owner, after the copied cell styles are in place.
	clonedWB = (Workbook) super.clone();
	// copy the cell style map first
	if(this.cellStyleMap!=null)
	{
	    clonedWB.cellStyleMap = new ZSConcurrentHashMap<String, CellStyle>();
	    for(String key:this.cellStyleMap.keySet())
	    {
		clonedWB.cellStyleMap.put(key,(cellStyleMap.get(key)).clone());
	    }        
	}
	// copy the sheet list
	if(this.sheetList!=null)
	{
	    clonedWB.sheetList = new ArrayList<Sheet>();
	    for(int i=0;i<this.sheetList.size();i++)
	    {
		Sheet clonedSheet = sheetList.get(i).clone(clonedWB,true);
		clonedWB.sheetList.add(clonedSheet);
	    }
	}

	if(this.workbookSettings != null){
		clonedWB.workbookSettings = this.workbookSettings.clone();
	}

	// After the validations are cloned, each cloned sheet's validation-to-ranges map is re-keyed
	// by validation name onto the clone's own ContentValidation objects. The range lists
	// themselves are carried over as they are.
	if(this.contentValidationMap !=null){
	    clonedWB.contentValidationMap = new HashMap<String, ContentValidation>();
            for (String cvName : this.contentValidationMap.keySet()) {
		ContentValidation newCV = contentValidationMap.get(cvName).absoluteCloneWithMessages();
		clonedWB.contentValidationMap.put(cvName, newCV);
            }
	    // Builds a new map for each sheet and then swaps its contents in with clear and putAll, so
	    // no sheet's map is changed while it is being iterated.
	    for(Sheet sheet : clonedWB.getSheets()) {
		    Map<ContentValidation, List<Range>> sheetContentValidationRangeMap = new HashMap<ContentValidation, List<Range>>();
		    for (ContentValidation cv : sheet.getContentValidationRangeMap().keySet()) {
			    ContentValidation newCV = clonedWB.contentValidationMap.get(cv.getName());
			    sheetContentValidationRangeMap.put(newCV, sheet.getContentValidationRangeMap().get(cv));
		    }
		    sheet.getContentValidationRangeMap().clear();
		    sheet.getContentValidationRangeMap().putAll(sheetContentValidationRangeMap);
            }
	}

	// Copy SubStyle Maps 
	if(this.fontFaceMap != null) {
		clonedWB.fontFaceMap = new ZSConcurrentHashMap<String, FontFace>();
		for(String key : this.fontFaceMap.keySet()){
			((clonedWB.fontFaceMap)).put(key, this.fontFaceMap.get(key).clone());
		}
		
	}
	if(this.rowStyleMap != null) {
		clonedWB.rowStyleMap = new ZSConcurrentHashMap<String, RowStyle>();
		for(String key : this.rowStyleMap.keySet()){
			((clonedWB.rowStyleMap)).put(key, this.rowStyleMap.get(key).clone());
		}
		
	}
	if(this.columnStyleMap != null) {
		clonedWB.columnStyleMap = new ZSConcurrentHashMap<String, ColumnStyle>();
		for(String key : this.columnStyleMap.keySet()) {
			((clonedWB.columnStyleMap)).put(key, this.columnStyleMap.get(key).clone());
		}
	}
	if(this.tableStyleMap != null) {
		clonedWB.tableStyleMap = new ZSConcurrentHashMap<String, TableStyle>();
		for(String key : this.tableStyleMap.keySet()) {
			((clonedWB.tableStyleMap)).put(key, this.tableStyleMap.get(key).clone());
		}
	}
	if(this.graphicStyleMap != null) {
		clonedWB.graphicStyleMap = new ZSConcurrentHashMap<String, GraphicStyle>();
		for(String key : this.graphicStyleMap.keySet()) {
			((clonedWB.graphicStyleMap)).put(key, this.graphicStyleMap.get(key).clone());
		}
	}
	if(this.paragraphStyleMap != null) {
		clonedWB.paragraphStyleMap = new ZSConcurrentHashMap<String, ParagraphStyle>();
		for(String key : this.paragraphStyleMap.keySet()) {
			((clonedWB.paragraphStyleMap)).put(key, this.paragraphStyleMap.get(key).clone());
		}
	}
	if(this.textStyleMap != null) {
		clonedWB.textStyleMap = new ZSConcurrentHashMap<String, TextStyle>();
		for(String key : this.textStyleMap.keySet()) {
			((clonedWB.textStyleMap)).put(key, this.textStyleMap.get(key).clone());
		}
	}

	// A new list of the same name strings, so adding a pivot to either workbook does not change
	// the other's name list.
	if(this.pivotNames != null) {
		clonedWB.pivotNames = new ArrayList<String>(this.pivotNames);
	}
    if(this.workBookTheme != null)
        clonedWB.workBookTheme = this.workBookTheme.clone();

	if(this.macroLibraryList != null){
		clonedWB.macroLibraryList = new ArrayList<MacroLibrary>();
		for(MacroLibrary macroLibrary : this.macroLibraryList){
			clonedWB.macroLibraryList.add(macroLibrary.clone());
		}
	}
	
	// HashMap.clone copies only the map, so the keys and values are shared with the original.
	if(this.macroGlobalVariables != null){
		clonedWB.macroGlobalVariables = (HashMap) this.macroGlobalVariables.clone();
	}
      if(this.pivotTableList != null)
      {
          clonedWB.pivotTableList = new ArrayList<>();
          for(PivotTable pivotTable : this.pivotTableList)
          {
              clonedWB.pivotTableList.add(pivotTable.clone(clonedWB));
          }
      }
      // The list is new, but each NamedExpression object is shared with the original workbook.
      if(this.namedExpressionList != null)
      {
          clonedWB.namedExpressionList = new ArrayList<>();
          for(NamedExpression  namedExp : this.namedExpressionList)
          {
              clonedWB.namedExpressionList.add(namedExp);
          }
      }
      // Charts are cloned per sheet with clonedWB as their owner, keeping the two-level layout of
      // sheet associated name to chart name.
      if(this.chartMap != null){
		clonedWB.chartMap = new HashMap<>();
		for(String sheetAssoname : this.chartMap.keySet()){
			Map<String,Chart> chartMap = new HashMap<>();
			for(String name :this.chartMap.get(sheetAssoname).keySet()){
				chartMap.put(name, this.chartMap.get(sheetAssoname).get(name).clone(clonedWB));
			}
			clonedWB.chartMap.put(sheetAssoname, chartMap);
		}
      }

	// Number styles use absoluteClone with the new workbook rather than clone.
	if(this.numberStyleMap != null) {
		clonedWB.numberStyleMap = new ZSConcurrentHashMap<String, NumberStyle>();
		for(String key : this.numberStyleMap.keySet()) {
			((clonedWB.numberStyleMap)).put(key, this.numberStyleMap.get(key).absoluteClone(clonedWB));
		}
	}
	// setIsPartialLoaded is empty in this class, so unless a subclass overrides it this call
	// changes nothing.
	clonedWB.setIsPartialLoaded(false);
	clonedWB.setIsReadyToRender(true);
	// Rebuilds formula dependencies on the copied cells, which also sets the clone's dependency
	// flag.
	clonedWB.updateCellDependencies();
                LOGGER.log(Level.INFO,"Total Time Taken to Clone ===>{0}ms", (System.currentTimeMillis() - start));

		return clonedWB;
		
	} 
	catch (Exception e)
	{
		LOGGER.log(Level.WARNING, "Error in cloning document{0}", e);
	}
	return null;
    }

    public HashMap getUserDetails() {
        return userDetails;
    }

    /**
     * Computed from the font of the "Default" cell style and cached until addCellStyle receives a
     * new "Default" style.
     */
    public int getDefaultRowHeight() {
        if (this.defaultRowHeightCached == -1) {
            this.defaultRowHeightCached = CellImpl.getPropotionalRowHeight(CellImpl.getFont(this, this.getCellStyle("Default")));
        }
        return this.defaultRowHeightCached;
    }

    private void invalidateDefaultRowHeightCached() {
        this.defaultRowHeightCached = -1;
    }

    /**
     * Any value of 0 or less, including a parsed 0, is replaced by 80 and stored.
     */
    public int getDefaultColumnWidth() {
        if (this.defaultColumnWidth <= 0) {
            this.defaultColumnWidth = 80;
        }
        return this.defaultColumnWidth;
    }

    /**
     * Stored as given; non-positive values are turned into 80 on the next getDefaultColumnWidth
     * call.
     */
    public void setDefaultColumnWidthFromParser(int defaultWidth) {
        this.defaultColumnWidth = defaultWidth;
    }

    /**
     * Builds a new "default_ro" row style whose height is the default row height converted from
     * pixels to inches; the column version below uses the same pattern with "default_co" and the
     * default column width.
     */
    public RowStyle createDefaultRowStyle() {
        RowStyle rowStyle = new RowStyle();
        rowStyle.setStyleName("default_ro");
        rowStyle.setRowHeight(EngineUtils.convertPixelsToInches(Integer.toString(this.getDefaultRowHeight()), 100));
        return rowStyle;
    }

    public ColumnStyle createDefaultColumnStyle() {
        ColumnStyle colStyle = new ColumnStyle();
        colStyle.setStyleName("default_co");
        colStyle.setColumnWidth(EngineUtils.convertPixelsToInches(Integer.toString(this.getDefaultColumnWidth()), 90));
        return colStyle;
    }
}
